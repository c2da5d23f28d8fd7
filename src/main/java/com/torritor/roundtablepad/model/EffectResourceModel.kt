/*
 * Mutable record for a downloadable resource with its URL, local path, icon and md5 checksum.
 */
package com.torritor.roundtablepad.model

class EffectResourceModel {
    var id = 0
    var category = ""
    var groupLessonId = 0
    var label  = ""
    var downloadUrl  = ""
    var resPath  = ""
    var iconUrl  = ""
    var md5  = ""
    var effValue  = 0
}
