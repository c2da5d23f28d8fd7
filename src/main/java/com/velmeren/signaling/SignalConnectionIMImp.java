/*
 * Runs a room signaling connection through an IM SDK that executes as JavaScript inside a hidden
 * TKWebView loaded from the app's assets. Outgoing room events pass from sendMessageToConnection
 * through interceptSendMessage, which wraps them in an envelope with sender, server-adjusted time
 * and a priority, into a bounded queue. From there a WorkThread hands one message at a time to the
 * page and waits for its send result. Every reply from the page enters handleCallback, which
 * drives the startup chain (ready, create, subscribe and login, SDK ready, profile and group
 * join), filters and dispatches received messages, and tracks connection state. After login a
 * once-a-second ping on a single-thread scheduler watches the page, and missed pongs or a lost
 * renderer rebuild the webview. init must run before anything else, and disconnect ends the
 * session either through the page's destroy reply or through a 5 s timeout, both of which reach
 * clearRoom.
 */
package com.velmeren.signaling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.velmeren.room.TKRoomManager;
import com.velmeren.tkwebview.TKIMAdapterInterface;
import com.velmeren.tkwebview.TKWebView;
import com.velmeren.utils.NetUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;

/**
 * Holds one IM session at a time; init may be called again on the same object, which destroys the
 * previous webview and worker thread before building new ones.
 */
public class SignalConnectionIMImp extends SignalConnection<SignalConnectionIMImp.Params> {

    private final static String TAG = "SignalConnectionIMImp";

    /**
     * Receives every room notification, response and disconnect report; most callbacks check it
     * for null, so clearing it in destory silences later reports.
     */
    private RoomListener mListener;
    /**
     * When true, ReceiveMessage drops messages whose uuid was already recorded in the shared
     * cacheMap; when false, uuid messages pass through unrecorded.
     */
    private boolean isConnectedRoomSocket; //房间socket是否连接成功
    private String mUserAccount; //登录IM的账号
    private String mGroupId;
    private int sdkAppID;
    private String mUserSig;
    private Context mContext;
    /**
     * Subtracted from local milliseconds to get server time, e.g. local 1,000,000 ms with a
     * difference of 2,000 ms gives a ts of 998 seconds.
     */
    private long mDifferenceTime; //本地时间与服务器时间的差值
    /**
     * When true and the queue is empty, the send-result handlers call clearRoom instead of waking
     * the worker; connectSuccess resets it to false.
     */
    private boolean mleaveroomPending = false;
    private WorkThread mWorkThread;
    /**
     * Capacity 10000 is set in init; put in addMessageTask blocks the caller while the queue is
     * full.
     */
    private ArrayBlockingQueue<SendMessage> mArrayBlockingQueue;
    /**
     * Value reported by connected(); set by login success, cleared by disconnect and connetError,
     * and restored by connectSuccess only after a successful login.
     */
    private boolean isConnected = false;
    /**
     * Only the most recent callback is kept, so a second request before the first reply replaces
     * the first callback and both replies go to the second.
     */
    private SignalConnection.OnlineMemberCountCallback onlineMemberCountCallback;
    private String userId;
    private int role;
    private String nickname;
    private String roomId;

    /**
     * Hosts the page that runs the IM SDK; it is created, destroyed and replaced on the main
     * thread through runOnUiThread, and loadJavaScript drops commands while it is null.
     */
    private TKWebView tkWebView;

    /**
     * Compared with the "type" field of each page reply in isSuccess; any other value counts as
     * failure.
     */
    private final String JS_SUCCESS = "IMadapter_result";
    private final String JS_ERROR = "IMadapter_error";
    /**
     * Event names passed to on() in onCreateIM to subscribe; the page then reports them under the
     * matching IMadapter_on_ command names declared below.
     */
    private final String SEND_ON_KICKED_OUT = "kickedOut";
    private final String SEND_ON_MESSAGE_RECEIVED = "onMessageReceived";
    /**
     * Reply type for page log lines; handleCallback returns on it before any other handling.
     */
    private final String ON_LOG = "IMadapter_log";
    private final String SEND_ON_LOG = "log";
    private final String SEND_ON_SDKSTATEREADY = "sdkStateReady";
    private final String SEND_ON_NET_STATE_CHANGE = "netStateChange";
    private final String ON_KICKED_OUT = "IMadapter_on_kickedOut";
    private final String ON_MESSAGE_RECEIVED = "IMadapter_on_onMessageReceived";
    private final String ON_NET_STATE_CHANGE = "IMadapter_on_netStateChange";
    private final String COMMAND_READY = "IMadapter_ready";
    private final String COMMAND_IMSDKREADY = "IMadapter_on_sdkStateReady";
    /**
     * Each COMMAND_ value is sent as "type" to window.nativeToIMadapterAction, and the page
     * answers with the same value in the "command" field, which handleCallback switches on.
     */
    private final String COMMAND_CREATE = "IMadapter_create";
    private final String COMMAND_LOGIN = "IMadapter_login";
    private final String COMMAND_ON = "IMadapter_on";
    private final String COMMAND_OFF = "IMadapter_off";
    private final String COMMAND_LOGOUT = "IMadapter_logout";
    private final String COMMAND_JOIN_GROUP = "IMadapter_joinGroup";
    private final String COMMAND_QUIT_GROUP = "IMadapter_quitGroup";
    private final String COMMAND_GET_GROUP_PROFILE = "IMadapter_getGroupProfile";
    private final String COMMAND_GET_GROUP_ONLINE_MEMBER_COUNT = "IMadapter_getGroupOnlineMemberCount";
    private final String COMMAND_SEND_TEXT_MESSAGE = "IMadapter_sendTextMessage";
    private final String COMMAND_SEND_CUSTOM_MESSAGE = "IMadapter_sendCustomMessage";
    private final String COMMAND_DESTROY = "IMadapter_destroy";
    private final String COMMAND_UPDATEMYPROFILE = "IMadapter_updateMyProfile";
    /**
     * Set when the page confirms destroy; disconnect and its 5 s timeout check it so the page is
     * not asked twice and clearRoom is not forced after a confirmed destroy; init resets it.
     */
    private boolean isDestroyIM = false;
    /**
     * Set once by disconnect so repeated calls return at once; while set, login success is
     * ignored, rebuilds are skipped and addMessageTask does not restart the worker; init clears
     * it.
     */
    private volatile boolean mIsLeavingRoom = false;
    /**
     * Guards creation of mainHandler in init against runOnUiThread and disconnect reading it from
     * other threads.
     */
    private final Object mainHandlerLock = new Object();
    private android.os.Handler mainHandler = null;
    /**
     * Gates the delayed ping start and connectSuccess; cleared by disconnect, clearRoom and
     * rebuildWebView, and read by the rebuild watchdog 30 s later.
     */
    private boolean isLoginSuccess;
    private boolean isInited = false;
    /**
     * Single thread that runs pings, the destroy timeout and the rebuild watchdog; created in init
     * only when null and shut down and nulled by clearRoom.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Delay between the end of one ping task and the start of the next, because startPing uses
     * scheduleWithFixedDelay.
     */
    private static final long PING_INTERVAL_MS = 1000;
    private static final int PONG_MISS_LIMIT = 5;
    /**
     * Raised by each ping and reset to 0 by any "pong" reply in handleCallback; startPing logs
     * from 5 and rebuilds the webview at 10.
     */
    private final java.util.concurrent.atomic.AtomicInteger pongMissCount = new java.util.concurrent.atomic.AtomicInteger(0);
    /**
     * Non-null while pinging; startPing returns early when it is set, so repeated login successes
     * start at most one ping task.
     */
    private volatile java.util.concurrent.ScheduledFuture<?> pingFuture = null;

