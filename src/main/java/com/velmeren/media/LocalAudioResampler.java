/*
 * Buffers PCM pushed through putAudioData in a growable ring guarded by bufferLock. Every 100 ms a
 * single-thread scheduler pulls one interval of source bytes, passes them in direct ByteBuffers to
 * the native resampler in TKMediaEngine, and hands the 16 kHz mono 16-bit result to the listener
 * as a TKAudioFrame. start creates the native resampler, and data pushed while not running is
 * dropped. stop ends the scheduler, empties the ring, and under processLock destroys the native
 * resampler and drops the direct buffers. Source rate, channels and sample width come from the
 * latest putAudioData call.
 */
package com.velmeren.media;

import com.velmeren.media.entity.TKAudioFrame;

import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.tkwebrtc.AudioFrame;

import solvevia.elvishew.xlog.XLog;

/**
 * LocalAudioResampler - JNI implementation
 */
public class LocalAudioResampler {
    private static final String TAG = "LocalAudioResampler";

    private static final int TARGET_SAMPLE_RATE = 16000;
    private static final int TARGET_CHANNELS = 1;
    private static final int TARGET_BITS_PER_SAMPLE = 16;

    // Fixed input interval: 100ms per callback.
    private static final int INTERVAL_MS = 100;

    /**
     * 16000 * 100 / 1000 = 1600 output samples per tick.
     */
    private static final int TARGET_SAMPLES_PER_INTERVAL = TARGET_SAMPLE_RATE * INTERVAL_MS / 1000;

    public interface OnResampledAudioListener {
        void onResampledAudioFrame(TKAudioFrame audioData);
    }

    /**
     * These are volatile because the putAudioData caller writes them and the scheduler thread
     * reads them; a rate of 0 makes each tick skip.
     */
    private volatile int srcSampleRate = 0; // No fixed srcSampleRate
    private volatile int srcChannels = 0; // No fixed
    private volatile int srcBitsPerSample = TARGET_BITS_PER_SAMPLE; // No fixed

    private final TKMediaEngine tkMediaEngine;
    private OnResampledAudioListener listener;
    private ScheduledExecutorService scheduler;
    private FileOutputStream srcFos;
    /* *********************************************************************************************************
     * These variables are used to store the audio data pushed by putAudioData
     * ******************************************************************************************************* */
    private final Object bufferLock = new Object();
    /**
     * The ring fields are read and written only under bufferLock; ringCount tells full from empty
     * when ringHead equals ringTail.
     */
    private byte[] ringBuffer;     // No fixed
    private int ringHead;          // 读索引
    private int ringTail;          // writePos 写索引
    private int ringCount;         // 有效数据字节数
    private ByteBuffer srcDirectBuffer; // No fixed, 直接写入 PCM
    /**
     * Created by ensureBuffers on the first tick and set to null by stop under processLock.
     */
    private ByteBuffer dstDirectBuffer; // 固定容量，重复使用

    private final AtomicBoolean running = new AtomicBoolean(false);
    // Held for a whole tick, and by stop while native and direct buffers are released.
    private final Object processLock = new Object();

    // 复用的 AudioFrame 对象
    private final AudioFrame srcAudioFrame = new AudioFrame();
    /**
     * Both frames are reused on every tick and touched only inside processFrameInternal, which
     * runs under processLock.
     */
    private final AudioFrame dstAudioFrame = new AudioFrame();

    /**
     * Counts native resample calls since start; only the first three ticks log a skip message.
     */
    private int frameCount = 0;
    private boolean formatLogged = false;
    private int putAudioCallCount = 0;

    public LocalAudioResampler(TKMediaEngine tkMediaEngine) {
        this.tkMediaEngine = tkMediaEngine;
    }
    public void setListener(OnResampledAudioListener listener) {
        this.listener = listener;
    }
    public void start()
    {
        // The compareAndSet makes a second start a no-op, so the scheduler and native resampler
        // are created once per start/stop pair.
        if (!running.compareAndSet(false, true)) {
            return; // already started
        }
        // Initialize and clear the shared variables
        synchronized (bufferLock) {
            // Dropping the ring makes the next putAudioData allocate a fresh one for the current
            // format.
            ringBuffer = null;
            ringHead = 0;
            ringTail = 0;
            ringCount = 0;
        }
        frameCount = 0;
        formatLogged = false;

        // The native resampler is created before scheduling, and the first tick only runs after
        // INTERVAL_MS.
        tkMediaEngine.audioResamplerCreate();

        // 100ms 一次处理源数据
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // One thread runs every tick, so ticks never overlap; a tick that overruns delays the next
        // rather than running beside it.
        scheduler.scheduleAtFixedRate(this::processFrame,
                /* initialDelay= */ INTERVAL_MS, /* period= */ INTERVAL_MS, TimeUnit.MILLISECONDS);

        XLog.i("LocalAudioResampler started", TAG, 0);
    }

