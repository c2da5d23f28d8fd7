/*
 * Mutable holder of a room id and a user id, both starting empty.
 */
package com.torritor.roundtablepad.model.head

class EffectHeda {
    var roomId : String = ""
    var userId : String = ""
}
