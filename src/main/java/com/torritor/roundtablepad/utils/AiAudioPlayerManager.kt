/*
 * Plays one audio source at a time through a single MediaPlayer owned by a process-wide singleton.
 * Both play and restart go through startNewPlayback, which discards any old player, builds a new
 * one and prepares it asynchronously. The prepared callback records the id and URL and starts
 * playback only if pendingPlay is still set, so pause clears that flag to cancel a start that has
 * not happened yet. A bound lifecycle pauses on ON_STOP and releases on ON_DESTROY. Errors clear
 * the recorded source and show a short toast through a weakly held application context.
 */
package com.torritor.roundtablepad.utils

import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.IOException
import java.lang.ref.WeakReference

class AiAudioPlayerManager private constructor(context: Context) : LifecycleEventObserver {
    // 静态单例引用（volatile 保证可见性）
    companion object {
        @Volatile private var instance: AiAudioPlayerManager? = null

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner one stops two threads from both constructing it. Only the first caller's
         * application context is kept; later contexts are ignored.
         */
        fun getInstance(context: Context): AiAudioPlayerManager {
            return instance ?: synchronized(this) {
                instance ?: AiAudioPlayerManager(context.applicationContext).also { instance = it }
            }
        }
    }

    private var mediaPlayer: MediaPlayer? = null
    private var currentAudioId: String? = null
    /**
     * If this reference is cleared, showToast does nothing rather than failing.
     */
    private val contextRef = WeakReference(context)

    private var currentAudioUrl: String? = null
    /**
     * True only from the prepared callback until the next startNewPlayback, and decides whether
     * play resumes or reloads.
     */
    private var isPrepared = false
    /**
     * Set by play and restart, consumed by the prepared callback, and cleared by pause.
     */
    private var pendingPlay = false

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Several lifecycles can be bound to the same singleton, so an ON_DESTROY from any one of them
     * releases the player for all callers.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> pause()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    /**
     * currentAudioId is set only once preparation finishes, so until then a repeat call with the
     * same id counts as new and reloads. Every load marks pendingPlay, so it starts playing once
     * prepared.
     */
    fun play(audioUrl: String, audioId: String) {
        // 当请求播放与当前音频ID相同时
        if (audioId == currentAudioId) {
            // Same id and already prepared: resume the existing player without reloading.
            if (isPrepared) {
                // 已准备好直接恢复播放
                resume()
                return
            } else {
                // 未准备好标记待播放
                pendingPlay = true
            }
        }

        // 需要重新播放时释放现有资源
        if (audioId != currentAudioId || !isPrepared) {
            pendingPlay = true
            startNewPlayback(audioUrl, audioId)
        }
    }

    /**
     * 重新播放当前音频（从头开始）
     */
    fun restart() {
        // Both values are recorded only after a successful prepare and are cleared by release, so
        // if either is null the chain yields null and the toast appears instead.
        currentAudioUrl?.let { url ->
            currentAudioId?.let { id ->
                // 强制释放资源
                releaseMediaPlayer()
                // 重新开始播放新实例
                pendingPlay = true
                startNewPlayback(url, id)
            }
        }?: showToast("没有可重新播放的音频")
    }

    fun pause() {
        // A pause before preparation finishes drops the pending start.
        pendingPlay = false
        // Pausing only while playing avoids calling pause on a player that is still preparing or
        // already stopped.
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    fun isPlaying(audioId: String): Boolean {
        // While a new id is loading, the new player is not yet playing, so this returns false for
        // both the old and the new id.
        return mediaPlayer?.isPlaying == true && audioId == currentAudioId
    }

    private fun startNewPlayback(audioUrl: String, audioId: String) {
        releaseMediaPlayer()
        // Reset so that a repeat play of this id reloads instead of resuming until the prepared
        // callback runs.
        isPrepared = false

        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(audioUrl)
                prepareAsync()

                setOnPreparedListener {
                    // The id and URL are recorded here rather than when requested, so the same-id
                    // check and restart only see sources that finished preparing.
                    isPrepared = true
                    currentAudioId = audioId
                    currentAudioUrl = audioUrl
                    // 处理预加载后的播放请求
                    if (pendingPlay) {
                        start()
                        pendingPlay = false
                    }
                }

                setOnCompletionListener {

                }

                setOnErrorListener { _, what, extra ->
                    handleError("播放错误: $what/$extra")
                    // Returning true marks the error as handled, so MediaPlayer does not follow it
                    // with a completion callback.
                    true
                }
            } catch (e: IOException) {
                // setDataSource failures also go through handleError, which forgets the recorded
                // source and shows the message.
                handleError("加载失败: ${e.message}")
            }
        }
    }

    private fun resume() {
        // start returns Unit, so the toast appears only when takeIf yields null: when there is no
        // player or it is already playing.
        mediaPlayer?.takeIf { !it.isPlaying }?.start()
            ?: showToast("音频已准备就绪")
    }

    private fun releaseMediaPlayer() {
        // Stop comes before release, and the field is nulled so that no later call reaches a
        // released player.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Also forgets the id and URL, so the next play reloads whatever id it gets and restart has
     * nothing to replay.
     */
    fun release() {
        releaseMediaPlayer()
        currentAudioId = null
        currentAudioUrl = null
    }

    private fun handleError(message: String) {
        release()
        showToast(message)
    }

    private fun showToast(message: String) {
        contextRef.get()?.let { context ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