    public void stop(){
        // Only the call that flips running from true to false does the teardown.
        if (!running.compareAndSet(true, false)) {
            return;
        }
        if (scheduler != null) {
            scheduler.shutdown();
            try {
                // Waits up to one interval for an in-flight processFrame; the native release
                // below also waits on processLock for a tick still running.
                scheduler.awaitTermination(100, TimeUnit.MILLISECONDS);  // 最多等待 100ms
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, and teardown continues.
                Thread.currentThread().interrupt();
            }
            scheduler = null;
        }
        // Pending unprocessed audio is discarded here.
        synchronized (bufferLock) {
            ringBuffer = null;
            ringHead = 0;
            ringTail = 0;
            ringCount = 0;
        }
        // This blocks until any tick still inside processFrame has finished, so the native
        // resampler is never destroyed while it is in use.
        synchronized (processLock) {
            // 销毁 JNI 资源
            tkMediaEngine.audioResamplerDestroy();
            // 释放 Direct Buffers
            srcDirectBuffer = null;
            dstDirectBuffer = null;
            // Zeroed so that after a restart ticks skip until putAudioData supplies the format
            // again.
            srcSampleRate = 0;  // 重置为未指定
            srcChannels = 0;    // 重置为未指定
        }
        XLog.i("LocalAudioResampler stopped", TAG, 0);
    }

    public boolean isRunning() {
        return running.get();
    }

    // input because audioframe now is not accurate
    public void putAudioData(byte[] data, int bitsPerSample ,int sampleRate, int channels, int nSamplesPerSec) {
        // Frames arriving before start or after stop are dropped.
        if (!running.get() || data == null || data.length == 0) return;

        // 推入时动态设置源采样率和通道（支持变化）
        if (srcSampleRate != sampleRate) {
            srcSampleRate = sampleRate;
        }
        if (srcChannels != channels) {
            srcChannels = channels;
        }
        // values below 8 are taken as bytes per sample; missing values default to 16 bit
        if(bitsPerSample < 8 && bitsPerSample > 0) bitsPerSample*=8;
        else if(bitsPerSample <= 0) bitsPerSample = 16;
        // For example, 2 becomes 16, 0 or -1 becomes 16, and 24 stays 24.
        srcBitsPerSample = bitsPerSample;

        int bytesPerSample = srcBitsPerSample/8;
        // Example: 480 samples, 2 channels, 16-bit gives 480 * 2 * 2 = 1920 bytes, capped at
        // data.length.
        int len = nSamplesPerSec * channels * bytesPerSample;
        if (len > data.length) len = data.length;

        synchronized (bufferLock) {
            // 首次 putAudioData 时懒分配（使用 sampleRate）
            if (ringBuffer == null) {
                // For 48000 Hz stereo 16-bit, 48000 * 2 * 2 / 10 = 19200 bytes, so the
                // 4194304-byte floor decides the size for such formats.
                int calculatedCapacity = sampleRate * channels * bytesPerSample / 10; // 100ms
                int initialCapacity = Math.max(calculatedCapacity, 4 * 1024 * 1024); // 至少4MB
                ringBuffer = new byte[initialCapacity];
                ringHead = 0;
                ringTail = 0;
                ringCount = 0;
            }

            // The ring grows instead of overwriting unread bytes, so no pushed data is lost.
            int needed = ringCount + len;
            if (needed > ringBuffer.length) {
                resizeRingBuffer(needed);
            }

            int end = ringBuffer.length;
            // Wrap example: length 10, ringTail 8, len 5 puts 2 bytes at 8..9 and 3 at 0..2, and
            // ringTail becomes 3.
            int firstPart = Math.min(len, end - ringTail);
            System.arraycopy(data, 0, ringBuffer, ringTail, firstPart);
            if (len > firstPart) {
                System.arraycopy(data, firstPart, ringBuffer, 0, len - firstPart);
            }
            ringTail = (ringTail + len) % ringBuffer.length;
            ringCount += len;
        }
    }

