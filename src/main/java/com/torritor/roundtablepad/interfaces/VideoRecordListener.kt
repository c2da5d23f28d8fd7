/*
 * A single no-argument callback that signals a successful video recording.
 */
package com.torritor.roundtablepad.interfaces

interface VideoRecordListener {
    fun videoRecordSuccess()
}
