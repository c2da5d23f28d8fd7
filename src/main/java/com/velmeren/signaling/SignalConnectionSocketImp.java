/*
 * Socket.io signaling link. init copies the URL, event names, TLS flag, playback flag and path
 * from Params, and connect builds a websocket-only socket with reconnection enabled and one
 * ListenerEx per event name. Incoming events go through onRecMsg, which maps lifecycle events to
 * RoomListener callbacks and filters out repeated uuids before passing other events on as
 * notifications. Acks from emits travel through AckEx to onResponse. mSocketLock guards creating,
 * closing, disconnecting and emitting on the socket; a static OkHttpClient built from a keystore
 * at class load supplies TLS, and a DNS-bypass variant overrides one hostname.
 */
package com.velmeren.signaling;

import android.content.Context;
import android.text.TextUtils;

import com.velmeren.room.TKRoomManagerImpl;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.signaling.io.tksocket.client.Ack;
import com.velmeren.signaling.io.tksocket.client.IO;
import com.velmeren.signaling.io.tksocket.client.Socket;
import com.velmeren.signaling.io.tksocket.emitter.Emitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;
import solvevia.okhttp3.Dns;
import solvevia.okhttp3.OkHttpClient;

public class SignalConnectionSocketImp extends SignalConnection<SignalConnectionSocketImp.Params> {
    public static final String TAG = "SignalConnection";
    private String mStrUrl;
    private String[] methods;
    private Socket mIo;
    private Object mSocketLock = new Object();

    private RoomListener listener = null;
    private boolean userScureSocket = false;
    private boolean roomPlayback = false;
    private boolean reconnectReported = false; // debounces duplicate reconnect callbacks
    private String path = "/socket.io";
    /**
     * Built once in the static block, and left null if loading the keystore or setting up TLS
     * throws, because those exceptions are only printed.
     */
    private static OkHttpClient sOkHttpClient;
    public String connectionType;

