// Stand-in for the Tencent Cloud streaming TTS SDK's SpeechSynthesizerResponse.
package com.tencent.cloud.stream.tts;

public class SpeechSynthesizerResponse {
    public String sessionId;
}
