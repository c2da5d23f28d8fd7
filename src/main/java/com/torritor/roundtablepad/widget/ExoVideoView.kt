/*
 * Hosts an ExoPlayer inside a PlayerView and drives it through VideoView-style calls. Each open
 * builds a new player for the URI after releasing the previous one. One Player.Listener turns
 * state changes into prepared, completion and info callbacks, using the 701 and 702 codes for
 * buffering. Every control call does nothing while no player exists, which is the case before the
 * first open and after release. Detaching the view releases the player, so playback needs a new
 * open afterwards.
 */
package com.torritor.roundtablepad.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.widget.MediaController

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

/**
 * A VideoView-like view backed by ExoPlayer + PlayerView.
 * Mirrors the VideoView API so callers can switch with a simple class swap.
 *
 * - useController = false: no built-in controller is shown.
 */
class ExoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PlayerView(context, attrs) {

    /**
     * Non-null only between open and releasePlayer; every control method checks it with a safe
     * call.
     */
    private var player: ExoPlayer? = null
    /**
     * Makes the prepared callback fire once per open, because READY repeats after every seek or
     * rebuffer; open and stopPlayback reset it.
     */
    private var hasPrepared = false

    private var preparedListener: OnPreparedListener? = null
    private var completionListener: OnCompletionListener? = null
    private var infoListener: OnInfoListener? = null

    init {
        useController = false
        // FILL stretches the video to the view's bounds and does not keep its aspect ratio.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Every READY reports buffering end, but only the first READY since open or
                // stopPlayback notifies the prepared listener.
                Player.STATE_READY -> {
                    fireInfo(MEDIA_INFO_BUFFERING_END, 0)
                    if (!hasPrepared) {
                        hasPrepared = true
                        preparedListener?.onPrepared(this@ExoVideoView)
                    }
                }
                Player.STATE_BUFFERING -> fireInfo(MEDIA_INFO_BUFFERING_START, 0)
                // Completion has no one-shot guard, so it fires again each time playback reaches
                // the end, for example after seeking back and playing.
                Player.STATE_ENDED ->
                    completionListener?.onCompletion(this@ExoVideoView)
            }
        }

        // Errors are only logged; none of the three listeners is told.
        override fun onPlayerError(error: PlaybackException) {
            Log.e(TAG, "playback error: ${error.message}", error)
        }
    }

    /** Opens the given URI (any URL that ExoPlayer accepts). */
    fun setVideoURI(uri: Uri) = open(uri)

    /** Opens a raw string path/URL. */
    fun setVideoPath(path: String) = open(Uri.parse(path))

    /** Same as [setVideoURI]. */
    fun setVideoView(uri: Uri) = open(uri)

    /**
     * Releasing first keeps only one player bound to the view and listened to; the flag reset lets
     * the new media report prepared.
     */
    private fun open(uri: Uri) {
        releasePlayer()
        hasPrepared = false

        // ── 1. 使用默认渲染器工厂（优先扩展渲染器）───────────────────────────
        val renderersFactory = DefaultRenderersFactory(context).apply {
            // PREFER chooses extension decoders over platform decoders when both can handle a
            // format.
            setExtensionRendererMode(
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            )
        }

        // ── 2. 优化缓冲策略 ─────────────────────────────────────────────────
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                15_000,    // minBufferMs
                60_000,    // maxBufferMs
                2_500,     // bufferForPlaybackMs
                5_000      // bufferForPlaybackAfterRebufferMs
            )
            .build()

        // ── 3. 构建 ExoPlayer（不用自定义 MediaCodecSelector）────────────
        val exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(DefaultTrackSelector(context))
            .setLoadControl(loadControl)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()

        // The PlayerView is bound before prepare so the video surface is attached to the new
        // player.
        setPlayer(exoPlayer)
        exoPlayer.addListener(playerListener)
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer.prepare()
        // The field is set only after setup, so a release during setup would not touch this
        // player.
        player = exoPlayer
    }

    fun start() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Reports false while no player exists.
     */
    fun isPlaying(): Boolean = player?.isPlaying == true

    /**
     * Milliseconds are widened to Long for ExoPlayer; negative values pass through unchanged.
     */
    fun seekTo(msec: Int) {
        player?.seekTo(msec.toLong())
    }

    /**
     * Reports 0 without a player; positions beyond Int range are truncated by toInt.
     */
    fun getCurrentPosition(): Int = player?.currentPosition?.toInt() ?: 0

    fun getDuration(): Int {
        val d = player?.duration ?: C.TIME_UNSET
        // Returns -1 while the length is unknown, as with TIME_UNSET before preparation, or when
        // the duration is negative.
        return if (d == C.TIME_UNSET || d < 0) -1 else d.toInt()
    }

    /**
     * stop leaves the player allocated but idle, and nothing here calls prepare again, so start
     * alone does not resume; play again through one of the setVideo methods.
     */
    fun stopPlayback() {
        player?.stop()
        hasPrepared = false
    }

    /**
     * Behaves like pause; the player is not released.
     */
    fun suspend() {
        player?.pause()
    }

    fun setOnPreparedListener(listener: OnPreparedListener?) {
        preparedListener = listener
    }

    fun setOnCompletionListener(listener: OnCompletionListener?) {
        completionListener = listener
    }

    fun setOnInfoListener(listener: OnInfoListener?) {
        infoListener = listener
    }

    private fun fireInfo(what: Int, extra: Int) {
        infoListener?.onInfo(this, what, extra)
    }

    /**
     * A view that is detached and then reattached, for example in a recycled list, has no player
     * until a setVideo method is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    /**
     * The listener is removed and the view unbound before release, so no callback from the
     * released player reaches this view.
     */
    private fun releasePlayer() {
        player?.let {
            it.removeListener(playerListener)
            setPlayer(null)
            it.release()
        }
        player = null
    }

    fun setMediaController(controller: MediaController?) {
    }

    fun setVideoSize(width: Int, height: Int) {
    }

    interface OnPreparedListener {
        fun onPrepared(view: ExoVideoView)
    }

    interface OnCompletionListener {
        fun onCompletion(view: ExoVideoView)
    }

    interface OnInfoListener {
        /**
         * fireInfo ignores the returned Boolean.
         */
        fun onInfo(view: ExoVideoView, what: Int, extra: Int): Boolean
    }

    companion object {
        private const val TAG = "ExoVideoView"
        /**
         * These match the values of Android MediaPlayer's MEDIA_INFO_BUFFERING_START and
         * MEDIA_INFO_BUFFERING_END.
         */
        const val MEDIA_INFO_BUFFERING_START = 701
        const val MEDIA_INFO_BUFFERING_END = 702
    }
}
