/*
 * Models one signaling message: named string constants for command names, typed fields mapped to
 * fixed JSON keys, and a raw properties map for everything else. The nested Deserializer builds an
 * entity in two passes. First it parses the whole element into the typed fields through JsonUtils.
 * Then it walks the object's top-level keys, skips the mapped ones, and copies each remaining
 * value into properties as an org.json value. Callers read fixed fields through getters and extra
 * keys through getProperties.
 */
package com.velmeren.signaling.entity;

import com.velmeren.base.data.BaseEntity;
import com.velmeren.base.json.GsonExclude;
import com.velmeren.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import solvevia.gson.JsonDeserializationContext;
import solvevia.gson.JsonDeserializer;
import solvevia.gson.JsonElement;
import solvevia.gson.JsonObject;
import solvevia.gson.JsonParseException;
import solvevia.gson.annotations.Expose;
import solvevia.gson.annotations.SerializedName;

public class RemoteMessageEntity extends BaseEntity {

    /**
     * String constants for the values a message's name can take; the trailing comments give each
     * command's meaning.
     */
    @Expose
    public static final String COMMAND_NAME_ONLYAUDIOROOM = "OnlyAudioRoom";            // 纯音频教室信令

    @Expose
    public static final String COMMAND_NAME_CLASSBEGIN = "ClassBegin";                // 上课信令
    @Expose
    public static final String COMMAND_NAME_PAUSECLOUDRECORDING = "PauseCloudRecording";                // 暂停录制信令
    @Expose
    public static final String COMMAND_NAME_STARTCLOUDRECORDING = "StartCloudRecording";//开始录制信令
    @Expose
    public static final String COMMAND_NAME_CANCELDESKTOPSHARE = "cancelDesktopShare";//停止桌面共享信令
    @Expose
    public static final String COMMAND_NAME_ONPUSHSTREAM = "OnPushStream";                // 推流信令
    @Expose
    public static final String COMMAND_NAME_BIGROOM ="BigRoom";                //小班变大班
    // AI 对话相关命令名称
    @Expose
    public static final String COMMAND_NAME_AI_CONVERSATION_TEXT = "TK_TalkAIConversationText";  // AI 对话文本
    @Expose
    public static final String COMMAND_NAME_TALK_AI_STATE_CHANGE = "TK_TalkAIStateChange";      // AI 对话状态改变
    @Expose
    public static final String COMMAND_NAME_AI_AUDIOBUFFER = "TK_TalkAIAudioBuffer";           // AI 音频数据
    @Expose
    public static final String COMMAND_NAME_SPEECH_TRANSLATION_MESSAGE = "TK_SpeechTranslationMessage"; // 语音翻译消息
    // 学生端控制命令
    @Expose
    public static final String COMMAND_NAME_CHANGE_AI_CONVERSATION_STATE = "ChangeAIConversationState";        // students control AI conversation state
    @Expose
    public static final String COMMAND_NAME_CHANGE_SPEECH_TRANSLATION_STATE = "ChangeSpeechTranslationState";  // students control speech translation state


    /**
     * String fields start as empty strings rather than null. Each key named here also appears in
     * the skip list in Deserializer.deserialize, so renaming or adding a key needs the same change
     * there, or the value will also land in properties.
     */
    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("data")
    private String data = "";
    @SerializedName("fromID")
    private String fromID = "";
    @SerializedName("toID")
    private String toID = "";
    @SerializedName("usageScenario")
    private int usageScenario;
    @SerializedName("seq")
    private int seq;
    @SerializedName("ts")
    private long ts;
    @SerializedName("expiresabs")
    private long expiresabs;
    @SerializedName("expires")
    private String expires = "";
    @SerializedName("version")
    private String version = "";
    @SerializedName("associatedUserID")
    private String associatedUserID = "";
    @SerializedName("associatedMsgID")
    private String associatedMsgID = "";
    /**
     * Unlike the other strings this one starts as null. Because "do_not_save" is in the
     * Deserializer's skip list, it never reaches properties, whether or not GsonExclude keeps it
     * out of the typed pass.
     */
    @GsonExclude
    @SerializedName("do_not_save")
    private String doNotSave = null;
    /**
     * Holds the top-level keys that no field maps. It has no SerializedName and stays null unless
     * Deserializer or setProperties fills it.
     */
    private HashMap<String, Object> properties;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public String getToID() {
        return toID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public int getUsageScenario() {
        return usageScenario;
    }

    public void setUsageScenario(int usageScenario) {
        this.usageScenario = usageScenario;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public long getExpiresabs() {
        return expiresabs;
    }

    public void setExpiresabs(long expiresabs) {
        this.expiresabs = expiresabs;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAssociatedUserID() {
        return associatedUserID;
    }

    public void setAssociatedUserID(String associatedUserID) {
        this.associatedUserID = associatedUserID;
    }

    public String getAssociatedMsgID() {
        return associatedMsgID;
    }

    public void setAssociatedMsgID(String associatedMsgID) {
        this.associatedMsgID = associatedMsgID;
    }

    public String getDoNotSave() {
        return doNotSave;
    }

    public void setDoNotSave(String doNotSave) {
        this.doNotSave = doNotSave;
    }

    /**
     * Returns the held map itself, with raw types, so callers must cast values; it is null for an
     * entity not built by Deserializer.
     */
    public HashMap getProperties() {
        return properties;
    }

    public void setProperties(HashMap properties) {
        this.properties = properties;
    }

    /**
     * 反序列化
     */
    public static class Deserializer implements JsonDeserializer<RemoteMessageEntity> {

        /**
         * Gets its result from two reads of the same element: a typed pass for the mapped fields
         * and a key loop for the leftovers.
         */
        @Override
        public RemoteMessageEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Turns the element back into text and parses it with JsonUtils, which fills the typed
            // fields; the loop below never touches them.
            RemoteMessageEntity remoteMessageEntity = JsonUtils.jsonToInstance(json.toString(), RemoteMessageEntity.class);

            // The element must be a JSON object, because its entry set drives the loop.
            JsonObject jsonObject = json.getAsJsonObject();
            HashMap hashMap = new HashMap();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                // Keeps mapped keys out of properties. For example,
                // {"id":"1","name":"x","extra":{"a":1}} leaves only "extra" past this check.
                if ("id".equals(key) || "name".equals(key) || "data".equals(key)
                        || "fromID".equals(key) || "toID".equals(key)
                        || "usageScenario".equals(key) || "seq".equals(key)
                        || "ts".equals(key) || "expiresabs".equals(key)
                        || "expires".equals(key) || "version".equals(key)
                        || "associatedUserID".equals(key) || "associatedMsgID".equals(key)
                        || "do_not_save".equals(key)
                ) {
                    continue;
                }

                try {
                    // Parses the whole object again with org.json on each pass, so stored values
                    // are org.json types (JSONObject, JSONArray, String, Number, Boolean or
                    // JSONObject.NULL), not Gson elements; in the example above, "extra" maps to a
                    // JSONObject {"a":1}.
                    JSONObject obj = new JSONObject(jsonObject.toString());
                    Object object = obj.get(key);
                    hashMap.put(key, object);
                } catch (JSONException exception) {
                    // A parse failure only prints the stack trace, so that key is left out of
                    // properties and the loop goes on with the next one.
                    exception.printStackTrace();
                }
            }
            // The map is set even when no extra keys exist, so a deserialized entity always has a
            // non-null, possibly empty properties map.
            remoteMessageEntity.setProperties(hashMap);
            return remoteMessageEntity;
        }

    }
}
