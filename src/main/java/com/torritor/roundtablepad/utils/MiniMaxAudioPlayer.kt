/*
 * Requests synthesized speech for a text through ApiMiniHelper, receives it as a hex string,
 * decodes it on an IO coroutine into a temporary file in the cache directory, and plays that file
 * with MediaPlayer. process observes the LiveData result and hands the hex to playHexAudio, which
 * cancels any earlier decode job and playback before starting a new one. Decoding writes the file
 * in chunks, then posts player setup to the main thread, where onPrepared starts playback by
 * itself and onCompletion or onError release the player and delete the file. mediaPlayer, tempFile
 * and the state flags are shared between the IO coroutine and the main-thread callbacks, and each
 * new request replaces them.
 */
package com.torritor.roundtablepad.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.torritor.roundtablepad.api.ApiMiniHelper
import com.torritor.roundtablepad.api.Result
import com.torritor.roundtablepad.interfaces.AudioPlayEndListener
import com.torritor.roundtablepad.interfaces.AudioReadEndEvent
import com.torritor.roundtablepad.model.MiniChatModel
import com.torritor.roundtablepad.model.MiniTextToAudioModel
import com.torritor.roundtablepad.view.live.ai.AiPlayAudioInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Implements the MediaPlayer callbacks itself, so every player it creates reports prepare,
 * completion and error back to this instance; voiceType is sent as the voice_id of each request.
 */