    /**
     * Keys that lift a setProperty from a super-user role from "low" to "normal" priority in
     * interceptSendMessage.
     */
    private List<String> predefinedPropertys = Arrays.asList("hasaudio", "hasvideo", "id", "nickname", "role", "publishstate");

    /**
     * Attached to every webview this class creates, including rebuilt ones, so a lost renderer
     * always leads to rebuildWebView.
     */
    private final TKWebView.OnRenderProcessGoneListener mRenderGoneListener = new TKWebView.OnRenderProcessGoneListener() {
        @Override
        public void onRenderProcessGone(boolean didCrash) {
            XLog.e("webIM render process gone, didCrash=" + didCrash + ", rebuild webview", TAG, 0);
            rebuildWebView();
        }
    };

    @Override
    public void init(Context context, Params params, RoomListener listener) {
        // Stops any ping from a previous session first, because its task would otherwise keep
        // pinging the webview being replaced.
        stopPing();
        if (isInited && tkWebView != null) {
            XLog.i("IM Have been initialized", TAG, 0);
            tkWebView.destroy();
            tkWebView = null;
        }
        isInited = true;
        this.mListener = listener;
        this.mContext = context;
        mUserAccount = params.userAccount;
        mGroupId = params.groupId;
        // With an empty appId the previous sdkAppID is kept, 0 on first use, and createIM sends
        // that value.
        if (!TextUtils.isEmpty(params.appId)) {
            sdkAppID = Integer.valueOf(params.appId);
        }
        mUserSig = params.userSign;
        mDifferenceTime = params.differenceTime;
        userId = params.userId;
        role = params.role;
        nickname = params.nickname;
        roomId = params.roomId;
        // The old worker may be blocked in take on the old queue; clearing work and interrupting
        // it lets it leave its loop before the queue is replaced.
        if (mWorkThread != null) {
            mWorkThread.requestStop();
            mWorkThread.interrupt();
        }
        // A fresh queue per session, so messages queued for a previous session are not sent into
        // the new one.
        mArrayBlockingQueue = new ArrayBlockingQueue<>(10000);
        mWorkThread = new WorkThread();
        mWorkThread.requestStart();
        isDestroyIM = false;
        mIsLeavingRoom = false;
        // Created under the lock because runOnUiThread and disconnect read mainHandler from other
        // threads.
        synchronized (mainHandlerLock) {
            mainHandler = new android.os.Handler(mContext.getMainLooper());
        }
        // Kept across repeated init calls and only re-created after clearRoom shut it down and set
        // it to null.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        // Nothing more happens here; the chain continues when the loaded page reports
        // IMadapter_ready, which handleCallback answers with createIM.
        tkWebView = new TKWebView(mContext);
        tkWebView.setOnRenderProcessGoneListener(mRenderGoneListener);
        tkWebView.setFocusable(false);
        tkWebView.setFocusableInTouchMode(false);
        TKIMAdapterInterface tkimAdapterInterface = TKIMAdapterInterface.getInstance();
        // The page calls back into the app through the object registered under
        // "AndroidSDKInterface"; its IWBCallback, set below, passes every reply string to
        // handleCallback.
        tkWebView.addJavascriptInterface(tkimAdapterInterface, "AndroidSDKInterface");
        tkWebView.loadUrl("file:///android_asset/dist/index.html");
        XLog.i("webIM load", TAG, 0);
        tkimAdapterInterface.setWBCallBack(new TKIMAdapterInterface.IWBCallback() {
            @Override
            public void IMadapterAction(final String jsonData) {
                handleCallback(jsonData);
            }
        });
    }

    /**
     * Intentionally empty: login starts from onCreateIM once the page confirms create.
     */
    @Override
    public void connect() {
        // 登录由IMadapter_create回调触发
    }

    @Override
    public boolean connected() {
        return isConnected;
    }

