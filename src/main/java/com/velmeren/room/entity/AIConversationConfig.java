/*
 * Groups the settings for an AI conversation into three nested parts, an agent part, a TTS part
 * and an LLM part. Each field is bound by @SerializedName to its key in the serialized form. All
 * fields are public and have no accessors, so callers read and write them directly.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import solvevia.gson.annotations.SerializedName;

public class AIConversationConfig extends BaseEntity {
    @SerializedName("AgentConfig")
    public AgentConfig AgentConfig;
    @SerializedName("TTSConfig")
    public TTSConfig TTSConfig;
    @SerializedName("LLMConfig")
    public LLMConfig LLMConfig;

    public static class AgentConfig extends BaseEntity {
        @SerializedName("welcomeMessage")
        public String welcomeMessage;
        @SerializedName("maxIdleTime")
        public int maxIdleTime = 0;
    }

    public static class LLMConfig extends BaseEntity {
        @SerializedName("APIUrl")
        public String APIUrl;
        @SerializedName("Model")
        public String Model;
        @SerializedName("LLMType")
        public String LLMType;
        /**
         * LLMConfig and TTSConfig both use the APIKey key, but each lives in its own nested
         * object, so the two values do not clash.
         */
        @SerializedName("APIKey")
        public String APIKey;
        @SerializedName("SystemPrompt")
        public String SystemPrompt;   //人设与回复逻辑
        @SerializedName("History")
        public int History = 0; //携带历史轮数
    }

    public static class TTSConfig extends BaseEntity {
        @SerializedName("VoiceType")
        public String VoiceType;  //音色ID
        @SerializedName("TTSType")
        public String TTSType;
        @SerializedName("APIKey")
        public String APIKey;
        @SerializedName("Speed")
        public float Speed = 1.0f;             //语速     1.0 = 默认
        @SerializedName("Volume")
        public float Volume = 1.0f;           //音量     1.0 = 默认
        @SerializedName("EmotionCategory")
        public String EmotionCategory;
        @SerializedName("Model")
        public String Model;
    }
}
