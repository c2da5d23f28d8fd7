/*
 * Mutable holder of five string fields, each starting as an empty string.
 */
package com.torritor.roundtablepad.model

class UserAlertLeadModel {
    var ccName : String = ""
    var ccStagename : String = ""
    var phone : String = ""
    var weChatPicture : String = ""
    var id : String = ""
}
