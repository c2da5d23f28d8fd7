package com.velmeren.room;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.PlayType;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener,
        TKNotificationCenter.NotificationCenterDelegate {
  /**
   * Keyed by peer id, as onRemoveProperty looks users up by the message "id".
   */
  private final Map<String, RoomUser> mRoomUsers;
  private RoomUser myself;
  private volatile String cacheChangeUserPropertyPublishStateToId;
  private int mAudioOnlyRoomType;
  private boolean isRoomPlayBack;
  private SignalConnection signIM;
  private volatile int mStatus;

  // Adjusts a publish state to the devices that are disabled locally (4 = nothing usable)
  int getChangeState(int state) {
    // State 0 always passes through unchanged. With only video disabled, 2 becomes 4 and 3 becomes
    // 1. With only audio disabled, 1 becomes 4 and 3 becomes 2. With both disabled, any nonzero
    // state becomes 4. Reads myself without a null check, so callers must have set it.
    int changeState = state;
    if (myself.isDisableVideo() && !myself.isDisableAudio()) {
      if (state == 2) {
        changeState = 4;
      } else if (state == 3) {
        changeState = 1;
      }
    }
    if (!myself.isDisableVideo() && myself.isDisableAudio()) {
      if (state == 1) {
        changeState = 4;
      } else if (state == 3) {
        changeState = 2;
      }
    }
    if (myself.isDisableVideo() && myself.isDisableAudio() && state != 0) {
      changeState = 4;
    }
    XLog.i(
        "[getChangeState] " + "myself " + state + " change  " + changeState, TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return changeState;
  }

  int publishAudio(String toid) {
    XLog.i("TheUpStreamState [Publish] AudioStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    int publishState = 3;
    // Returns 3 before touching any play state when there is no local user or peer id.
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [Publish] AudioStream  errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    // A current state of 2 or 3 becomes 3 when audio is added. Any other current state becomes 1.
    if (myself.getPublishState() != 2
        && myself.getPublishState() != 3) {
      publishState = 1;
    }
    PlayState playState =
        getPlayStateMap(myself.getPeerId(), PlayType.AUDIO);
    playState.setPublishAudio(true);
    return changeUserPublish(myself.getPeerId(), publishState, toid);
  }

  int publishMedia(String toid) {
    XLog.i("TheUpStreamState [publish] MediaStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [publish] MediaStream errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }

    // Requests state 3 directly, so the result does not depend on the current state.
    return changeUserPublish(myself.getPeerId(), 3, toid);
  }

  int unPublishMedia(String toid) {
    XLog.i("TheUpStreamState [Unpublish] MediaStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [Unpublish] MediaStream errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    return changeUserPublish(myself.getPeerId(), 0, toid);
  }

  int unPublishVideo(String toid) {
    XLog.i("TheUpStreamState [Unpublish] VideoStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [Unpublish] VideoStream errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    int publishState = 0;
    // Removing video keeps 1 when the current state is 1 or 3. Otherwise the result is 0.
    if (myself.getPublishState() == 3
        || myself.getPublishState() == 1) {
      publishState = 1;
    }
    PlayState playState =
        getPlayStateMap(myself.getPeerId(), PlayType.VIDEO);
    playState.setPublishVideo(false);
    return changeUserPublish(myself.getPeerId(), publishState, toid);
  }

  int unPublishAudio(String toid) {
    XLog.i("TheUpStreamState [Unpublish] AudioStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [Unpublish] AudioStream errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    int publishState = 0;
    // Removing audio keeps 2 when the current state is 2 or 3. Otherwise the result is 0.
    if (myself.getPublishState() == 3
        || myself.getPublishState() == 2) {
      publishState = 2;
    }
    // When either device is disabled, the value computed above is discarded. The result comes from
    // getChangeState on the current state instead: with video disabled and current state 3, it
    // yields 1.
    if(myself.isDisableVideo()||myself.isDisableAudio()){
      publishState = getChangeState(myself.getPublishState());
    }
    PlayState playState =
        getPlayStateMap(myself.getPeerId(), PlayType.AUDIO);
    playState.setPublishAudio(false);
    return changeUserPublish(myself.getPeerId(), publishState, toid);
  }

  int changeUserPropertyByRole(int[] roles, String toId, HashMap<String, Object> tkProperties) {
    // Returns 2 unless mStatus is 6, 3 for empty properties, and 0 once the message is handed to
    // sendSignalMessage.
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    boolean hasMyRole = false;
    for (int role : roles) {
      if (role == myself.getRole()) {
        hasMyRole = true;
      }
    }
    // Role and batch variants apply the raw publishstate locally, without getChangeState and
    // without the playback check. The value must be an Integer, or the cast throws
    // ClassCastException.
    if (hasMyRole) {
      if (tkProperties.containsKey("publishstate")) {
        onChangeMyPublishStateOnly((int) tkProperties.get("publishstate"));
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    // For role targets, "id" is an object holding a "roles" array. Batch variants use an "ids"
    // array, and single-user variants put the peer id string directly.
    JSONArray j_roles = new JSONArray();
    for (int role : roles) {
      j_roles.put(role);
    }
    tkProperty.put("roles", j_roles);
    JSONObject j_toRole = new JSONObject(tkProperty);
    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", j_toRole);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  changeUserPropertyByRole=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserPropertyByRole(int[] roles, String toId, HashMap<String, Object> tkProperties, HashMap<String, Object> tkSpecial) {
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    boolean hasMyRole = false;
    for (int role : roles) {
      if (role == myself.getRole()) {
        hasMyRole = true;
      }
    }
    if (hasMyRole) {
      if (tkProperties.containsKey("publishstate")) {
        onChangeMyPublishStateOnly((int) tkProperties.get("publishstate"));
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    JSONArray j_roles = new JSONArray();
    for (int role : roles) {
      j_roles.put(role);
    }
    tkProperty.put("roles", j_roles);
    JSONObject j_toRole = new JSONObject(tkProperty);

    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", j_toRole);
    tkMessage.put("toID", toId);
    // Only "toRoles" and "effect_on_playback" are copied from tkSpecial, and only when non-null.
    // Other keys are ignored.
    if (tkSpecial != null) {
      if (tkSpecial.get("toRoles") != null) {
        tkMessage.put("toRoles", tkSpecial.get("toRoles"));
      }
      if (tkSpecial.get("effect_on_playback") != null) {
        tkMessage.put("effect_on_playback", tkSpecial.get("effect_on_playback"));
      }
    }
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  changeUserPropertyByRole=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int batchChangeUserProperty(String[] peerIds, String toId, HashMap<String, Object> tkProperties) {
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    List<String> changeUserPeerIds = Arrays.asList(peerIds);
    // Local state is updated only when my own peer id is in the list. Duplicates in peerIds are
    // sent as given.
    if (changeUserPeerIds.contains(myself.getPeerId())) {
      if (tkProperties.containsKey("publishstate")) {
        onChangeMyPublishStateOnly((int) tkProperties.get("publishstate"));
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    JSONArray j_peerIds = new JSONArray();
    for (String peerId : peerIds) {
      j_peerIds.put(peerId);
    }
    tkProperty.put("ids", j_peerIds);
    JSONObject j_toRole = new JSONObject(tkProperty);
    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", j_toRole);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  batchChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int batchChangeUserProperty(String[] peerIds, String toId, HashMap<String, Object> tkProperties, HashMap<String, Object> tkSpecial) {
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    List<String> changeUserPeerIds = Arrays.asList(peerIds);
    if (changeUserPeerIds.contains(myself.getPeerId())) {
      if (tkProperties.containsKey("publishstate")) {
        onChangeMyPublishStateOnly((int) tkProperties.get("publishstate"));
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    JSONArray j_peerIds = new JSONArray();
    for (String peerId : peerIds) {
      j_peerIds.put(peerId);
    }
    tkProperty.put("ids", j_peerIds);
    JSONObject j_toRole = new JSONObject(tkProperty);

    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", j_toRole);
    tkMessage.put("toID", toId);
    if (tkSpecial != null) {
      if (tkSpecial.get("toRoles") != null) {
        tkMessage.put("toRoles", tkSpecial.get("toRoles"));
      }
      if (tkSpecial.get("effect_on_playback") != null) {
        tkMessage.put("effect_on_playback", tkSpecial.get("effect_on_playback"));
      }
    }
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  batchChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserProperty(String id, String toId, String peerProperty, Object value) {
    if (mStatus != 6) {
      return 2;
    }
    if (TextUtils.isEmpty(peerProperty) || value == null) {
      return 3;
    }
    if (!isRoomPlayBack && id.equals(myself.getPeerId())) {
      if ("publishstate".equals(peerProperty)) {
        // Only the locally cached state is adjusted for disabled devices. The message below still
        // carries the caller's raw value. Playback rooms skip the local update entirely.
        int publishState = getChangeState((int) value);
        onChangeMyPublishStateOnly(publishState);
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    tkProperty.put(peerProperty, value);
    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", id);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperty);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  ChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserProperty(String id, String toId, String peerProperty, Object value, HashMap<String, Object> tkSpecial) {
    if (mStatus != 6) {
      return 2;
    }
    if (TextUtils.isEmpty(peerProperty) || value == null) {
      return 3;
    }
    if (!isRoomPlayBack && id.equals(myself.getPeerId())) {
      if ("publishstate".equals(peerProperty)) {
        int publishState = getChangeState((int) value);
        onChangeMyPublishStateOnly(publishState);
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    tkProperty.put(peerProperty, value);
    HashMap<String, Object> tkMessage = new HashMap<>();
    if (tkSpecial != null) {
      if (tkSpecial.get("toRoles") != null) {
        tkMessage.put("toRoles", tkSpecial.get("toRoles"));
      }
      if (tkSpecial.get("effect_on_playback") != null) {
        tkMessage.put("effect_on_playback", tkSpecial.get("effect_on_playback"));
      }
    }
    tkMessage.put("id", id);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperty);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  ChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserProperty(String id, String toId, HashMap<String, Object> tkProperties) {
    if (mStatus != 6) {
      // Unlike the other overloads, this one still sends when mStatus is not 6, as long as the
      // signalling connection reports connected.
      if (signIM == null || !signIM.connected()) {
        return 2;
      }
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    if (!isRoomPlayBack && id.equals(myself.getPeerId())) {
      if (tkProperties.containsKey("publishstate")) {
        int publishState = getChangeState((int) tkProperties.get("publishstate"));
        onChangeMyPublishStateOnly(publishState);
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", id);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  ChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserProperty(String id, String toId, HashMap<String, Object> tkProperties, HashMap<String, Object> tkSpecial) {
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    if (!isRoomPlayBack && id.equals(myself.getPeerId())) {
      if (tkProperties.containsKey("publishstate")) {
        int publishState = getChangeState((int) tkProperties.get("publishstate"));
        onChangeMyPublishStateOnly(publishState);
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }

    HashMap<String, Object> tkMessage = new HashMap<>();
    if (tkSpecial != null) {
      if (tkSpecial.get("toRoles") != null) {
        tkMessage.put("toRoles", tkSpecial.get("toRoles"));
      }
      if (tkSpecial.get("effect_on_playback") != null) {
        tkMessage.put("effect_on_playback", tkSpecial.get("effect_on_playback"));
      }
    }
    tkMessage.put("id", id);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  ChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  private int changeUserPublish(String peerId, int publish, String toId) {
    int result = 0;
    if (mStatus != 6) {
      XLog.e("changeUserPublish errcode:2", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 2;
    }
    // In a room with mAudioOnlyRoomType 1, any requested state above 1 is rejected with 3 and
    // nothing is sent.
    if (TextUtils.isEmpty(peerId) || (mAudioOnlyRoomType == 1 && (publish > 1))) {
      XLog.e("changeUserPublish errcode:3 peerId: " + peerId + " publish: " + publish, TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    // true when my own publish state already equals the requested one; then nothing is sent
    boolean isChanged = false;
    if (!isRoomPlayBack && peerId.equals(myself.getPeerId())) {
      if (myself.getPublishState() == publish) {
        isChanged = true;
      }
      // The local cache is written before sending and even when the state is unchanged. The
      // property call below repeats this through getChangeState, so the cached value ends up as
      // the adjusted one. Its return code is ignored because mStatus was already checked above.
      onChangeMyPublishStateOnly(publish);//更新一下本地缓存
    }
    if (!isChanged) {
      changeUserProperty(peerId, toId, "publishstate", publish);
    }
    return result;
  }

  /**
   * Sends regardless of mStatus and always returns 0.
   */
  int removeUserProperty(String id, String toId, String[] value) {
    JSONObject j_body;
    HashMap<String, Object> tkMessage = new HashMap<>();
    {
      tkMessage.put("id", id);
      tkMessage.put("toID", toId);
      tkMessage.put("properties", value);
      j_body = new JSONObject(tkMessage);
      XLog.i("removeUserProperty = " + j_body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      sendSignalMessage("removeProperty", null, j_body);
    }
    return 0;
  }

  private void onRemoveProperty(Object[] args) {
    // args[0] must be a JSONObject, or the cast throws.
    JSONObject data = (JSONObject) args[0];
    String peerid = data.optString("id");
    String fromId = data.optString("fromID");
    if (data.has("properties")) {
      XLog.i("onRemoveProperty peerId = " + peerid + " fromId = " + fromId + " properties = " + data.opt("properties"), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      // Removals for a peer id missing from mRoomUsers are silently dropped.
      RoomUser user = mRoomUsers.get(peerid);
      if (user != null) {
        try {
          // If "properties" is not an array, getJSONArray throws and the error is only logged. A
          // failure on a later element leaves names removed before it already gone.
          JSONArray j_names = data.getJSONArray("properties");
          for (int i = 0; j_names != null && i < j_names.length(); i++) {
            String name = j_names.getString(i);
            user.getProperties().remove(name);
          }
        } catch (JSONException e) {
          XLog.e("JavaException " + e.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
      }
    }
  }

  int disableVideoDevice(boolean isDisable) {
    XLog.i("disableLocalVideo isDisable = " + isDisable, TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (mStatus != 6) {
      return 2;
    }
    // Acts only on a real change. The flag is set first so that checkDevice sees the new value
    // before the property is broadcast.
    if (myself.isDisableVideo() != isDisable) {
      myself.setDisableVideo(isDisable);
      checkDevice(myself.getPublishState());
      changeUserProperty(myself.getPeerId(), "__allExceptAuditor", "tk_disablevideo", new Boolean(isDisable));
    }
    return 0;
  }

  int disableAudioDevice(boolean isDisable) {
    XLog.i("disableLocalAudio isDisable = " + isDisable, TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (mStatus != 6) {
      return 2;
    }
    if (myself.isDisableAudio() != isDisable) {
      // Same ordering as the video path. Audio additionally calls sendDeviceDisable after the
      // property is sent.
      myself.setDisableAudio(isDisable);
      checkDevice(myself.getPublishState());
      changeUserProperty(myself.getPeerId(), "__allExceptAuditor", "tk_disableaudio", isDisable);
      sendDeviceDisable();
    }
    return 0;
  }

  private final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

  /**
   * Emits two uppercase hex digits per byte, high nibble first, so 0x3C gives "3C" and an empty
   * array gives "". The 0xff mask stops sign extension: byte -1 becomes 255 and gives "FF".
   * Without it, v >>> 4 on a negative int would index far past HEX_CHARS.
   */
  private static String bytesToHex(byte[] sha256) {
    char[] hexChars = new char[sha256.length * 2];
    for (int j = 0; j < sha256.length; j++) {
      int v = sha256[j] & 0xff;
      hexChars[j * 2] = HEX_CHARS[v >>> 4];
      hexChars[j * 2 + 1] = HEX_CHARS[v & 0xf];
    }
    return new String(hexChars);
  }

}
