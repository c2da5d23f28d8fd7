/*
 * Mutable holder of three strings and an integer version, starting empty and zero.
 */
package com.torritor.roundtablepad.model

class VideoPrivateChatStatus {
    var isCall : String = ""
    var stuId : String = ""
    var teacherId : String = ""
    var version : Int = 0
}
