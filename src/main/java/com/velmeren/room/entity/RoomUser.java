/*
 * Models one room participant whose attributes are held twice: in typed fields tagged with wire
 * names by @SerializedName, and in a ConcurrentHashMap of raw properties that toJson emits. Most
 * setters write the typed field and mirror the value into the map under the same wire key. Several
 * getters fall back to the map while their field is still unset. Per-stream publish state lives
 * only in the map under "publishstate" or "publishstate:<streamId>", and publishState, videoStatus
 * and audioStatus read it from there. The nested Deserializer builds a user from a JSON object and
 * then copies every top-level key into the map, sending publish-state keys through
 * setPublishState. Per-stream playback flags go to a lazily created PlayingStream, and
 * video-published values go to a separate HashMap.
 */
package com.velmeren.room.entity;

import android.text.TextUtils;

import com.velmeren.base.data.BaseEntity;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.JsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import solvevia.gson.JsonDeserializationContext;
import solvevia.gson.JsonDeserializer;
import solvevia.gson.JsonElement;
import solvevia.gson.JsonObject;
import solvevia.gson.JsonParseException;
import solvevia.gson.annotations.SerializedName;

/**
 *
 * 用户属性
 */
@SuppressWarnings("WeakerAccess")
public class RoomUser extends BaseEntity {
    /**
     * 发布状态：0未发布 1只发音频 2只发视频 3音视频都发布 4未发布（禁音视频） 5本地音视频已发布（通知自己）
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PUBLISHSTATE {
    }

    /**
     * videoStatus counts 2 and 3 as publishing video, and audioStatus counts 1 and 3 as publishing
     * audio; 0, 4 and 5 count as neither.
     */
    public static final int PUBLISH_STATE_NONE       = 0;
    public static final int PUBLISH_STATE_AUDIOONLY  = 1;
    public static final int PUBLISH_STATE_VIDEOONLY  = 2;
    public static final int PUBLISH_STATE_BOTH       = 3;
    public static final int PUBLISH_STATE_MUTE_ALL   = 4;
    public static final int PUBLISH_STATE_LOCAL      = 5;

    /**
     * Defaults to empty rather than null; the deprecated constructors replace it only when the
     * parsed properties hold a nickname.
     */
    @SerializedName("nickname")
    private String nickName = "";//昵称
    /**
     * Held only in this field: setPeerId does not mirror it into properties, and toJson writes it
     * under "id" itself.
     */
    @SerializedName("id")
    private String peerId = "";//peerid
    /**
     * Stays -1 until a role is set or parsed; the deprecated constructors parse it with
     * Integer.parseInt, so a non-numeric role throws NumberFormatException out of them.
     */
    @SerializedName("role")
    private int    role   = -1;//角色
    /**
     * 音频状态
     */
    @SerializedName("hasaudio")
    private boolean hasAudio = true;
    /**
     * 视频状态
     */
    @SerializedName("hasvideo")
    private boolean hasVideo = true;
    /**
     * 禁止发送视频
     */
    @SerializedName("tk_disablevideo")
    private boolean disablevideo = false;
    /**
     * 禁止发送音频
     */
    @SerializedName("tk_disableaudio")
    private boolean disableaudio = false;
    /**
     * 是否具有画笔的权限
     */
    @SerializedName("candraw")
    private boolean canDraw              = false;
    /**
     * setRaiseHandTs stores it in properties as a boxed Long.
     */
    @SerializedName("raisehand_ts")
    private long    raiseHandTs;    //获取举手的时间戳
    /**
     * 音频发布状态
     */
    @PUBLISHSTATE
    @SerializedName("audioPublished")
    private int           audioPublished;
    /**
     * When still null, getDeviceType fills it lazily from properties.
     */
    @SerializedName("devicetype")
    private String        deviceType;
    private   TK_VIDEO_STREAM_TYPE streamType             = TK_VIDEO_STREAM_TYPE
            .TK_VIDEO_STREAM_BIG;
    /**
     * Unlike serverName, getVersion has no fallback to properties.
     */
    @SerializedName("version")
    private   String               version;
    /**
     * 服务器名称
     */
    @SerializedName("servername")
    private   String               serverName;
    @SerializedName("appType")
    private   String               appType;
    /**
     * Kept as a String both here and in properties; getVolume falls back to the map value through
     * toString.
     */
    @SerializedName("volume")
    private   String               volume;//音量
    /**
     * 当前SDK版本
     */
    @SerializedName("tk_version")
    private String  tkVersion;
    /**
     * 用户ID
     */
    @SerializedName("userid")
    private String  userId;
    /**
     * isInBackGround
     */
    @SerializedName("isInBackGround")
    private boolean isInBackGround;
    /**
     * 用户属性map【用于json解析】
     */
    private ConcurrentHashMap<String, Object> properties  = new ConcurrentHashMap<String, Object>();
    /**
     * playstream
     */
    private PlayingStream                     playingStream = null;

