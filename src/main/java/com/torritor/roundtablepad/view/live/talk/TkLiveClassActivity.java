/*
 * Runs the student side of a live classroom. It enters a real-time audio and video room through a
 * shared room provider and shows the whiteboard page in a WebView. Participants appear either in a
 * horizontal strip (the adapter) or as draggable small windows inside moveLayout. Three kinds of
 * event drive the screen: LiveData observers react to server queries made in initData,
 * initViewModel and onRoomEnter; room callbacks report users joining, leaving and toggling media;
 * and custom messages from the teacher are dispatched by action in jsonCustomMsg. Shared state
 * includes moveList, the adapter's rows, the flags isStartModel, isAiWork and isVideoRecord, and
 * Hawk-stored keys such as userId and the AI keys.
 */
package com.torritor.roundtablepad.view.live.talk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiHelper;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.databinding.ActivityLiveClassBinding;
import com.torritor.roundtablepad.interfaces.AddViewEvent;
import com.torritor.roundtablepad.interfaces.AiClearAudioText;
import com.torritor.roundtablepad.interfaces.AiCloseEvent;
import com.torritor.roundtablepad.interfaces.AiMuteAudioEvent;
import com.torritor.roundtablepad.interfaces.AiNextShowEvent;
import com.torritor.roundtablepad.interfaces.BaseIMListener;
import com.torritor.roundtablepad.interfaces.DestroySuccessEvent;
import com.torritor.roundtablepad.interfaces.RemoveViewEvent;
import com.torritor.roundtablepad.model.AiAllWorkStatModel;
import com.torritor.roundtablepad.model.AiConfigModel;
import com.torritor.roundtablepad.model.AiConfigValue;
import com.torritor.roundtablepad.model.AiDialogConfig;
import com.torritor.roundtablepad.model.AiNewConfigValue;
import com.torritor.roundtablepad.model.AiNewWorkStatModel;
import com.torritor.roundtablepad.model.MoveVideoModel;
import com.torritor.roundtablepad.model.MsgInfoModel;
import com.torritor.roundtablepad.model.MuteAllMsgVideoModel;
import com.torritor.roundtablepad.model.ResponderSendModel;
import com.torritor.roundtablepad.model.RoomInfo;
import com.torritor.roundtablepad.model.StuInfoModel;
import com.torritor.roundtablepad.model.TkPubMsgModel;
import com.torritor.roundtablepad.model.TkRoomInfoModel;
import com.torritor.roundtablepad.model.TkRoomModel;
import com.torritor.roundtablepad.model.VideoPrivateChatStatus;
import com.torritor.roundtablepad.model.VideoUserStatus;
import com.torritor.roundtablepad.txroomkit.manager.BaseRoomLiveProvider;
import com.torritor.roundtablepad.utils.CertificateUtils;
import com.torritor.roundtablepad.utils.DateUtil;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.view.BaseActivity;
import com.torritor.roundtablepad.view.live.AiVideoLayout;
import com.torritor.roundtablepad.view.live.ai.AiNewClassLayout;
import com.torritor.roundtablepad.viewmodel.LiveVideoViewModel;
import com.torritor.roundtablepad.widget.AiExitDialog;
import com.torritor.roundtablepad.widget.AlertToastDialog;
import com.torritor.roundtablepad.widget.CourseLayout;
import com.torritor.roundtablepad.widget.MsgDialog;
import com.torritor.roundtablepad.widget.SmallQDToolsDialog;
import com.torritor.roundtablepad.widget.SmallSZToolsDialog;
import com.torritor.roundtablepad.widget.SmallTimeToolsDialog;
import com.torritor.roundtablepad.widget.SmallTopicDialog;
import com.torritor.roundtablepad.widget.SystemUIHelper;
import com.torritor.roundtablepad.widget.TkMoveVideoLayout;
import com.torritor.roundtablepad.widget.VideoRecordDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.velmeren.media.entity.RtcStats;
import com.velmeren.room.entity.RoomUser;
import com.tencent.trtc.TRTCCloudDef;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the room listener so the provider calls back into this screen for joins, leaves,
 * media changes, messages and errors, and CustomAdapt so screen scaling uses the 1366 dp width
 * returned by getSizeInDp.
 */