    /**
     * Exceptions are caught and logged so they do not escape to the scheduler, which would cancel
     * all later runs of a periodic task.
     */
    private void processFrame() {
        synchronized (processLock) {
            try {
                processFrameInternal();
            } catch (Exception e) {
                XLog.e("processFrame exception: " + e.getClass().getName() + ": " + e.getMessage(), TAG, 0);
            }
        }
    }

    private void processFrameInternal() {
        // Ticks with no listener still leave the buffered bytes in the ring.
        if (!running.get() || listener == null) return;
        if (srcSampleRate == 0) return; // not set, skip
        int srcBytesPerSample = srcBitsPerSample / 8;
        // Example: 48000 Hz stereo 16-bit gives 4800 samples and 4800 * 2 * 2 = 19200 bytes per
        // tick.
        int srcSamplesPerInterval = srcSampleRate * INTERVAL_MS / 1000; // 例如 1600 for 16kHz
        int srcFrameBytes = srcSamplesPerInterval * srcChannels * srcBytesPerSample;

        // Ensure capacity: source direct (reuse), dst fixed
        ensureBuffers(srcFrameBytes);

        // Pull exactly srcFrameBytes into srcDirectBuffer
        synchronized (bufferLock) {
            // Only a whole interval is consumed; a partial interval stays in the ring for a later
            // tick.
            if (ringBuffer == null || ringCount < srcFrameBytes) {
                if(frameCount < 3) {
                    XLog.i("[SKIP] frame=" + frameCount + " ringCount=" + ringCount + " < srcFrameBytes=" + srcFrameBytes + " (waiting for data)",
                            TAG, 0);
                }
                return;
            }

            ((Buffer) srcDirectBuffer).clear(); // 重置 limit = capacity, position = 0

            // 复制：处理 wrap-around
            int toEndLen = ringBuffer.length - ringHead;
            // Example: length 10, ringHead 7, 5 bytes needed: toEndLen is 3, so 3 bytes come from
            // 7..9 and 2 from 0..1.
            if (srcFrameBytes <= toEndLen) {
                srcDirectBuffer.put(ringBuffer, ringHead, srcFrameBytes);
            } else {
                srcDirectBuffer.put(ringBuffer, ringHead, toEndLen);
                srcDirectBuffer.put(ringBuffer, 0, srcFrameBytes - toEndLen);
            }
            ((Buffer) srcDirectBuffer).flip(); // 切换到读模式：position = 0, limit = srcFrameBytes

            // 更新 ringBuffer 指针
            ringHead = (ringHead + srcFrameBytes) % ringBuffer.length;
            // Consumed bytes leave the ring here, before the native call, so a failed resample
            // does not retry them.
            ringCount -= srcFrameBytes;
        }

        // 设置源 AudioFrame 元数据（直接赋 byteBuffer 字段）
        srcAudioFrame.samples = srcSamplesPerInterval;
        srcAudioFrame.bytesPerSample = srcBytesPerSample;
        srcAudioFrame.channels = srcChannels;
        srcAudioFrame.samplesPerSec = srcSampleRate;
        srcAudioFrame.format = 1; // S16

        // After flip, the buffer's position is 0 and its limit is srcFrameBytes, though its
        // capacity may be larger from an earlier, bigger format.
        srcAudioFrame.byteBuffer = srcDirectBuffer;

        ((Buffer) dstDirectBuffer).clear(); // 目标缓冲准备好接受输出
        // 设置目标 AudioFrame 元数据
        dstAudioFrame.samples = 0; // 实际输出后更新
        // The destination format is fixed at 16 kHz mono S16, whatever the source format.
        dstAudioFrame.bytesPerSample = 2;
        dstAudioFrame.channels = 1;
        dstAudioFrame.samplesPerSec = 16000;
        dstAudioFrame.format = 1;

        dstAudioFrame.byteBuffer = dstDirectBuffer;

        // 调用原生重采样（传递 AudioFrame 对象，JNI 会填充 dst 的 byteBuffer 和 samples）
        int ret = tkMediaEngine.audioResamplerResample(srcAudioFrame, dstAudioFrame);
        // The count rises on failed calls too, so it numbers the attempts.
        frameCount++;

        // Any non-zero ret is only logged, and the tick ends without output.
        if (ret == 0) {
            int outputSamples = dstAudioFrame.samples; // 由 JNI 更新
            // Example: 1600 output samples give 3200 bytes.
            int outputBytes = outputSamples * 2; // S16 mono

            // Sample counts that would read past dstDirectBuffer are dropped silently.
            if (outputBytes <= 0 || outputBytes > dstDirectBuffer.capacity()) {
                return;
            }

            // copy dst for listener
            byte[] audioData = new byte[outputBytes];
            ((Buffer) dstDirectBuffer).position(0);
            ((Buffer) dstDirectBuffer).limit(outputBytes);
            // Position and limit are set explicitly so that exactly outputBytes are copied,
            // wherever the native side left them.
            dstDirectBuffer.get(audioData);

            // A fresh array each tick lets the listener keep the data while dstDirectBuffer is
            // reused.
            TKAudioFrame frameToOutput = new TKAudioFrame(audioData, outputSamples,
                    16,
                    1,
                    TARGET_SAMPLE_RATE,
                    1);

            // The listener runs on the scheduler thread while processLock is held, so a slow
            // listener delays later ticks and stop.
            listener.onResampledAudioFrame(frameToOutput);
        }
        else {
            XLog.e("Native resample failed, ret=" + ret + " frame=" + frameCount + " (ret=-2: src buffer null, ret=-3: dst buffer null, ret=-4: src overflow)", TAG, 0);
        }
    }

