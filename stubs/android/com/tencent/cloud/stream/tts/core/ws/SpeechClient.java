// Stand-in for the Tencent Cloud streaming TTS SDK's SpeechClient (its WebSocket client); nothing connects here.
package com.tencent.cloud.stream.tts.core.ws;

public class SpeechClient {
}
