/*
 * Mutable holder of two strings whose defaults are fixed non-empty values rather than empty
 * strings.
 */
package com.torritor.roundtablepad.model.head

class PosterQRCodeBody {
    var activityName : String = "12"
    var envVersion : String = "develop"
}
