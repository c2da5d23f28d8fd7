/*
 * Mutable holder for a single keyword string, which is empty by default.
 */
package com.torritor.roundtablepad.interfaces

class KeywordSendEvent {
    var keyword = ""
}
