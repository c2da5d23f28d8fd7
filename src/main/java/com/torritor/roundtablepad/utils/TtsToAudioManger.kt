/*
 * A process-wide singleton that turns text into speech with the Tencent Cloud streaming TTS SDK
 * and plays the returned 8 kHz mono 16-bit PCM live through an AudioTrack on the voice-call
 * stream. process() resets playback state, starts the track and runs synthesis on a background
 * thread. Each audio chunk from the SDK listener is queued and counted, and starts a writer thread
 * if none is running; that thread drains the queue into the track. When synthesis has ended and
 * the queue runs empty, the writer stops the track and signals completion through the main-thread
 * listener, a LiveData and an EventBus event. Pause, resume and cancel work through flags shared
 * with the writer, and onDestroy releases the track and clears the singleton.
 */
package com.torritor.roundtablepad.utils

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.torritor.roundtablepad.interfaces.AudioListener
import com.torritor.roundtablepad.interfaces.AudioPlayEndListener
import com.torritor.roundtablepad.interfaces.AudioReadEndEvent
import com.torritor.roundtablepad.view.live.ai.AiPlayAudioInterface
import com.tencent.cloud.stream.tts.FlowingSpeechSynthesizer
import com.tencent.cloud.stream.tts.FlowingSpeechSynthesizerListener
import com.tencent.cloud.stream.tts.FlowingSpeechSynthesizerRequest
import com.tencent.cloud.stream.tts.SpeechSynthesizerResponse
import com.tencent.cloud.stream.tts.core.utils.Ttsutils
import com.tencent.cloud.stream.tts.core.ws.Credential
import com.tencent.cloud.stream.tts.core.ws.SpeechClient
import org.greenrobot.eventbus.EventBus
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * The constructor is private, so instances come only from getInstance.
 */
