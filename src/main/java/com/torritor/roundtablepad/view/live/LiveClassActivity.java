/*
 * Setup runs as a chain of LiveData answers. setTrtc requests the credentials, and their observer
 * stores them, starts IM, logs in and enters the room. Joining the group and listening for
 * messages wait until IM login succeeds. Separately, getNewAiStatus checks on opening whether AI
 * courseware is already running, then either starts the companion or restores the saved model and
 * page. Hawk holds the shared state: the class user's credentials, the AI keys and the class-type
 * flags, which this screen writes and clears.
 */
package com.torritor.roundtablepad.view.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.databinding.ActivityLiveClassBinding;
import com.torritor.roundtablepad.interfaces.AiClearAudioText;
import com.torritor.roundtablepad.interfaces.AiCloseEvent;
import com.torritor.roundtablepad.interfaces.AiMuteAudioEvent;
import com.torritor.roundtablepad.interfaces.DestroySuccessEvent;
import com.torritor.roundtablepad.model.AiConfigValue;
import com.torritor.roundtablepad.model.AiNewWorkStatModel;
import com.torritor.roundtablepad.txroomkit.TUIRoomKitImpl;
import com.torritor.roundtablepad.txroomkit.TUIRoomKitListener;
import com.torritor.roundtablepad.txroomkit.TXIMImpl;
import com.torritor.roundtablepad.view.BaseActivity;
import com.torritor.roundtablepad.view.live.ai.AiNewClassLayoutNew;
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel;
import com.torritor.roundtablepad.viewmodel.LoginViewModel;
import com.torritor.roundtablepad.widget.AlertToastDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.trtc.TRTCCloudDef;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class over TRTC (class server rtcClient other than 1). It fetches the TRTC and IM parameters,
 * logs in to IM, joins the class group and enters the room. The class then runs as in
 * BsLiveClassActivity on what the teacher sends: IM custom messages open the AI courseware
 * (AiNewClassLayoutNew, which pages itself) or the private AI chat (AiVideoLayout), and TRTC
 * custom commands carry the recognised speech.
 */
