/*
 * Contract for holding an InviteRecordModel through a matching setter and getter.
 */
package com.torritor.roundtablepad.interfaces

import com.torritor.roundtablepad.model.InviteRecordModel

interface InviteCountEvent {

    fun setModel(model: InviteRecordModel)

    fun getModel(): InviteRecordModel
}