    /**
     * Formats up to maxBytes bytes as two-digit hex, starting a new line after every 16 bytes.
     */
    private static String bytesToHex(byte[] bytes, int maxBytes) {
        int len = Math.min(bytes.length, maxBytes);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(String.format("%02x", bytes[i] & 0xFF));
            if ((i + 1) % 16 == 0) sb.append("\n"); else sb.append(" ");
        }
        return sb.toString();
    }
    /**
     * Called from putAudioData under bufferLock. The new size is the largest of neededCapacity,
     * twice the old length, and 100 ms of source audio. Live bytes are copied to index 0 in order.
     * Example: a 4194304-byte ring grows to 8388608 bytes when needed is slightly above 4194304.
     */
    private void resizeRingBuffer(int neededCapacity) {
        int bytesPerSample = (srcBitsPerSample / 8);
        byte[] newBuffer = new byte[Math.max(neededCapacity, ringBuffer.length * 2) ];
        int minCapacity = srcSampleRate * srcChannels * bytesPerSample / 10; // 100ms
        newBuffer = new byte[Math.max(minCapacity, newBuffer.length)];

        if (ringCount > 0) {
            int toEndLen = ringBuffer.length - ringHead;
            if (ringCount <= toEndLen) {
                System.arraycopy(ringBuffer, ringHead, newBuffer, 0, ringCount);
            } else {
                System.arraycopy(ringBuffer, ringHead, newBuffer, 0, toEndLen);
                System.arraycopy(ringBuffer, 0, newBuffer, toEndLen, ringCount - toEndLen);
            }
        }

        ringBuffer = newBuffer;
        ringHead = 0;
        // ringTail stays within bounds because the new length is at least needed, which is larger
        // than ringCount.
        ringTail = ringCount;
    }

    /**
     * The source buffer is reallocated only when it must grow. The destination buffer is allocated
     * once with 6400 bytes, twice the 3200 bytes of one 1600-sample mono interval.
     */
    private void ensureBuffers(int srcFrameBytes) {
        // Source: reuse direct buffer if capacity sufficient, else allocate new one
        if (srcDirectBuffer == null || srcDirectBuffer.capacity() < srcFrameBytes) {
            srcDirectBuffer = ByteBuffer.allocateDirect(srcFrameBytes);
        }
        // Destination: fixed size for 100ms 16kHz stereo (reuse if already created)
        int fixedDstCapacity = TARGET_SAMPLES_PER_INTERVAL * 2 * 2; // 1600 * 2ch * 2 bytes = 6400 bytes
        if (dstDirectBuffer == null) {
            dstDirectBuffer = ByteBuffer.allocateDirect(fixedDstCapacity);
        }
    }



}
