/*
 * Hosts a live class session keyed by the "id" extra, which serves as the TUIRoomKit room id, the
 * IM group id and the AI companion id. initData enters the room, and only a successful onRoomEnter
 * goes on to register the IM SDK, group and custom message listeners and join the group. View
 * model observers fetch the AI status and configuration and rebuild an AiNewClassLayout from them.
 * IM custom messages and group attribute changes then drive that layout and its trophy count, with
 * Hawk holding the keys shared with other screens. onDestroy leaves the room and detaches every
 * listener it added.
 */
package com.torritor.roundtablepad.view.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiHelper;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.common.ThrowableCodeCallback;
import com.torritor.roundtablepad.databinding.ActivityBsLiveClassBinding;
import com.torritor.roundtablepad.interfaces.AddViewEvent;
import com.torritor.roundtablepad.interfaces.AiClearAudioText;
import com.torritor.roundtablepad.interfaces.AiCloseEvent;
import com.torritor.roundtablepad.interfaces.AiMuteAudioEvent;
import com.torritor.roundtablepad.interfaces.AiNextShowEvent;
import com.torritor.roundtablepad.interfaces.DestroySuccessEvent;
import com.torritor.roundtablepad.interfaces.RemoveViewEvent;
import com.torritor.roundtablepad.model.AiNewConfigValue;
import com.torritor.roundtablepad.model.AiNewWorkStatModel;
import com.torritor.roundtablepad.txroomkit.TUIRoomKitImpl;
import com.torritor.roundtablepad.txroomkit.TUIRoomKitListener;
import com.torritor.roundtablepad.txroomkit.TXIMImpl;
import com.torritor.roundtablepad.view.BaseActivity;
import com.torritor.roundtablepad.view.adapter.LiveListAdapter;
import com.torritor.roundtablepad.view.live.ai.AiNewClassLayout;
import com.torritor.roundtablepad.view.login.LoginActivity;
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel;
import com.torritor.roundtablepad.widget.ActivityManager;
import com.torritor.roundtablepad.widget.AlertToastDialog;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.trtc.TRTCCloudDef;

