/*
 * Picks a text-to-speech playback backend when constructed and forwards each AiPlayAudioInterface
 * call to it. The type "tencent" takes the TtsToAudioManger instance with voiceType as an Int, and
 * any other type builds a MiniMaxAudioPlayer with voiceType unchanged.
 */
package com.torritor.roundtablepad.view.live.ai

import android.content.Context
import com.torritor.roundtablepad.interfaces.AudioPlayEndListener
import com.torritor.roundtablepad.utils.MiniMaxAudioPlayer
import com.torritor.roundtablepad.utils.TtsToAudioManger

class AiCommonPlayAudio(context: Context,listener: AudioPlayEndListener,voiceType:String,type:String) :
    AiPlayAudioInterface {

    var instance: AiPlayAudioInterface? = null

    init {
        if(type == "tencent"){
            // A voiceType that is not an integer makes toInt throw NumberFormatException here.
            instance = TtsToAudioManger.getInstance(context,listener, voiceType.toInt()) as AiPlayAudioInterface?
        }else{
            instance = MiniMaxAudioPlayer(context,listener, voiceType)
        }
    }

    /**
     * Each forwarded call does nothing while instance is null.
     */
    override fun process(text: String) {
        instance?.process(text)
    }

    override fun startPlay() {
        instance?. startPlay()
    }

    override fun pausePlay() {
        instance?.pausePlay()
    }

    override fun cancelPlay() {
        instance?.cancelPlay()
    }

    override fun onDestroy() {
        instance?.onDestroy()
    }

}