    /**
     * Kept apart from properties, so its entries never reach toJson and clearPublished or
     * clearVideoPublished do not remove them; its keys are "videoPublished" or
     * "videoPublished:<streamId>".
     */
    private HashMap<String, Integer> videoPublishMap = new HashMap<>();
    /**
     * 地区
     */
    @SerializedName("tk_area")
    private String tkArea;

    /**
     * 运营商名字
     */
    @SerializedName("tk_carrier")
    private String tkCarrier;
    /**
     * 是否支持双流
     */
    @SerializedName("tk_enabledualstream")
    private boolean enableDualStream = false;
    /**
     * 是否支持共享
     */
    @SerializedName("canshare")
    private boolean canShare = false;
    /**
     * raiseHand
     */
    @SerializedName("raisehand")
    private boolean raiseHand;

    /**
     * 用户主摄像头key
     */
    @SerializedName("tk_maincamera")
    private String tkMainCamera;
    /**
     * 用户副摄像头
     */
    @SerializedName("tk_vicecamera")
    private String tkViceCamera;

    /**
     * tkScreenState
     */
    @SerializedName("tk_screenstate")
    private int tkScreenState;

    /**
     * Mirrored into properties as an int under the same key.
     */
    @SerializedName("tk_mediafilestate")
    private int tk_mediafilestate;
    /**
     * uiVersion
     */
    @SerializedName("uiversion")
    private String uiVersion;

    @SerializedName("tk_ip")
    private String tkIp;

    @SerializedName("tk_invisiblemode")
    private boolean tkInvisibleMode = false;

    /**
     * setOnline does not mirror it into properties, so toJson only includes "online" if a map
     * entry of that name came from elsewhere, such as the Deserializer.
     */
    @SerializedName("online")
    private String online;

    /**
     * Creates the properties map; setters that put into it rely on it being
     * non-null.
     */
    public RoomUser() {
        // Reassigns the map that the field initializer already created, leaving it empty.
        properties = new ConcurrentHashMap<String, Object>();
    }

    /**
     * Held as a private copy: the getter and the setter both copy the list, so a caller's own list
     * reference cannot change it.
     */
    @SerializedName("tk_translationlangs")
    private List<String> tkTranslationLangs;

