/*
 * Parcelable student poster summary in which every field is a nullable String that defaults to
 * empty, so readers must handle both null and empty values.
 */
package com.torritor.roundtablepad.model

import android.os.Parcel
import android.os.Parcelable

class StudentPosterSummary:Parcelable {
    var id: String? = "" // 主键Id
    var stuName: String? = "" // 昵称
    var stuImage: String? = "" // 头像
    var stuQcode: String? = "" // 二维码
    var stuText: String? = "" // 文案
    var createTime: String? = ""

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TODO("Not yet implemented")
    }
}
