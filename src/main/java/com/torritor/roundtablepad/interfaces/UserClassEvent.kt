/*
 * Mutable holder for a url and an id, both empty strings by default.
 */
package com.torritor.roundtablepad.interfaces

class UserClassEvent {
    var url = ""
    var id = ""
}
