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
import com.torritor.roundtablepad.model.AiNewWorkStatModel;
import com.torritor.roundtablepad.txroomkit.TUIRoomKitImpl;
import com.torritor.roundtablepad.txroomkit.TUIRoomKitListener;
import com.torritor.roundtablepad.view.BaseActivity;
import com.torritor.roundtablepad.view.live.ai.AiNewClassLayoutNew;
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel;
import com.torritor.roundtablepad.widget.AlertToastDialog;
import com.orhanobut.hawk.Hawk;
import com.tencent.trtc.TRTCCloudDef;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class over TRTC (class server rtcClient other than 1). Enters the room, then shows the AI
 * courseware in AiNewClassLayoutNew once the companion has a model; the layout pages itself.
 */
public class LiveClassActivity extends BaseActivity implements TUIRoomKitListener {
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LiveClassActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private ActivityLiveClassBinding binding;
    private LiveVideoViewModel viewModel;
    private TUIRoomKitImpl tuiRoomKit;
    private String id;
    private AiNewClassLayoutNew classLayout;

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_class);
        viewModel = new ViewModelProvider(this).get(LiveVideoViewModel.class);
        binding.exitRoom.setOnClickListener(v -> showExitDialog());
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        tuiRoomKit = TUIRoomKitImpl.sharedInstance(this);
        tuiRoomKit.addListener(this);
        tuiRoomKit.enterRoom(id);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel.getNewAiLiveData.observe(this, result -> {
            if (!result.isSuccessful()) {
                toast(result.msg);
                return;
            }
            AiNewWorkStatModel data = result.data;
            if (data.lessonStatus == 0) {
                viewModel.startAiCompanion(id);
            } else if (data.status == 1 && !TextUtils.isEmpty(data.modelId) && data.aiCompanionDTOS != null
                    && !data.aiCompanionDTOS.isEmpty() && classLayout == null) {
                // The layout observes the config itself, so it is added before the first page is
                // requested.
                tuiRoomKit.muteAllRemoteAudio(true);
                classLayout = new AiNewClassLayoutNew(this, id);
                binding.homeNewAiLayout.addView(classLayout);
                binding.homeNewAiLayout.setVisibility(View.VISIBLE);
                Hawk.put("AI_NEW_KEY", data.modelId);
                viewModel.getNewConfig(data.aiCompanionDTOS.get(0).pagination, data.modelId, null, id);
            }
        });
        viewModel.startAiLiveData.observe(this, result -> {
            if (!result.isSuccessful()) {
                toast(result.msg);
            }
        });
        viewModel.getNewAiStatus(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRoomEnter(int result, String msg) {
        if (result <= 0) {
            toast("进入房间失败:" + msg);
            finish();
        }
    }

    @Override
    public void onExitRoom(int reason) {
        // 0 is a normal exit; any other reason closes the class.
        if (reason != 0) {
            EventBus.getDefault().post(new DestroySuccessEvent());
            finish();
        }
    }

    @Override
    public void onSwitchRole(int code, String msg) {
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aiCloseEvent(AiCloseEvent event) {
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
        binding.homeNewAiLayout.removeAllViews();
        Hawk.delete(Constants.AI_DIALOG_PROMPT);
    }
}
