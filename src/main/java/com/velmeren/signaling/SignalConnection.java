/*
 * Base class for one signaling link: subclasses supply the transport, while the final methods here
 * fix the call order. Callers use initConnection, which hands parameters to init only when no link
 * is up, and then connect. sendMessage forwards to the subclass emit, and disAllConnect empties
 * the uuid cache before disconnecting. The direct host and IP pair and the cache are static, so
 * every instance shares them.
 */
package com.velmeren.signaling;

import android.content.Context;
import android.util.Log;

import com.velmeren.signaling.entity.CacheMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class SignalConnection<T extends SignalingParams> {
    /**
     * Both stay null until setDirectIp runs; the socket subclass applies the override only when
     * both are non-null.
     */
    protected static String sDirectHost;
    protected static String sDirectIp;
    public static final CacheMap<String, String> cacheMap = new CacheMap<>();

    /**
     * Set a DNS override so that a specific hostname resolves to a specific IP.
     *
     * @param host Hostname to intercept
     * @param ip   IP to resolve to
     */
    public static void setDirectIp(String host, String ip) {
        sDirectHost = host;
        sDirectIp = ip;
        Log.i("SignalConnection", "setDirectIp: " + host + " -> " + ip);
    }

    /**
     * Source-retention annotation with no members, so nothing of it is kept in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SIGNALCONNECTION {
    }

    public final static String SIGNALCONNECTION_IM = "signalConnection_im";
    public final static String SIGNALCONNECTION_VELMEREN = "signalConnection_velmeRen";
    public boolean isUseIM = false;

    public abstract void init(Context context, T params, RoomListener listener);

    public abstract void connect();

    public abstract boolean connected();

    public abstract void close();

    abstract void disconnect();

    public final void disAllConnect(){
        if (cacheMap != null) {
            cacheMap.clear();
        }
        // Because the cache is emptied before this call, messages whose uuid was seen before will
        // be delivered again on a later connection.
        disconnect();
    }

    /**
     * 未连接时初始化连接参数
     * @param context
     * @param params
     * @param listener
     */
    public final void initConnection(Context context , T params, RoomListener listener) {
        // Skipping init while connected keeps the live link's URL, event names and listener from
        // being swapped out underneath it.
        if (SignalConnection.this.connected()){
            return;
        }
        SignalConnection.this.init(context,  params, listener);
    }

    public void setIsUseIM(boolean isUseIM) {
        this.isUseIM = isUseIM;
    }

    /**
     * 向信令服务器发送信令消息
     */
    public final void sendMessage(String eventName, Object userarg, Object... values) {
        sendMessageToConnection(eventName, userarg, values);
    }

    abstract void sendMessageToConnection(String method, Object userarg, Object... values);

    public abstract String getConnectionType();

    public abstract String getSocketId();

    public abstract void destory();

    public abstract void getGroupOnlineMemberCount(OnlineMemberCountCallback callback);

    public interface OnlineMemberCountCallback {
        void callback(int count);
    }


    /**
     * 设置新连接监听状态
     * @param isConnected true=已连接，false=已断开
     */
    public abstract void setRoomSocketConnect(boolean isConnected);
}
