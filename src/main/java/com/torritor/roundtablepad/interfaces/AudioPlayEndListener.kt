/*
 * A single no-argument callback reporting that playback ended successfully.
 */
package com.torritor.roundtablepad.interfaces

interface AudioPlayEndListener {
    fun playEndSuccess()
}
