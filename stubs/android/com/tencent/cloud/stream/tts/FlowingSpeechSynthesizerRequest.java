// Stand-in for the Tencent Cloud streaming TTS SDK's FlowingSpeechSynthesizerRequest: the fields the app sets.
package com.tencent.cloud.stream.tts;

public class FlowingSpeechSynthesizerRequest {
    public float volume;
    public float speed;
    public String codec;
    public int sampleRate;
    public int voiceType;
    public boolean enableSubtitle;
    public String emotionCategory;
    public int emotionIntensity;
    public String sessionId;
}