    /**
     * properties stays empty unless a non-empty "properties" string parses.
     */
    @Deprecated
    public RoomUser(Map<String, String> j) {
        // Map.get gives null for a missing "id", so peerId loses its empty default here.
        this.peerId = j.get("id");
        String streams = j.get("streams");
        Object property = j.get("properties");
        if (property != null && (property instanceof String)
                && !((String) property).isEmpty()) {
            try {
                JSONObject jp = new JSONObject((String) property);
                // Replaces the initial map with the one built from the parsed JSON, so later
                // setters write into that map.
                properties = AppRtcUtils.jsonToMap1(jp);
                if (properties.containsKey("role")) {
                    role = Integer.parseInt(properties.get("role").toString());
                }
                if (properties.containsKey("nickname")) {
                    nickName = properties.get("nickname").toString();
                }

                // getBoolean answers false for an absent key, so a missing hasaudio or hasvideo
                // turns these off despite their true defaults.
                this.hasAudio = getBoolean("hasaudio");
                this.hasVideo = getBoolean("hasvideo");
                this.canDraw = getBoolean("candraw");
            } catch (JSONException e) {
                // Malformed properties text is only logged, and the attributes stay at their
                // defaults.
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public RoomUser(JSONObject peer) {
        // optString returns "" for a missing key, so an absent id gives an empty peerId and an
        // absent properties skips parsing.
        this.peerId = peer.optString("id");
        String streams = peer.optString("streams");
        Object property = peer.optString("properties");
        if (property != null && (property instanceof String)
                && !((String) property).isEmpty()) {
            try {
                JSONObject jp = new JSONObject((String) property);
                properties = AppRtcUtils.jsonToMap1(jp);
                if (properties.containsKey("role")) {
                    role = Integer.parseInt(properties.get("role").toString());
                }
                if (properties.containsKey("nickname")) {
                    nickName = properties.get("nickname").toString();
                }
                this.hasAudio = getBoolean("hasaudio");
                this.hasVideo = getBoolean("hasvideo");
                // Unlike the map-based constructor, this one also reads the two disable flags.
                this.disablevideo = getBoolean("tk_disablevideo");
                this.disableaudio = getBoolean("tk_disableaudio");
                this.canDraw = getBoolean("candraw");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the PlayingStream on first use; until this has run once, the three readers below
     * answer false and removeState answers "".
     */
    public void putState(String key, boolean small, boolean muteVideo, boolean muteAudio) {
        if (playingStream == null) {
            playingStream = new PlayingStream();
        }
        playingStream.put(key, small, muteVideo, muteAudio);
    }

    public boolean isSmall(String key) {
        return playingStream != null && playingStream.isSmall(key);
    }

    public boolean isMuteVideo(String key) {
        return playingStream != null && playingStream.isMuteVideo(key);
    }

    public boolean isMuteAudio(String key) {
        return playingStream != null && playingStream.isMuteAudio(key);
    }

    /**
     * Returns "" when no state was ever put; otherwise it returns whatever PlayingStream.remove
     * gives for the key.
     */
    public String removeState(String key) {
        if (this.playingStream == null) {
            return "";
        } else {
            return this.playingStream.remove(key);
        }
    }

    public boolean hasState(String key) {
        if (this.playingStream == null) {
            return false;
        } else {
            return this.playingStream.has(key);
        }
    }

    /**
     * Never modifies this user. It returns null for malformed JSON, a separately deserialized user
     * for a non-empty "properties" string, or this object when that string is empty or
     * deserializes to null.
     */
    public RoomUser parseJson(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return null;
        }
        String properties = jsonObject.optString("properties");
        if (!TextUtils.isEmpty(properties)) {
            RoomUser parsed = JsonUtils.jsonToInstance(properties, RoomUser.class);
            if (parsed != null) {
                return parsed;
            }
        }
        return this;
    }

    /**
     * Boolean values come back as they are; any other value goes through toString and
     * Integer.valueOf, so 0 gives false, 1 or 5 give true, and a non-integer text such as "yes"
     * throws NumberFormatException.
     */
    private boolean getBoolean(String str) {
        if (!properties.containsKey(str)) {
            return false;
        }
        Object o = properties.get(str);
        if (o instanceof Boolean) {
            return (boolean) o;
        }
        return Integer.valueOf(properties.get(str).toString()) != 0;
    }

    /**
     * This null-tolerant check lets the lazy getters keep working after setProperties(null).
     */
    private boolean propertiesHasKey(String str) {
        return properties != null && properties.containsKey(str);
    }

    /**
     * 1 开启镜像 0 关闭镜像 -1 未设置
     */
    public int getVideoEncoderMirror() {
        // Casts the stored value to boolean, so the entry must be a Boolean, which is how
        // setVideoEncoderMirror writes it.
        if (!properties.containsKey("videoEncoderMirror")) {
            return -1;
        } else {
            return (boolean) properties.get("videoEncoderMirror") ? 1 : 0;
        }
    }

    // 只写入本地属性
    public void setVideoEncoderMirror(boolean mirror) {
        if (properties != null) {
            properties.put("videoEncoderMirror", mirror);
        }
    }

    /**
     * @param streamId
     * @return {@link #PUBLISH_STATE_NONE}<br>{@link #PUBLISH_STATE_AUDIOONLY}<br>
     * {@link #PUBLISH_STATE_VIDEOONLY}<br>{@link #PUBLISH_STATE_BOTH}
     */
    public int publishState(String streamId) {
        // An empty or null streamId selects the user-wide key; for example, streamId "cam2" reads
        // "publishstate:cam2". An absent entry reads as 0, and a present one must be an Integer.
        String key = TextUtils.isEmpty(streamId) ? "publishstate" : "publishstate:" + streamId;
        return (Integer) (properties.get(key) == null ? 0 : properties.get(key));
    }

    /**
     * 是否正在发布视频. 0 not publishing 1 publishing
     */
    public int videoStatus() {
        return videoStatus("");
    }

    /**
     * 是否正在发布视频. 0 not publishing 1 publishing
     */
    public int videoStatus(String streamId) {
        // State 3 (both) gives 1 and state 1 (audio only) gives 0; an absent key counts as state
        // 0.
        String key = TextUtils.isEmpty(streamId) ? "publishstate" : "publishstate:" + streamId;
        int i = properties.get(key) == null ? 0 : (Integer) properties.get(key);
        if (i != 2 && i != 3) {
            return 0;
        }
        return 1;
    }

    /**
     * 是否正在发布音频. 0 not publishing 1 publishing
     */
    public int audioStatus() {
        // Reads only the user-wide "publishstate" key, never a per-stream one.
        int i = properties.get("publishstate") == null ? 0
                : (Integer) properties.get("publishstate");
        if (i != 1 && i != 3) {
            return 0;
        }
        return 1;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("nickname", nickName);
            object.put("id", peerId);
            object.put("role", role);
            object.put("hasaudio", hasAudio);
            object.put("hasvideo", hasVideo);
            object.put("candraw", canDraw);

            // Properties entries are written after the fixed fields, so when a key such as "role"
            // exists in both, the map value is the one emitted.
            for (String key : ((AbstractMap<String, Object>) properties).keySet()) {
                object.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Stores a boxed Integer, the type that publishState and videoStatus cast back to.
     */
    public void setPublishState(String streamId, int state) {
        String key = TextUtils.isEmpty(streamId) ? "publishstate" : "publishstate:" + streamId;
        properties.put(key, state);
    }

    /**
     * Same as setPublishState with an empty streamId.
     */
    public void setPublishState(int state) {
        properties.put("publishstate", state);
    }

    /**
     * Answers 0 when the map is null or lacks the key, while publishState needs a non-null map.
     */
    public int getPublishState(String streamId) {
        String key = TextUtils.isEmpty(streamId) ? "publishstate" : "publishstate:" + streamId;
        if (properties != null && properties.containsKey(key)) {
            return (int) properties.get(key);
        }
        return 0;
    }

    public int getPublishState() {
        if (properties != null && properties.containsKey("publishstate")) {
            return (int) properties.get("publishstate");
        }
        return 0;
    }

    /**
     * Falls back to the map only while the field is null, then caches the result.
     * setDeviceType(null) clears the field but leaves the old entry in the map, so the next call
     * returns that old value again.
     */
    public String getDeviceType() {
        if (deviceType == null && propertiesHasKey("devicetype")) {
            deviceType = properties.get("devicetype").toString();
        }
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        // ConcurrentHashMap.put throws NullPointerException for a null value, which is why the
        // String setters below guard against null before mirroring.
        if (deviceType != null) {
            properties.put("devicetype", deviceType);
        }
        this.deviceType = deviceType;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean shareState) {
        // Boolean and numeric setters like this one store without a guard, since a primitive is
        // never null.
        properties.put("canshare", shareState);
        this.canShare = shareState;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        if (version != null) {
            properties.put("version", version);
        }
        this.version = version;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        if (appType != null) {
            properties.put("appType", appType);
        }
        this.appType = appType;
    }

    /**
     * Same lazy fallback and caching as getDeviceType.
     */
    public String getServerName() {
        if (serverName == null && propertiesHasKey("servername")) {
            serverName = properties.get("servername").toString();
        }
        return serverName;
    }

    public void setServerName(String serverName) {
        if (serverName != null) {
            properties.put("servername", serverName);
        }
        this.serverName = serverName;
    }

    public String getVolume() {
        if (volume == null && propertiesHasKey("volume")) {
            volume = properties.get("volume").toString();
        }
        return volume;
    }

    public void setVolume(String volume) {
        if (volume != null) {
            properties.put("volume", volume);
        }
        this.volume = volume;
    }

    public String getTkVersion() {
        // Checks isEmpty rather than null, so an empty string also falls back to the map value.
        if (TextUtils.isEmpty(tkVersion) && propertiesHasKey("tk_version")) {
            tkVersion = properties.get("tk_version").toString();
        }
        return tkVersion;
    }

    public void setTkVersion(String tkVersion) {
        if (tkVersion != null) {
            properties.put("tk_version", tkVersion);
        }
        this.tkVersion = tkVersion;
    }

    public String getUserId() {
        if (userId == null && propertiesHasKey("userid")) {
            userId = properties.get("userid").toString();
        }
        return userId;
    }

    public void setUserId(String userId) {
        if (userId != null) {
            properties.put("userid", userId);
        }
        this.userId = userId;
    }

    public boolean isInBackGround() {
        return isInBackGround;
    }

    public void setInBackGround(boolean inBackGround) {
        properties.put("isInBackGround", inBackGround);
        isInBackGround = inBackGround;
    }

    /**
     * No fallback to properties here, so a value present only in the map is not returned.
     */
    public String getTkArea() {
        return tkArea;
    }

    public void setTkArea(String tkArea) {
        if (tkArea != null) {
            properties.put("tk_area", tkArea);
        }
        this.tkArea = tkArea;
    }

    public String getTkCarrier() {
        return tkCarrier;
    }

    public void setTkCarrier(String tkCarrier) {
        if (tkCarrier != null) {
            properties.put("tk_carrier", tkCarrier);
        }
        this.tkCarrier = tkCarrier;
    }

    public long getRaiseHandTs() {
        return raiseHandTs;
    }

    public void setRaiseHandTs(long raiseHandTs) {
        properties.put("raisehand_ts", raiseHandTs);
        this.raiseHandTs = raiseHandTs;
    }

    public boolean isRaiseHand() {
        return raiseHand;
    }

    public void setRaiseHand(boolean raiseHand) {
        properties.put("raisehand", raiseHand);
        this.raiseHand = raiseHand;
    }

    public String getTkMainCamera() {
        // Only the main-camera getter has the lazy fallback; getTkViceCamera returns the field
        // alone.
        if (tkMainCamera == null && propertiesHasKey("tk_maincamera")) {
            this.tkMainCamera = properties.get("tk_maincamera").toString();
        }
        return tkMainCamera;
    }

    public void setTkMainCamera(String tkMainCamera) {
        if (tkMainCamera != null) {
            properties.put("tk_maincamera", tkMainCamera);
        }
        this.tkMainCamera = tkMainCamera;
    }

    public String getTkViceCamera() {
        return tkViceCamera;
    }

    public void setTkViceCamera(String tkViceCamera) {
        if (tkViceCamera != null) {
            properties.put("tk_vicecamera", tkViceCamera);
        }
        this.tkViceCamera = tkViceCamera;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        if (nickName != null) {
            properties.put("nickname", nickName);
        }
        this.nickName = nickName;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        // The mirror keeps toJson from writing a stale role, because it emits map entries after
        // the fixed fields.
        properties.put("role", role);
        this.role = role;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        properties.put("hasaudio", hasAudio);
        this.hasAudio = hasAudio;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        properties.put("hasvideo", hasVideo);
        this.hasVideo = hasVideo;
    }

    public boolean isDisableVideo() {
        return disablevideo;
    }

    public void setDisableVideo(boolean disableVideo) {
        properties.put("tk_disablevideo", disableVideo);
        disablevideo = disableVideo;
    }

    public boolean isDisableAudio() {
        return disableaudio;
    }

    public void setDisableAudio(boolean disableaudio) {
        properties.put("tk_disableaudio", disableaudio);
        this.disableaudio = disableaudio;
    }

    public boolean isCanDraw() {
        return canDraw;
    }

    public void setCanDraw(boolean canDraw) {
        properties.put("candraw", canDraw);
        this.canDraw = canDraw;
    }

    public int getAudioPublished() {
        return audioPublished;
    }

    /**
     * clearAudioPublished and clearPublished reset the field and this map entry together.
     */
    public void setAudioPublished(int audioPublished) {
        properties.put("audioPublished", audioPublished);
        this.audioPublished = audioPublished;
    }

    /**
     * An empty or null streamId selects "videoPublished", otherwise "videoPublished:<streamId>";
     * an absent key reads as 0.
     */
    public int getVideoPublished(String streamId) {
        String key = TextUtils.isEmpty(streamId) ? "videoPublished" : "videoPublished:" + streamId;
        if (videoPublishMap.containsKey(key)) {
            return videoPublishMap.get(key);
        } else {
            return 0;
        }
    }

    public void setVideoPublished(String streamId, int published) {
        String key = TextUtils.isEmpty(streamId) ? "videoPublished" : "videoPublished:" + streamId;
        videoPublishMap.put(key, published);
    }

    public boolean isEnableDualStream() {
        return enableDualStream;
    }

    public void setEnableDualStream(boolean enableDualStream) {
        // Stored in the map as 1 or 0, so toJson emits an integer while the field stays a boolean.
        properties.put("tk_enabledualstream", enableDualStream ? 1 : 0);
        this.enableDualStream = enableDualStream;
    }

    public int getTkScreenState() {
        return tkScreenState;
    }

    public void setTkScreenState(int tkScreenState) {
        properties.put("tk_screenstate", tkScreenState);
        this.tkScreenState = tkScreenState;
    }

    public int getTkMediafilestate() {
        return tk_mediafilestate;
    }

    public void setTkMediafilestate(int tk_mediafilestate) {
        properties.put("tk_mediafilestate", tk_mediafilestate);
        this.tk_mediafilestate = tk_mediafilestate;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public void setUiVersion(String uiVersion) {
        if (uiVersion != null) {
            properties.put("uiversion", uiVersion);
        }
        this.uiVersion = uiVersion;
    }

    public String getTkIp() {
        return tkIp;
    }

    public void setTkIp(String tkIp) {
        if (tkIp != null) {
            properties.put("tk_ip", tkIp);
        }
        this.tkIp = tkIp;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public boolean invisibleMode() {
        return tkInvisibleMode;
    }

    public void setInvisibleMode(boolean invisibleMode) {
        properties.put("tk_invisiblemode", invisibleMode);
        this.tkInvisibleMode = invisibleMode;
    }

    /**
     * Returns a fresh copy, or null when never set.
     */
    public List<String> getTkTranslationLangs() {
        return tkTranslationLangs != null ? new ArrayList<>(tkTranslationLangs) : null;
    }

    public void setTkTranslationLangs(List<String> tkTranslationLangs) {
        if (tkTranslationLangs != null) {
            // The map gets its own copy, separate from the copy kept in the field.
            properties.put("tk_translationlangs", new ArrayList<>(tkTranslationLangs));
        }
        this.tkTranslationLangs = tkTranslationLangs != null ? new ArrayList<>(
                tkTranslationLangs) : null;
    }

    public TK_VIDEO_STREAM_TYPE getStreamType() {
        return streamType;
    }

    public void setStreamType(TK_VIDEO_STREAM_TYPE streamType) {
        this.streamType = streamType;
    }

    /**
     * Removes every map key containing "videoPublished" or "audioPublished" and zeroes the field.
     * Removing while iterating is allowed because ConcurrentHashMap iterators are weakly
     * consistent and never throw ConcurrentModificationException. videoPublishMap is left as it
     * is.
     */
    public void clearPublished() {
        for (String key : ((AbstractMap<String, Object>) properties).keySet()) {
            if (key.contains("videoPublished")) {
                properties.remove(key);
            } else if (key.contains("audioPublished")) {
                properties.remove(key);
            }
        }
        audioPublished = 0;
    }

    /**
     * Leaves audioPublished and videoPublishMap untouched.
     */
    public void clearVideoPublished() {
        for (String key : ((AbstractMap<String, Object>) properties).keySet()) {
            if (key.contains("videoPublished")) {
                properties.remove(key);
            }
        }
    }

    public void clearAudioPublished() {
        for (String key : ((AbstractMap<String, Object>) properties).keySet()) {
            if (key.contains("audioPublished")) {
                properties.remove(key);
            }
        }
        audioPublished = 0;
    }

    /**
     * Before returning the live map, converts a tk_deviceinfo value that is a Map into a
     * JSONObject in place. Changes a caller makes to the returned map change this user, which the
     * Deserializer relies on.
     */
    public ConcurrentHashMap<String, Object> getProperties() {
        if (properties != null && properties.get("tk_deviceinfo") != null) {
            Object deviceinfoObj = properties.get("tk_deviceinfo");
            if (deviceinfoObj instanceof Map) {
                properties.put("tk_deviceinfo", new JSONObject((Map<?, ?>) deviceinfoObj));
            }
        }
        return properties;
    }

    @Deprecated
    public void setProperties(ConcurrentHashMap<String, Object> properties) {
        this.properties = properties;
    }

    public static class Deserializer implements JsonDeserializer<RoomUser> {

        @Override
        public RoomUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The whole object text is deserialized first, then parsed again as an org.json object
            // so each raw value can be copied into properties below.
            final String jsonString = json.toString();
            RoomUser roomUser = JsonUtils.jsonToInstance(jsonString, RoomUser.class);
            JsonObject jsonObject = json.getAsJsonObject();
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (Map.Entry<String, JsonElement> item : jsonObject.entrySet()) {
                String k = item.getKey();
                // Publish-state keys go through setPublishState so they are stored as boxed
                // Integers; getAsInt throws for a non-numeric value.
                if ("publishstate".equals(k)) {
                    int v = jsonObject.get(k).getAsInt();
                    roomUser.setPublishState(v);
                } else if (k.contains("publishstate:")) {
                    int v = jsonObject.get(k).getAsInt();
                    // The stream id is the text after the marker, so "publishstate:cam1" with
                    // value 3 stores state 3 under stream "cam1".
                    roomUser.setPublishState(k.substring(k.indexOf("publishstate:") + "publishstate:".length()), v);
                } else {
                    // Every other top-level key, including keys already bound to fields, is copied
                    // into the live map as its org.json value, with JSON null arriving as
                    // JSONObject.NULL.
                    roomUser.getProperties().put(k, jsonObj.opt(k));
                }
            }
            return roomUser;
        }
    }


}
