// Stand-in for the Tencent Cloud streaming TTS SDK's FlowingSpeechSynthesizer (no speech service here): each text
// becomes 16-bit mono PCM silence, 200 ms per character at the request's sample rate, handed to the listener
// in 100 ms chunks on the calling thread between onSynthesisStart and onSynthesisEnd.
package com.tencent.cloud.stream.tts;

import com.tencent.cloud.stream.tts.core.ws.Credential;
import com.tencent.cloud.stream.tts.core.ws.SpeechClient;

import java.nio.ByteBuffer;

public class FlowingSpeechSynthesizer {
    private final FlowingSpeechSynthesizerRequest request;
    private final FlowingSpeechSynthesizerListener listener;
    private volatile boolean cancelled;

    public FlowingSpeechSynthesizer(SpeechClient client, Credential credential, FlowingSpeechSynthesizerRequest request,
                                    FlowingSpeechSynthesizerListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void start() {
        listener.onSynthesisStart(response());
    }

    public void process(String text) {
        int rate = request.sampleRate > 0 ? request.sampleRate : 16000;
        int left = text.length() * rate / 5 * 2;
        int chunk = rate / 10 * 2;
        while (left > 0 && !cancelled) {
            int size = Math.min(chunk, left);
            listener.onAudioResult(ByteBuffer.wrap(new byte[size]));
            left -= size;
        }
    }

    public void stop() {
        if (!cancelled) {
            listener.onSynthesisEnd(response());
        }
    }

    public void cancel() {
        cancelled = true;
        listener.onSynthesisCancel();
    }

    private SpeechSynthesizerResponse response() {
        SpeechSynthesizerResponse response = new SpeechSynthesizerResponse();
        response.sessionId = request.sessionId;
        return response;
    }
}
