/*
 * Holds a serializable speech translation setup: a string map sent as userIdsToTranslate, plus a
 * recognition switch that starts off.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import solvevia.gson.annotations.SerializedName;

public class SpeechTranslationConfig extends BaseEntity {

    @SerializedName("userIdsToTranslate")
    public Map<String, String> userIdsToTranslate = new HashMap<>();

    @SerializedName("enableRecognition")
    public boolean enableRecognition = false;

}