public class TkLiveClassActivity extends BaseActivity
    implements TkRoomKitListener, CustomAdapt {

  private static final String TAG = "TkLiveClassActivity";
  private ActivityLiveClassBinding binding;
  private BaseRoomLiveProvider tuiRoomKit;
  private String id;
  private String token;
  private TkLiveListAdapter listAdapter;
  private List<MoveVideoModel> modelData;
  private LiveVideoViewModel viewModel;
  private MsgDialog dialog;
  private SmallSZToolsDialog toolsDialog;
  private SmallTopicDialog topicDialog;
  private SmallQDToolsDialog qdToolsDialog;
  private SmallTimeToolsDialog timeToolsDialog;
  private BasePopupView popupView;
  private String teacherId;
  private AiVideoLayout aiVideoLayout;
  private CourseLayout courseLayout;
  private AiNewClassLayout classLayout;
  private AiAllWorkStatModel dataAi;
  private AiAllWorkStatModel dataNewAi;
  private String appraisalStuId;
  private AudioManager audioManager;
  /** 是否正在视频作业 */
  private boolean isVideoRecord;
  /** 是否正在AI作业 */
  private boolean isAiWork;

  /**
   * Holds each participant added by onRoomEnter and onRemoteEnterRoom, the own user included.
   * Every small-window method looks users up here, so a user missing from this list never gets a
   * window and window messages for them are ignored.
   */
  private List<RoomInfo> moveList = new LinkedList<>();
  /**
   * Set false for five seconds after a successful raise-hand notify, so clicks during that
   * cooldown return at once without sending anything.
   */
  private boolean isOneClick = true;
  /**
   * Latest student list from the server; it supplies names and trophy counts for strip rows and
   * windows, and it is handed to the dice, responder and timer dialogs.
   */
  private List<StuInfoModel> stuInfoModels = new ArrayList<>();
  private List<String> dialogMsg;
  private AnimationDrawable drawable_2;
  /**
   * Set when a user whose id starts with "0" joins and cleared when such a user leaves; an AI call
   * request is refused while it is false.
   */
  private boolean isTeacherInRoom = false;
  /**
   * While true, onStop treats leaving the foreground as breaking focus mode: it notifies the
   * teacher, exits the room and finishes. Each deliberate exit path sets it false before finish()
   * so onStop skips that work.
   */
  private boolean isStartModel = true;
  /**
   * Tracks whether the chat dialog is meant to be open; it picks the chat icon, and
   * onMessageReceived shows the unread icon only while it is false.
   */
  private boolean isMsgOpen = false;
  /**
   * True after the teacher sends MuteUserMicrophone with "true"; the audio button then refuses to
   * toggle until the teacher lifts the mute.
   */
  private boolean isUserNoMute;
  /**
   * Version of the last single-chat message applied, starting at -1 so the first message with
   * version 0 or more is accepted. Start messages need a strictly newer version, close messages
   * accept an equal one.
   */
  private int version = -1;
  /**
   * Same version rule as version, kept separately for the AI single chat; it is seeded by
   * startAiWork and updated by startAiSingleChat and closeAiSingleChat.
   */
  private int aiVersion = -1;
  private int pageId = 1;
  private boolean isConnectionLost;
  private Handler raiseHandHandler;
  /**
   * Counts main-frame load failures that triggered a reload. It resets to 0 only when a load
   * reaches 100 percent without an error, so failures across several retries add up toward
   * MAX_WEBVIEW_RELOAD.
   */
  private int webViewReloadCount = 0;
  private boolean webViewLoadFailed = false;
  private static final int MAX_WEBVIEW_RELOAD = 3;
  /**
   * Pins accepted in onReceivedSslError for the app's own host; each entry is compared as a whole
   * string with the value CertificateUtils.getCertificatePin returns for the failing certificate.
   */
  private static final Set<String> PINNED_CERTS = new HashSet<>(
      Arrays.asList(
          "sha256/3oEEUCSTztv26JWvJOVhsgPG+eziLiRjwStpIyn6hWQ="));

  /**
   * Puts the room id and token into the intent under "id" and "token"; initData reads them back
   * under the same keys, so both places must change together.
   */
  public static void start(Context context, String id, String token) {
    Intent intent = new Intent(context, TkLiveClassActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("token", token);
    context.startActivity(intent);
  }

  /**
   * Sets a full-screen window, binds the layout, creates the view model and wires the exit button.
   * initData uses binding and viewModel as set here.
   */
  @Override
  public void initView() {
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_live_class);
    viewModel = new ViewModelProvider(this).get(LiveVideoViewModel.class);
    binding.exitRoom.setOnClickListener(v -> {
      // A non-empty AI_DIALOG_PROMPT means AI homework is running. The exit prompt text is fetched
      // first, and getDialogLiveData then shows the two-step AiExitDialog instead of the plain
      // confirmation.
      if (!TextUtils.isEmpty(
          Hawk.get(Constants.AI_DIALOG_PROMPT, ""))) { // AI作业中 先获取退出提示
        viewModel.getAiDialogMsg();
      } else {
        new AlertToastDialog.Builder(TkLiveClassActivity.this)
            .setMsg("确认要退出该房间吗？")
            .setPositiveButton(
                () -> {
                  // Cleared before finish so onStop does not treat this exit as leaving focus mode
                  // and send the concentration message to the teacher.
                  isStartModel = false;
                  finish();
                })
            .show();
      }
    });
    binding.setVideo.setSelected(true);
    // The raise-hand image must be an AnimationDrawable for this cast to work. It is started after
    // a successful raise and stopped after the cooldown or in onDestroy.
    drawable_2 = (AnimationDrawable) binding.raiseHand.getDrawable();
    // 为导航栏留出边距
    int navigationBarWidth = SystemUIHelper.getNavigationBarWidth(this);
    if (navigationBarWidth > 0) {
      ConstraintLayout.LayoutParams layoutParams =
          (ConstraintLayout.LayoutParams) binding.sideButtonLayout.getLayoutParams();
      // Example: a 48 px navigation bar gives a right margin of 48 px plus 10 dp, which keeps the
      // side buttons clear of the bar.
      layoutParams.rightMargin = navigationBarWidth + DisplayUtil.dp2px(10);
      binding.sideButtonLayout.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void initData() {
    // The provider comes from a shared instance. The listener registered below and the
    // removeListener and onDestroyInstance calls in onDestroy pair with it.
    tuiRoomKit = TkCloudLiveImp.sharedInstance(this);
    id = getIntent().getStringExtra("id");
    token = getIntent().getStringExtra("token");
    binding.recycler.setLayoutManager(
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    // Change animations are switched off and then the animator is removed entirely. Audio, video,
    // hand and cup updates all call notifyItemChanged, and without this the rows would flash on
    // each update.
    binding.recycler.getItemAnimator().setChangeDuration(0);
    ((SimpleItemAnimator) binding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
    // 取消item动画效果
    binding.recycler.setItemAnimator(null);
    listAdapter = new TkLiveListAdapter();
    binding.recycler.setAdapter(listAdapter);
    ViewGroup.LayoutParams layoutParams = binding.view.getLayoutParams();
    // The placeholder view is one eleventh of the window width wide and width/1.5 plus 25 dp high.
    // For example, a 2200 px window gives 200 px by 133 px plus 25 dp.
    layoutParams.width = DisplayUtil.getWindowWidthNew(this) / 11;
    layoutParams.height = (int) (layoutParams.width / 1.5) + DisplayUtil.dp2px(25);
    binding.view.setLayoutParams(layoutParams);
    // Registers this activity for room callbacks; onDestroy removes it again before the provider
    // instance is released.
    tuiRoomKit.addListener(this);
    binding.setVideo.setOnClickListener(
        v -> {
          // Selected means the camera is shown as on. The strip and any small window both receive
          // the negated current state before the button flips, so all three read the same old
          // value. This handler only updates the local views.
          listAdapter.startCloseVideo((String) Hawk.get("userId"), !binding.setVideo.isSelected());
          startCloseVideo((String) Hawk.get("userId"), !binding.setVideo.isSelected());
          binding.setVideo.setSelected(!binding.setVideo.isSelected());
        });
    binding.setAudio.setOnClickListener(
        v -> {
          // When the teacher has muted the microphone, the student cannot unmute it locally; the
          // click only shows a notice.
          if (isUserNoMute) {
            toast("您已被老师静音");
            return;
          }
          // Selected means the microphone is on, so this click mutes it; otherwise it unmutes. The
          // views are then updated with the negated state, and the button flips last.
          if (binding.setAudio.isSelected()) {
            tuiRoomKit.muteLocalAudio(true);
          } else {
            tuiRoomKit.muteLocalAudio(false);
          }
          listAdapter.startCloseAudio((String) Hawk.get("userId"), !binding.setAudio.isSelected());
          startCloseAudio((String) Hawk.get("userId"), !binding.setAudio.isSelected());
          binding.setAudio.setSelected(!binding.setAudio.isSelected());
        });
    // 延迟初始化AI布局，确保宽高计算准确
    binding.homeNewAiLayout.post(this::initAiLayout);
    initWeb();
    // The board page receives the token and the room id as query parameters. A completed load then
    // resizes moveLayout and asks for the saved window positions.
    String url = Constants.H5_TK_BOARD_URL + "?token=" + token + "&roomId=" + id;
    binding.webView.loadUrl(url);
    binding.msgRead.setOnClickListener(
        v -> {
          // The click toggles isMsgOpen. Closing dismisses the dialog, and the dialog's dismiss
          // listener also resets the flag. Opening calls creatMsgDialog, which returns early until
          // onRoomEnter has created the dialog through initImLogin.
          isMsgOpen = !isMsgOpen;
          binding.msgRead.setImageResource(
              isMsgOpen ? R.drawable.icon_talk_on : R.drawable.icon_talk_off);
          if (dialog != null && !isMsgOpen) {
            dialog.dismiss();
          } else {
            creatMsgDialog();
          }
        });
    binding.raiseHand.setOnClickListener(
        v -> {
          // Ignored during the five-second cooldown that sendContentService starts after a
          // successful raise.
          if (!isOneClick) {
            return;
          }
          Map<String, String> map = new HashMap<>();
          map.put("action", "user_to_hands_up");
          map.put("to", (String) Hawk.get("userId"));
          // The button stays disabled until the notify result arrives. A failed or false result
          // re-enables it at once; a true result re-enables it after 5 s.
          sendContentService(new Gson().toJson(map), true);
          binding.raiseHand.setEnabled(false);
          viewModel.sendHands(id); // 举手记录接口 不处理返回结果
        });
    binding.homeNewAiLayout.setOnClickListener(v -> {}); // 防止穿透点击底层
  }

  /**
   * Configures the board WebView. JavaScript is on, and there is no cache, database or DOM
   * storage. Media autoplay needs no gesture, and text zoom is fixed at 100 so the system font
   * size does not change the board layout. Remote debugging is on only for debuggable builds.
   */
  private void initWeb() {
    binding.webView.requestFocusFromTouch();
    WebView.setWebContentsDebuggingEnabled(
        (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0); // 调试版本开启远程调试
    WebSettings webSettings = binding.webView.getSettings();
    webSettings.setDisplayZoomControls(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setDatabaseEnabled(false);
    webSettings.setDomStorageEnabled(false);
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowContentAccess(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    // 安全设置
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    webSettings.setLayoutAlgorithm(
        WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应内容大小
    webSettings.setMixedContentMode(
        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // https页面兼容加载http图片、媒体资源
    webSettings.setMediaPlaybackRequiresUserGesture(false); // 支持自动播放
    webSettings.setTextZoom(100);
    binding.webView.setWebViewClient(new MyWebViewClient());
    binding.webView.setWebChromeClient(
        new WebChromeClient() {
          @Override
          public void onProgressChanged(WebView view, int newProgress) {
            // Called many times per load; only progress 100 acts. After a load that had an error,
            // the failure flag is cleared but the reload count is kept. A clean load resets the
            // count. Either way, moveLayout is resized and window positions are requested again.
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) { // 加载完成
              if (webViewLoadFailed) {
                webViewLoadFailed = false;
              } else {
                webViewReloadCount = 0; // 加载成功后重置计数器
              }
              initMoveLayout();
              viewModel.getMoveXY(id); // 移动小窗
            }
          }
        });
  }

  /**
   * WebView client that decides SSL errors by host and pin check, and retries failed main-frame
   * loads up to MAX_WEBVIEW_RELOAD times.
   */
  private class MyWebViewClient extends WebViewClient {
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // An SSL error is allowed through only when the host is the app's own domain or one of its
      // subdomains and the certificate pin is in PINNED_CERTS. Every other case cancels the
      // request. A URL that fails to parse gives a null host, which isOwnDomain rejects.
      Log.w("SSL", "SSL证书错误: "
          + CertificateUtils.getCertInfo(error.getCertificate())
          + ", pin=" + CertificateUtils.getCertificatePin(error.getCertificate()));
      // 仅对自有域名且证书指纹匹配时放行
      String domain = getDomainFromUrl(error.getUrl());
      if (isOwnDomain(domain)) {
        String pin = CertificateUtils.getCertificatePin(error.getCertificate());
        if (PINNED_CERTS.contains(pin)) {
          handler.proceed();
        } else {
          handler.cancel();
        }
      } else {
        handler.cancel();
      }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      // Only main-frame failures set the failure flag and count toward reloads; errors on images,
      // scripts and other subresources are only reported.
      if (request.isForMainFrame()) {
        webViewLoadFailed = true;
        if (isFinishing() || isDestroyed()) {
          // Activity已销毁，不重载 WebView
          viewModel.err("拓客云webview异常:" + error.getDescription());
          return;
        }
        // With MAX_WEBVIEW_RELOAD at 3, a page that keeps failing is loaded at most four times:
        // the first attempt plus three reloads.
        if (webViewReloadCount < MAX_WEBVIEW_RELOAD) {
          webViewReloadCount++;
          binding.webView.reload();
        } else {
          Log.w(TAG, "WebView 重载次数已达上限(" + MAX_WEBVIEW_RELOAD + ")，停止重载避免崩溃");
        }
      }
      // Reached for subresource errors as well as main-frame ones; only a finishing or destroyed
      // activity returns earlier, after reporting the same message.
      viewModel.err("拓客云webview异常:" + error.getDescription());
    }
  }

  /**
   * Accepts the exact host, or a host that ends with a dot followed by it. A host that merely ends
   * with the same letters without the dot is rejected. Null and empty hosts return false.
   */
  private boolean isOwnDomain(String domain) {
    if (domain == null || domain.isEmpty()) return false;
    return domain.equals("classroom-host.example") || domain.endsWith(".classroom-host.example");
  }

  /**
   * Returns the host part of the URL, or null when the string is not a valid URL, so callers must
   * accept null.
   */
  private String getDomainFromUrl(String url) {
    try {
      URL u = new URL(url);
      return u.getHost();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Registers an observer for each server query and issues the first queries: room time, focus
   * mode, student info, old AI status, and the room sign that leads to entering the room.
   * Observers tied to this activity only receive values while it is at least started.
   */
  @Override
  public void initViewModel() {
    super.initViewModel();
    viewModel.liveData.observe(this, result -> {});
    viewModel.roomTimeLiveData
        .observe(
            this,
            result -> {
              if (result == null) {
                return;
              }
              binding.userName.setText(result.courseLessonName);
              binding.time.setText(result.showTime); // 上课时间展示
            });
    viewModel.getRoom(id);
    viewModel.moveLiveData.observe(this, result -> {});
    viewModel.moveJsonData
        .observe(
            this,
            result -> {
              // Each saved window is either opened at the default centred size (isStartMove) or
              // placed from its stored percentages against moveLayout's current size. moveVideo
              // ignores users not yet in moveList, so entries for absent users open nothing.
              if (result == null || !result.isSuccessful()) {
                return;
              }
              modelData = result.data;
              if (modelData != null) {
                for (int i = 0; i < modelData.size(); i++) {
                  MoveVideoModel model = modelData.get(i);
                  if (model.isStartMove) {
                    initMoveStart(model.user_id);
                  } else {
                    moveVideo(
                        model.user_id,
                        model.xper,
                        model.yper,
                        model.wper,
                        binding.moveLayout.getWidth(),
                        binding.moveLayout.getHeight(),
                        false);
                  }
                }
                viewModel.getStuInfo(id); // 小窗数据就绪后刷新学生信息
              }
            });
    viewModel.stuLiveData
        .observe(
            this,
            result -> {
              // Copies name and trophy count into each strip row whose userId matches; each row
              // takes the first matching student.
              if (result.isSuccessful()) {
                stuInfoModels = result.data;
                if (stuInfoModels != null) {
                  getExamStatus(stuInfoModels);
                  List<RoomInfo> list = listAdapter.getData();
                  if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                      RoomInfo info = list.get(i);
                      for (int j = 0; j < stuInfoModels.size(); j++) {
                        StuInfoModel model = stuInfoModels.get(j);
                        if (model.userId.equals(info.userId)) {
                          info.stuName = model.nickname;
                          info.cupNum = model.trophyNum;
                          listAdapter.notifyItemChanged(i);
                          break;
                        }
                      }
                    }
                    // Then pushes the same values into small windows, which are found by the view
                    // tag moveVideo sets to the userId.
                    for (int i = 0; i < stuInfoModels.size(); i++) {
                      StuInfoModel model = stuInfoModels.get(i);
                      for (int j = 0; j < moveList.size(); j++) {
                        RoomInfo info = moveList.get(j);
                        if (info.userId.equals(model.userId)) {
                          for (int k = 0; k < binding.moveLayout.getChildCount(); k++) {
                            View childAt = binding.moveLayout.getChildAt(k);
                            if (childAt.getTag() != null && childAt.getTag().equals(info.userId)) {
                              info.stuName = model.nickname;
                              info.cupNum = model.trophyNum;
                              ((TkMoveVideoLayout) childAt).setData(info, tuiRoomKit);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            });
    viewModel.modelLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                // A null value is treated as focus mode on. Otherwise "0" means off and any other
                // value means on. Only the on case shows the warning toast.
                if (result.data == null) {
                  isStartModel = true;
                  toast("当前教室已开启了专注模式，若中途切换至后台运行会直接退出教室");
                  return;
                }
                boolean equals = result.data.equals("0");
                isStartModel = !equals;
                if (!equals) {
                  toast("当前教室已开启了专注模式，若中途切换至后台运行会直接退出教室");
                }
              }
            });
    viewModel.getRoomModel(id);
    viewModel.getStuInfo(id);
    // 学生作业
    viewModel.videoStatusLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                VideoUserStatus data = result.data;
                if (data.getVideoHomeworkStatus() == 0) { // 不是视频作业
                  return;
                }
                // 视频作业的操作
                startVideoWork(data);
                // Single-chat status is asked for after startVideoWork has muted every remote
                // stream, so the teacher unmute from privateChatLiveData lands on top of that
                // mute.
                viewModel.getPrivateChat(id);
              } else {
                toast(result.msg);
              }
            });
    // 单聊
    viewModel.privateChatLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                VideoPrivateChatStatus data = result.data;
                if (data == null) {
                  return;
                }
                // Chats meant for other students are ignored. The stored version becomes the
                // baseline that later startSingleChat and closeSingleChat messages are compared
                // against.
                if (!data.getStuId().equals(Hawk.get("userId"))) {
                  return;
                }
                version = data.getVersion();
                tuiRoomKit.muteRemoteAudio(
                    data.getTeacherId(), false); // 开启教师音频
              } else {
                toast(result.msg);
              }
            });
    viewModel.audioTextLive
        .observe(
            this,
            s -> {
              if (aiVideoLayout != null) {
                aiVideoLayout.setTextAudio(s);
              }
            });
    viewModel.getPrivateStatLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                VideoPrivateChatStatus data = result.data;
                if (data == null) {
                  return;
                }
                if (!data.getStuId().equals(Hawk.get("userId"))) {
                  return;
                }
                startAiWork(data);
              } else {
                toast(result.msg);
              }
            });
    // 获取AI配置
    viewModel.getConfigDataLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                AiConfigModel data = result.data;
                // A non-empty dictValue holds the JSON of AiConfigValue. The old AI view is
                // replaced and given dataAi as its status; dataAi is null when the config was
                // requested by a startAiCompanion message.
                if (!data.dictValue.isEmpty()) {
                  // 开启AI作业
                  binding.homeAiLayout.removeAllViews();
                  AiConfigValue configValue =
                      new Gson().fromJson(data.dictValue, AiConfigValue.class);
                  aiVideoLayout = new AiVideoLayout(this, id);
                  aiVideoLayout.setConfigData(configValue);
                  aiVideoLayout.setChangeStatus(dataAi);
                  binding.homeAiLayout.addView(aiVideoLayout);
                  viewModel.getAiPrivateStat(id); // 获取AI单聊状态
                }
              } else {
                toast(result.msg);
              }
            });

    viewModel.getAiStatLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                dataAi = result.data;
                // Only a non-empty key with status 1 fetches the config and mutes all remote
                // audio. The key is also kept in Hawk under AI_KEY.
                if (dataAi.key != null && !dataAi.key.isEmpty()) {
                  if (dataAi.status == 1) {
                    viewModel.getConfig(dataAi.key);
                    tuiRoomKit.muteAllRemoteAudio(true);
                    Hawk.put("AI_KEY", dataAi.key);
                  }
                }
              } else {
                toast(result.msg);
              }
            });

    viewModel.getAiAllStatus(id); // 获取AI作业状态
    viewModel.aiVideoRecordLiveData.observe(this, result -> {});
    viewModel.getNewConfigLiveData.observe(this, result -> {});
    // 新版的AI作业
    viewModel.getNewConfigTypeLive
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                AiNewConfigValue data = result.data;
                // Replaces the new AI view with a layout built from this config and closes the
                // loading popup opened by getNewAiLiveData.
                binding.homeNewAiLayout.removeAllViews();
                classLayout = new AiNewClassLayout(this, id, false);
                binding.homeNewAiLayout.addView(classLayout);
                classLayout.setData(data);
                if (popupView != null) {
                  popupView.dismiss();
                }
                // When the companion id equals the one stored in AI_CLOSE_ID, a repeat delivery
                // keeps the cached video position, countdown and trophy state. Only a new
                // companion clears those caches and refetches the trophy count.
                if (((String) Hawk.get("AI_CLOSE_ID", "")).equals(data.aiModerCompanionId)) {
                  return;
                }
                Hawk.put("AI_CLOSE_ID", data.aiModerCompanionId);
                Hawk.delete("AI_VIDEO_POSITION");
                Hawk.delete("AI_DOWN_TIME");
                getCupNum(id, (String) Hawk.get("userId"), false); // 获取奖杯数据信息
              } else {
                toast(result.msg);
              }
            });

    // AI语音通话：处理通话指令
    viewModel
        .aiCallAction()
        .observe(
            this,
            callAction -> {
              // Null values are skipped. Otherwise the action is consumed on the view model before
              // it is handled.
              if (callAction == null) {
                return;
              }
              viewModel.consumeCallAction();
              // A request is sent only when the teacher is present and the call state is IDLE, and
              // it moves the state to CALLING. A cancel is sent only from CALLING and returns the
              // state to IDLE. Any other combination is ignored, so repeated taps send at most one
              // message per change.
              if (callAction == LiveVideoViewModel.AI_CALL_ACTION_REQUEST) {
                if (!isTeacherInRoom) {
                  toast("教师不在房间，无法发起通话");
                  return;
                }
                if (viewModel.getAiCallState() == LiveVideoViewModel.AI_CALL_IDLE) {
                  sendAiCallMsg("newAiCallRequest");
                  viewModel.setAiCallState(LiveVideoViewModel.AI_CALL_CALLING);
                }
              } else if (callAction == LiveVideoViewModel.AI_CALL_ACTION_CANCEL) {
                if (viewModel.getAiCallState() == LiveVideoViewModel.AI_CALL_CALLING) {
                  sendAiCallMsg("newAiCallCancel");
                  viewModel.setAiCallState(LiveVideoViewModel.AI_CALL_IDLE);
                }
              }
            });

    // AI语音通话：监听通话状态变化，通话接通时若页面冲突则自动挂断
    viewModel.aiCallStateLive
        .observe(
            this,
            state -> {
              if (state == null) return;
              // If a call reaches TALKING while the multi-round AI page is shown, the teacher's
              // audio is muted again, the teacher receives newAiCallBusy and the state returns to
              // IDLE.
              if (state == LiveVideoViewModel.AI_CALL_TALKING
                  && isOnMultiRoundPage()) {
                if (teacherId != null) {
                  tuiRoomKit.muteRemoteAudio(teacherId, true);
                }
                sendAiCallMsg("newAiCallBusy");
                viewModel.setAiCallState(LiveVideoViewModel.AI_CALL_IDLE);
                toast("AI对话进行中，通话已挂断");
              }
            });
    viewModel.getNewAiLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                AiNewWorkStatModel data = result.data;
                // A non-zero lessonStatus means AI homework is on, so remote audio is muted even
                // when the companion details are incomplete. The new AI view is shown only for a
                // non-empty model id, status 1 and at least one companion, and it opens at the
                // first companion's pagination.
                if (data.lessonStatus != 0) {
                  isAiWork = true; // AI作业状态
                  tuiRoomKit.muteAllRemoteAudio(true); // 关闭所有远端音频
                  if (data.modelId != null && !data.modelId.isEmpty()
                      && data.status == 1 // 启用状态
                      && data.aiCompanionDTOS != null && data.aiCompanionDTOS.size() != 0) {
                    viewModel.getNewConfig(
                        data.aiCompanionDTOS.get(0).pagination,
                        data.modelId,
                        null,
                        id); // 获取最新配置数据信息
                    Hawk.put("AI_NEW_KEY", data.modelId);
                    // The loading popup stays up until getNewConfigTypeLive receives a successful
                    // result and dismisses it.
                    popupView = new XPopup.Builder(this).asLoading("正在加载中...").show();
                    binding.homeNewAiLayout.setVisibility(View.VISIBLE);
                    binding.recycler.setVisibility(View.GONE); // 隐藏主页面
                    binding.moveLayout.setVisibility(View.GONE);
                  }
                }
              } else {
                toast(result.msg);
              }
            });
    viewModel.tkTokenLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                TkRoomModel data = result.data;
                // Entering the room leads to onRoomEnter, which adds the local user and starts the
                // homework and AI status queries.
                tuiRoomKit.enterRoom(data);
              } else {
                toast(result.msg);
              }
            });
    viewModel.getTkUserSign(id);
    viewModel.getInfoLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                try {
                  if (result.data != null) {
                    // Parses the member array and applies the current user's chat flag to the chat
                    // dialog; chatStatus false disables sending. The observer returns if the
                    // dialog does not exist yet. An empty array throws at getJSONObject(0) and
                    // ends as the parse-error toast.
                    JSONArray jsonArray = new JSONArray(result.data);
                    jsonArray.getJSONObject(0);
                    for (int i = 0; i < jsonArray.length(); i++) {
                      TkRoomInfoModel model =
                          new Gson()
                              .fromJson(jsonArray.getJSONObject(i).toString(), TkRoomInfoModel.class);
                      if (model.userId.equals(Hawk.get("userId"))) {
                        if (dialog == null) {
                          return;
                        }
                        dialog.setNoMsg(!model.chatStatus);
                      }
                    }
                  }
                } catch (JSONException e) {
                  toast("获取禁言解析数据异常:" + e.getMessage());
                }
              } else {
                toast(result.msg);
              }
            });
    viewModel.errLiveData.observe(this, result -> {});
    // 获取是否弹出退出弹窗
    viewModel.getDialogLiveData
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                dialogMsg = result.data;
                // setDialogShow reads index 0 for the first dialog and index 1 for the
                // confirmation, so the list is expected to hold both prompts.
                if (dialogMsg == null || dialogMsg.size() == 0) {
                  return;
                }
                setDialogShow(dialogMsg);
              } else {
                toast(result.msg);
              }
            });
    viewModel.handLiveData
        .observe(
            this,
            result -> {
            });
  }

  /** 展示弹窗 */
  private void setDialogShow(List<String> list) {
    // Two-step exit. The first dialog shows the first prompt with the image from the stored
    // AiDialogConfig and a remaining count of 5 minus currentStage; stage 2, for example, gives
    // "3". Confirming opens a second dialog with the second prompt, and confirming that exits
    // without the focus-mode notice.
    String json = Hawk.get(Constants.AI_DIALOG_PROMPT);
    AiDialogConfig config = new Gson().fromJson(json, AiDialogConfig.class);
    new AiExitDialog.Builder(this)
        .setMsg(list.get(0))
        .setImager(config.imagerPrompt)
        .setProgressGone(true)
        .setReplaceNum(String.valueOf(5 - config.currentStage))
        .setPositiveButton(
            () -> {
              new AiExitDialog.Builder(this)
                  .setMsg(list.get(1))
                  .setProgressGone(false)
                  .setPositiveButton(
                      () -> {
                        isStartModel = false;
                        finish();
                      })
                  .show();
            })
        .show();
  }

  /** @param data 视频作业状态栏 */
  private void startVideoWork(VideoUserStatus data) {
    // Also makes onRemoteEnterRoom mute anyone who joins later. Finishing the record dialog leaves
    // the class with isStartModel cleared, so onStop sends nothing.
    isVideoRecord = true; // 视频作业状态
    tuiRoomKit.startLocalAudio(); // 开启本地音频功能
    tuiRoomKit.muteAllRemoteAudio(true); // 关闭所有远端音频
    tuiRoomKit.muteLocalAudio(false); // 打开本地麦克风
    listAdapter.startCloseAudio((String) Hawk.get("userId"), true); // 更新本地音频状态
    new VideoRecordDialog.Builder(this)
        .setIds(id)
        .setData(data)
        .setOnRecordListener(
            () -> {
              isStartModel = false;
              finish();
            })
        .show()
        .setLifecycleObserver(this);
  }

  /** @param data ai作业状态栏 */
  private void startAiWork(VideoPrivateChatStatus data) {
    isAiWork = true; // AI作业状态
    if (aiVideoLayout != null) {
      aiVideoLayout.closeAllVideoAudio();
    }
    // Order matters here: every remote stream is muted first and then only the teacher is unmuted.
    // Reversing the two calls would leave the teacher muted. aiVersion becomes the baseline for
    // later AI chat messages.
    tuiRoomKit.muteAllRemoteAudio(true); // 关闭所有远端音频
    aiVersion = data.getVersion();
    // 开启教师音频
    tuiRoomKit.muteRemoteAudio(data.getTeacherId(), false);
    tuiRoomKit.startLocalAudio(); // 开启本地音频功能
    tuiRoomKit.muteLocalAudio(false); // 打开本地麦克风
    listAdapter.startCloseAudio((String) Hawk.get("userId"), true); // 更新本地音频状态
  }

  /** 根据测评状态展示试卷 */
  private void getExamStatus(List<StuInfoModel> stuInfoModels) {
    // Only the current user's row is used. Its appraisalStuId is stored even when the room has no
    // active appraisal (roomAppraisalStatus not 1). A paper is opened only when the student's own
    // status is also 1; it replaces any earlier paper after that paper's score view is dismissed.
    for (int i = 0; i < stuInfoModels.size(); i++) {
      StuInfoModel model = stuInfoModels.get(i);
      if (Hawk.get("userId").equals(model.userId)) {
        appraisalStuId = model.appraisalStuId;
        if (model.roomAppraisalStatus != 1) {
          return;
        }
        if (model.appraisalStuStatus == 1) {
          binding.homeWorkLayout.removeAllViews();
          binding.homeWorkLayout.setVisibility(View.VISIBLE);
          if (courseLayout != null) {
            courseLayout.dismissScore();
          }
          courseLayout = new CourseLayout(this, appraisalStuId);
          binding.homeWorkLayout.addView(courseLayout);
        }
      }
    }
  }

  /**
   * Fetches one user's trophy count and writes it to the matching strip row and, for the current
   * user, to the new AI layout. With isCup true the count also goes to the small window with its
   * animation flag and to the adapter's setCup. Joins and AI start pass false; trophy_to_student
   * messages pass true.
   */
  void getCupNum(String roomId, String userId, boolean isCup) {
    ApiHelper.api()
        .getStudentCupNum(roomId, userId)
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                Integer data = result.data;
                List<RoomInfo> list = listAdapter.getData();
                for (int j = 0; j < list.size(); j++) {
                  RoomInfo info = list.get(j);
                  if (userId.equals(info.userId)) {
                    info.cupNum = data;
                    listAdapter.notifyItemChanged(j);
                    break;
                  }
                }
                setAiCupNum(userId, data);
                if (isCup) {
                  setCup(userId, data);
                  listAdapter.setCup(userId, data);
                }
              }
            });
  }

  /**
   * Copies name and trophy count from stuInfoModels into the given user's strip row. If the
   * student list has not arrived yet, the row keeps its defaults until stuLiveData fills it.
   */
  private void getStudentName(String userId) {
    if (stuInfoModels != null) {
      List<RoomInfo> list = listAdapter.getData();
      if (list.size() != 0) {
        for (int i = 0; i < list.size(); i++) {
          RoomInfo info = list.get(i);
          if (userId.equals(info.userId)) {
            for (int j = 0; j < stuInfoModels.size(); j++) {
              StuInfoModel model = stuInfoModels.get(j);
              if (model.userId.equals(info.userId)) {
                info.stuName = model.nickname;
                info.cupNum = model.trophyNum;
                listAdapter.notifyItemChanged(i);
                break;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Called from onRoomEnter. The chat dialog takes the board's current height, and getAllInfo's
   * result then applies the current user's chat mute to it.
   */
  private void initImLogin() {
    dialog = new MsgDialog(this, binding.webView.getHeight());
    viewModel.getAllInfo(id);
  }

  /** 弹出聊天框 */
  private void creatMsgDialog() {
    // Before room entry there is no dialog, so the chat button only changes the icon.
    if (dialog == null) {
      return;
    }
    getImRecordMsg(dialog);
    // A sent message is added to the dialog as the user's own only after the provider reports
    // success; failures only show a toast.
    dialog.setContentClick(
        content ->
            tuiRoomKit.sendGroupMsg(
                content,
                id,
                new BaseIMListener() {
                  @Override
                  public void onError(String errorMsg) {
                    toast("发送失败:" + errorMsg);
                  }

                  @Override
                  public void onSuccess(String msgId) {
                    MsgInfoModel infoModel = new MsgInfoModel();
                    infoModel.content = content;
                    infoModel.isUser = true;
                    infoModel.name = Hawk.get("userName");
                    dialog.setData(infoModel, true);
                  }
                }));
    dialog.setOnDismissListener(
        dialog -> {
          isMsgOpen = false;
          binding.msgRead.setImageResource(R.drawable.icon_talk_off);
        });
    dialog.show();
  }

  /**
   * 解析自定义信息类型
   *
   * @param model 自定义消息模型
   */
  private void jsonCustomMsg(TkPubMsgModel model) {
    // Numeric ids carry a JSON body with an action field. Any other id is itself the action name,
    // and json is its raw payload. Every exception, including a missing key, is caught at the end
    // and shown as a toast, so one bad message does not stop later ones.
    try {
      // 数字id：内容为带action的自定义消息
      if (DisplayUtil.isLong(model.id)) {
        JSONObject object = new JSONObject(model.json);
        if (object.has("action")) {
          switch (object.getString("action")) {
            case "user_to_hands_up":
              // The hand is raised in both places, because a user is shown either in the strip or
              // in a small window.
              String userId = object.getString("to");
              listAdapter.setHand(userId); // 列表模式
              // 移动模式
              setHand(userId);
              break;
            case "trophy_to_student":
              String to = object.getString("to");
              // An empty recipient is ignored. Otherwise a fresh count is fetched with isCup true,
              // so the window plays the cup animation.
              if (TextUtils.isEmpty(to)) {
                return;
              }
              getCupNum(id, to, true);
              break;
            case "concentration":
              // "0" turns focus mode off and any other value turns it on, which decides whether
              // onStop ends the class.
              isStartModel = !object.getString("value").equals("0");
              break;
            case "StartVideoFrame": // 开始视频框
              String startFrame = object.getString("user_id");
              initMoveStart(startFrame);
              break;
            case "VideoFrameMoved": // 移动中
              String movingFrame = object.getString("user_id");
              double xper = object.getDouble("xper");
              double yper = object.getDouble("yper");
              double wper = object.getDouble("wper");
              moveVideo(
                  movingFrame,
                  xper,
                  yper,
                  wper,
                  binding.moveLayout.getWidth(),
                  binding.moveLayout.getHeight(),
                  false);
              break;
            case "EndVideoFrame": // 结束视频框
              String stopFrame = object.getString("user_id");
              closeMoveVideo(stopFrame);
              break;
            case "first_join_room":
              JSONObject memberInfo = object.getJSONObject("memberInfo");
              String memberId = memberInfo.getString("userId");
              String stuName = memberInfo.getString("nickname");
              int cupNum = memberInfo.getInt("trophyNum");
              // 更新列表中该学生的名称与奖杯数
              List<RoomInfo> list = listAdapter.getData();
              for (int j = 0; j < list.size(); j++) {
                RoomInfo info = list.get(j);
                if (memberId.equals(info.userId)) {
                  info.stuName = stuName;
                  info.cupNum = cupNum;
                  listAdapter.notifyItemChanged(j);
                  break;
                }
              }
              break;
            case "kick_out_room":
              String kickRoomId = object.getString("roomId");
              // Only a kick for this room ends the session. The destroy event is posted and
              // isStartModel is cleared before finish, so onStop does not message the teacher.
              if (kickRoomId.equals(id)) {
                toast("您已被学习顾问移出课节");
                EventBus.getDefault().post(new DestroySuccessEvent());
                isStartModel = false;
                finish();
              }
              break;
            case "distribute_test_papers":
              // A new paper replaces the old one: the previous layout's score view is dismissed,
              // then a CourseLayout for the received appraisalStuId is added to the shown
              // container.
              if (courseLayout != null) {
                courseLayout.dismissScore();
              }
              binding.homeWorkLayout.removeAllViews();
              binding.homeWorkLayout.setVisibility(View.VISIBLE);
              this.appraisalStuId = object.getString("appraisalStuId");
              courseLayout = new CourseLayout(this, appraisalStuId);
              binding.homeWorkLayout.addView(courseLayout);
              break;
            case "rolling":
              // The paper container is cleared and hidden. The score is then requested on the
              // existing layout, or on a new one if none exists. Without a known appraisalStuId
              // there is nothing to score.
              binding.homeWorkLayout.removeAllViews();
              binding.homeWorkLayout.setVisibility(View.GONE);
              if (TextUtils.isEmpty(appraisalStuId)) {
                return;
              }
              if (courseLayout == null) {
                courseLayout = new CourseLayout(this, appraisalStuId);
                binding.homeWorkLayout.addView(courseLayout);
              }
              courseLayout.getScore(appraisalStuId);
              break;
            case "after_rolling":
              binding.homeWorkLayout.removeAllViews();
              binding.homeWorkLayout.setVisibility(View.GONE);
              if (courseLayout != null) {
                courseLayout.dismissScore();
              }
              break;
            case "startVideoHomework": // 开始视频作业
              // Only the seconds field is filled from the message, and startVideoWork passes this
              // partial status to the record dialog.
              VideoUserStatus data = new VideoUserStatus();
              data.setSeconds(object.getInt("data"));
              startVideoWork(data);
              break;
            case "startSingleChat": // 开始单聊
              String sendId = Hawk.get("userId", "");
              VideoPrivateChatStatus startModel = new Gson().fromJson(object.getString("data"), VideoPrivateChatStatus.class);
              // Example: with version 3 stored, a start at 4 is applied and a start at 3 is
              // ignored, while a close at 3 is applied. The student check comes after the version
              // check, so a message for another student neither applies nor moves the version.
              if (startModel.getVersion() > version) { // 版本较新
                if (!startModel.getStuId().equals(Hawk.get("userId"))) {
                  return;
                }
                version = startModel.getVersion();
                // 开启教师音频
                tuiRoomKit.muteRemoteAudio(startModel.getTeacherId(), false);
              }
              break;
            case "closeSingleChat": // 关闭单聊
              VideoPrivateChatStatus closeModel = new Gson().fromJson(object.getString("data"), VideoPrivateChatStatus.class);
              if (closeModel.getVersion() >= version) { // 版本不旧于当前
                if (!closeModel.getStuId().equals(Hawk.get("userId"))) {
                  return;
                }
                version = closeModel.getVersion();
                tuiRoomKit.muteRemoteAudio(closeModel.getTeacherId(), true); // 关闭教师音频
              }
              break;
            case "startAiCompanion": // 启用AI伴宠
              // Resets the old AI view. Config is refetched for the new key, dataAi is cleared so
              // the config observer passes no status, and the cached AI texts are removed.
              tuiRoomKit.muteAllRemoteAudio(true); // 仅屏蔽音频
              dataAi = null;
              binding.homeAiLayout.removeAllViews(); // 删除所有布局
              JSONObject companionDTOS = object.getJSONObject("data");
              String aiStartKey = companionDTOS.getString("key");
              viewModel.getConfig(aiStartKey);
              // 删除所有缓存文字
              Hawk.delete("AI_FIRST_MSG");
              Hawk.delete("AI_TWO_MSG");
              Hawk.put("AI_KEY", aiStartKey);
              break;
            case "startAiSingleChat": // 开始学生AI单聊
              String aiStepId = Hawk.get("userId", "");
              tuiRoomKit.muteAllRemoteAudio(true); // 仅屏蔽音频
              VideoPrivateChatStatus aiChatModel = new Gson().fromJson(object.getString("data"), VideoPrivateChatStatus.class);
              // Same rule as startSingleChat but compared against aiVersion. On success the old AI
              // view's media is closed before the teacher and the local microphone are opened.
              if (aiChatModel.getVersion() > aiVersion) { // 版本较新
                if (!aiChatModel.getStuId().equals(Hawk.get("userId"))) {
                  return;
                }
                if (aiVideoLayout != null) {
                  aiVideoLayout.closeAllVideoAudio();
                }
                aiVersion = aiChatModel.getVersion();
                // 开启教师音频
                tuiRoomKit.muteRemoteAudio(aiChatModel.getTeacherId(), false);
                tuiRoomKit.startLocalAudio(); // 开启本地音频功能
                tuiRoomKit.muteLocalAudio(false); // 打开本地麦克风
                listAdapter.startCloseAudio((String) Hawk.get("userId"), true); // 更新本地音频状态
              }
              break;
            case "closeAiSingleChat": // 关闭AI单聊
              VideoPrivateChatStatus aiCloseModel =
                  new Gson().fromJson(object.getString("data"), VideoPrivateChatStatus.class);
              // The teacher is muted only for a not-older version meant for this student. The AI
              // buttons are re-enabled and the local microphone muted for every close message.
              if (aiCloseModel.getVersion() >= aiVersion
                  && aiCloseModel.getStuId().equals(Hawk.get("userId"))) { // 版本不旧于当前
                aiVersion = aiCloseModel.getVersion();
                tuiRoomKit.muteRemoteAudio(aiCloseModel.getTeacherId(), true); // 关闭教师音频
              }
              if (aiVideoLayout != null) {
                aiVideoLayout.enableAllButtonNew(true); // 启用所有按钮
              }
              // 关闭本地麦克风
              tuiRoomKit.muteLocalAudio(true);
              listAdapter.startCloseAudio((String) Hawk.get("userId"), false);
              break;
            case "closeAiCompanion": // 关闭AI伴宠
              tuiRoomKit.muteAllRemoteAudio(false); // 恢复远端音频
              binding.homeAiLayout.removeAllViews(); // 删除所有布局
              break;
            case "startAiModelCompanion": // 启用新版AI
              // Opens the new AI view at page 1 of the given model. It hides the strip and small
              // windows and clears the position, countdown and draft caches so the session starts
              // fresh.
              isAiWork = true; // AI作业状态
              binding.homeNewAiLayout.setVisibility(View.VISIBLE);
              tuiRoomKit.muteAllRemoteAudio(true); // 仅屏蔽音频
              dataNewAi = null;
              binding.homeNewAiLayout.removeAllViews(); // 删除所有布局
              JSONObject asStartModel = object.getJSONObject("data");
              int modelId = asStartModel.getInt("model");
              viewModel.getNewConfig(1, String.valueOf(modelId), null, id); // 获取最新配置数据信息
              Hawk.put("AI_NEW_KEY", modelId);
              Hawk.delete("AI_VIDEO_POSITION");
              Hawk.delete("AI_DOWN_TIME");
              binding.recycler.setVisibility(View.GONE); // 隐藏主页面
              binding.moveLayout.setVisibility(View.GONE);
              Hawk.delete("AI_WRITE_DRAFT" + id); // 清除草稿缓存
              break;
            case "closeAiModelCompanion": // 关闭AI模型伴宠
              // Reverses startAiModelCompanion and also removes AI_DIALOG_PROMPT, so the exit
              // button and the back key return to the plain confirmation.
              isAiWork = false; // AI作业状态
              tuiRoomKit.muteAllRemoteAudio(false); // 恢复远端音频
              binding.homeNewAiLayout.removeAllViews(); // 删除所有布局
              binding.homeNewAiLayout.setVisibility(View.GONE);
              Hawk.delete("AI_VIDEO_POSITION");
              Hawk.delete("AI_DOWN_TIME");
              Hawk.delete(Constants.AI_DIALOG_PROMPT); // 关闭AI作业 标记为空 不弹出
              Hawk.delete("AI_WRITE_DRAFT" + id); // 清除草稿缓存
              binding.recycler.setVisibility(View.VISIBLE); // 显示主页面
              binding.moveLayout.setVisibility(View.VISIBLE);
              break;
            case "hasNotAiModelCompanion": // 无AI模型伴宠
              tuiRoomKit.muteAllRemoteAudio(true); // 仅屏蔽音频
              break;
            case "endAiDialogue": // AI对话结束 跳转页面
              JSONObject dialogueData = object.getJSONObject("data");
              String keyword = dialogueData.getString("keyword");
              // Passes the keyword to the class layout to switch its page; it does nothing when no
              // layout exists.
              if (classLayout != null) {
                classLayout.jumpViewModelPage(keyword);
              }
              break;
          }
        }
      } else {
        // For name-only ids the map starts with the action and collects extra fields below;
        // LinkedHashMap keeps action first in the JSON given to the tool dialogs.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("action", model.id);
        switch (model.id) {
          case "MuteUserMicrophone":
          case "MuteUserCamera":
          case "MuteUserChat":
          case "muteChatStatus":
            // Only the exact text "true" means the mute is on; any other payload means off.
            inviteJson(model.id, model.json.equals("true"));
            break;
          case "StartDice":
          case "EndDice":
            // Each tool dialog is created once and reused for its start and end actions. The
            // user's answers go to the teacher as C2C text.
            if (toolsDialog == null) {
              toolsDialog = new SmallSZToolsDialog(this, id);
              toolsDialog.setLifecycleObserver(TkLiveClassActivity.this);
              toolsDialog.setListener(
                  content -> { // 流程用户发出操作
                    sendC2CMsg(content);
                  });
            }
            // StartDice may carry an answer, which is copied into the action map; EndDice sends
            // only the action.
            if (model.id.equals("StartDice")) {
              JSONObject jsonObject2 = new JSONObject(model.json);
              if (jsonObject2.has("answer")) {
                map.put("answer", jsonObject2.getString("answer"));
              }
            }
            // 创建数据交互信息
            toolsDialog.setTypeAction(new JSONObject(map), stuInfoModels);
            break;
          case "StartResponder":
          case "ResponderWinner":
          case "EndResponder":
            if (qdToolsDialog == null) {
              qdToolsDialog = new SmallQDToolsDialog(this, id);
              qdToolsDialog.setLifecycleObserver(TkLiveClassActivity.this);
              qdToolsDialog.setListener(
                  content -> { // 流程用户发出操作
                    sendC2CMsg(content);
                  });
            }
            // Only ResponderWinner carries user_id, which is forwarded so the dialog can show the
            // winner.
            if (model.id.equals("ResponderWinner")) {
              JSONObject jsonObject2 = new JSONObject(model.json);
              if (jsonObject2.has("user_id")) {
                map.put("user_id", jsonObject2.getString("user_id"));
              }
            }
            qdToolsDialog.setTypeAction(new JSONObject(map), stuInfoModels);
            break;
          case "TimeKeeping":
          case "CloseTime":
            if (timeToolsDialog == null) {
              timeToolsDialog = new SmallTimeToolsDialog(this, id);
              timeToolsDialog.setLifecycleObserver(TkLiveClassActivity.this);
              timeToolsDialog.setListener(
                  content -> { // 流程用户发出操作
                    sendC2CMsg(content);
                  });
            }
            if (model.id.equals("TimeKeeping")) {
              // TimeKeeping's payload is the time string itself; CloseTime sends only the action.
              map.put("time", model.json);
            }
            timeToolsDialog.setTypeAction(new JSONObject(map), stuInfoModels);
            break;
          case "TK_SpeechToText":
            // Speech text and robot state are dropped while the old AI single chat or an AI voice
            // call is active. Because && binds before ||, the call check applies even when
            // aiVideoLayout is null.
            if (aiVideoLayout != null && aiVideoLayout.isStartPrivateChat()
                || viewModel.getAiCallState() == LiveVideoViewModel.AI_CALL_TALKING) {
              return;
            }
            try {
              // Only the first entry of the array is passed on, with type 1; an empty array is
              // ignored.
              JSONArray json = new JSONArray(model.json);
              if (json.length() == 0) {
                return;
              }
              JSONObject object1 = json.getJSONObject(0);
              viewModel.changAudio(object1, 1);
              Log.e(TAG, "TK_SpeechToText: " + object1);
            } catch (JSONException e) {
              toast(e.getMessage());
            }
            break;
          case "TK_TalkAIStateChange":
            if (aiVideoLayout != null && aiVideoLayout.isStartPrivateChat()
                || viewModel.getAiCallState() == LiveVideoViewModel.AI_CALL_TALKING) {
              return;
            }
            viewModel.changTkRobot(model.json);
            Log.e(TAG, "TK_TalkAIStateChange: " + model.json);
            break;
          case "StartAnswer":
            String questionJson = model.json;
            JSONObject questionObject = new JSONObject(questionJson);
            // Missing isSignle or ncount keys throw and reach the outer catch; the dialog is
            // created once and given new values each time.
            boolean isSignle = questionObject.getBoolean("isSignle");
            int numTopic = questionObject.getInt("ncount");
            if (topicDialog == null) {
              topicDialog = new SmallTopicDialog(this);
              topicDialog.setLifecycleObserver(TkLiveClassActivity.this);
              topicDialog.setListener(
                  content -> {
                    sendC2CMsg(content);
                  });
            }
            topicDialog.setData(isSignle, numTopic);
            break;
          case "EndQuestion":
            if (topicDialog != null) {
              topicDialog.dismiss();
            }
            break;
          case "NewAiCall": {
            // AI call signalling from the teacher; each case first checks stuId against the
            // current user.
            String aiCallJson = model.json;
            JSONObject aiCallObj = new JSONObject(aiCallJson);
            if (aiCallObj.has("action")) {
              switch (aiCallObj.getString("action")) {
                case "newAiCallStart":
                  if (aiCallObj.getString("stuId").equals((String) Hawk.get("userId"))) {
                    // A call started by the teacher is answered at once, unless the multi-round
                    // page is showing; in that case the teacher gets newAiCallBusy.
                    if (isOnMultiRoundPage()) {
                      sendAiCallMsg("newAiCallBusy");
                    } else {
                      startAiCallTalking();
                    }
                  }
                  break;
                case "newAiCallAccept":
                  // An accept counts only while this student is CALLING, so an accept arriving
                  // after a cancel is ignored.
                  if (aiCallObj.getString("stuId").equals((String) Hawk.get("userId"))
                      && viewModel.getAiCallState() == LiveVideoViewModel.AI_CALL_CALLING) {
                    if (isOnMultiRoundPage()) {
                      sendAiCallMsg("newAiCallBusy");
                      viewModel.setAiCallState(LiveVideoViewModel.AI_CALL_IDLE);
                      toast("AI对话进行中，通话已挂断");
                    } else {
                      startAiCallTalking();
                    }
                  }
                  break;
                case "newAiCallReject":
                  if (aiCallObj.getString("stuId").equals((String) Hawk.get("userId"))
                      && viewModel.getAiCallState() == LiveVideoViewModel.AI_CALL_CALLING) {
                    viewModel.setAiCallState(LiveVideoViewModel.AI_CALL_IDLE);
                    toast("教师挂断了通话");
                  }
                  break;
                case "newAiCallClose":
                  if (aiCallObj.getString("stuId").equals((String) Hawk.get("userId"))) {
                    // Ends the call from any non-idle state. endAiCall gets false so only this
                    // toast is shown.
                    endAiCall(false);
                    toast("教师挂断了通话");
                  }
                  break;
              }
            }
          }
          break;
        }
      }
    } catch (Exception e) {
      toast("解析自定义消息异常：" + e);
    }
  }

  /**
   * 发送举手通知
   *
   * @param user 消息内容
   */
  private void sendContentService(String user, boolean isSucceed) {
    // Posts the JSON to the notify API with this room as chat id and rtcClient 1. A true result
    // for a raise-hand message starts the animation and a 5 s cooldown on raiseHandHandler; the
    // delayed runnable checks the activity is still alive. A false or failed result re-enables the
    // button at once.
    ResponderSendModel model = new ResponderSendModel();
    model.content = user;
    model.chatId = id;
    model.rtcClient = 1;
    ApiHelper.api()
        .sendNotify(model)
        .observe(
            this,
            result -> {
              if (result.isSuccessful()) {
                if (result.data) {
                  if (user.contains("user_to_hands_up")) {
                    if (drawable_2 != null) {
                      drawable_2.start();
                    }
                    toast("您已举手,请5秒后再试!");
                    isOneClick = false; // 控制点击
                    if (raiseHandHandler == null) {
                      raiseHandHandler = new Handler();
                    }
                    raiseHandHandler.postDelayed(
                        () -> {
                          if (isDestroyed() || isFinishing()) return;
                          isOneClick = true; // 控制点击
                          binding.raiseHand.setEnabled(true);
                          if (drawable_2 != null) {
                            drawable_2.stop();
                          }
                        },
                        5000);
                  }
                } else {
                  toast("发送消息失败");
                  binding.raiseHand.setEnabled(true);
                }
              } else {
                toast(result.msg);
                binding.raiseHand.setEnabled(true);
              }
            });
  }

  /**
   * Sends text to teacherId, which stays null until a user whose id starts with "0" joins. Errors
   * show a toast; success is silent.
   */
  private void sendC2CMsg(String content) {
    tuiRoomKit.sendC2CTextMessage(
        content,
        teacherId,
        new BaseIMListener() {
          @Override
          public void onError(String errorMsg) {
            toast("发送失败:" + errorMsg);
          }

          @Override
          public void onSuccess(String msgId) {}
        });
  }

  /** 发送 AI 语音通话信令消息给教师（C2C） */
  private void sendAiCallMsg(String action) {
    // The signal body is {action, stuId}, with the current user id read from Hawk.
    Map<String, String> map = new HashMap<>();
    map.put("action", action);
    map.put("stuId", (String) Hawk.get("userId"));
    sendC2CMsg(new Gson().toJson(map));
  }

  /**
   * 通话接通后的处理：先检查页面冲突，无冲突则自动接听
   */
  private void startAiCallTalking() {
    // Repeats the multi-round check, so every path into TALKING refuses the call while that page
    // is shown. Otherwise the teacher is unmuted and the microphone opened before the state moves
    // to TALKING, which the aiCallStateLive observer then receives.
    if (isOnMultiRoundPage()) {
      sendAiCallMsg("newAiCallBusy");
      viewModel.setAiCallState(LiveVideoViewModel.AI_CALL_IDLE);
      return;
    }
    if (teacherId != null) {
      tuiRoomKit.muteRemoteAudio(teacherId, false);
    }
    tuiRoomKit.muteLocalAudio(false);
    viewModel.setAiCallState(LiveVideoViewModel.AI_CALL_TALKING);
    toast("通话已接通，音频或视频将被暂停");
  }

  /** 结束语音通话：通话中时静音教师音频并关闭本地麦克风，showToast 为 true 时提示教师已离开 */
  private void endAiCall(boolean showToast) {
    // From CALLING only the state is reset. From TALKING the teacher and the microphone are also
    // muted. IDLE is left alone, so the teacher-left toast appears only when a call existed.
    int state = viewModel.getAiCallState();
    if (state != LiveVideoViewModel.AI_CALL_IDLE) {
      if (state == LiveVideoViewModel.AI_CALL_TALKING) {
        if (teacherId != null) {
          tuiRoomKit.muteRemoteAudio(teacherId, true);
        }
        tuiRoomKit.muteLocalAudio(true);
      }
      viewModel.setAiCallState(LiveVideoViewModel.AI_CALL_IDLE);
      if (showToast) {
        toast("因教师离开房间，通话被挂断");
      }
    }
  }

  /** 判断是否处于 AI 多轮对话页面 */
  private boolean isOnMultiRoundPage() {
    return classLayout != null && classLayout.isOnMultiRoundPage();
  }

  /**
   * isClose true means the teacher switched the item off for this user. A chat mute goes to the
   * dialog. A microphone mute also locks the audio button through isUserNoMute. A camera mute only
   * updates the views and the button.
   */
  private void inviteJson(String action, boolean isClose) {
    if (action.equals("MuteUserChat") || action.equals("muteChatStatus")) {
      dialog.setNoMsg(isClose);
      return;
    }
    if (action.equals("MuteUserMicrophone")) {
      if (isClose) {
        isUserNoMute = true;
        tuiRoomKit.muteLocalAudio(true);
      } else {
        isUserNoMute = false;
        tuiRoomKit.muteLocalAudio(false);
      }
      listAdapter.startCloseAudio((String) Hawk.get("userId"), !isClose);
      startCloseAudio((String) Hawk.get("userId"), !isClose);
      binding.setAudio.setSelected(!isClose);
    } else if (action.equals("MuteUserCamera")) {
      listAdapter.startCloseVideo((String) Hawk.get("userId"), !isClose);
      startCloseVideo((String) Hawk.get("userId"), !isClose);
      binding.setVideo.setSelected(!isClose);
    }
  }

  public void allJsonParam(String json) {
    // Applies a whole-room chat mute from the parsed model; a null parse result is ignored.
    MuteAllMsgVideoModel mode = new Gson().fromJson(json, MuteAllMsgVideoModel.class);
    if (mode == null) {
      return;
    }
    dialog.setNoMsg(mode.isChatRoomMuted); // 全员禁言
  }

  /** 初始化移动小窗大小 */
  private void initMoveLayout() {
    // Fits a 2:1 area inside the board. Example: a 1600x700 board is wider than 2:1, so the area
    // becomes 1400x700; a 1600x900 board gives 1600x800. Small-window percentages are measured
    // against this area.
    ViewGroup.LayoutParams layoutParams = binding.moveLayout.getLayoutParams();
    int width = binding.webView.getWidth();
    int height = binding.webView.getHeight();
    if (height * 2 == width) {
      layoutParams.width = width;
      layoutParams.height = height;
    } else {
      if (height * 2 > width) {
        layoutParams.width = width;
        layoutParams.height = width / 2;
      } else {
        layoutParams.width = height * 2;
        layoutParams.height = height;
      }
    }
    binding.moveLayout.setLayoutParams(layoutParams);
  }

  /** 初始化AI布局 */
  private void initAiLayout() {
    // Same fit with ratio 1.8. Example: 1800x1200 gives 1200*1.8 = 2160, which is more than 1800,
    // so the area is 1800x1000. It runs posted from initData so getWidth and getHeight are already
    // measured.
    ViewGroup.LayoutParams layoutParams = binding.homeNewAiLayout.getLayoutParams();
    int width = binding.homeNewAiLayout.getWidth();
    int height = binding.homeNewAiLayout.getHeight();
    double d = 1.8;
    if (height * d == width) {
      layoutParams.width = width;
      layoutParams.height = height;
    } else {
      if (height * d > width) {
        layoutParams.width = width;
        layoutParams.height = (int)(width / d);
      } else {
        layoutParams.width = (int)(height * d);
        layoutParams.height = height;
      }
    }
    binding.homeNewAiLayout.setLayoutParams(layoutParams);
  }

  /**
   * 移动小窗初始设置
   *
   * @param userId 用户Id
   */
  private void initMoveStart(String userId) {
    // The default window is one tenth of the area's width, with height width/1.34, centred.
    // Example: a 1400x700 area gives width 140, height 104, x 630 and y 298, passed as pixels with
    // isFirstMove true.
    int wper24 = binding.moveLayout.getWidth() / 10;
    int hper = (int) (((double) wper24) / 1.34);
    double xper = binding.moveLayout.getWidth() / 2 - wper24 / 2;
    double yper = binding.moveLayout.getHeight() / 2 - hper / 2;
    double wper = wper24;
    // 以默认大小居中显示
    moveVideo(userId, xper, yper, wper, wper24, hper, true);
  }

  private void modeServiceData(String userId) {
    // Restores one user's saved window from modelData. All three values null means the default
    // centred window; otherwise the stored values are used. The loop returns after the first
    // match.
    if (modelData != null) {
      for (int i = 0; i < modelData.size(); i++) {
        MoveVideoModel model = modelData.get(i);
        Double xper = Double.valueOf(model.xper.toString());
        Double yper = Double.valueOf(model.yper.toString());
        Double wper = Double.valueOf(model.wper.toString());
        if (model.user_id.equals(userId)) {
          if (model.wper == null && model.xper == null && model.yper == null) {
            initMoveStart(model.user_id);
          } else {
            moveVideo(
                model.user_id,
                xper,
                yper,
                wper,
                binding.moveLayout.getWidth(),
                binding.moveLayout.getHeight(),
                false);
          }
          return;
        }
      }
    }
  }

  /**
   * Does nothing for users not in moveList, and uses the last matching entry. An existing window
   * tagged with the userId is updated. Otherwise a new window is created, tagged, added and the
   * user removed from the strip, so a user is shown in only one place.
   */
  public void moveVideo(
      String userId,
      Double xper,
      Double yper,
      double wper,
      int width,
      int height,
      boolean isFirstMove) {
    RoomInfo info = null;
    for (int j = 0; j < moveList.size(); j++) {
      if (moveList.get(j).userId.equals(userId)) {
        info = moveList.get(j);
      }
    }
    if (info == null) {
      return;
    }
    for (int j = 0; j < binding.moveLayout.getChildCount(); j++) {
      View childView = binding.moveLayout.getChildAt(j);
      if (childView.getTag() != null && childView.getTag().equals(userId)) {
        ((TkMoveVideoLayout) childView).setData(info, tuiRoomKit).setLayout(xper, yper, wper, width, height, isFirstMove);
        return;
      }
    }
    TkMoveVideoLayout videoLayout = new TkMoveVideoLayout(this); // 新建小窗
    videoLayout.setTag(userId);
    binding.moveLayout.addView(videoLayout);
    videoLayout.setData(info, tuiRoomKit).setLayout(xper, yper, wper, width, height, isFirstMove);
    listAdapter.removeData(userId); // 从列表中移除
  }

  /**
   * Removes the window and returns the user to the strip with video marked on: teacher ids
   * starting with "0" go first, others last. If the user is already in the strip, only the window
   * is removed.
   */
  public void closeMoveVideo(String userId) {
    for (int j = 0; j < moveList.size(); j++) {
      if (moveList.get(j).userId.equals(userId)) {
        RoomInfo info = moveList.get(j);
        exitRemove(userId);
        for (int i = 0; i < listAdapter.getData().size(); i++) {
          if (listAdapter.getData().get(i).userId.equals(userId)) {
            return;
          }
        }
        if (userId.startsWith("0")) { // 教师ID
          listAdapter.addData(0, info);
        } else {
          listAdapter.addData(info);
        }
        listAdapter.startCloseVideo(userId, true);
      }
    }
  }

  /**
   * 用户状态改变
   *
   * @param info 用户修改状态
   */
  public void changeLiveStat(RoomInfo info) {
    // Refreshes only a matching small window; users shown in the strip are not touched here.
    for (int j = 0; j < binding.moveLayout.getChildCount(); j++) {
      View childView = binding.moveLayout.getChildAt(j);
      if (childView.getTag() != null && childView.getTag().equals(info.userId)) {
        ((TkMoveVideoLayout) childView).setData(info, tuiRoomKit);
        return;
      }
    }
  }

  @Override
  public void onRemoteEnterRoom(String userId) {
    RoomInfo roomInfo = new RoomInfo();
    roomInfo.userId = userId;
    // Ids starting with 99 or 98 are shown nowhere and added to no list. An id starting with "0"
    // is stored as teacherId and placed first without cups; students go last with cups. Every
    // shown user also goes into moveList so later window messages can find them.
    if (userId.startsWith("99") || userId.startsWith("98")) {
      return;
    }
    if (userId.startsWith("0")) {
      teacherId = userId;
      isTeacherInRoom = true;
      roomInfo.isCup = false;
      listAdapter.addData(0, roomInfo);
    } else {
      roomInfo.isCup = true;
      listAdapter.addData(roomInfo);
    }
    binding.recycler.scrollToPosition(0);
    getStudentName(userId);
    getCupNum(id, userId, false);
    moveList.add(roomInfo);
    // 视频作业和AI作业状态下，新进入的用户音频默认静音
    if (isVideoRecord || isAiWork) {
      tuiRoomKit.muteRemoteAudio(userId, true);
    }
    Log.e(TAG, "onRemoteEnterRoom succeed" + userId);
  }

  @Override
  public void onRemoteExitRoom(String userId) {
    // When a teacher leaves, any AI call ends with the teacher-left notice.
    if (userId.startsWith("0")) {
      isTeacherInRoom = false;
      endAiCall(true);
    }
    // The user is removed from the strip, from moveList together with any window, and from
    // modelData's saved positions.
    listAdapter.removeData(userId);
    for (int j = 0; j < moveList.size(); j++) {
      if (moveList.get(j).userId.equals(userId)) {
        moveList.remove(j);
        exitRemove(userId);
        break;
      }
    }
    if (modelData == null) {
      return;
    }
    for (int i = 0; i < modelData.size(); i++) {
      if (modelData.get(i).user_id.equals(userId)) {
        modelData.remove(i);
        break;
      }
    }
    Log.e(TAG, "onRemoteExitRoom succeed");
  }

  private void exitRemove(String userId) {
    for (int j = 0; j < binding.moveLayout.getChildCount(); j++) {
      View childView = binding.moveLayout.getChildAt(j);
      if (childView.getTag() != null && childView.getTag().equals(userId)) {
        binding.moveLayout.removeView(childView);
      }
    }
  }

  @Override
  public void onRoomEnter(int result, String errorMessage) {
    // A positive result means success. The local user is added to the strip with video on and to
    // moveList. Then the chat dialog is created, the name filled in, and saved positions, video
    // homework and new AI status requested. Any other result leaves the class without the
    // focus-mode notice.
    if (result > 0) {
      RoomInfo remoteRoomInfo = new RoomInfo();
      remoteRoomInfo.userId = Hawk.get("userId");
      remoteRoomInfo.isCup = true;
      remoteRoomInfo.isOpenVideo = true;
      listAdapter.addData(remoteRoomInfo);
      Log.e(TAG, "Enter room succeed");
      listAdapter.startCloseVideo((String) Hawk.get("userId"), true);
      initImLogin();
      getStudentName((String) Hawk.get("userId"));
      moveList.add(remoteRoomInfo);
      viewModel.getMoveXY(id);
      viewModel.getVideoStatus(id); // 查询能否进入视频作业流程
      viewModel.getNewAiStatus(id); // 查询AI模型状态
    } else {
      toast("进入房间失败:" + errorMessage);
      isStartModel = false;
      finish();
    }
  }

  @Override
  public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
    // The parameter named isVideoAvailable carries audio availability here; the strip and any
    // window are both updated.
    listAdapter.startCloseAudio(userId, isVideoAvailable);
    startCloseAudio(userId, isVideoAvailable);
    Log.e(
        TAG,
        "onUserAudioAvailable: "
            + DateUtil.formatUnixTime(System.currentTimeMillis())
            + "available:"
            + isVideoAvailable);
  }

  @Override
  public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
    listAdapter.startCloseVideo(userId, isVideoAvailable);
    startCloseVideo(userId, isVideoAvailable);
    Log.e(
        TAG,
        "onUserVideoAvailable: "
            + DateUtil.formatUnixTime(System.currentTimeMillis())
            + "available:"
            + isVideoAvailable);
  }

  @Override
  public void onNetworkQuality(TRTCCloudDef.TRTCQuality quality) {}

  @Override
  public void onRtcStatsReport(RtcStats rtcStats) {
    // Quality 0 to 2 hides the icon. Value 3 shows the one-bar image, 4 the two-bar image, and
    // anything above 4 the three-bar image.
    if (rtcStats.netQuality > 2) {
      if (rtcStats.netQuality == 3) {
        binding.wifi.setImageResource(R.drawable.icon_wifi_one);
      } else if (rtcStats.netQuality == 4) {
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
  public void onRemotePubMsg(TkPubMsgModel msgModel) {
    jsonCustomMsg(msgModel);
    Log.e(TAG, "onRemotePubMsg: " + new Gson().toJson(msgModel));
  }

  // 收到群聊消息
  @Override
  public void onMessageReceived(RoomUser roomUser, String s) {
    MsgInfoModel infoModel = new MsgInfoModel();
    infoModel.content = s;
    infoModel.isUser = false;
    infoModel.name = roomUser.getNickName();
    // Messages that arrive before the chat dialog exists are dropped. Otherwise they are added as
    // others' messages, and while the dialog is closed the icon switches to the unread image.
    if (dialog == null) {
      return;
    }
    dialog.setData(infoModel, false);
    if (!isMsgOpen) { // 来消息时候的图标展示
      binding.msgRead.setImageResource(R.drawable.icon_talk_news);
    }
  }

  private void netLostClearData(String id) {
    // Removes the given user's window, empties moveList and the strip, hides the loading dialog
    // and clears isConnectionLost.
    closeMoveVideo(id);
    moveList.clear();
    listAdapter.setNewInstance(null);
    dismissLoadingDialog();
    isConnectionLost = false;
  }

  @Override
  public void onConnectionLost() {
    // Posts the destroy event and clears isStartModel before finishing, so onStop does not try to
    // message the teacher over a lost connection.
    EventBus.getDefault().post(new DestroySuccessEvent());
    toast("网络异常，请检查网络连接");
    isStartModel = false;
    finish();
  }

  /**
   * 替换AI文本内容
   *
   * @param text 文本
   */
  public void setAiText(String text) {
    // Empties the view model's shared builder and writes the new text, so holders of the same
    // builder see the replacement.
    viewModel.builder.setLength(0); // 清空之前的内容
    viewModel.builder.append(text);
  }

  @Override
  public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
    toast(errorMsg);
  }

  @Override
  public void onSwitchRole(int code, String msg) {
    toast(msg);
  }

  @Override
  public void onExitRoom(int code) {
    if (code != 0) { // 接收0以外的数据 直接退出房间
      EventBus.getDefault().post(new DestroySuccessEvent());
      isStartModel = false;
      finish();
    }
  }

  /**
   * Uses only the first moveList match, and writes the video flag while refreshing its small
   * window; strip rows are updated separately through the adapter.
   */
  public void startCloseVideo(String userId, boolean available) {
    for (int i = 0; i < moveList.size(); i++) {
      RoomInfo info = moveList.get(i);
      if (info.userId.equals(userId)) {
        for (int j = 0; j < binding.moveLayout.getChildCount(); j++) {
          View childView = binding.moveLayout.getChildAt(j);
          if (childView.getTag() != null && childView.getTag().equals(userId)) {
            info.isOpenVideo = available;
            ((TkMoveVideoLayout) childView).setData(info, tuiRoomKit);
          }
        }
        break;
      }
    }
  }

  /**
   * Same as startCloseVideo but for the audio flag; callers update the adapter first, then this.
   */
  public void startCloseAudio(String userId, boolean available) {
    for (int i = 0; i < moveList.size(); i++) {
      RoomInfo info = moveList.get(i);
      if (info.userId.equals(userId)) {
        for (int j = 0; j < binding.moveLayout.getChildCount(); j++) {
          View childView = binding.moveLayout.getChildAt(j);
          if (childView.getTag() != null && childView.getTag().equals(userId)) {
            info.isOpenAudio = available;
            ((TkMoveVideoLayout) childView).setData(info, tuiRoomKit);
          }
        }
        break;
      }
    }
  }

  /**
   * Marks a raised hand on the user's small window; the strip is handled by listAdapter.setHand.
   */
  public void setHand(String userId) {
    for (int i = 0; i < moveList.size(); i++) {
      RoomInfo info = moveList.get(i);
      if (info.userId.equals(userId)) {
        for (int j = 0; j < binding.moveLayout.getChildCount(); j++) {
          View childView = binding.moveLayout.getChildAt(j);
          if (childView.getTag() != null && childView.getTag().equals(userId)) {
            info.isHand = true;
            ((TkMoveVideoLayout) childView).setData(info, tuiRoomKit);
          }
        }
        break;
      }
    }
  }

  /**
   * Sets the count and cupAnim so the window shows the trophy animation on its next setData.
   */
  public void setCup(String userId, Integer cup) {
    for (int i = 0; i < moveList.size(); i++) {
      RoomInfo info = moveList.get(i);
      if (info.userId.equals(userId)) {
        for (int j = 0; j < binding.moveLayout.getChildCount(); j++) {
          View childView = binding.moveLayout.getChildAt(j);
          if (childView.getTag() != null && childView.getTag().equals(userId)) {
            info.cupNum = cup;
            info.cupAnim = true;
            ((TkMoveVideoLayout) childView).setData(info, tuiRoomKit);
          }
        }
        break;
      }
    }
  }

  /**
   * Only the current user's count goes to the new AI layout, and only when that layout exists.
   */
  public void setAiCupNum(String userId, Integer cup) {
    if (userId.equals(Hawk.get("userId"))) {
      if (classLayout != null) {
        classLayout.setCupNum(cup);
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (!isStartModel) {
      return;
    }
    if (binding.webView != null) {
      binding.webView.onPause();
    }
    Hawk.put("user_model_after", true);
    Map<String, String> map = new HashMap<>();
    map.put("action", "concentration");
    map.put("create", (String) Hawk.get("userId"));
    tuiRoomKit.sendC2CTextMessage(new Gson().toJson(map), teacherId, null);
    tuiRoomKit.exitRoom();
    tuiRoomKit.setInBackGround(true);
    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses the board page with the activity; onResume resumes it.
    binding.webView.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    binding.webView.onResume();
    Hawk.put("AI_CLASS_ISBS", false);
    Hawk.put("AI_CLASS_ISTKCLASS", true);
  }

  @Override
  public void onDestroy() {
    // 停止动画
    if (drawable_2 != null && drawable_2.isRunning()) {
      drawable_2.stop();
    }
    // 移除Handler回调
    if (raiseHandHandler != null) {
      raiseHandHandler.removeCallbacksAndMessages(null);
      raiseHandHandler = null;
    }
    // 释放WebView资源
    ViewParent parent = binding.webView.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(binding.webView);
    }
    binding.webView.stopLoading();
    binding.webView.setWebChromeClient(null);
    binding.webView.setWebViewClient(null);
    binding.webView.destroy();
    // 退出房间并移除监听器
    tuiRoomKit.exitRoom();
    tuiRoomKit.removeListener(this);
    tuiRoomKit.onDestroyInstance();
    // 关闭并清理Dialog（防止 Window leaked）
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
    if (toolsDialog != null && toolsDialog.isShowing()) {
      toolsDialog.dismiss();
      toolsDialog = null;
    }
    if (topicDialog != null && topicDialog.isShowing()) {
      topicDialog.dismiss();
      topicDialog = null;
    }
    // 关闭PopupView（防止 PopupView Leaked）
    if (popupView != null) {
      popupView.dismiss();
      popupView = null;
    }
    // 清理AI布局
    binding.homeAiLayout.removeAllViews();
    binding.homeNewAiLayout.removeAllViews();
    binding.homeWorkLayout.removeAllViews();
    Hawk.delete(Constants.AI_DIALOG_PROMPT);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Volume keys change both media and call volume by one step, show the system volume UI and are
    // consumed. Back follows the same exit flow as the exit button.
    switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_UP:
        adjustVolume(1);
        return true;
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        adjustVolume(-1);
        return true;
      case KeyEvent.KEYCODE_BACK:
        if (!TextUtils.isEmpty(Hawk.get(Constants.AI_DIALOG_PROMPT, ""))) { // AI作业中 先获取退出提示
          viewModel.getAiDialogMsg();
        } else {
          new AlertToastDialog.Builder(TkLiveClassActivity.this)
              .setMsg("确认要退出该房间吗？")
              .setPositiveButton(
                  () -> {
                    isStartModel = false;
                    finish();
                  })
              .show();
        }
        return true;
      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * A direction of 1 equals AudioManager.ADJUST_RAISE and -1 equals ADJUST_LOWER, so one call
   * moves both streams one step.
   */
  private void adjustVolume(int direction) {
    if (audioManager != null) {
      audioManager.adjustStreamVolume(
          AudioManager.STREAM_MUSIC,
          direction,
          AudioManager.FLAG_SHOW_UI);
      audioManager.adjustStreamVolume(
          AudioManager.STREAM_VOICE_CALL,
          direction,
          AudioManager.FLAG_SHOW_UI);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showNextView(AiNextShowEvent event) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void removeView(RemoveViewEvent event) {
    // Hides the paper container in response to an event posted elsewhere; the layouts inside stay
    // attached.
    binding.homeWorkLayout.setVisibility(View.GONE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void addView(AddViewEvent event) {
    // Shows the paper container again without rebuilding its contents.
    binding.homeWorkLayout.setVisibility(View.VISIBLE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void aiCloseEvent(AiCloseEvent event) {
    // Hides the new AI view and brings back the strip and windows like closeAiModelCompanion, but
    // leaves isAiWork and the remote audio mute unchanged.
    binding.homeNewAiLayout.removeAllViews();
    binding.homeNewAiLayout.setVisibility(View.GONE);
    Hawk.delete(Constants.AI_DIALOG_PROMPT);
    binding.recycler.setVisibility(View.VISIBLE); // 显示主页面
    binding.moveLayout.setVisibility(View.VISIBLE);
  }

  // 文字转发
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void aiClearAudioText(AiClearAudioText event) {
    // Replaces the view model's text buffer with the event text through setAiText.
    setAiText(event.text);
  }

  // 静音语音
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void aiMuteAudioEvent(AiMuteAudioEvent event) {
    // 语音通话进行中不响应静音
    if (event.mute && viewModel.getAiCallState() == LiveVideoViewModel.AI_CALL_TALKING) {
      return;
    }
    // Unmute requests always go through. Mute requests are ignored while a call is TALKING so the
    // call keeps the microphone.
    tuiRoomKit.muteLocalAudio(event.mute);
  }

  private void getImRecordMsg(MsgDialog dialog) {
  }

  @Override
  public float getSizeInDp() {
    // With isBaseOnWidth true, AutoSize treats the screen width as 1366 dp when scaling this
    // activity.
    return 1366.0F;
  }

  @Override
  public boolean isBaseOnWidth() {
    return true;
  }

  @Override
  protected boolean isEnableEventBus() {
    return true;
  }
}