class TtsToAudioManger private constructor(context: Context, listener: AudioPlayEndListener?, voiceType: Int) :
    AudioListener, AiPlayAudioInterface {
    /**
     * These four values go into the Credential built once in init, so changing them later has no
     * effect on synthesis.
     */
    private var qcloudAppId: String = "YOUR_APP_ID"
    private var qcloudSecretId: String = "YOUR_SECRET_ID"
    private var qcloudSecretKey: String = "YOUR_SECRET_KEY"
    private var callbackSecretKey: String = "YOUR_CALLBACK_KEY"
    /**
     * Together with bitDepth this gives 1 * (16 / 8) = 2 bytes per frame, the divisor used to turn
     * byte counts into frames.
     */
    private val channelCount = 1 // 声道数
    private val bitDepth = 16 // 位深度
    private var audioFilePath: String? = null
    private var builder: SpeechClient
    private var synthesizer: FlowingSpeechSynthesizer? = null
    private var mContext: Context? = null
    private var listener: AudioPlayEndListener? = null
    private var request: FlowingSpeechSynthesizerRequest? = null
    private var credential: Credential? = null
    /**
     * Volume and speed start at 0 and are copied into the request only once, in init.
     */
    private var volume = 0f
    private var speed = 0f
    private var audioManger: AudioPlayerManger? = AudioPlayerManger
    private var listListener: MutableList<AudioPlayEndListener> = ArrayList()
    private var audioTrack: AudioTrack? = null
    /**
     * Frames received from the SDK are counted in totalWrittenFrames and submittedFrames; frames
     * accepted by the AudioTrack are counted in totalPlayableFrames and playableFrames.
     * releaseStatus resets only totalWrittenFrames, so the others keep growing across utterances.
     */
    private var totalWrittenFrames: Long = 0
    private var totalPlayableFrames: Long = 0
    private val submittedFrames = AtomicLong(0)
    private val playableFrames = AtomicLong(0)
    /**
     * Unbounded queue: the SDK callback thread offers chunks and the writer thread polls them.
     */
    private val dataQueue = LinkedBlockingQueue<ByteArray>()
    private var writeThread: Thread? = null
    /**
     * Playback ends only when the queue is empty and both of these are true: a chunk has arrived
     * and synthesis has ended or failed.
     */
    private var isDataSourceAdd = false
    private var isDataSourceEnded = false
    private var isPlaying = false
    private var isPaused = false
    private var pauseLock = Any()

    private var pausedPlaybackPosition = 0L

    // 播放结束时发送 "end"
    val playEndLiveData = MutableLiveData<String>()
    /**
     * Used to run the end-of-playback listener on the main thread; onDestroy removes anything
     * still pending.
     */
    var mainHandler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile
        private var instance: TtsToAudioManger? = null
        // Double-checked locking. Once an instance exists, the context, listener and voiceType of
        // later calls are ignored until onDestroy clears it.
        fun getInstance(context: Context, listener: AudioPlayEndListener, voiceType: Int): TtsToAudioManger {
            return instance ?: synchronized(this) {
                instance ?: TtsToAudioManger(context, listener, voiceType).also {
                    instance = it
                }
            }
        }

        const val TAG = "TtsToAudioManger"
        private const val SAMPLE_RATE = 8000
    }

    fun setVoiceType(type: Int) {
        // The request object is reused for every synthesizer that process builds, so a new voice
        // type applies from the next process call.
        request?.voiceType = type
    }

    init {
        mContext = context.applicationContext
        this.listener = listener
        builder = SpeechClient()
        // The track is given the smallest buffer the platform allows for 8 kHz mono 16-bit output.
        val playBufSize = AudioTrack.getMinBufferSize(
            SAMPLE_RATE,
            AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        // MODE_STREAM lets PCM be written in pieces as it arrives, instead of loading one whole
        // clip.
        audioTrack = AudioTrack(
            AudioManager.STREAM_VOICE_CALL,
            SAMPLE_RATE,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            playBufSize,
            AudioTrack.MODE_STREAM
        )
        //腾讯云：腾讯云通行证个人密钥 | 云 API 密钥
        credential = Credential(qcloudAppId, qcloudSecretId, qcloudSecretKey, callbackSecretKey)
        request = FlowingSpeechSynthesizerRequest()
        request!!.volume = volume
        request!!.speed = speed
        request!!.codec = "pcm"
        // This must stay equal to SAMPLE_RATE, because the returned PCM is written to the track
        // without resampling.
        request!!.sampleRate = 8000
        // A voiceType of 0 falls back to the fixed id 301034.
        request!!.voiceType = if (voiceType == 0) 301034 else voiceType
        request!!.enableSubtitle = true
        request!!.emotionCategory = "story"
        request!!.emotionIntensity = 100;
        // A single session id is made here and reused for every process call, and it is also
        // passed to responsePcm2Wav.
        request!!.sessionId = UUID.randomUUID().toString()
        Log.d(TAG, "session_id: ${request!!.sessionId}")
        // Registers this object as the AudioListener of AudioPlayerManger.
        audioManger?.initAudio(this)
    }

    /**
     * The previous synthesis is cancelled and the old writer and queue are cleared before play(),
     * so leftover chunks are not mixed into the new speech.
     */
    override fun process(text: String) {
        synthesizer?.cancel()
        releaseStatus()
        audioTrack!!.play()
        val listener: FlowingSpeechSynthesizerListener = object : FlowingSpeechSynthesizerListener() {
            // Collects every chunk for the WAV written at the end. Each process call makes a new
            // listener, so this always starts empty.
            var audio: ByteArray = byteArrayOf()
            override fun onAudioResult(buffer: ByteBuffer) { // tts 返回的数据流
                val bytes = ByteArray(buffer.remaining())
                // ByteBuffer.get(byte[]) copies the remaining bytes out and advances the buffer's
                // position.
                buffer[bytes]
                audio += bytes
                dataQueue.offer(bytes) // 数据加入队列 主要是为了流式
                // 计算写入的帧数
                val totalFramesWritten = bytes.size / (channelCount * (bitDepth / 8))
                synchronized(this) {
                    totalWrittenFrames += totalFramesWritten.toLong()
                }
                submittedFrames.addAndGet(totalFramesWritten.toLong())
                isDataSourceAdd = true
                startWriteThread()
                Log.e(TtsToAudioManger.TAG,"onAudioResult: $+++++:${dataQueue.size}")
            }

            override fun onTextResult(response: SpeechSynthesizerResponse) { // tts 返回的文本信息
                Log.d(
                    FlowingSpeechSynthesizerListener.TAG, java.lang.String.format(
                        "%s session_id:%s, %s",
                        "onTextResult",
                        response.sessionId,
                        Gson().toJson(response)
                    )
                )
            }

            override fun onSynthesisStart(response: SpeechSynthesizerResponse) {
                Log.d(
                    FlowingSpeechSynthesizerListener.TAG, java.lang.String.format(
                        "%s session_id:%s, %s",
                        "onSynthesisStart",
                        response.sessionId,
                        Gson().toJson(response)
                    )
                )
            }

            override fun onSynthesisEnd(response: SpeechSynthesizerResponse) {
                Log.d(
                    FlowingSpeechSynthesizerListener.TAG, java.lang.String.format(
                        "%s session_id:%s, %s",
                        "onSynthesisEnd",
                        response.sessionId,
                        Gson().toJson(response)
                    )
                )
                // The writer stops once it has drained the queue and finds it empty.
                isDataSourceEnded = true
                // The codec is fixed to pcm in init, so this branch is the one that runs.
                if ("pcm" == request!!.codec) {
                    // pcm格式的音频保存为wav文件
                    audioFilePath = Ttsutils.responsePcm2Wav(mContext!!, SAMPLE_RATE, audio, request!!.sessionId)
                    Log.d(FlowingSpeechSynthesizerListener.TAG, "audio file path: $audioFilePath")
                }
                if ("mp3" == request!!.codec) {
                    // mp3格式的音频可以播放，保存下来需要自己按序拼接
                }
            }

            override fun onSynthesisFail(response: SpeechSynthesizerResponse) {
                Log.d(
                    FlowingSpeechSynthesizerListener.TAG, java.lang.String.format(
                        "%s session_id:%s, %s",
                        "onSynthesisFail",
                        response.sessionId,
                        Gson().toJson(response)
                    )
                )
                // If any chunk arrived, the writer plays what was received and then signals
                // completion the same way as for success.
                isDataSourceEnded = true
            }

            override fun onSynthesisCancel() {}
        }
        // The SDK calls start, process and stop run on this thread, not the caller's. An exception
        // is only logged.
        Thread {
            try {
                // Create speech synthesizer. The worker keeps its own reference, so once the next
                // process() replaces the field, this text is not pushed into the new synthesizer.
                val current = FlowingSpeechSynthesizer(builder, credential!!, request!!, listener)
                synthesizer = current
                // Start a speech synthesis task.
                val startWsTime = System.currentTimeMillis()
                // The order start, process, stop is needed: stop tells the service that no more
                // text follows, which leads to onSynthesisEnd.
                current.start()
                Log.d(TAG, "synthesizer start latency : ${System.currentTimeMillis() - startWsTime} ms")
                // Push TTS text.
                current.process(text)
                // Notify to end tts task.
                val stopWsTime = System.currentTimeMillis()
                current.stop()
                Log.d(TAG, "synthesizer stop latency : ${System.currentTimeMillis() - stopWsTime} ms")
            } catch (e: Exception) {
                Log.e(TAG, "synthesizer exception: $e")
            }
        }.start()
    }


    private fun startWriteThread() {
        // A new writer is created only when none exists or the current one has stopped playing, so
        // per-chunk calls do not pile up threads.
        if (writeThread == null || !this.isPlaying) {
            this.isPlaying = true
            // Inside this lambda, this is the manager, so the wait below uses the same monitor as
            // startPlay's notifyAll and pausePlay.
            this.writeThread = Thread(Runnable {
                while (this.isPlaying) {
                    try {
                        // 检查暂停状态
                        synchronized(this) {
                            // Blocks until startPlay clears isPaused and notifies. An interrupt
                            // while waiting throws InterruptedException and ends the loop.
                            while (this.isPaused) {
                                (this as Object).wait()
                            }
                        }
                        // The 100 ms timeout lets the loop re-check isPlaying. Once any chunk has
                        // arrived and the synthesis has ended, an empty queue is treated as the
                        // end of the speech.
                        val writeBytes = this.dataQueue.poll(
                            100,
                            TimeUnit.MILLISECONDS
                        )
                        if (writeBytes != null) {
                            // 写入 AudioTrack
                            val writtenBytes = this.audioTrack?.write(writeBytes, 0, writeBytes.size)
                            val framesWritten = (writtenBytes ?: 0) / (channelCount * (bitDepth / 8))
                            this.totalPlayableFrames += framesWritten.toLong()
                            playableFrames.addAndGet(framesWritten.toLong())
                        } else if (this.isDataSourceAdd && this.isDataSourceEnded) {
                            // 没有更多数据，结束播放并通知
                            this.audioTrack?.stop();
                            this.isPlaying = false
                            if (this.writeThread != null) {
                                // The thread interrupts itself, but with isPlaying now false the
                                // loop ends on its next check anyway.
                                this.writeThread!!.interrupt()
                                this.writeThread = null
                            }
                            // onDestroy may null the listener before this runs, hence the safe
                            // call.
                            mainHandler.post {
                                listener?.playEndSuccess()
                            }
                            this.playEndLiveData.postValue("end")
                            // Clearing this stops later empty polls from reporting the end a
                            // second time.
                            this.isDataSourceAdd = false
                            EventBus.getDefault().post(AudioReadEndEvent())
                        }
                    } catch (e: InterruptedException) {
                        break
                    }
                }
            })
            this.writeThread!!.start()
        }
    }

    private fun writeToAudioTrack(buffer: ByteBuffer) {
        audioTrack!!.write(buffer, buffer.remaining(), AudioTrack.WRITE_BLOCKING)
    }


    private fun getPendingBufferFrames(): Long {
        // For example, 16000 frames accepted with the head at 12000 leaves 4000 frames, or 0.5 s
        // at 8000 Hz, still to play.
        val playbackHeadPosition = audioTrack!!.playbackHeadPosition.toLong()  // 已播放的帧数
        return playableFrames.get() - playbackHeadPosition // 计算未播放的帧数
    }

    override fun startPlay() {
        if (this.audioTrack != null) {
            synchronized(this) {
                isPaused = false
                // After pause, play() resumes from the paused position, and notifyAll wakes the
                // writer waiting in its pause loop.
                audioTrack?.play()
                (this as Object).notifyAll()
            }
        }
    }

    override fun pausePlay() {
        if (this.audioTrack != null) {
            synchronized(this) {
                isPaused = true
                audioTrack?.pause()
            }
        }
    }

    /**
     * Does nothing until a synthesizer has been created. Clearing isPlaying lets the writer exit
     * within one 100 ms poll.
     */
    override fun cancelPlay() {
        if (this.synthesizer != null) {
            this.isPaused = false
            this.isPlaying = false
            this.audioTrack?.stop()
            this.synthesizer!!.cancel()
        }
    }

    /**
     * Interrupting the writer breaks it out of poll or wait, so it stops before the queue is
     * cleared for the next utterance.
     */
    fun releaseStatus() {
        if (this.writeThread != null) {
            this.writeThread?.interrupt()
            this.writeThread = null
        }
        this.isPlaying = false
        this.isPaused = false
        this.isDataSourceEnded = false
        this.totalWrittenFrames = 0
        this.dataQueue.clear()
    }


    override fun setOnCompletionListener() {

    }

    /**
     * The synthesizer is cancelled first so no new chunks arrive, and the track is released last.
     * Clearing instance makes the next getInstance build a new manager.
     */
    override fun onDestroy() {
        synthesizer?.cancel()
        releaseStatus()
        audioTrack?.stop()
        audioTrack?.release()
        audioTrack = null
        this.listener = null
        this.listListener.clear()
        instance = null
        mainHandler.removeCallbacksAndMessages(null)
    }

}
