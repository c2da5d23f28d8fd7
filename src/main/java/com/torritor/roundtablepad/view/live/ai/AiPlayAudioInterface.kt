/*
 * Text-to-speech backends share this contract: feed text, then control and release playback.
 */
package com.torritor.roundtablepad.view.live.ai

interface AiPlayAudioInterface {

    fun process(text:String)
    fun startPlay()
    fun pausePlay()
    fun cancelPlay()
    fun onDestroy()
}
