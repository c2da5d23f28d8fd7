// Stand-in for the Tencent Cloud streaming TTS SDK's Credential (that Android SDK is not served): holds the keys.
package com.tencent.cloud.stream.tts.core.ws;

public class Credential {
    private final String appId;
    private final String secretId;
    private final String secretKey;
    private final String token;

    public Credential(String appId, String secretId, String secretKey, String token) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
    }
}
