// Stand-in for the Tencent Cloud streaming TTS SDK's Ttsutils: wraps 16-bit mono PCM in a WAV file in the app's cache.
package com.tencent.cloud.stream.tts.core.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Ttsutils {

    public static String responsePcm2Wav(Context context, int sampleRate, byte[] pcm, String sessionId) {
        File file = new File(context.getCacheDir(), sessionId + ".wav");
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
