/*
 * Mutable poster record with id, type, kind, picture, example URL, QR code, timestamps and an
 * integer deleted flag, declared Parcelable.
 */
package com.torritor.roundtablepad.model

import android.os.Parcel
import android.os.Parcelable

class PosterQRCodeModel:Parcelable {
    var id = 0
    var type = 0
    var picture = ""
    var createTime = ""
    var updateTime = ""
    var deleted = 0
    var kind = 0
    var exampleUrl = ""
    var qrcode = ""

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TODO("Not yet implemented")
    }
}
