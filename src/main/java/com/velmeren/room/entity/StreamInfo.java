/*
 * Gson fills the serialized fields straight from the signal server's stream JSON. Gson skips the
 * transient fields, which carry local subscribe state that other code sets through the setters.
 * toJson goes the other way and writes the server fields back out as an org.json object, while
 * getType reads one entry of the attribute map.
 */
package com.velmeren.room.entity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import solvevia.gson.annotations.SerializedName;

/**
 * A stream published in the room, as the signal server describes it, plus the local subscribe
 * state. Its kind ("video", "screen", "media", "file") is the "type" attribute.
 */
public class StreamInfo {
    @SerializedName("id")
    private String streamId;
    @SerializedName("extensionId")
    private String extensionId;
    @SerializedName("audio")
    private boolean audio;
    @SerializedName("video")
    private boolean video;
    /**
     * Starts empty, but a JSON "attributes": null makes Gson store null here, which is why getType
     * and toJson both check for null.
     */
    @SerializedName("attributes")
    private HashMap<String, Object> attrMap = new HashMap<>();

    /**
     * Starts at 1 and, being transient, keeps that value after Gson reads a stream.
     */
    private transient int subTime = 1;
    private transient boolean enableMuteAudio;
    private transient boolean enableMuteVideo;
    private transient boolean connected;
    private transient boolean firstAudio;
    private transient boolean local;

    public String getStreamId() {
        return streamId;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isVideo() {
        return video;
    }

    public HashMap<String, Object> getAttrMap() {
        return attrMap;
    }

    public String getType() {
        // Gson reads untyped JSON numbers as Double, so a numeric type attribute 2 comes back as
        // "2.0".
        Object type = attrMap == null ? null : attrMap.get("type");
        return type == null ? null : type.toString();
    }

    public int getSubTime() {
        return subTime;
    }

    public void setSubTime(int subTime) {
        this.subTime = subTime;
    }

    public boolean isEnableMuteAudio() {
        return enableMuteAudio;
    }

    public void setEnableMuteAudio(boolean enableMuteAudio) {
        this.enableMuteAudio = enableMuteAudio;
    }

    public boolean isEnableMuteVideo() {
        return enableMuteVideo;
    }

    public void setEnableMuteVideo(boolean enableMuteVideo) {
        this.enableMuteVideo = enableMuteVideo;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setFirstAudio(boolean firstAudio) {
        this.firstAudio = firstAudio;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // In org.json, put with a null value removes the key, so a null id or extensionId is
            // simply absent from the output.
            json.put("id", streamId);
            json.put("extensionId", extensionId);
            json.put("audio", audio);
            json.put("video", video);
            json.put("attributes", attrMap == null ? null : new JSONObject(attrMap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the object is still returned, holding whatever was put before the
        // failure.
        return json;
    }
}
