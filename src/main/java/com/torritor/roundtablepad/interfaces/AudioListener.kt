/*
 * A single no-argument callback, named after a completion-listener setter.
 */
package com.torritor.roundtablepad.interfaces

interface AudioListener{
    fun setOnCompletionListener()
}
