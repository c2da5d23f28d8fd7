/*
 * Drives one MediaPlayer shared by every caller of this object, with pathAudio naming the current
 * source. The source setters release the previous player and prepare a new one asynchronously; a
 * completion listener is attached inside the prepared callback and forwards completion to an
 * AudioListener. The three-argument setAudioSourceAi starts playback once prepared and observes
 * the caller's lifecycle, pausing on every event except ON_RESUME. pause, stop, stopAi, resetPlay
 * and releaseManger all clear pathAudio, which lets the duplicate-path check in setAudioSourceAi
 * accept the same path again.
 */
package com.torritor.roundtablepad.utils

import android.media.MediaPlayer
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.torritor.roundtablepad.interfaces.AudioListener

object AudioPlayerManger :LifecycleEventObserver{
    private var pathAudio = ""
    private  var mediaPlayer: MediaPlayer? = null
    /**
     * The prepared listener goes only on the player that exists now; setAudioSource later creates
     * a player without listeners, while the one-argument setAudioSourceAi reuses the listener
     * stored here.
     */
    fun initAudio(audioListener: AudioListener){
        this.audioListener = audioListener
        mediaPlayer?.setOnPreparedListener { mp ->
            mp.setOnCompletionListener {
                audioListener.setOnCompletionListener()
            }
        }
    }

    fun setAudioSource(path:String){
        // An empty path is ignored and the current player keeps playing.
        if(TextUtils.isEmpty(path)){
            return
        }
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.reset()
        pathAudio = path
        mediaPlayer?.setDataSource(path)
        // Prepares without starting, so a later play call is needed to hear anything.
        mediaPlayer?.prepareAsync()
    }
    fun setAudioSourceAi(path:String){
        if(TextUtils.isEmpty(path)){
            return
        }
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        pathAudio = path
        mediaPlayer?.setDataSource(path)
        mediaPlayer?.setOnPreparedListener { mp ->
            mp.setOnCompletionListener {
                // Reads the stored listener at completion time, so a listener cleared in between
                // is not called.
                audioListener?.setOnCompletionListener()
            }
        }
        mediaPlayer?.prepareAsync()
    }
    fun setAudioSourceAi(path: String, audioListener: AudioListener,observer: LifecycleOwner) {
        // Example: loading "a" twice does nothing the second time, but after pause sets pathAudio
        // to "" the same "a" is loaded again from the start.
        if (TextUtils.isEmpty(path) || path == pathAudio) {
            return
        }
        // Checks isPlaying first so that stop is called only on a player that is playing.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.release()
        mediaPlayer = null

        mediaPlayer = MediaPlayer()
        pathAudio = path
        mediaPlayer?.setDataSource(path)
        mediaPlayer?.setOnPreparedListener { mp ->
            mp.setOnCompletionListener {
                audioListener.setOnCompletionListener()
            }
            // This overload starts playback itself as soon as preparation finishes.
            mediaPlayer?.start()
        }
        mediaPlayer?.prepareAsync()
        // Registers on the given owner's lifecycle every time a new path is loaded.
        observer.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any event other than ON_RESUME pauses, which also clears pathAudio.
        if (event != Lifecycle.Event.ON_RESUME){
            pause()
        }
    }

    fun getAudioPath() : String{
        return pathAudio
    }

    fun play(){
        mediaPlayer?.start()
    }
    fun playReply(){
        // This listener fires only if the player is prepared again later; the start below plays
        // the source that is already prepared.
        mediaPlayer?.setOnPreparedListener { mp ->
            mp.setOnCompletionListener {
                audioListener?.setOnCompletionListener()
            }
            mediaPlayer?.start()
        }
        mediaPlayer?.start()
    }
    fun pause(){
        if (mediaPlayer != null && mediaPlayer!!.isPlaying){
            mediaPlayer!!.pause()
        }
        // Cleared even when nothing was playing, so the next setAudioSourceAi call with the same
        // path reloads it.
        pathAudio = ""
    }
    /**
     * Shared by the one-argument setAudioSourceAi, playReply and stopAi.
     */
    private var audioListener : AudioListener? = null
    fun clearListener(listener: AudioListener){
        // Identity comparison: only the registered listener instance clears itself, and a call
        // from any other listener changes nothing.
        if (audioListener === listener){
            audioListener = null
            mediaPlayer?.setOnPreparedListener(null)
            mediaPlayer?.setOnCompletionListener(null)
        }
    }
    fun releaseManger(){
        // After this, play, pause and stop do nothing until a source is set again.
        mediaPlayer?.release()
        pathAudio = ""
        mediaPlayer = null
    }

    fun stop(){
        // A stopped MediaPlayer must be prepared again before start works, so call a source setter
        // after this.
        mediaPlayer?.stop()
        pathAudio = ""
    }
    fun stopAi(){
        if (mediaPlayer != null && mediaPlayer!!.isPlaying){
            mediaPlayer!!.stop()
        }
        pathAudio = ""
        // Reports completion to the listener even when nothing was playing.
        audioListener?.setOnCompletionListener()
    }
    fun resetPlay() {
        // Rewinds and plays the loaded source from its beginning.
        mediaPlayer?.seekTo(0)
        mediaPlayer?.start()
        pathAudio = ""
    }
    fun reSetAudio() {
        // reset returns the player to its idle state, so a source must be set and prepared before
        // it can play again.
        mediaPlayer?.reset()
    }
    fun isPlay(): Boolean {
        // Any exception raised by isPlaying is swallowed and counted as not playing.
        try {
            if(mediaPlayer != null && mediaPlayer!!.isPlaying){
                return true
            }
        } catch (e: Exception) {

        }
        return false
    }
    fun release() {
    }
}