public class LiveClassActivity extends BaseActivity implements TUIRoomKitListener {
    /**
     * id is the room id. It is also the IM group joined, and the prefix a group message's id must
     * carry to be handled.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LiveClassActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private ActivityLiveClassBinding binding;
    private LiveVideoViewModel viewModel;
    private LoginViewModel loginViewModel;
    private TUIRoomKitImpl tuiRoomKit;
    private TXIMImpl txim;
    private String id;
    private AiNewClassLayoutNew classLayout;
    private AiVideoLayout aiVideoLayout;
    private V2TIMSimpleMsgListener msgListener;

    @Override
    public void initView() {
        // FLAG_SECURE keeps the class out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_class);
        viewModel = new ViewModelProvider(this).get(LiveVideoViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.exitRoom.setOnClickListener(v -> showExitDialog());
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // The room kit is a shared instance. This activity registers as its listener here, then
        // unregisters and destroys it in onDestroy.
        tuiRoomKit = TUIRoomKitImpl.sharedInstance(this);
        tuiRoomKit.addListener(this);
        txim = TXIMImpl.getInstance(this);
        // Starts the credential request; its answer drives IM login and room entry in the
        // trtcLiveData observer.
        loginViewModel.setTrtc("1");
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        loginViewModel.trtcLiveData.observe(this, result -> {
            // Without credentials the class cannot start, so the screen shows the message and
            // closes.
            if (!result.isSuccessful() || result.data == null) {
                toast(result.msg);
                finish();
                return;
            }
            // The credentials are stored under the keys the class screens use before initSDK and
            // login run.
            Hawk.put("SDKSEARCEAppID", result.data.sdkAppId);
            Hawk.put("userId", result.data.userId);
            Hawk.put("userName", result.data.nickname);
            Hawk.put("userSig", result.data.userSig);
            txim.initSDK();
            txim.login(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    listenToClass();
                }

                @Override
                public void onError(int code, String desc) {
                    toast("IM登录失败:" + desc);
                }
            });
            // Room entry does not wait for IM login. The room is entered even if login fails, and
            // then no teacher messages arrive.
            tuiRoomKit.enterRoom(id);
        });
        viewModel.getConfigDataLiveData.observe(this, result -> {
            if (!result.isSuccessful()) {
                toast(result.msg);
                return;
            }
            // The private AI chat opens with the config the teacher's key names.
            binding.homeAiLayout.removeAllViews();
            // The container was emptied just above, so each config answer replaces the private
            // chat with a new layout.
            aiVideoLayout = new AiVideoLayout(this, id);
            // dictValue is a JSON string, parsed into AiConfigValue.
            aiVideoLayout.setConfigData(new Gson().fromJson(result.data.dictValue, AiConfigValue.class));
            aiVideoLayout.setChangeStatus(null);
            binding.homeAiLayout.addView(aiVideoLayout);
        });
        viewModel.audioTextLive.observe(this, text -> {
            // Recognised speech is dropped while no chat layout exists.
            if (aiVideoLayout != null) {
                aiVideoLayout.setTextAudio(text);
            }
        });

        viewModel.getNewAiLiveData.observe(this, result -> {
            if (!result.isSuccessful()) {
                toast(result.msg);
                return;
            }
            AiNewWorkStatModel data = result.data;
            // lessonStatus 0 starts the AI companion for this room. Otherwise, when status is 1
            // with a model id and at least one companion entry, the courseware is restored at the
            // first entry's page.
            if (data.lessonStatus == 0) {
                viewModel.startAiCompanion(id);
            } else if (data.status == 1 && !TextUtils.isEmpty(data.modelId) && data.aiCompanionDTOS != null
                    && !data.aiCompanionDTOS.isEmpty()) {
                showAiClass(data.modelId, data.aiCompanionDTOS.get(0).pagination);
            }
        });
        viewModel.startAiLiveData.observe(this, result -> {
            if (!result.isSuccessful()) {
                // Only failures are reported; a successful start needs no action here.
                toast(result.msg);
            }
        });
        // Checks whether AI courseware is already running when the screen opens, before any
        // teacher message arrives.
        viewModel.getNewAiStatus(id);
    }

    /**
     * The layout observes the config itself, so it is added before the page is requested.
     */
    private void showAiClass(String modelId, int page) {
        // Remote audio is muted whenever AI content is shown; this class only ever passes true
        // here.
        tuiRoomKit.muteAllRemoteAudio(true);
        // The courseware layout is created once and reused when the teacher switches models.
        if (classLayout == null) {
            classLayout = new AiNewClassLayoutNew(this, id);
            binding.homeNewAiLayout.addView(classLayout);
        }
        binding.homeNewAiLayout.setVisibility(View.VISIBLE);
        // The model id is stored under AI_NEW_KEY before the page request is made.
        Hawk.put("AI_NEW_KEY", modelId);
        viewModel.getNewConfig(page, modelId, null, id);
    }

