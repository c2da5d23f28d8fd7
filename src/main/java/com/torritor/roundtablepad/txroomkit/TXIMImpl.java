/*
 * Process-wide wrapper over the IM SDK's V2TIMManager singleton. initSDK reads the app id from
 * Hawk, falling back to 0 if none is stored, and login reads the user id and signature; the SDK
 * needs initSDK before login. The other methods pass listeners and group calls straight to the
 * SDK, and a listener stays registered until the matching remove method is called.
 */
package com.torritor.roundtablepad.txroomkit;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * IM access for the class screens. The app id, user id and signature are those getTxParam stored
 * in Hawk.
 */
public class TXIMImpl {
    /**
     * Created on the first getInstance call and kept for the life of the process; it holds the
     * application context, so no Activity is retained.
     */
    private static TXIMImpl sInstance;
    private final Context mContext;

    /**
     * synchronized, so racing first calls still create only one instance; after that the context
     * argument is ignored.
     */
    public static synchronized TXIMImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXIMImpl(context.getApplicationContext());
        }
        return sInstance;
    }

    private TXIMImpl(Context context) {
        mContext = context;
    }

    public boolean initSDK() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        // Returns the SDK's result; if no app id is stored, the SDK gets 0.
        return V2TIMManager.getInstance().initSDK(mContext, Hawk.get("SDKSEARCEAppID", 0), config);
    }

    public void login(V2TIMCallback callback) {
        V2TIMManager.getInstance().login(Hawk.get("userId"), Hawk.get("userSig"), callback);
    }

    /**
     * 1 logged in, 2 logging in, 3 logged out.
     */
    public int getLoginStatus() {
        return V2TIMManager.getInstance().getLoginStatus();
    }

    public void joinGroup(String groupId, String msg, V2TIMCallback callback) {
        V2TIMManager.getInstance().joinGroup(groupId, msg, callback);
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        V2TIMManager.getInstance().addIMSDKListener(listener);
    }

    public void removeSdkListener(V2TIMSDKListener listener) {
        V2TIMManager.getInstance().removeIMSDKListener(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        V2TIMManager.getInstance().addGroupListener(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        V2TIMManager.getInstance().removeGroupListener(listener);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        V2TIMManager.getInstance().addSimpleMsgListener(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        V2TIMManager.getInstance().removeSimpleMsgListener(listener);
    }

    public void getGroupMembersInfo(String groupId, List<String> userIds, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        // Goes through the group manager rather than V2TIMManager itself, and the member list
        // arrives later in callback.
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, userIds, callback);
    }
}
