/*
 * Acts as a MixerSource fed by addFrame: frames go into a BlockingByteRingBuffer, and each
 * getAudioFrameWithInfo call drains up to 10 ms of 16-bit PCM into the caller's ByteBuffer. start
 * must run before either path, since it creates the ring and the InputInfo. getAudioFrameWithInfo
 * returns -1 until addFrame has recorded the first frame's format.
 */
package com.velmeren.media;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Date;

import org.tkwebrtc.AudioFrame;
import org.tkwebrtc.MixerSource;

import solvevia.elvishew.xlog.XLog;

public class MixerSourcePlayer implements MixerSource
{
    private static final String TAG = "MixerSourcePlayer";
    BlockingByteRingBuffer ringBuffer;
    /**
     * 10000 * 1024 = 10240000 bytes of ring capacity.
     */
    private final int bufferSize = 10000*1024;
    /**
     * The scratch array only grows and is reused between reads.
     */
    private byte[] readTmpBuffer = new byte[4096];
    private InputInfo inputInfo;
    public MixerSourcePlayer()
    {
    }

    // Reads up to channel * samples * 2 bytes of 16 bit PCM from the ring buffer into byteBuffer
    public int read(ByteBuffer byteBuffer, int channel, int sampling_rate)
    {
        final int size = 2;
        // Here sampling_rate is a sample count; for example, 480 samples * 2 channels * 2 bytes =
        // 1920 bytes.
        final int targetLen = sampling_rate * channel * size;
        if(readTmpBuffer.length<targetLen)
        {
            readTmpBuffer = new byte[targetLen];
        }

        int read = ringBuffer.read(readTmpBuffer, targetLen);

        if(read<=0)
            return 0;

        byteBuffer.put(readTmpBuffer, 0, read);
        ((Buffer) byteBuffer).flip();
        return read;
    }

    @Override public int getAudioFrameWithInfo(int sampling_rate, int channel, ByteBuffer byteBuffer, int delay_ms)
    {
        // A local copy keeps the null and zero checks valid if stop nulls the field meanwhile.
        final InputInfo info = inputInfo;
        if(null==info||0==info.samples){
            return -1;
        }

        ((Buffer) byteBuffer).clear();
        final int id = 10;
        // 2 bytes for 16 bits/sample format by default.
        final int bytes_per_sample = 2;

        // 10ms of samples
        int len = this.read(byteBuffer, channel, sampling_rate*id/1000);

        if(len<=0)
        {
            return 0;
        }

        XLog.i("addFrame getAudioFrameWithInfo len: "+len+ " gettime "+(new Date()).getTime(),TAG, 0);
        // Returns samples per channel; for example, 1920 bytes / (2 * 2) = 480.
        return (len /(channel*bytes_per_sample));
    }
    public void addFrame(AudioFrame audioFrame, int copy_len)
    {
        // Only the first frame after start sets the recorded format.
        if(0==inputInfo.samples){
            inputInfo.samples = audioFrame.samples;
            inputInfo.channels = audioFrame.channels;
            inputInfo.bytesPerSample = audioFrame.bytesPerSample;
        }
        try{
            XLog.e("write befor ts"+(new Date()).getTime(),TAG, 0);
            // This blocks while the ring is full; an interruption lands in the catch below, and
            // the frame is logged and dropped.
            ringBuffer.write(audioFrame.buffer,copy_len);
            XLog.e("write end   ts"+(new Date()).getTime(),TAG, 0);
        }
        catch (Exception e){
            XLog.e("addFrame catch Exception"+e.toString(),TAG, 0);
        }
    }
    public void start()
    {
        ringBuffer = new BlockingByteRingBuffer(bufferSize);
        inputInfo = new InputInfo();
    }
    public void stop()
    {
        inputInfo = null;
        // clear also wakes any addFrame blocked on a full ring.
        ringBuffer.clear();
    }
}
