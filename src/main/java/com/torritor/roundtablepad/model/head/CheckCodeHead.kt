/*
 * Mutable holder of three string fields, each starting as an empty string.
 */
package com.torritor.roundtablepad.model.head

class CheckCodeHead {
    var phone : String = ""
    var type : String = ""
    var code : String = ""
}