import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BsLiveClassActivity extends BaseActivity implements TUIRoomKitListener, CustomAdapt {
    /**
     * The id extra is read back in initData and used unchanged for the room, the IM group filter
     * and every API call.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, BsLiveClassActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private ActivityBsLiveClassBinding binding;
    private static final String TAG = "BsLiveClassActivity";
    private LiveVideoViewModel viewModel;
    private TUIRoomKitImpl tuiRoomKit;
    private String id;
    private V2TIMSDKListener timsdkListener;//IM SDK监听器
    private V2TIMGroupListener groupListener;//群监听器
    private V2TIMSimpleMsgListener timSimpleMsgListener;
    private BasePopupView popupView;
    private TXIMImpl txim;
    private LiveListAdapter listAdapter;

    @Override
    public void initView() {
        getWindow().setFlags(1024, 1024);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bs_live_class);
        viewModel = new ViewModelProvider(this).get(LiveVideoViewModel.class);
        // Finishing after confirmation leads to onDestroy, which exits the room; onKeyDown shows
        // the same dialog for the back key.
        binding.exitRoom.setOnClickListener(v -> new AlertToastDialog
                .Builder(BsLiveClassActivity.this)
                .setMsg("确认要退出该房间吗？")
                .setPositiveButton(this::finish)
                .show());
    }

    @Override
    public void initData() {
        tuiRoomKit = TUIRoomKitImpl.sharedInstance(this);
        txim = TXIMImpl.getInstance(this);
        id = getIntent().getStringExtra("id");
        // The listener is added before enterRoom so that the onRoomEnter callback, which starts
        // the IM setup, reaches this activity.
        tuiRoomKit.addListener(this);
        tuiRoomKit.enterRoom(id);
        // Clears the value stored under AI_WRITE_DRAFT plus this room id each time the room is
        // entered.
        Hawk.delete("AI_WRITE_DRAFT" + id);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        //getNewConfig，没有数据不做处理！
        viewModel.getNewConfigLiveData.observe(this, result -> {

        });
        //getNewConfigType 获取具体型号
        viewModel.getNewConfigTypeLive.observe(this, result -> {
            if (result.isSuccessful()) {
                AiNewConfigValue value = result.data;
                // Any earlier layout is removed, so each successful config result replaces the AI
                // view rather than stacking a second one.
                binding.homeNewAiLayout.removeAllViews();
                classLayout = new AiNewClassLayout(this, id, true);
                binding.homeNewAiLayout.addView(classLayout);
                classLayout.setData(value);
                // Dismisses the loading popup opened by the getNewAiLiveData observer or left from
                // an earlier load.
                if (popupView != null) {
                    popupView.dismiss();
                }
                getCupNum(id, (String) Hawk.get("userId"), false);

                // The default "" keeps the comparison from starting on a null. If the stored id
                // equals this companion, the saved AI_VIDEO_POSITION and AI_DOWN_TIME are kept; a
                // different id is recorded and both values are cleared, so a switch from companion
                // A to B starts B without A's saved state.
                if (((String) Hawk.get("AI_CLOSE_ID", "")).equals(value.aiModerCompanionId)) {
                    return;
                } else {
                    Hawk.put("AI_CLOSE_ID", value.aiModerCompanionId);
                    Hawk.delete("AI_VIDEO_POSITION");
                    Hawk.delete("AI_DOWN_TIME");
                }
            } else {
                toast(result.msg);
            }
        });
        //获取最新AI，没有数据不做处理！
        viewModel.getNewAiLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                AiNewWorkStatModel data = result.data;
                //课程是否开始
                if (data.lessonStatus == 0) {
                    viewModel.startAiCompanion(id);
                } else {
                    tuiRoomKit.muteAllRemoteAudio(true);
                    if (data.modelId != null && !data.modelId.isEmpty() && data.status == 1) {
                        if (data.aiCompanionDTOS == null || data.aiCompanionDTOS.size() == 0) {
                        } else {
                            // Uses the first DTO's pagination; the result arrives in the
                            // getNewConfigTypeLive observer above, which builds the layout.
                            viewModel.getNewConfig(data.aiCompanionDTOS.get(0).pagination, data.modelId, null, id);
                            Hawk.put("AI_NEW_KEY", data.modelId);
                            popupView = new XPopup.Builder(this).asLoading("正在加载中...").show();
                            binding.homeNewAiLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                toast(result.msg);
            }
        });
        viewModel.getNewAiStatus(id);
        //开启AI页
        viewModel.startAiLiveData.observe(this, result -> {
            if (!result.isSuccessful()) {
                toast(result.msg);
            }
        });
        //统计记录
        ApiHelper.api().recordCount(id, 1).observe(this, rx -> {
        });
    }

    /**
     * Stays null until the first successful config result, so setAiCupNum and the endAiDialogue
     * branch both check it first.
     */
    private AiNewClassLayout classLayout;

    //设置金杯数
    public void setAiCupNum(String studentId, Integer cupCount) {
        // Only the signed-in user's trophy count is shown; updates for other students are dropped.
        // studentId must not be null, since equals is called on it.
        if (studentId.equals(Hawk.get("userId"))) {
            if (classLayout != null) {
                classLayout.setCupNum(cupCount);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so that code reading these keys sees the mode of this screen,
        // whichever screen wrote them last.
        Hawk.put("AI_CLASS_ISBS", true);
        Hawk.put("AI_CLASS_ISTKCLASS", false);
        //IM未登录时重新初始化并登录
        if (TXIMImpl.getInstance(this).getLoginStatus() == 3) {
            initIMSDK();
        }
    }

    /**
     * Fetches the count for the student in this companion and passes it to setAiCupNum, which
     * applies the user filter.
     */
    void getCupNum(String aiCompanionId, String studentId, boolean isManual) {
        ApiHelper.api()
                .getStudentCupNum(aiCompanionId, studentId)
                .observe(this, reportResult -> {
                    if (reportResult.isSuccessful()) {
                        setAiCupNum(studentId, reportResult.data);
                    }
                });
    }

    //连接IMSDK
    private void initImLogin() {
        // Connection failure, an expired signature and being kicked offline all end with finish(),
        // which leads to onDestroy and leaves the room.
        timsdkListener = new V2TIMSDKListener() {

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                Log.d(TAG, "IM onConnectSuccess");
            }

            @Override
            public void onConnectFailed(int code, String msg) {
                super.onConnectFailed(code, msg);
                Log.d(TAG, "IM onConnectFailed" + code + ":" + msg);
                // Posts DestroySuccessEvent before finishing so that subscribers elsewhere learn
                // the session ended.
                EventBus.getDefault().post(new DestroySuccessEvent());
                toast("网络异常，请检查网络连接");
                finish();
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                toast("登录票据已经过期,请重新登录。");
                finish();
            }

            @Override
            public void onKickedOffline() {
                // Pad builds log out, open the bind login screen and clear the activity stack;
                // other builds open the one-key login screen instead.
                if (Hawk.get("TAB_IS_PAD", false)) {
                    ThrowableCodeCallback.loginOutCode();
                    LoginActivity.startBindActivity(BsLiveClassActivity.this);
                    ActivityManager.getInstance().clearAll();
                } else {
                    OneKeyLoginDelayActivity.startUMActivity(BsLiveClassActivity.this);
                    ThrowableCodeCallback.loginPlanetOutCode();
                }
                toast("您已被异地登录下线,请重新登录");
                finish();
            }
        };
        txim.addIMSDKListener(timsdkListener);
        // The group join and message listeners are set up only after the SDK listener, and only
        // from onRoomEnter on success.
        initImMsgListener();
    }

    //加入AI群聊，并监听
    private void initImMsgListener() {
        //设置群监听器
        groupListener = new V2TIMGroupListener() {
            @Override
            public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
                Log.e(TAG, "onGroupAttributeChanged: " + groupAttributeMap.toString());
                // A trophy update carries the student id under trophy_to_student. For example
                // {update_key: trophy_to_student, trophy_to_student: "u1"} calls getCupNum(id,
                // "u1"), and the layout changes only if "u1" is the stored userId.
                if ("trophy_to_student".equals(groupAttributeMap.get("update_key"))) {
                    String value = groupAttributeMap.get("trophy_to_student");
                    if (!TextUtils.isEmpty(value)) {
                        getCupNum(id, value, true);
                    }
                }

            }
        };
        txim.addGroupListener(groupListener);
        txim.joinGroup(id, "joinGroup", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess::joinGroup" + id);
            }

            @Override
            public void onError(int code, String desc) {
                //群号不存在或者群组类型不支持加入
                if (code == 10013) {
                } else {
                    BsLiveClassActivity.this.toast("加入群组失败:" + code + desc);
                }
                Log.d(TAG, "onError::joinGroup::code=" + code + desc);
            }
        });

        //设置自定义消息监听器
        timSimpleMsgListener = new V2TIMSimpleMsgListener() {

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                if (customData == null) return;
                if (customData.length == 0) return;
                // Group messages are kept only when the group id starts with the room id; for room
                // "42" both "42" and "42x" pass. Any message that arrives while the activity is
                // finishing or destroyed is dropped.
                if (groupID.isEmpty() || !groupID.startsWith(id)) return;
                if (isDestroyed() || isFinishing()) return;
                Log.e(TAG, "onRecvC2CCustomMessage: " + new String(customData));
                //分发
                jsonCustomMsg(new String(customData));
            }

            //收到 C2C 自定义（信令）消息的回调
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                // Direct messages have no group id, so unlike group messages they are not filtered
                // by room.
                if (customData == null) return;
                if (customData.length == 0) return;
                if (isDestroyed() || isFinishing()) return;
                Log.e(TAG, "onRecvC2CCustomMessage: " + new String(customData));
                //分发
                jsonCustomMsg(new String(customData));
            }
        };
        txim.addSimpleMsgListener(timSimpleMsgListener);
    }

    /**
     * 解析IM自定义消息
     * testMessage:json 字符串
     */
    private void jsonCustomMsg(String testMessage) {
        // Messages with no action, or with an action other than the two handled here, are ignored.
        // A missing data or model field throws JSONException, which is shown as a toast.
        try {
            JSONObject jsonObject = new JSONObject(testMessage);
            if (jsonObject.has("action")) {
                String action = jsonObject.getString("action");
                if (action.equals("startAiModelCompanion")) {
                    // Shows the AI area, mutes remote audio and clears the old layout, then
                    // requests page 1 of the config for the model. The getNewConfigTypeLive
                    // observer then rebuilds the layout from that response.
                    binding.homeNewAiLayout.setVisibility(View.VISIBLE);
                    tuiRoomKit.muteAllRemoteAudio(true);
                    binding.homeNewAiLayout.removeAllViews();
                    JSONObject data = jsonObject.getJSONObject("data");
                    int model = data.getInt("model");
                    viewModel.getNewConfig(1, String.valueOf(model), null, id);
                    // The model is stored as an int here, while the getNewAiLiveData observer
                    // stores modelId as a String under the same key.
                    Hawk.put("AI_NEW_KEY", model);
                    Hawk.delete("AI_VIDEO_POSITION");
                    Hawk.delete("AI_DOWN_TIME");
                } else if (action.equals("endAiDialogue")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String keyword = data.getString("keyword");
                    // A keyword that arrives before any layout exists is dropped.
                    if (classLayout != null) {
                        classLayout.jumpViewModelPage(keyword);
                    }
                }
            }
        } catch (JSONException e) {
            toast("解析自定义消息异常：" + e);
        }
    }

    /**
     * These room callbacks are required by TUIRoomKitListener and have no effect here.
     */
    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {

    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {

    }

    @Override
    public void onRoomEnter(int result, String message) {
        // A positive result counts as success and starts the IM setup chain; anything else shows
        // the message and closes the screen.
        if (result > 0) {
            initImLogin();
        } else {
            toast("进入房间失败:" + message);
            finish();
        }
    }

    @Override
    public void onRemoteEnterRoom(String s) {

    }

    @Override
    public void onRemoteExitRoom(String s) {

    }

    @Override
    public void onExitRoom(int i) {

    }

    @Override
    public void onSwitchRole(int i, String s) {
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality curQuality) {
        // Values up to 2 hide the indicator. 3 and 4 pick the first and second icons, and anything
        // above 4 picks the third, so a quality of 5 shows icon_wifi_three.
        if (curQuality.quality > 2) {
            if (curQuality.quality == 3) {
                binding.wifi.setImageResource(R.drawable.icon_wifi_one);
            } else if (curQuality.quality == 4) {
                binding.wifi.setImageResource(R.drawable.icon_wifi_two);
            } else {
                binding.wifi.setImageResource(R.drawable.icon_wifi_three);
            }
            binding.wifi.setVisibility(View.VISIBLE);
        } else {
            binding.wifi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecvCustomCmdMsg(String userID, int cmdID, int seq, byte[] message) {
        try {
            // The payload is parsed as JSON and passed to the view model with 0 as the second
            // argument; invalid JSON is only logged.
            viewModel.changAudio(new JSONObject(new String(message)), 0);
            Log.e(TAG, "onRecvCustomCmdMsg: " + new JSONObject(new String(message)));
        } catch (JSONException e) {
            Log.e(TAG, "onRecvCustomCmdMsg: " + e);
        }
    }

    public void setAiText(String text) {
        // Replaces the builder's contents rather than appending to them, so the earlier text is
        // discarded.
        viewModel.builder.setLength(0);
        viewModel.builder.append(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The room is left and the listener removed first, so no room callbacks arrive after this
        // point. The IM listeners are removed and nulled before the room kit instance is
        // destroyed.
        tuiRoomKit.exitRoom();
        tuiRoomKit.removeListener(this);
        if (txim == null) return;
        txim.removeSimpleMsgListener(timSimpleMsgListener);
        txim.removeSdkListener(timsdkListener);
        txim.removeGroupListener(groupListener);
        timSimpleMsgListener = null;
        timsdkListener = null;
        groupListener = null;
        tuiRoomKit.onDestroyInstance();
        binding.homeAiLayout.removeAllViews();
        binding.homeWorkLayout.removeAllViews();
        // Deletes AI_DIALOG_PROMPT in the same way aiCloseEvent does.
        Hawk.delete(Constants.AI_DIALOG_PROMPT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNextView(AiNextShowEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeView(RemoveViewEvent event) {
        // RemoveViewEvent and AddViewEvent toggle only the visibility of the work layout; its
        // children are kept.
        binding.homeWorkLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addView(AddViewEvent event) {
        binding.homeWorkLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aiCloseEvent(AiCloseEvent event) {
        // Clears the AI area and the prompt key, then finishes, which leads to the room exit in
        // onDestroy.
        binding.homeNewAiLayout.removeAllViews();
        binding.homeNewAiLayout.setVisibility(View.GONE);
        Hawk.delete(Constants.AI_DIALOG_PROMPT);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aiClearAudioText(AiClearAudioText event) {
        setAiText(event.text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aiMuteAudioEvent(AiMuteAudioEvent event) {
        // Goes through the shared instance, the same object held in tuiRoomKit.
        TUIRoomKitImpl
                .sharedInstance(mContext)
                .muteLocalAudio(event.mute);
    }

    private void initIMSDK() {
        // A failed SDK init shows a dialog and skips login; a failed login shows the SDK's
        // description. Success does nothing, and the listeners added in initImLogin are not
        // registered again here.
        if (!txim.initSDK()) {
            simpleDialog("IM初始化失败,请重新打开APP", false);
            return;
        }
        txim.login(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                simpleDialog("IM登录失败:" + desc, false);
            }
        });
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the dialog's
        // confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertToastDialog
                    .Builder(BsLiveClassActivity.this)
                    .setMsg("确认要退出该房间吗？")
                    .setPositiveButton(this::finish)
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public float getSizeInDp() {
        // Together with isBaseOnWidth returning true, AutoSize scales the layout to a design width
        // of 1366 dp.
        return 1366;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