class MiniMaxAudioPlayer(context: Context, listener: AudioPlayEndListener, private val voiceType: String) :
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
    AiPlayAudioInterface {

    /**
     * Used for the Toast and for cacheDir, so the instance does not keep the passed Context
     * itself.
     */
    private val appContext: Context = context.applicationContext
    /**
     * Main-looper handler that moves player setup and error reporting off the IO coroutine.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AudioPlayEndListener? = listener
    private var mediaPlayer: MediaPlayer? = null
    private var currentJob: Job? = null
    /**
     * The file currently being written or played; preparePlayerOnMainThread compares against it by
     * identity to drop posts from a superseded request.
     */
    private var tempFile: File? = null
    private var isDecoding = false
    private var playbackListener: PlaybackListener? = null
    /**
     * Set true only in onPrepared, and it gates startPlay and seekTo.
     */
    private var isPrepared = false
    private var isPlaying = false

    interface PlaybackListener {
        fun onDecodingProgress(progress: Int) // 0-100
        fun onPlaybackStart()
        fun onPlaybackPause()
        fun onPlaybackStop()
        fun onPlaybackError(message: String)
        fun onPlaybackComplete()
    }

    fun setPlaybackListener(listener: PlaybackListener) {
        playbackListener = listener
    }

    /**
     * The latest request's LiveData and observer are kept so the observer can be removed before
     * the next request and in onDestroy, since observeForever is not bound to any lifecycle.
     */
    private var resultLiveData: LiveData<Result<MiniTextToAudioModel>>? = null
    private var observer: Observer<Result<MiniTextToAudioModel>>? = null

    override fun process(text: String) {
        val miniChatModel = MiniChatModel()
        miniChatModel.text = text
        val timber = MiniChatModel.Timber()
        timber.voice_id = voiceType
        miniChatModel.timber_weights.add(timber)
        // Without this removal, an older request's result could still start playback after a newer
        // text was processed.
        observer?.let { resultLiveData?.removeObserver(it) }
        resultLiveData = ApiMiniHelper.aiApi().getMiniAudio(miniChatModel)
        observer = Observer<Result<MiniTextToAudioModel>> {
            val data = it.data
            // Null data or an empty audio string counts as failure and shows the Result's error
            // message instead.
            if (data != null && data.audio.isNotEmpty()) {
                playHexAudio(data.audio)
            } else {
                Toast.makeText(appContext, it.errorMsg(), Toast.LENGTH_SHORT).show()
            }
        }
        resultLiveData?.observeForever(observer!!)
    }

    /**
     * 播放十六进制编码的音频数据
     * @param hexData 十六进制字符串
     */
    fun playHexAudio(hexData: String) {
        // 取消正在进行的操作
        cancelCurrentOperations()

        // 重置状态
        resetPlayerState()

        // 验证数据
        if (hexData.isBlank()) {
            // The blank check runs after the cancel, so even blank input stops the previous
            // playback first.
            playbackListener?.onPlaybackError("音频数据为空")
            return
        }

        // 开始解码
        startDecoding(hexData)
    }

    /**
     * 开始解码过程（在后台线程执行）
     */
    private fun startDecoding(hexData: String) {
        isDecoding = true
        playbackListener?.onDecodingProgress(0)

        // A fresh scope per call; only the Job is kept, so cancellation goes through currentJob.
        currentJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // 1. 创建新的临时文件
                createNewTempFile()

                // 2. 写入数据到临时文件（分块处理）
                writeHexDataToFile(hexData)

                // 3. 准备播放器（在主线程初始化）
                preparePlayerOnMainThread(coroutineContext[Job])

            } catch (e: CancellationException) {
                // Rethrown so a cancellation is not reported as a decoding error.
                throw e
            } catch (e: Exception) {
                // Passes this coroutine's Job so the posted error is dropped if the job has been
                // cancelled by then.
                handleDecodingError(e, coroutineContext[Job])
            } finally {
                isDecoding = false
            }
        }
    }

    /**
     * 创建全新的临时文件
     */
    private fun createNewTempFile() {
        // 创建临时文件（确保唯一性）
        val file = File.createTempFile(
            "hex_audio_${System.currentTimeMillis()}",
            ".mp3",
            appContext.cacheDir
        ).apply {
            deleteOnExit()
        }

        Log.d("HexAudioPlayer", "创建新临时文件: ${file.absolutePath}")
        // Assigned on the IO thread; the main-thread post later checks that it has not been
        // replaced.
        tempFile = file
    }

    /**
     * 分块写入十六进制数据到临时文件
     */
    private suspend fun writeHexDataToFile(hexData: String) {
        // Each block holds 1,048,576 hex characters, or 512 KiB once converted; the size is even,
        // so a string made only of hex digits never splits a digit pair. Example: 3,000,000
        // characters give chunks of 1,048,576, 1,048,576 and 902,848, with progress 34, 69 and
        // 100.
        val blockSize = 1024 * 1024 // 1MB 块大小
        FileOutputStream(tempFile!!).use { fos ->
            var processed = 0
            val totalLength = hexData.length

            while (processed < totalLength) {
                // 检查协程是否被取消
                if (!NonCancellable.isActive) {
                    Log.w("HexAudioPlayer", "解码被取消")
                    return
                }

                // 读取数据块
                val endIndex = minOf(processed + blockSize, totalLength)
                val chunk = hexData.substring(processed, endIndex)

                // 转换并写入
                val byteArray = hexStringToByteArray(chunk)
                fos.write(byteArray)

                // 更新进度
                processed += chunk.length
                val progress = (processed * 100 / totalLength).coerceIn(0, 100)

                // 在主线程更新进度
                withContext(Dispatchers.Main) {
                    playbackListener?.onDecodingProgress(progress)
                }
            }

            fos.flush()
        }

        // 验证文件是否创建成功
        if (tempFile?.exists() != true || tempFile?.length()!! == 0L) {
            // Reached when every chunk cleaned down to nothing, leaving an empty file;
            // handleDecodingError then reports it.
            throw IOException("临时文件创建失败")
        }
    }

    /**
     * 在主线程准备播放器
     */
    private fun preparePlayerOnMainThread(job: Job?) {
        val file = tempFile
        handler.post {
            // Skips the setup if this job was cancelled or if cleanUpResources or a newer request
            // has cleared or replaced tempFile since the decode finished.
            if (job?.isCancelled == true || file == null || file !== tempFile) return@post
            try {
                // 创建新的播放器实例
                mediaPlayer = MediaPlayer().apply {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )

                    // 设置监听器
                    setOnCompletionListener(this@MiniMaxAudioPlayer)
                    setOnErrorListener(this@MiniMaxAudioPlayer)
                    // Because the listeners point at this object, a successful prepare leads
                    // straight into startPlay.
                    setOnPreparedListener(this@MiniMaxAudioPlayer)

                    // 设置数据源（使用文件路径）
                    val filePath = tempFile?.absolutePath
                        ?: throw IllegalStateException("文件路径为空")

                    Log.d("HexAudioPlayer", "设置数据源: $filePath")
                    setDataSource(filePath)

                    // 异步准备
                    prepareAsync()
                }

                // The player was created on the main looper, so onPrepared arrives in a later
                // message and sets isPrepared only after these resets.
                isPrepared = false
                isPlaying = false

            } catch (e: Exception) {
                playbackListener?.onPlaybackError("播放器初始化失败: ${e.message}")
                Log.e("HexAudioPlayer", "初始化失败", e)
                // Releases the partly built player and deletes the file.
                cleanUpResources()
            }
        }
    }

    /**
     * 处理解码错误
     */
    private fun handleDecodingError(e: Exception, job: Job?) {
        handler.post {
            // A cancelled job means a newer request has taken over, and cleaning up here would
            // release that request's player and file.
            if (job?.isCancelled == true) return@post
            val errorMsg = "解码失败: ${e.message}"
            playbackListener?.onPlaybackError(errorMsg)
            Log.e("HexAudioPlayer", "解码失败", e)
            cleanUpResources()
        }
    }

    /**
     * 取消当前所有操作
     */
    private fun cancelCurrentOperations() {
        // Cancellation is cooperative, so the write loop may still be running; the posted steps
        // check the job before acting.
        currentJob?.cancel()
        currentJob = null
        // Fires onPlaybackStop and releases resources even when nothing is playing.
        cancelPlay()
    }

    /**
     * 重置播放器状态
     */
    private fun resetPlayerState() {
        isPrepared = false
        isPlaying = false
        isDecoding = false
    }

    /**
     * 开始播放
     */
    override fun startPlay() {
        // Repeated calls do nothing; after pausePlay the same prepared player resumes.
        if (isPrepared && !isPlaying) {
            mediaPlayer?.start()
            isPlaying = true
            playbackListener?.onPlaybackStart()
        }
    }

    /**
     * 暂停播放
     */
    override fun pausePlay() {
        if (isPlaying) {
            mediaPlayer?.pause()
            isPlaying = false
            playbackListener?.onPlaybackPause()
        }
    }

    /**
     * 停止播放并清理
     */
    override fun cancelPlay() {
        isPlaying = false
        playbackListener?.onPlaybackStop()
        mediaPlayer?.stop()
        // The player is released, so startPlay stays a no-op until the next playHexAudio.
        cleanUpResources()
    }

    /**
     * 获取当前播放位置
     */
    fun getCurrentPosition(): Int {
        // Returns 0 while no player exists, for example during decoding or after cleanup.
        return mediaPlayer?.currentPosition ?: 0
    }

    /**
     * 获取音频总时长
     */
    fun getDuration(): Int {
        return mediaPlayer?.duration ?: 0
    }

    /**
     * 设置播放位置
     */
    fun seekTo(position: Int) {
        // Seeks requested before preparation are ignored, not queued.
        if (isPrepared) {
            mediaPlayer?.seekTo(position)
        }
    }

    /**
     * 播放器准备就绪监听
     */
    override fun onPrepared(mp: MediaPlayer?) {
        isPrepared = true
        startPlay() // 自动开始播放
    }

    /**
     * 播放完成监听
     */
    override fun onCompletion(mp: MediaPlayer?) {
        isPlaying = false
        playbackListener?.onPlaybackComplete()
        // The player and file are already released when playEndSuccess and the event are
        // delivered.
        cleanUpResources()
        listener?.playEndSuccess()
        EventBus.getDefault().post(AudioReadEndEvent())
    }

    /**
     * 播放错误监听
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        isPlaying = false

        // Only two codes get their own text; any other code shows both what and extra.
        val errorMsg = when (what) {
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "不支持的格式"
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> "服务终止"
            else -> "未知错误 ($what, $extra)"
        }

        playbackListener?.onPlaybackError(errorMsg)
        cleanUpResources()
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion, and neither playEndSuccess nor the end event fire.
        return true
    }

    /**
     * 清理资源
     */
    private fun cleanUpResources() {
        Log.d("HexAudioPlayer", "清理资源")

        // 释放MediaPlayer
        mediaPlayer?.apply {
            // Once it is nulled below, later calls such as getDuration and pausePlay become
            // no-ops.
            reset()
            release()
        }
        mediaPlayer = null

        // 删除临时文件
        tempFile?.let { file ->
            if (file.exists()) {
                // 在IO线程删除文件
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        file.delete()
                        Log.d("HexAudioPlayer", "删除临时文件: ${file.absolutePath}")
                    } catch (e: Exception) {
                        Log.w("HexAudioPlayer", "无法删除临时文件", e)
                    }
                }
            }
        }
        tempFile = null
    }

    /**
     * 十六进制字符串转字节数组
     */
    private fun hexStringToByteArray(hexString: String): ByteArray {
        // 清理输入：只保留十六进制字符
        val cleanHex = CharArray(hexString.length)
        // Counts the kept hex digits; cleanHex is sized to the whole input as an upper bound.
        var index = 0

        for (char in hexString) {
            // Any other character is dropped without error, so "0A 1f" becomes "0A1f" and then the
            // bytes 0x0A and 0x1F.
            if ((char in '0'..'9') || (char in 'a'..'f') || (char in 'A'..'F')) {
                cleanHex[index++] = char
            }
        }

        // 空字符串处理
        if (index == 0) return ByteArray(0)

        // 长度验证
        if (index % 2 != 0) {
            // An odd digit count throws, and the exception ends decoding through
            // handleDecodingError.
            throw IllegalArgumentException("无效的十六进制字符串长度: $index (应为偶数)")
        }

        val byteArray = ByteArray(index / 2)
        var i = 0

        while (i < index) {
            val highNibble = cleanHex[i].hexDigitToInt()
            val lowNibble = cleanHex[i + 1].hexDigitToInt()
            // Example: 'A' and '3' give (10 shl 4) or 3 = 163, which toByte stores as -93.
            byteArray[i / 2] = ((highNibble shl 4) or lowNibble).toByte()
            i += 2
        }

        return byteArray
    }

    /**
     * 十六进制字符转整数
     */
    private fun Char.hexDigitToInt(): Int {
        // Only reached with characters already filtered to hex digits, so the else branch never
        // fires from hexStringToByteArray.
        return when (this) {
            in '0'..'9' -> this - '0'
            in 'a'..'f' -> this - 'a' + 10
            in 'A'..'F' -> this - 'A' + 10
            else -> throw IllegalArgumentException("无效的十六进制字符: '$this'")
        }
    }

    /**
     * 释放所有资源
     */
    override fun onDestroy() {
        // Cancels decoding and playback first, and then drops the observer and both listeners so
        // no later callback reaches them.
        cancelCurrentOperations()
        cleanUpResources()
        resultLiveData?.removeObserver(observer!!)
        resultLiveData = null
        playbackListener = null
        listener = null
    }
}