    /**
     * Joins the class group and hears the teacher's custom messages.
     */
    private void listenToClass() {
        msgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                // Messages for other groups are ignored because the group id must start with the
                // room id. Nothing is handled once the activity is finishing.
                if (customData != null && groupID.startsWith(id) && !isFinishing()) {
                    // new String uses the platform charset, which is UTF-8 on Android.
                    onTeacherMessage(new String(customData));
                }
            }
        };
        // The listener is kept in a field so that onDestroy removes the same instance.
        txim.addSimpleMsgListener(msgListener);
        txim.joinGroup(id, "joinGroup", null);
    }

    private void onTeacherMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            // getInt and getString throw JSONException when a field is missing, which ends in the
            // toast below.
            JSONObject data = json.optJSONObject("data");
            switch (json.optString("action")) {
                case "startAiModelCompanion":
                    // AI_VIDEO_POSITION and AI_DOWN_TIME are cleared so that nothing from an
                    // earlier run carries over. A new run always opens at page 1.
                    Hawk.delete("AI_VIDEO_POSITION");
                    Hawk.delete("AI_DOWN_TIME");
                    // The model arrives as a number and is turned into the string id that
                    // showAiClass stores.
                    showAiClass(String.valueOf(data.getInt("model")), 1);
                    break;
                case "endAiDialogue":
                    if (classLayout != null) {
                        // The keyword is handed to the open courseware layout; the message is
                        // ignored while none is open.
                        classLayout.jumpViewModelPage(data.getString("keyword"));
                    }
                    break;
                case "startAiCompanion":
                    tuiRoomKit.muteAllRemoteAudio(true);
                    Hawk.delete("AI_FIRST_MSG");
                    Hawk.delete("AI_TWO_MSG");
                    Hawk.put("AI_KEY", data.getString("key"));
                    // The answer arrives in getConfigDataLiveData, whose observer builds the chat.
                    // The entries cleared just before make the new chat start from the new key
                    // alone.
                    viewModel.getConfig(data.getString("key"));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            toast("解析自定义消息异常：" + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These flags are written on every resume, so they hold false whenever this screen is in
        // front.
        Hawk.put("AI_CLASS_ISBS", false);
        Hawk.put("AI_CLASS_ISTKCLASS", false);
    }

    /**
     * 替换AI文本内容
     */
    public void setAiText(String text) {
        viewModel.builder.setLength(0);
        viewModel.builder.append(text);
    }

    private void showExitDialog() {
        new AlertToastDialog
                .Builder(this)
                .setMsg("确认要退出该房间吗？")
                .setPositiveButton(this::finish)
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always asks for confirmation instead of leaving at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRoomEnter(int result, String msg) {
        // A result of 0 or below counts as failure and closes the screen; a positive result needs
        // no action.
        if (result <= 0) {
            toast("进入房间失败:" + msg);
            finish();
        }
    }

    @Override
    public void onExitRoom(int reason) {
        // 0 is a normal exit; any other reason closes the class.
        if (reason != 0) {
            // The H5 screen reloads its page on this event, so it shows the class state after the
            // class ends.
            EventBus.getDefault().post(new DestroySuccessEvent());
            finish();
        }
    }

    @Override
    public void onSwitchRole(int code, String msg) {
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        // Errors are only shown; the class keeps running.
        toast(errorMsg);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
    }

    @Override
    public void onRemoteEnterRoom(String userId) {
    }

    @Override
    public void onRemoteExitRoom(String userId) {
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality quality) {
        // Values of 2 or below hide the icon. 3 shows icon_wifi_one, 4 shows icon_wifi_two, and
        // any higher value shows icon_wifi_three.
        if (quality.quality > 2) {
            binding.wifi.setImageResource(quality.quality == 3 ? R.drawable.icon_wifi_one
                    : quality.quality == 4 ? R.drawable.icon_wifi_two : R.drawable.icon_wifi_three);
            binding.wifi.setVisibility(View.VISIBLE);
        } else {
            binding.wifi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        try {
            // Every custom command is read as JSON speech data, whatever its cmdID or sender; the
            // 0 is passed on to changAudio unchanged.
            viewModel.changAudio(new JSONObject(new String(message)), 0);
        } catch (JSONException e) {
            toast(e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aiCloseEvent(AiCloseEvent event) {
        // Closing the AI session ends the whole class screen, not just the courseware.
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
        // Mutes or unmutes the local microphone as the event says.
        tuiRoomKit.muteLocalAudio(event.mute);
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tuiRoomKit.exitRoom();
        tuiRoomKit.removeListener(this);
        tuiRoomKit.onDestroyInstance();
        txim.removeSimpleMsgListener(msgListener);
        // The views and AI_DIALOG_PROMPT are also cleared here because the screen can close
        // through back or the exit button without any AiCloseEvent.
        binding.homeNewAiLayout.removeAllViews();
        binding.homeAiLayout.removeAllViews();
        Hawk.delete(Constants.AI_DIALOG_PROMPT);
    }
}