    /**
     * Returns null unless setDirectIp has supplied both a host and an IP. It starts from
     * sOkHttpClient's builder when one exists, so the TLS settings carry over. The replaced Dns
     * answers with the single direct address only on an exact hostname match and sends every other
     * name to system DNS. A fresh client is built on each call.
     */
    private static OkHttpClient buildDnsBypassClient() {
        if (sDirectHost == null || sDirectIp == null) {
            return null;
        }
        OkHttpClient.Builder builder = sOkHttpClient != null ? sOkHttpClient.newBuilder() : new OkHttpClient.Builder();
        return builder
                .dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                        if (sDirectHost.equals(hostname)) {
                            XLog.i("DNS bypass: " + sDirectHost + " -> " + sDirectIp, TAG, 0);
                            // When sDirectIp is an IP literal, getByName parses it instead of
                            // querying DNS.
                            return Collections.singletonList(InetAddress.getByName(sDirectIp));
                        }
                        return Dns.SYSTEM.lookup(hostname);
                    }
                })
                .build();
    }

    static {
        try {
            prepareOkHttpClient();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void prepareOkHttpClient() throws GeneralSecurityException, IOException {
        // Loads a JKS keystore from a relative file path, then uses the same store both for client
        // keys and as the trust source.
        KeyStore keyStore = KeyStore.getInstance("JKS");
        File keyStoreFile = new File("src/test/resources/keystore.jks");
        try (FileInputStream keyStoreInput = new FileInputStream(keyStoreFile)) {
            keyStore.load(keyStoreInput, "password".toCharArray());
        }

        // init KeyManagerFactory
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
        keyManagerFactory.init(keyStore, "password".toCharArray());

        // init TrustManagerFactory
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
        trustManagerFactory.init(keyStore);

        // init SSLContext
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);

        sOkHttpClient = new OkHttpClient.Builder()
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        // Delegates to the platform's default verifier, so hostname checks match
                        // those of HttpsURLConnection.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                })
                .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagerFactory.getTrustManagers()[0])
                .build();

    }

    /**
     * Its fields are set once in the constructor and are read only by init.
     */
    public static class Params extends SignalingParams {
        private String uri;
        private String[] methods;
        private boolean userScureSocket;
        private boolean roomPlayback;
        private String path;

        public Params(String uri, String[] methods, boolean userScureSocket, boolean roomPlayback, String path){
            this.uri = uri;
            this.methods = methods;
            this.userScureSocket = userScureSocket;
            this.roomPlayback = roomPlayback;
            this.path = path;
        }
    }

    @Override
    public void init(Context context, Params params, RoomListener listener) {
        mStrUrl = params.uri;
        this.listener = listener;
        this.methods = params.methods;
        this.userScureSocket = params.userScureSocket;
        this.roomPlayback = params.roomPlayback;
        this.path = params.path;
        connectionType = SIGNALCONNECTION_VELMEREN;
    }

    @Override
    public void connect() {
        // Returns early when already connected or when no URL is stored, so calling connect before
        // init does nothing.
        if (connected()) {
            return;
        }

        if (TextUtils.isEmpty(mStrUrl) ) {
            XLog.i("connect url =  null", TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        reconnectReported = false; // reset for new connection

        IO.Options opt = new IO.Options();
        // If a DNS bypass mapping is set (setDirectIp), use a client that
        // resolves through it for both HTTP calls and the WebSocket.
        OkHttpClient dnsClient = buildDnsBypassClient();
        // The bypass client wins whenever both override values are set, even if userScureSocket is
        // false. Otherwise the secure flag selects sOkHttpClient, and with neither, no factory is
        // set.
        if (dnsClient != null) {
            opt.callFactory = dnsClient;
            opt.webSocketFactory = dnsClient;
        } else if (userScureSocket) {
            opt.callFactory = sOkHttpClient;
            opt.webSocketFactory = sOkHttpClient;
        }
        opt.transports = new String[]{"websocket"};
        opt.forceNew = false;
        opt.reconnection = true;
        opt.path = path;
        // Under the lock, the old socket first loses all its listeners and is then closed, so its
        // late events cannot reach onRecMsg alongside those of the new socket.
        synchronized (mSocketLock) {
            if (null != mIo) {
                mIo.off();
                mIo.close();
            }
            try {
                mIo = IO.socket(mStrUrl, opt);
                XLog.i("connect = url = " + mStrUrl + " opt = " + opt.path, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
            } catch (URISyntaxException e) {
                // A malformed URL reaches the caller of connect as an unchecked exception.
                throw new RuntimeException(e);
            }

            // methods must be non-null. Only the names listed here reach onRecMsg, lifecycle names
            // such as connect and disconnect included, and each gets its own ListenerEx so the
            // event is known.
            for (int i = 0; i < methods.length; i++) {
                mIo.on(methods[i], new ListenerEx(methods[i], onRecMsg));
            }
            mIo.connect();
        }
    }

    @Override
    public boolean connected() {
        // Reads under the lock so a concurrent connect cannot swap mIo mid-check; returns false
        // before any socket exists.
        synchronized (mSocketLock) {
            if (null != mIo) {
                return mIo.connected();
            }
        }
        return false;
    }

    @Override
    public void close() {
        synchronized (mSocketLock) {
            if (null != mIo) {
                // The mIo reference is kept, so connected() afterwards asks the closed socket
                // rather than returning false outright.
                mIo.close();
            }
        }
    }

    @Override
    public void disconnect() {
        synchronized (mSocketLock) {
            if (null != mIo) {
                mIo.disconnect();
            }
        }
    }

    @Override
    public void sendMessageToConnection(String method, Object userarg, Object... values) {
        synchronized (mSocketLock) {
            if (null != mIo) {
                // The caller's userarg goes into AckEx's object slot and its userarg slot gets
                // null, so onResponse receives the sent userarg as object. While mIo is null,
                // nothing is sent and no ack follows.
                mIo.emit(method, values, new AckEx(method, userarg, null, onResponse));
            }
        }
    }

    @Override
    public String getConnectionType() {
        return SIGNALCONNECTION_VELMEREN;
    }

    @Override
    public String getSocketId() {
        // Null until connect has created a socket.
        if (mIo != null) {
            return mIo.id();
        }
        return null;
    }

    @Override
    public void destory() {

    }

    /**
     * Empty: this class never calls the callback.
     */
    @Override
    public void getGroupOnlineMemberCount(OnlineMemberCountCallback callback) {

    }

    /**
     * Binds an event name to a socket listener so the shared onRecMsg can tell the events apart.
     */
    private class ListenerEx implements Emitter.Listener {
        public final String event;
        public final SignalCall fn;

        public ListenerEx(String event, SignalCall fn) {
            this.event = event;
            this.fn = fn;
        }

        public void call(Object... args) {
            fn.call(event, args);
        }
    }

    private SignalCall onRecMsg = new SignalCall() {
        @Override
        public void call(String event, Object... args) {
            if (listener != null) {

                // Lifecycle event names get their own RoomListener callbacks; any other registered
                // event becomes a notification in the last branch.
                if (event == "connect") {
                    reconnectReported = false; // reset on successful connect
                    listener.onRoomConnected(SIGNALCONNECTION_VELMEREN);
                } else if (event == "disconnect") {
                    // reset reconnect flag so the next reconnect can be reported
                    reconnectReported = false;
                    // Force disconnect when the room is an IM classroom
                    if (TK_ROOM_TYPE.isIMClass(TKRoomManagerImpl.getInstance().getRoomType())) {
                        disconnect();
                    }
                    // args[0] must exist for this event; String.valueOf turns a null first element
                    // into the text null.
                    listener.onRoomDisconnected(String.valueOf(args[0]), SIGNALCONNECTION_VELMEREN);
                } else if (event == "reconnect") {
                    // debounce — only report the first reconnect until connected or disconnected again
                    if (!reconnectReported) {
                        reconnectReported = true;
                        listener.onRoomConnectionLost(SIGNALCONNECTION_VELMEREN);
                    }
                } else if (event == "reconnect_attempt") {
                    // Every attempt is passed through, unlike reconnect.
                    listener.onRoomReconnectAttempt(args, SIGNALCONNECTION_VELMEREN);
                } else if (event == "connect_error" || event == "connect_timeout" || event == "error") {
                    // The event name is passed along so the listener can tell the three error
                    // kinds apart.
                    listener.onRoomConnectionError(args, SIGNALCONNECTION_VELMEREN,event);
                } else {
                    // Uuid filtering applies only outside playback, and only when the first
                    // argument is a JSONObject with a uuid key. For example, two messages with
                    // uuid abc deliver only the first, while an empty uuid never blocks a message.
                    if (!roomPlayback)
                        if (args.length > 0) {
                            if (args[0] instanceof JSONObject && ((JSONObject) args[0]).has("uuid")) {
                                String uuid = ((JSONObject) args[0]).optString("uuid");
                                // drop messages whose uuid was already received
                                if (TextUtils.isEmpty(uuid) || !cacheMap.containsKey(uuid)){
                                    cacheMap.put(uuid, uuid);
                                }else{
                                    return;
                                }
                            }
                        }
                    // Every notification from this connection carries the fixed flag false.
                    listener.onRoomNotification(event, args, SIGNALCONNECTION_VELMEREN,false);
                }
            }
        }
    };

    /**
     * Carries the emitted event name and two opaque values, so a single shared onResponse handles
     * all acks.
     */
    private class AckEx implements Ack {
        public final String event;
        public final SignalAck fn;
        public final Object object;
        public final Object userarg;

        public AckEx(String event, Object object, Object userarg, SignalAck fn) {
            this.event = event;
            this.object = object;
            this.fn = fn;
            this.userarg = userarg;
        }

        @Override
        public void call(Object... args) {
            fn.call(event, args, object, userarg);
        }
    }

    private interface SignalAck {
        void call(String event, Object[] values, Object object, Object userarg);
    }

    private interface SignalCall {
        void call(String event, Object... args);
    }

    private SignalAck onResponse = new SignalAck() {
        @Override
        public void call(String event, Object[] values, Object object, Object userarg) {
            // Acks are dropped when init was given no listener.
            if (listener != null) {
                listener.onRoomResponse(event, values, object, userarg, SIGNALCONNECTION_VELMEREN);
            }
        }
    };

    @Override
    public void setRoomSocketConnect(boolean isConnected) {
    }

}
