// Stand-in for Tencent IM's V2TIMManager (the served IM SDK needs a phone's native libraries and the vendor's cloud).
// Works within this process: several users may be logged in (the last login is the current one), a message
// listener belongs to the user logged in when it was added (or to the next one), and custom messages and
// group attribute changes reach the listeners of the other users in that group, or of that user, on the main looper.
// loginElsewhere is the cloud's side of the same account logging in on another device.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_SVR_GROUP_ALLREADY_MEMBER = 10013;

    private static V2TIMManager sInstance;
    private static V2TIMGroupManager sGroupManager;

    final Handler handler = new Handler(Looper.getMainLooper());
    final Map<String, String> nickNames = new HashMap<>();
    final Map<String, Set<String>> groupMembers = new HashMap<>();
    final Map<String, Map<String, String>> groupAttributes = new HashMap<>();
    final Map<Object, String> listenerOwners = new LinkedHashMap<>();
    private final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    String loginUser;

    public static synchronized V2TIMManager getInstance() {
        if (sInstance == null) {
            sInstance = new V2TIMManager();
        }
        return sInstance;
    }

    public static V2TIMGroupManager getGroupManager() {
        if (sGroupManager == null) {
            sGroupManager = new V2TIMGroupManager(getInstance());
        }
        return sGroupManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        for (V2TIMSDKListener listener : new ArrayList<>(sdkListeners)) {
            handler.post(listener::onConnectSuccess);
        }
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listenerOwners.put(listener, loginUser);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listenerOwners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        listenerOwners.put(listener, loginUser);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        listenerOwners.remove(listener);
    }

    /**
     * userSig is ignored and login always succeeds here, whereas the IM SDK has its server check
     * the signature and reports an error when the signature is rejected.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        if (!nickNames.containsKey(userID)) {
            nickNames.put(userID, null);
        }
        for (Map.Entry<Object, String> entry : listenerOwners.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue(userID);
            }
        }
        success(callback);
    }

    /** The account logged in on another device: it is logged out here and the SDK listeners hear onKickedOffline. */
    public void loginElsewhere(String userID) {
        if (userID.equals(loginUser)) {
            loginUser = null;
        }
        for (V2TIMSDKListener listener : new ArrayList<>(sdkListeners)) {
            handler.post(listener::onKickedOffline);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        nickNames.put(loginUser, info.getNickName());
        success(callback);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Set<String> members = groupMembers.get(groupID);
        // A group ID not seen before is created on the spot here, whereas the IM SDK fails
        // joinGroup for a group that does not exist.
        if (members == null) {
            members = new HashSet<>();
            groupMembers.put(groupID, members);
        }
        if (!members.add(loginUser)) {
            error(callback, ERR_SVR_GROUP_ALLREADY_MEMBER, "already group member");
            return;
        }
        success(callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        final V2TIMMessage msg = newMessage();
        final V2TIMUserInfo sender = new V2TIMUserInfo();
        sender.userID = loginUser;
        sender.nickName = nickNames.get(loginUser);
        for (Map.Entry<Object, String> entry : listenerOwners.entrySet()) {
            if (entry.getKey() instanceof V2TIMSimpleMsgListener && userID.equals(entry.getValue())) {
                V2TIMSimpleMsgListener listener = (V2TIMSimpleMsgListener) entry.getKey();
                handler.post(() -> listener.onRecvC2CCustomMessage(msg.msgID, sender, customData));
            }
        }
        success(callback, msg);
        return msg.msgID;
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        final V2TIMMessage msg = newMessage();
        final V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
        sender.userID = loginUser;
        sender.nickName = nickNames.get(loginUser);
        for (Object key : listenersInGroup(groupID, V2TIMSimpleMsgListener.class)) {
            String owner = listenerOwners.get(key);
            if (!loginUser.equals(owner)) {
                V2TIMSimpleMsgListener listener = (V2TIMSimpleMsgListener) key;
                handler.post(() -> listener.onRecvGroupCustomMessage(msg.msgID, groupID, sender, customData));
            }
        }
        success(callback, msg);
        return msg.msgID;
    }

    List<Object> listenersInGroup(String groupID, Class<?> type) {
        List<Object> result = new ArrayList<>();
        Set<String> members = groupMembers.get(groupID);
        if (members == null) {
            return result;
        }
        for (Map.Entry<Object, String> entry : listenerOwners.entrySet()) {
            if (type.isInstance(entry.getKey()) && members.contains(entry.getValue())) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    private V2TIMMessage newMessage() {
        V2TIMMessage msg = new V2TIMMessage();
        msg.msgID = UUID.randomUUID().toString();
        return msg;
    }

    void success(V2TIMCallback callback) {
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    <T> void success(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            handler.post(() -> callback.onSuccess(value));
        }
    }

    void error(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            handler.post(() -> callback.onError(code, desc));
        }
    }

    void error(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            handler.post(() -> callback.onError(code, desc));
        }
    }
}