    /**
     * Stops pings, cancels every pending main-thread task, drops queued messages and marks the
     * session closed; when the IM is not yet destroyed and NetUtil does not report -1 it asks the
     * page to destroy and waits for the reply, otherwise it tears down locally at once.
     */
    @Override
    public void disconnect() {
        if (mIsLeavingRoom) {
            return;
        }
        mIsLeavingRoom = true;
        stopPing();
        synchronized (mainHandlerLock) {
            if (mainHandler != null) {
                // A null token removes every posted runnable, so pending login and join retries
                // and the delayed connectRunnable cannot fire after the leave.
                mainHandler.removeCallbacksAndMessages(null);
            }
        }
        isLoginSuccess = false;
        if (!mArrayBlockingQueue.isEmpty()) {
            XLog.e("disconnect queue not empty, drop " + mArrayBlockingQueue.size() + " pending messages", TAG, 0);
            mArrayBlockingQueue.clear();
        }
        XLog.i("disconnect onSuccess ", TAG, 0);
        isConnected = false;
        // A null context skips the network check, so the page is still asked to destroy.
        if (!isDestroyIM && (mContext == null || NetUtil.getNetWorkState(mContext) != -1)) {
            destroyIM();
            if (scheduledExecutorService != null) {
                // If the page's destroy reply has not set isDestroyIM within 5 s and the webview
                // still exists, teardown is forced so the listener still gets onRoomDisconnected.
                scheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyIM && tkWebView != null) {
                            XLog.e("webIM destroy timeout, force clearRoom", TAG, 0);
                            clearRoom();
                        }
                    }
                }, 5, TimeUnit.SECONDS);
            }
        } else {
            clearRoom();
        }
    }

    /**
     * Final teardown, reached from the destroy reply, the destroy timeout, a send result while a
     * leave is pending, or disconnect's local path; it ends by reporting onRoomDisconnected when a
     * listener is still set.
     */
    private void clearRoom() {
        // Also stops pings and resets the adapter before the webview is destroyed on the main
        // thread.
        destroyWebView();
        isLoginSuccess = false;
        reLoginCount = 0;
        if (mWorkThread != null) {
            mWorkThread.requestStop();
            mWorkThread.interrupt();
            mWorkThread = null;
        }
        if (mArrayBlockingQueue != null) {
            mArrayBlockingQueue.clear();
        }
        if (scheduledExecutorService != null) {
            // After shutdown the scheduler is null until the next init creates a new one.
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
        if (mListener != null) {
            mListener.onRoomDisconnected("连接已断开", "signalConnection_im");
        }
    }

    @Override
    public String getSocketId() {
        return null;
    }

    /**
     * Builds [event, values...]; extra is not used, and interceptSendMessage reads only the first
     * value, so with no values args.get(1) throws, the error is logged and nothing is sent.
     */
    @Override
    public void sendMessageToConnection(String event, Object extra, Object... values) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(event);
        if (values != null) {
            for (Object value : values) {
                jsonArray.put(value);
            }
        }
        checkGroupCacheAndSendMessage(interceptSendMessage(jsonArray));
    }

    @Override
    public void close() {

    }

    /**
     * The listener is cleared before disconnect, so the teardown that follows does not report
     * onRoomDisconnected or onRoomLeave.
     */
    @Override
    public void destory() {
        mListener = null;
        disconnect();
    }

    /**
     * Only stores the flag; ReceiveMessage.analysisMessage reads it for uuid deduplication.
     */
    @Override
    public void setRoomSocketConnect(boolean connected) {
        XLog.i("setRoomSocketConnect connected: " + connected, TAG
                , Thread.currentThread().getStackTrace()[2].getLineNumber());
        isConnectedRoomSocket = connected;
    }

    @Override
    public String getConnectionType() {
        return "signalConnection_im";
    }

    /**
     * Sends queued messages one at a time: after handing a message to the page it waits on the
     * condition until requestNotify, called from the send success or error handler, or requestStop
     * wakes it. With three queued messages, the second is taken only after the page has answered
     * the first.
     */
    private class WorkThread extends Thread {

        /**
         * Read at the top of each loop; connetError and connectSuccess also set it directly, so a
         * cleared flag ends the loop at its next check.
         */
        private volatile boolean work;
        private ReentrantLock mMessageWorkLock = new ReentrantLock();
        private Condition mMessageWorkCondition = mMessageWorkLock.newCondition();

        /**
         * The flag is set before start so the new thread enters its loop.
         */
        void requestStart() {
            XLog.i("imConnect   WorkThread requestStart", TAG, 0);
            this.work = true;
            this.start();
        }

        /**
         * Signalling under the lock wakes a thread parked in await; callers also interrupt it to
         * break a blocked take.
         */
        void requestStop() {
            this.work = false;
            this.mMessageWorkLock.lock();
            try {
                this.mMessageWorkCondition.signal();
            } catch (Exception e) {
                XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG
                        , Thread.currentThread().getStackTrace()[2].getLineNumber());
            } finally {
                this.mMessageWorkLock.unlock();
            }
        }

        /**
         * A signal with no waiting thread is lost, so it only has effect while the worker is
         * parked after a send.
         */
        void requestNotify() {
            Log.i(TAG, "WorkThread Notify");
            this.mMessageWorkLock.lock();
            try {
                this.mMessageWorkCondition.signal();
            } catch (Exception e) {
                XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG
                        , Thread.currentThread().getStackTrace()[2].getLineNumber());
            } finally {
                this.mMessageWorkLock.unlock();
            }
        }

        @Override
        public void run() {

            SendMessage sendMessage;

            while (this.work) {
                sendMessage = null;
                try {
                    Log.i(TAG, "WorkThread wait get message");
                    // Blocks while the queue is empty; an interrupt with work still true leaves
                    // sendMessage null, which sendMessage ignores.
                    sendMessage = mArrayBlockingQueue.take();
                } catch (InterruptedException e) {
                    if (!this.work) {
                        break;
                    }
                } catch (Exception e) {
                    XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                if (sendMessage != null) {
                    Log.d(TAG, "WorkThread get priority = " + sendMessage.priority + ", message = " + sendMessage.message);
                }
                // The lock is held from the send until await releases it, so a send result
                // arriving from another thread in between blocks in requestNotify until the worker
                // is waiting and its signal is not lost.
                mMessageWorkLock.lock();
                Log.i(TAG, "WorkThread wait");
                try {
                    sendMessage(sendMessage);
                    mMessageWorkCondition.await();
                } catch (InterruptedException e) {
                    if (!this.work) {
                        break;
                    }
                } finally {
                    mMessageWorkLock.unlock();
                }
            }
            XLog.i("WorkThread exit", TAG, 0);
        }
    }

    /**
     * 添加发送消息任务
     *
     * @param message sendMessage
     */
    private synchronized void addMessageTask(SendMessage message) {
        if (!mIsLeavingRoom && (mWorkThread == null || !mWorkThread.isAlive())) {
            XLog.e("webIM WorkThread dead, recreate", TAG, 0);
            mWorkThread = new WorkThread();
            mWorkThread.requestStart();
        }
        Log.i(TAG,"addMessageTask");
        try {
            // Blocks the calling thread while 10000 messages are already queued.
            mArrayBlockingQueue.put(message);
        } catch (InterruptedException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * @param args 事件名及其数据
     * @return 待发送的消息，数据不是JSONObject时为null
     */
    private SendMessage interceptSendMessage(JSONArray args) {
        SendMessage sndMessage = null;
        JSONObject dataJson = null;
        try {
            String event = args.getString(0);
            Object dataObj = args.get(1);
            Log.i(TAG,"interceptSendMessage,name = "+event+",data = "+dataObj);
            if (dataObj instanceof JSONObject) {
                dataJson = (JSONObject) dataObj;


                sndMessage = new SendMessage();
                JSONObject msg = new JSONObject();

                dataJson.put("fromID", userId);
                // Local milliseconds minus the server offset, divided by 1000, e.g. (1,700,000 -
                // 200,000) / 1000 = 1500 s.
                dataJson.put("ts", (System.currentTimeMillis() - mDifferenceTime) / 1000);


                // A RecordSignInfo message is addressed back to the sending user.
                if ("RecordSignInfo".equals(event)) {
                    dataJson.put("toID", userId);
                }
                msg.put("msgType", event);
                msg.put("msg", dataJson);
                sndMessage.groupID = mGroupId;

                if(!isAllSuperUsers(role)){
                    sndMessage.priority = "high";
                }else{
                    sndMessage.priority = "low";
                    if("setProperty".equals(event) && dataJson.has("properties") && isPredefinedProperty(dataJson.getJSONObject("properties"))){
                        sndMessage.priority = "normal";
                    }
                }
                if ("sendMessage".equals(event)) {
                    sndMessage.priority = "lowest";
                }

                sndMessage.message = msg.toString();
                sndMessage.event = event;
            }
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        return sndMessage;
    }
    /**
     * 检查是否是更新时间，UpdateTime直接本地回调，其余消息加入发送队列
     *
     * @param sndMessage
     */
    private void checkGroupCacheAndSendMessage(SendMessage sndMessage) {
        if (sndMessage == null) {
            return;
        }

        JSONObject jsonObject = null;
        String event;
        try {
            jsonObject = new JSONObject(sndMessage.message);
            JSONObject msgJson = new JSONObject(jsonObject.optString("msg"));
            if (!msgJson.has("name")) {
                addMessageTask(sndMessage);
                return;
            }
            event = msgJson.getString("name");

            if ("ClassBegin".equals(event)) {
                addMessageTask(sndMessage);
            } else if ("EveryoneBanChat".equals(event)) {
                addMessageTask(sndMessage);
            } else if ("UpdateTime".equals(event)) {
                ReceiveMessage message = updateBoxing(sndMessage);
                // With no listener or an unparsable message, the UpdateTime request is dropped.
                if (mListener == null || TextUtils.isEmpty(message.message)) {
                    return;
                }
                JSONObject data = null;
                try {
                    data = new JSONObject(message.message);
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG
                            , Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                mListener.onRoomNotification(message.event, new Object[]{data}, "signalConnection_im", false);
            } else {
                addMessageTask(sndMessage);
            }
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Returns the inner msg object with ts replaced by the current server time in seconds; on a
     * parse failure both fields stay null, and the caller then drops the request.
     */
    private ReceiveMessage updateBoxing(SendMessage messageTemp) {
        long currentServerTime = System.currentTimeMillis() - mDifferenceTime;
        ReceiveMessage message = new ReceiveMessage();
        try {
           JSONObject objectTemp = new JSONObject(messageTemp.message);
            objectTemp = new JSONObject(objectTemp.optString("msg"));
            objectTemp.put("ts",currentServerTime / 1000);
            message.message = objectTemp.toString();
            message.event = messageTemp.event;
        } catch (Exception e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG
                    , Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        return message;
    }

    /**
     * Runs on the WorkThread; unwraps the envelope and sends "sendMessage" events as text without
     * a priority and every other event as custom with its priority, and loadJavaScript then runs
     * the command on the main thread.
     */
    private void sendMessage(SendMessage message) {

        if (message == null) {
            return;
        }

        try {
            JSONObject dataJson = new JSONObject(message.message);
            dataJson = new JSONObject(dataJson.optString("msg"));
            if(message.event.equals("sendMessage")){
                sendTextMessage(dataJson);
            }else{
                sendCustomMessage(message.event, dataJson, message.priority);
            }
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * After a send result, decides whether the sender also dispatches its own message to the
     * listener. The first check uses the role from Params and returns false for roles 0, 2 and 4;
     * the target checks use the role TKRoomManager reports. A toID equal to the own peer id or
     * "__all" gives true; "__none", "__allExceptSender" and "__allExceptAuditorAndSender" give
     * false; a setProperty on the own peer id gives true.
     */
    private boolean checkMsgHandlerOnSend(String event, JSONObject dataJson){
        String toID = dataJson.optString("toID");
        // Any "__" in the id counts, not only a prefix, e.g. "user__1" goes to the default case
        // and returns true.
        boolean isSpecial = toID.contains("__");
        String id =  dataJson.optString("id");
        int myRole = TKRoomManager.getInstance().getMySelf().getRole();
        String myPeerId = TKRoomManager.getInstance().getMySelf().getPeerId();

        boolean needHandler = false;
        if(role == 0 || role == 2 || role == 4){
            needHandler = false;
        }else {
            if (!isSpecial) {
                if (TextUtils.equals(myPeerId, toID)) {
                    needHandler = true;
                }
            } else {
                switch (toID) {
                    case "__all":
                        needHandler = true;
                        break;
                    case "__none":
                        needHandler = false;
                        break;
                    case "__allSuperUsers":
                        // True only when the own role is outside isAllSuperUsers, e.g. role 1
                        // gives true and role 2 gives false.
                        needHandler = isAllSuperUsers(myRole) ? false : true;
                        break;
                    case "__allExceptAuditor":
                        needHandler = myRole == 98 ? false : true;
                        break;
                    case "__allExceptSender":
                        needHandler = false;
                        break;
                    case "__allExceptAuditorAndSender":
                        needHandler = false;
                        break;
                    default:
                        needHandler = true;
                        break;
                }
            }

            if(event.equals("setProperty") && myPeerId.equals(id)){
                needHandler = true;
            }
        }
        return needHandler;
    }

    /**
     * Decides whether a message received from the group reaches the listener; participantLeft
     * always passes. Unlike the send-side check there is no role exclusion, "__allExceptSender"
     * passes because the receiver is not the sender, and "__allExceptAuditorAndSender" passes
     * unless the own role is 98.
     */
    private boolean checkMsgHandlerOnRecv(String event, JSONObject dataJson) throws JSONException {
        if(event.equals("participantLeft")){
            return true;
        }
        String toID = dataJson.optString("toID");
        boolean isSpecial = toID.contains("__");
        String id =  dataJson.optString("id");
        int myRole = TKRoomManager.getInstance().getMySelf().getRole();
        String myPeerId = TKRoomManager.getInstance().getMySelf().getPeerId();

        boolean needHandler = false;
        if(!isSpecial){
            if(TextUtils.equals(myPeerId,toID)){
                needHandler = true;
            }
        }else{
            switch (toID) {
                case "__all":
                    // With toRoles, only listed roles handle the message, e.g. toRoles [0, 2]
                    // passes for own role 2 and not for role 1; a non-integer entry throws and
                    // ends the caller's batch.
                    if (dataJson.has("toRoles")) {
                        JSONArray toRoles = dataJson.optJSONArray("toRoles");
                        boolean b = false;
                        for (int i = 0; i < toRoles.length(); i++) {
                            int toRole = toRoles.getInt(i);
                            if (toRole == myRole) {
                                b = true;
                                break;
                            }
                        }
                        needHandler = b;
                    } else {
                        needHandler = true;
                    }
                    break;
                case "__none":
                    needHandler = false;
                    break;
                case "__allSuperUsers":
                    needHandler = isAllSuperUsers(myRole) ? false : true;
                    break;
                case "__allExceptAuditor":
                    needHandler = myRole == 98 ? false : true;
                    break;
                case "__allExceptSender":
                    needHandler = true;
                    break;
                case "__allExceptAuditorAndSender":
                    needHandler = myRole == 98 ? false : true;
                    break;
                default:
                    needHandler = true;
                    break;
            }
        }

        if(event.equals("setProperty") && myPeerId.equals(id)){
            needHandler = true;
        }
        return needHandler;
    }

    /**
     * True when any key of the properties object equals a predefined name; an empty object gives
     * false.
     */
    private boolean isPredefinedProperty(JSONObject properties){
        Iterator<String> iterator = properties.keys();
        while (iterator.hasNext()){
            String key = iterator.next();
            for (String  name : predefinedPropertys){
                if(key.equals(name)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 处理消息
     *
     * @param msg       message
     * @param timestamp 接收的时间戳
     */
    private void handleReceiveMessage(String msg, long timestamp) {
        ReceiveMessage message = new ReceiveMessage();
        message.analysisMessage(msg, timestamp, isConnectedRoomSocket);
        if (mListener == null || TextUtils.isEmpty(message.message)) {
            if (mListener != null) {
                XLog.e("handleReceiveMessage analysisMessage receiveMessage.message isEmpty, befor message " + msg, TAG, 0);
            }
            return;
        }
        JSONObject data = null;
        try {
            data = new JSONObject(message.message);
        } catch (JSONException e) {
            XLog.e("handleReceiveMessage receiveMessage.message catch error: " + e.toString(), TAG, 0);
        }
        // participantLeft is reported with just the user id from data.userid, e.g. {"data":
        // {"userid": "u7"}} gives the argument "u7".
        if (message.event.equals("participantLeft") && data != null) {
            Object[] msgData = {data.optJSONObject("data").optString("userid")};
            mListener.onRoomNotification(message.event, msgData, "signalConnection_im", false);
        } else {
            // Passes the parsed object, or the raw string when it does not parse as JSON.
            mListener.onRoomNotification(message.event, new Object[]{data == null ? message.message : data}, "signalConnection_im", false);
        }
    }

    /**
     * Stores the callback, then asks the page; onMemberCount delivers the count when the reply
     * arrives.
     */
    @Override
    public void getGroupOnlineMemberCount(OnlineMemberCountCallback onlineMemberCountCallback) {
        this.onlineMemberCountCallback = onlineMemberCountCallback;
        getGroupOnlineMemberCount();
    }

    public static class SendMessage {
        private final static int TYPE_SEND_C2C = 0;
        private final static int TYPE_SEND_GROUP = 1;
        private String userID;
        private String message;         //发送的消息
        /**
         * Set in interceptSendMessage; sendCustomMessage forwards it to the page, and text
         * messages are sent without it.
         */
        private String priority;        //high / normal / low / lowest
        private int type;
        private String groupID;

        private String event;
    }

    /**
     * Result of parsing one received message; an empty message tells handleReceiveMessage to drop
     * it.
     */
    public static class ReceiveMessage {

        private String event;

        private String message;

        /**
         * Messages without a uuid are kept; with a uuid they are kept unrecorded while the room
         * socket is down, and otherwise recorded in SignalConnection.cacheMap on first sight and
         * dropped on repeat, e.g. uuid "a" arriving twice while connected is delivered once. An
         * empty uuid is always kept, and a parse failure leaves message null, which the caller
         * drops.
         */
        void analysisMessage(String msg, long timestamp, boolean isConnectedRoomSocket) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                event = jsonObject.optString("msgType");
                String message_receive = jsonObject.optString("msg");
                if (!message_receive.isEmpty()) {
                    JSONObject jsonobj = new JSONObject(message_receive);
                    if (!jsonobj.has("uuid")) {
                        message = message_receive;
                    } else if (!isConnectedRoomSocket) {
                        message = message_receive;
                    } else {
                        String uuid = jsonobj.optString("uuid");
                        if (TextUtils.isEmpty(uuid) || !SignalConnection.cacheMap.containsKey(uuid)) {
                            cacheMap.put(uuid, uuid);
                            message = message_receive;
                        } else {
                            message = "";
                            XLog.i("analysisMessage duplicate uuid dropped, uuid=" + uuid, TAG, 0);
                        }
                    }
                    if (!jsonObject.has("ts")) {
                        jsonObject.put("ts", timestamp);
                    }
                }
            } catch (JSONException e) {
                XLog.e("ReceiveMessage analysisMessage catch error: " + e.toString(), TAG, 0);
            }
        }
    }

    /**
     * Constructor order differs from the field order: roomId comes before userId, and
     * differenceTime is in milliseconds, since interceptSendMessage subtracts it from
     * System.currentTimeMillis.
     */
    public static class Params extends SignalingParams {
        private String userAccount;
        private String groupId;
        private String appId;
        private String userSign;
        private long differenceTime;
        private String userId;
        private int role;
        private String nickname;
        private String roomId;

        public Params(String userAccount, String groupId, String appId, String userSign, String roomId, String userId, long differenceTime, int role, String nickname) {
            this.userAccount = userAccount;
            this.groupId = groupId;
            this.appId = appId;
            this.userSign = userSign;
            this.roomId = roomId;
            this.differenceTime = differenceTime;
            this.userId = userId;
            this.role = role;
            this.nickname = nickname;
        }
    }

    /**
     * Login attempts retried since the last login success; reset by login success, clearRoom and
     * rebuildWebView, with a limit of 30 in reLoginIM.
     */
    int reLoginCount = 0;

    /**
     * Failed joins retried since the IM SDK last became ready.
     */
    int reJoinGroupCount = 0;

    /**
     * Time of the last accepted rebuild; rebuildWebView ignores requests within 10 s of it.
     */
    private volatile long mLastRebuildTime = 0;

    /**
     * Entry point for every reply from the page: invalid JSON is dropped, a "pong" resets the miss
     * counter, log lines are ignored, and everything else is dispatched on its "command" field;
     * text send results are not logged.
     */
    public void handleCallback(String messageStr) {
        JSONObject messageJson = null;
        try {
            messageJson = new JSONObject(messageStr);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        if (messageJson == null) {
            XLog.e("handleCallback invalid json, dropped: " + messageStr, TAG, 0);
            return;
        }
        String type = messageJson.optString("type");
        if (type.equals("pong")) {
            pongMissCount.set(0);
            return;
        }
        if (type.equals(ON_LOG)) {
            return;
        }

        String eventName = messageJson.optString("command");
        if (!COMMAND_SEND_TEXT_MESSAGE.equals(eventName)) {
            XLog.i("webIM recevie msg: " + messageStr, TAG, 0);
        }
        switch (eventName) {
            case COMMAND_READY:
                // Only a successful ready starts createIM; a failed ready leaves the session
                // waiting.
                if (isSuccess(type)) {
                    createIM();
                }
                break;
            case COMMAND_CREATE:
                // The create reply is acted on whatever its result, subscribing to events and
                // logging in.
                onCreateIM();
                break;
            case COMMAND_LOGIN:
                if (isSuccess(type)) {
                    onLoginIMSuccess();
                } else {
                    onLoginIMError(messageJson);
                }
                break;
            case COMMAND_LOGOUT:
                break;
            case COMMAND_ON:
                break;
            case COMMAND_OFF:
                break;
            // A failed join is retried at most 30 times, 1 s apart, then handled as a failed login
            // in reLoginIM. On success, the group profile is only requested while a listener is set.
            case COMMAND_JOIN_GROUP:
                if (isSuccess(type)) {
                    if (mListener != null) {
                        mListener.onRoomResponse("imJoinRoom",null,null,null,"signalConnection_im");
                        getGroupProfile();
                    }
                } else if (reJoinGroupCount < 30) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reJoinGroupCount++;
                            joinGroup();
                        }
                    }, 1000);
                } else if (mListener != null) {
                    disconnect();
                    mListener.onRoomLeave("signalConnection_im");
                }
                break;
            case COMMAND_QUIT_GROUP:
                break;
            case COMMAND_GET_GROUP_PROFILE:
                getGroupProfileIM(eventName, messageJson);
                break;
            case COMMAND_GET_GROUP_ONLINE_MEMBER_COUNT:
                onMemberCount(messageJson);
                break;
            case COMMAND_SEND_TEXT_MESSAGE:
            case COMMAND_SEND_CUSTOM_MESSAGE:
                if (isSuccess(type)) {
                    onSendMessageSuccess(messageJson);
                } else {
                    onSendMessageError(messageJson);
                }
                break;
            // Marks the IM destroyed before clearRoom, so the 5 s timeout from disconnect finds it
            // set and does nothing.
            case COMMAND_DESTROY:
                isDestroyIM = true;
                clearRoom();
                break;
            case ON_MESSAGE_RECEIVED:
                onMessageReceivedIM(eventName, messageJson);
                break;
            case ON_KICKED_OUT:
                // Reported to the listener as an eviction of this user with reason 400 and
                // reconnect false.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fromID", userId);
                    jsonObject.put("reason", 400);
                    jsonObject.put("desc", "im onKickedOffline");
                    jsonObject.put("reconnect", false);
                    if (mListener != null) {
                        mListener.onRoomNotification("participantEvicted", new Object[]{jsonObject}, "signalConnection_im", false);
                    }
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                break;
            case COMMAND_IMSDKREADY:
                // The nickname is set and the join counter reset before each join, so every
                // SDK-ready event allows another 30 join attempts.
                updateMyProfile();
                reJoinGroupCount = 0;
                joinGroup();
                break;
            case COMMAND_UPDATEMYPROFILE:
                break;
            case ON_NET_STATE_CHANGE:
                onNetStateChange(messageJson);
                break;
            default:
                break;
        }
    }

    /**
     * Exact match against JS_SUCCESS; a null or empty type is a failure.
     */
    boolean isSuccess(String result) {
        return TextUtils.equals(JS_SUCCESS, result);
    }

    /**
     * Posted 10 s after login; starts pinging only if the session is still logged in, and
     * disconnect's removeCallbacksAndMessages cancels it.
     */
    final Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            if (isLoginSuccess) {
                startPing();
            }
        }
    };

    /**
     * A login success that arrives after disconnect began is ignored, so the closed session is not
     * marked connected again.
     */
    void onLoginIMSuccess() {
        if (mIsLeavingRoom) {
            XLog.e("webIM login success during leaving, ignore", TAG, 0);
            return;
        }
        isConnected = true;
        isLoginSuccess = true;
        reLoginCount = 0;
        mainHandler.postDelayed(connectRunnable, 10000);
    }

    /**
     * Reads data.error from the reply; any other code goes to the retry path.
     */
    void onLoginIMError(JSONObject jsonObject) {
        JSONObject errorDataJson = jsonObject.optJSONObject("data").optJSONObject("error");
        if (errorDataJson != null && errorDataJson.optInt("code") == 2025) {// 错误码2025按登录成功处理
            onLoginIMSuccess();
        } else {
            reLoginIM();
        }
    }

    /**
     * Retries login up to 30 times, 1 s apart; the counter rises inside the posted task, so it
     * counts attempts made. After 30 failures it disconnects and reports onRoomLeave, but only
     * when a listener is set.
     */
    void reLoginIM() {
        if (reLoginCount < 30) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reLoginCount++;
                    loginIM();
                }
            }, 1000);
        } else {
            if (mListener != null) {
                disconnect();
                mListener.onRoomLeave("signalConnection_im");
            }
        }
    }

    /**
     * The four subscriptions are sent before login; loadJavaScript posts them in that order to the
     * main thread, so the page receives them before the login command.
     */
    void onCreateIM() {
        on(SEND_ON_MESSAGE_RECEIVED);
        on(SEND_ON_NET_STATE_CHANGE);
        on(SEND_ON_KICKED_OUT);
        on(SEND_ON_SDKSTATEREADY);
        loginIM();
    }

    /**
     * True for every role except 0, 1, 5, 30 and 31, e.g. role 2 gives true and role 1 gives
     * false.
     */
    private boolean isAllSuperUsers(int role) {// 所有超级用户
        return role != 0 && role != 1 && role != 5 && role != 30 && role != 31;
    }

    /**
     * Each command gets a random uid; the page's create reply is answered by onCreateIM.
     */
    private void createIM() {
        XLog.i("SignalConnectionIMImp create= ", TAG, 0);
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_CREATE);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("SDKAppID", sdkAppID);
            obj.put("data", data);
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e + "", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Has no uid; the page answers with type "pong", which resets pongMissCount.
     */
    private void ping() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "ping");
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e + "", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Sets the IM nickname from Params; the page's reply is ignored in handleCallback.
     */
    private void updateMyProfile() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_UPDATEMYPROFILE);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("nick", nickname);
            obj.put("data", data);
            Log.i(TAG, " updateMyProfile " + obj.toString());
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * The signature is sent to the page but left out of the log line.
     */
    private void loginIM() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_LOGIN);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("userID", mUserAccount);
            data.put("userSig", mUserSig);
            obj.put("data", data);
            // userSig不写入日志
            XLog.i("loginIM userID=" + mUserAccount, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Asks the page to join the room's group; the reply goes to the JOIN_GROUP case in
     * handleCallback.
     */
    private void joinGroup() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_JOIN_GROUP);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("groupID", mGroupId);
            obj.put("data", data);
            Log.i(TAG, " joinGroup " + obj.toString());
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Sends the logout command without data; its reply is ignored in handleCallback.
     */
    private void logout() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_LOGOUT);
            obj.put("uid", UUID.randomUUID().toString());
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Asks the page to leave mGroupId; its reply is ignored in handleCallback.
     */
    private void quitGroup() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_QUIT_GROUP);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("groupID", mGroupId);
            obj.put("data", data);
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * The reply is forwarded unchanged to the listener as a GroupProfile notification.
     */
    private void getGroupProfile() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_GET_GROUP_PROFILE);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("groupID", mGroupId);
            obj.put("data", data);
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Wakes the worker before parsing the result, so the next queued message is sent even if the
     * parsing below throws. It then reads data.data.message.payload, using its data (custom) or
     * text (text) field, and dispatches the sent envelope locally with the current local time when
     * checkMsgHandlerOnSend allows it; ClassBegin is not dispatched.
     */
    private void onSendMessageSuccess(JSONObject jsonObject) {
        try {
            if (mleaveroomPending && mArrayBlockingQueue.isEmpty()) {
                clearRoom();
                return;
            }
            if (mWorkThread != null) {
                mWorkThread.requestNotify();
            }
            if (jsonObject != null) {
                // Throws when "type" is missing, which skips the local dispatch; the worker has
                // already been woken.
                jsonObject.getString("type");
                JSONObject data = jsonObject.optJSONObject("data");
                JSONObject dataMsg = data.optJSONObject("data");
                JSONObject message = dataMsg.optJSONObject("message").optJSONObject("payload");

                String payloadData = "";
                if (message.has("data")) {
                    payloadData = message.optString("data");
                } else if (message.has("text")) {
                    payloadData = message.optString("text");
                }
                if (!TextUtils.isEmpty(payloadData)) {
                    JSONObject payloadDataJson = new JSONObject(payloadData);
                    String msgType = payloadDataJson.optString("msgType");
                    if (msgType.equals("ClassBegin")) {
                        return;
                    }
                    String payloadDataMsg = payloadDataJson.optString("msg");
                    if (checkMsgHandlerOnSend(msgType, new JSONObject(payloadDataMsg))) {
                        handleReceiveMessage(payloadDataJson.toString(), System.currentTimeMillis());
                    }
                }
            }
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            Log.i(TAG, e.toString());
        }
    }

    /**
     * Like the success path, it wakes the worker first and then dispatches the failed message
     * locally if checkMsgHandlerOnSend allows it; the message comes from
     * error.data.message.payload.
     */
    private void onSendMessageError(JSONObject jsonObject) {
        if (mleaveroomPending && mArrayBlockingQueue.isEmpty()) {
            clearRoom();
            return;
        }
        if (mWorkThread != null) {
            mWorkThread.requestNotify();
        }
        if (jsonObject == null) {
            return;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        JSONObject error = data.optJSONObject("error");
        int code = error.optInt("code");
        if (code == 2024) { //用户未登录，不能发送消息
            XLog.i("用户未登录，不能发送消息", TAG, 0);
            return;
        }
        String message_error = error.optString("message");
        JSONObject error_data = error.optJSONObject("data");
        String payloadData = "";
        if (error_data.has("message")) {
            JSONObject message = error_data.optJSONObject("message").optJSONObject("payload");
            if (message.has("data")) {
                payloadData = message.optString("data");
            } else if (message.has("text")) {
                payloadData = message.optString("text");
            }
        }
        if (!TextUtils.isEmpty(payloadData)) {
            try {
                JSONObject payloadDataJson = new JSONObject(payloadData);
                String msgType = payloadDataJson.optString("msgType");
                String payloadDataStr = payloadDataJson.optString("msg");
                JSONObject payloadDataJsonData = new JSONObject(payloadDataStr);
                // For code 80001, an inner "message" string is parsed and marked, e.g. {"message":
                // "{\"text\":\"hi\"}"} becomes {"message": {"text": "hi", "suggestion": "block"}}
                // before dispatch.
                if (payloadDataJsonData.has("message") && code == 80001) {
                    String messageStr = payloadDataJsonData.optString("message");
                    if (!TextUtils.isEmpty(messageStr)) {
                        JSONObject messageJson = new JSONObject(messageStr);
                        messageJson.put("suggestion", "block");
                        payloadDataJsonData.put("message", messageJson);
                        payloadDataJson.put("msg", payloadDataJsonData);
                    }
                }
                if (checkMsgHandlerOnSend(msgType, payloadDataJsonData)) {
                    handleReceiveMessage(payloadDataJson.toString(), System.currentTimeMillis());
                }

            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
            Log.i(TAG, "onSendMessageError： code= " + code + "  message= " + message_error);
        }
    }

    /**
     * The whole page reply is passed on, so listeners read the profile from its data fields.
     */
    private void getGroupProfileIM(String event, JSONObject jsonObject) {
        if (mListener != null) {
            mListener.onRoomNotification("GroupProfile", new Object[]{jsonObject}, "signalConnection_im", false);
        }
    }


    /**
     * Walks the batch in data.data: custom elements use payload.data, text elements use
     * payload.text, and group tips with operationType 1 become participantJoined notifications
     * with role 98; other elements have an empty payload and are skipped. An exception anywhere
     * stops the rest of the batch.
     */
    private void onMessageReceivedIM(String event, JSONObject jsonObject) {

        try {
            JSONArray dataMessages = jsonObject.optJSONObject("data").optJSONArray("data");
            for (int i = 0; i < dataMessages.length(); i++) {
                JSONObject dataMessageTemp = dataMessages.optJSONObject(i);
                JSONObject dataMessage = dataMessageTemp.optJSONObject("payload");
                // The message's "time" field is read as an int and passed on as its timestamp.
                long currentTime = dataMessageTemp.optInt("time");
                String payloadData = "";
                String msg = dataMessageTemp.getString("type");
                if (msg.equals("TIMCustomElem")) {
                    payloadData = dataMessage.optString("data");
                } else if (msg.equals("TIMTextElem")) {
                    payloadData = dataMessage.optString("text");
                } else if (msg.equals("TIMGroupTipElem") && dataMessage.has("operationType")) {
                    if (dataMessage.getInt("operationType") != 1) {
                    } else {
                        String nick = dataMessageTemp.getString("nick");
                        if (!nick.isEmpty() && !nick.equals("tk_real_time_recorder")) {
                            // The part after the first colon is the user id, e.g. "x:u1" gives
                            // "u1"; without a colon the id stays empty.
                            String[] operatorid = dataMessage.getString("operatorID").split(":");
                            String operatorId = "";
                            if (operatorid.length > 1) {
                                operatorId = operatorid[1];
                            }
                            // Join tips for this user itself and for the two service nicknames
                            // produce no notification.
                            if (operatorId.equals(userId) || nick.equals("tk_real_time_recorder") || nick.equals("tk_mix_stream_pusher")) {
                                continue;
                            } else {
                                JSONObject jsonObject2 = new JSONObject();
                                jsonObject2.put("role", 98);
                                jsonObject2.put("hasaudio", true);
                                jsonObject2.put("hasvideo", true);
                                jsonObject2.put("nickname", nick);
                                jsonObject2.put("publishstate", 0);
                                jsonObject2.put("id", operatorId);
                                jsonObject2.put("fromTIM", true);

                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("id", operatorId);
                                jsonObject1.put("properties", jsonObject2);
                                Log.i(TAG, " memberLIst onRoomNotification  " + jsonObject2.toString());
                                if (mListener != null) {
                                    mListener.onRoomNotification("participantJoined", new Object[]{jsonObject1}, "signalConnection_im", false);
                                }
                                continue;
                            }
                        }
                        continue;
                    }
                }

                if (!TextUtils.isEmpty(payloadData)) {
                    JSONObject payloadDataJson = new JSONObject(payloadData);
                    String msgType = payloadDataJson.optString("msgType");
                    String payloadDataMsg = payloadDataJson.optString("msg");
                    // Only messages addressed to this client by checkMsgHandlerOnRecv are
                    // dispatched, each with its message time.
                    if (checkMsgHandlerOnRecv(msgType, new JSONObject(payloadDataMsg))) {
                        handleReceiveMessage(payloadData, currentTime);
                    }
                }
            }
        } catch (Exception e) {
            XLog.e("onMessageReceivedIM catch error " + e.toString() + ", msg=" + jsonObject, TAG, 0);
        }
    }

    /**
     * Reads data.data.memberCount, which optInt turns into 0 when missing, and passes it to the
     * last stored callback.
     */
    private void onMemberCount(JSONObject jsonObject) {
        JSONObject resultData = jsonObject.optJSONObject("data");
        JSONObject data = resultData.optJSONObject("data");
        int memberCount = data.optInt("memberCount");
        if (onlineMemberCountCallback != null) {
            onlineMemberCountCallback.callback(memberCount);
        }
    }


    /**
     * Reads data.data.state and passes it to onConnectState.
     */
    private void onNetStateChange(JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        data = data.optJSONObject("data");
        String type = data.optString("state");
        onConnectState(type);
    }

    /**
     * "disconnected" and "connecting" both count as a lost connection, "connected" restores it,
     * and any other state is ignored.
     */
    private void onConnectState(String type) {
        if ("disconnected".equals(type)) {
            XLog.i("IM onConnectState disconnected ", TAG, 0);
            connetError();
        } else if ("connecting".equals(type)) {
            connetError();
            XLog.i("IM onConnectState connecting ", TAG, 0);
        } else if ("connected".equals(type)) {
            connectSuccess();
        }
    }

    /**
     * Acts only on the connected-to-disconnected transition, so several error states in a row
     * report once; clearing work ends the worker loop at its next check.
     */
    void connetError() {
        if (isConnected) {
            isConnected = false;
            if (mWorkThread!=null){
                mWorkThread.work = false;
            }
            if (mListener != null) {
                mListener.onRoomDisconnected("连接已断开", "signalConnection_im");
            }
        }
    }

    /**
     * Restores the connection only after a successful login, re-enables the worker, and repeats
     * the imJoinRoom response and profile request; pinging is not restarted here.
     */
    void connectSuccess() {
        XLog.i("IM connectSuccess ", TAG, 0);
        if (isLoginSuccess) {
            isConnected = true;
            mleaveroomPending = false;
            if (mWorkThread!=null){
                mWorkThread.work = true;
            }
            if (mListener != null) {
                XLog.i("IM connectSuccess respone imJoinRoom ", TAG, 0);
                mListener.onRoomResponse("imJoinRoom", null, null, null, "signalConnection_im");
                getGroupProfile();
            }
        }
    }

    /**
     * Inserts the JSON text as the argument to window.nativeToIMadapterAction and runs it on the
     * main thread; the command is dropped without a log when the webview is null.
     */
    void loadJavaScript(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tkWebView != null) {
                    tkWebView.onLoadJavascript("javascript:window.nativeToIMadapterAction(" + data + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // 返回字符串"null"视为正常，其他结果记录为异常
                            if (value != null && "null".equals(value)) {
                                return;
                            }
                            XLog.e("loadJavaScript abnormal, result = " + value + ", script data = " + data, TAG, 0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Subscribes to one page event; replies arrive under the matching IMadapter_on_ command.
     */
    private void on(String eventName) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_ON);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("eventType", eventName);
            obj.put("data", data);
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Runs inline on the main thread or when no handler exists yet; otherwise it posts, and the
     * second null check under the lock covers a handler cleared between the two reads.
     */
    void runOnUiThread(Runnable runnable) {
        if (mainHandler != null && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            synchronized (mainHandlerLock) {
                if (mainHandler != null) {
                    mainHandler.post(runnable);
                }
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Stops pings and resets the adapter at once, while the webview itself is destroyed on the
     * main thread.
     */
    private void destroyWebView() {
        XLog.i("destroyWebView", TAG, 0);
        stopPing();
        TKIMAdapterInterface.getInstance().resetInstance();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tkWebView != null) {
                    tkWebView.destroy();
                    tkWebView = null;
                }
            }
        });
    }

    /**
     * Synchronized with stopPing so start and cancel do not interleave; the first ping runs at
     * once. With no pongs, ticks at 0 s to 9 s raise the counter to 10, warnings are logged from
     * the sixth tick, and the tick at about 10 s rebuilds the webview.
     */
    private synchronized void startPing() {
        XLog.i("startPing ", TAG, 0);

        if (pingFuture != null) {
            return;
        }
        pongMissCount.set(0);
        pingFuture = scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    if (pongMissCount.get() >= 10) {
                        XLog.e("webIM pong missed " + pongMissCount.get() + " times, rebuild webview", TAG, 0);
                        // cancel(false) lets this run finish, and clearing pingFuture lets the
                        // next login start a fresh ping task.
                        stopPing();
                        rebuildWebView();
                        pongMissCount.set(0);
                    } else {
                        if (pongMissCount.get() >= 5) {
                            XLog.e("webIM pong missed " + pongMissCount.get() + " times", TAG, 0);
                        }
                        pongMissCount.incrementAndGet();
                        ping();
                    }
                } catch (Exception e) {
                    XLog.e("JavaException " + e.toString(), TAG, 0);
                }
            }
        }, 0, PING_INTERVAL_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Resets the counter even when nothing was running, so a later start begins from zero.
     */
    private synchronized void stopPing() {
        XLog.i("stopPing ", TAG, 0);

        if (pingFuture != null) {
            pingFuture.cancel(false);
            pingFuture = null;
        }
        pongMissCount.set(0);
    }

    /**
     * Reports the lost connection at once, then on the main thread replaces the webview and resets
     * login state so the new page repeats the ready, create and login chain; the old webview is
     * destroyed only after the new one is set up.
     */
    private void rebuildWebView() {
        if (mIsLeavingRoom) {
            XLog.e("webIM rebuildWebView skipped, room leaving", TAG, 0);
            return;
        }
        connetError();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIsLeavingRoom) {
                    XLog.e("webIM rebuildWebView skipped, room leaving", TAG, 0);
                    return;
                }
                // One rebuild per 10 s: a rebuild at 0 s, a ping-triggered request at 4 s is
                // ignored, and a request at 12 s proceeds.
                if (System.currentTimeMillis() - mLastRebuildTime < 10000) {
                    XLog.e("webIM rebuildWebView ignored, rebuilding in progress", TAG, 0);
                    return;
                }
                mLastRebuildTime = System.currentTimeMillis();
                XLog.e("webIM rebuildWebView", TAG, 0);
                TKWebView oldWebView = tkWebView;
                isLoginSuccess = false;
                reLoginCount = 0;
                // The adapter is reset before it is bound to the new webview and given the
                // callback below, so replies from the new page still reach handleCallback.
                TKIMAdapterInterface.getInstance().resetInstance();
                tkWebView = new TKWebView(mContext);
                tkWebView.setOnRenderProcessGoneListener(mRenderGoneListener);
                tkWebView.setFocusable(false);
                tkWebView.setFocusableInTouchMode(false);
                tkWebView.addJavascriptInterface(TKIMAdapterInterface.getInstance(), "AndroidSDKInterface");
                tkWebView.loadUrl("file:///android_asset/dist/index.html");
                TKIMAdapterInterface.getInstance().setWBCallBack(new TKIMAdapterInterface.IWBCallback() {
                    @Override
                    public void IMadapterAction(String data) {
                        handleCallback(data);
                    }
                });
                XLog.e("webIM rebuildWebView new webview loaded, destroying old", TAG, 0);
                if (oldWebView != null) {
                    try {
                        oldWebView.stopLoading();
                        oldWebView.destroy();
                    } catch (Exception e) {
                        XLog.e("webIM rebuildWebView destroy old error " + e.toString(), TAG, 0);
                    }
                }
                XLog.e("webIM rebuildWebView done", TAG, 0);
                // If no login has succeeded 30 s after the rebuild and the session is still open,
                // the listener is told the rebuild failed; pinging resumes only through
                // connectRunnable after a new login.
                scheduledExecutorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoginSuccess && !mIsLeavingRoom && !isDestroyIM && tkWebView != null) {
                            XLog.e("webIM rebuild watchdog: H5 not logged in 30s after rebuild, notify disconnected", TAG, 0);
                            if (mListener != null) {
                                mListener.onRoomDisconnected("webview rebuild failed", "signalConnection_im");
                            }
                        }
                    }
                }, 30, java.util.concurrent.TimeUnit.SECONDS);
            }
        });
    }

    /**
     * Checks that the page still runs JavaScript, then starts a timer that keeps adding large
     * strings every 100 ms, so renderer memory grows without bound; if the renderer process goes
     * away, mRenderGoneListener triggers rebuildWebView.
     */
    public void debugCrashWebViewRenderer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tkWebView != null) {
                    XLog.e("webIM debugCrashWebViewRenderer start", TAG, 0);
                    tkWebView.onLoadJavascript("1+1", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            XLog.e("webIM debugCrashWebViewRenderer probe=" + value + ", js alive", TAG, 0);
                        }
                    });
                    tkWebView.onLoadJavascript("(function(){var a=[];window.__bombTimer=setInterval(function(){a.push(new Array(10485770).join('x'));},100);})()", null);
                }
            }
        });
    }

    /**
     * The page's reply sets isDestroyIM and calls clearRoom through handleCallback.
     */
    private void destroyIM() {
        XLog.i("destroyIM, send destroy message,", TAG, 0);
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_DESTROY);
            obj.put("uid", UUID.randomUUID().toString());
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Sent with the group, the room id as serial and type "sendMessage", without a priority; the
     * send result wakes the worker.
     */
    private void sendTextMessage(JSONObject jsonObject) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_SEND_TEXT_MESSAGE);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("groupID", mGroupId);
            data.put("serial", roomId);
            data.put("type", "sendMessage");
            data.put("data", jsonObject);
            obj.put("data", data);
            Log.i(TAG, " 123456 text" + obj.toString());
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Carries the event name as type and the priority chosen in interceptSendMessage; the send
     * result wakes the worker.
     */
    private void sendCustomMessage(String event, JSONObject jsonObject, String priority) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_SEND_CUSTOM_MESSAGE);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("groupID", mGroupId);
            data.put("serial", roomId);
            data.put("type", event);
            data.put("priority", priority);
            data.put("data", jsonObject);
            obj.put("data", data);

            Log.i(TAG, " 123456 custom" + obj.toString());
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Asks the page for the group's online count; the reply goes to onMemberCount.
     */
    private void getGroupOnlineMemberCount() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", COMMAND_GET_GROUP_ONLINE_MEMBER_COUNT);
            obj.put("uid", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("groupID", mGroupId);
            obj.put("data", data);
            loadJavaScript(obj.toString());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString() + Log.getStackTraceString(new Throwable()), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }
}
