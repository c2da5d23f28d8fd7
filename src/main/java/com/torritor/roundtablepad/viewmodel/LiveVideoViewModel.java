/*
 * Backs the live classroom screen with LiveData. Most requests follow one pattern: a public method
 * builds a request body and sets a trigger MutableLiveData, and a Transformations.switchMap turns
 * that value into an API LiveData, so only the newest request's result reaches observers. Some
 * results then pass through Transformations.map steps that add derived fields or start timers.
 * These run only while their output LiveData is observed, so a caller must observe liveData for
 * the class clock to run and timeDownLive for the dialogue countdown to run. The pushed AI speech
 * handlers share builder and endModel, and onCleared stops the two timers.
 */
package com.torritor.roundtablepad.viewmodel;

import android.os.CountDownTimer;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.torritor.roundtablepad.api.ApiAiHelper;
import com.torritor.roundtablepad.api.ApiHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.AiAllWorkStatModel;
import com.torritor.roundtablepad.model.AiChatEndModel;
import com.torritor.roundtablepad.model.AiChatModel;
import com.torritor.roundtablepad.model.AiCloseBody;
import com.torritor.roundtablepad.model.AiConfigModel;
import com.torritor.roundtablepad.model.AiNewConfigValue;
import com.torritor.roundtablepad.model.AiNewWorkStatModel;
import com.torritor.roundtablepad.model.AiSingleSummaryModel;
import com.torritor.roundtablepad.model.AiStartBody;
import com.torritor.roundtablepad.model.EffectResourceModel;
import com.torritor.roundtablepad.model.HandsUpBody;
import com.torritor.roundtablepad.model.MoveVideoModel;
import com.torritor.roundtablepad.model.RoomInfo;
import com.torritor.roundtablepad.model.RoomInfoModel;
import com.torritor.roundtablepad.model.StuInfoModel;
import com.torritor.roundtablepad.model.TeacherStartAiBody;
import com.torritor.roundtablepad.model.TeacherStopAiBody;
import com.torritor.roundtablepad.model.TkRoomModel;
import com.torritor.roundtablepad.model.VideoPrivateChatStatus;
import com.torritor.roundtablepad.model.VideoUserStatus;
import com.torritor.roundtablepad.model.head.AiChatBody;
import com.torritor.roundtablepad.model.head.AiConfigHead;
import com.torritor.roundtablepad.model.head.AiNewConfigHead;
import com.torritor.roundtablepad.model.head.AiNewTextBody;
import com.torritor.roundtablepad.model.head.AiProgressBody;
import com.torritor.roundtablepad.model.head.AiSelectRecordBody;
import com.torritor.roundtablepad.model.head.AiSetStuBody;
import com.torritor.roundtablepad.model.head.AiTextBody;
import com.torritor.roundtablepad.model.head.CupHead;
import com.torritor.roundtablepad.model.head.EffectHeda;
import com.torritor.roundtablepad.model.head.GetAiChatHead;
import com.torritor.roundtablepad.model.head.MsgHead;
import com.torritor.roundtablepad.model.head.SendCupBody;
import com.torritor.roundtablepad.utils.DateUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no reference to a view; every result is exposed as LiveData, and nearly every public
 * method only sets a trigger value, so these methods must be called on the main thread.
 */
public class LiveVideoViewModel extends ViewModel {
    /**
     * Call states, stored in aiCallStateLive.
     */
    public static final int AI_CALL_IDLE = 0;
    public static final int AI_CALL_CALLING = 1;
    public static final int AI_CALL_TALKING = 2;
    /**
     * One-shot call actions, stored in aiCallActionLive and kept apart from the state values
     * above.
     */
    public static final int AI_CALL_ACTION_REQUEST = 1;
    public static final int AI_CALL_ACTION_CANCEL = 2;
    /**
     * Receives the list that setAudio has marked.
     */
    private MediatorLiveData<List<RoomInfo>> audio = new MediatorLiveData<>();
    /**
     * Receives the list that setVideo has marked.
     */
    public MediatorLiveData<List<RoomInfo>> video = new MediatorLiveData<>();
    //音视频id拼接信息
    private MediatorLiveData<List<RoomInfo>> userInfo = new MediatorLiveData<>();

    /**
     * Room id trigger; getRoom sets it, and each new id replaces the previous getRoomInfo call.
     */
    private MutableLiveData<String> roomLive = new MutableLiveData<>();
    public LiveData<Result<RoomInfoModel>> roomLiveData =
            Transformations.switchMap(roomLive, roomId -> ApiHelper.api().getRoomInfo(roomId));

    //计时
    private Timer downTimer = new Timer();
    /**
     * The repeating task now driving the class clock; it is replaced on each successful room
     * result.
     */
    private TimerTask downTask;
    /**
     * Magnitude in seconds of the distance to class start, counting down before class and up after
     * it starts.
     */
    private long time;
    /**
     * Seconds relative to the end of class; negative until class overruns, and increased by one on
     * every clock tick.
     */
    private long afterClassTime;
    /**
     * Countdown for the new-style AI dialogue page, started in timeDownLive and stopped by
     * cancelDownTimer or onCleared.
     */
    private CountDownTimer countDownTimer;

    /**
     * Gets the same RoomInfoModel every second with showTime and distanceClassTime rewritten by
     * the clock task.
     */
    public MutableLiveData<RoomInfoModel> roomTimeLiveData = new MediatorLiveData<>();
    /**
     * Passes each room result through unchanged; its side effect starts the class clock, so the
     * clock runs only while this LiveData is observed.
     */
    public LiveData<Result<RoomInfoModel>> liveData =
            Transformations.map(roomLiveData, t -> {
                if (t.isSuccessful()) {
                    RoomInfoModel data = t.data;
                    if (downTask != null) {
                        downTask.cancel();
                    }
                    // The sign of distanceClassTime picks the branch inside the task, so only its
                    // size is kept here. Example: -300 gives time 300, and the first tick shows
                    // 299 seconds to class.
                    time = Math.abs(data.distanceClassTime);
                    afterClassTime = data.distanceAfterClassTime;
                    // Each successful result replaces the previous task on the shared downTimer. It
                    // starts at once and repeats every 1000 ms. The task runs on the Timer thread,
                    // so it must use postValue. The last task ends when onCleared cancels the
                    // Timer.
                    downTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Advanced before the branch test, so the overrun counter keeps moving
                            // even while the clock counts down to class start.
                            afterClassTime++;
                            // Reads the field that the countdown branch rewrites each tick. When
                            // time reaches 0, distanceClassTime becomes 0, so the next tick takes
                            // the else branch and starts counting up from 1.
                            if (data.distanceClassTime < 0) {
                                time--;
                                String s = DateUtil.durationToString((int) (time * 1000));
                                data.showTime = "距离上课:" + s;
                                data.distanceClassTime = -time;
                            } else {
                                // Overrun wins once the end-of-class distance reaches zero.
                                // Example: distanceClassTime 120 and distanceAfterClassTime -2
                                // show 121 and 122 seconds in class, then from the third tick the
                                // counter shows 0, 1, … seconds of overrun.
                                if (afterClassTime >= 0) {
                                    String durationToString = DateUtil.durationToString((int) (afterClassTime * 1000));
                                    data.showTime = "已拖堂:" + durationToString;
                                } else {
                                    time++;
                                    String durationToString = DateUtil.durationToString((int) (time * 1000));
                                    data.showTime = "已上课:" + durationToString;
                                    data.distanceClassTime = time;
                                }
                            }
                            roomTimeLiveData.postValue(data);
                        }
                    };
                    downTimer.schedule(downTask, 0, 1000);
                }
                return t;
            });

    /**
     * The CupHead supplies lessonId and userId to getStudentCupNum.
     */
    public MutableLiveData<CupHead> cupLive = new MutableLiveData<>();
    public LiveData<Result<Integer>> cupLiveData =
            Transformations.switchMap(cupLive, head ->
                    ApiHelper.api().getStudentCupNum(head.lessonId, head.userId));

    public MutableLiveData<String> moveLive = new MutableLiveData<>();
    /**
     * Triggered by getMoveXY; returns one JSON string per user, which moveJsonData parses.
     */
    public LiveData<Result<List<String>>> moveLiveData =
            Transformations.switchMap(moveLive, roomId -> ApiHelper.api().getMoveInfo(roomId));

    //json数据返回
    private List<MoveVideoModel> listMove = new LinkedList<>();
    private Result<List<MoveVideoModel>> models;
    /**
     * Turns each JSON string into a MoveVideoModel. An entry with a position carries xper, yper
     * and wper and isStartMove false; an entry with none of those keys gets isStartMove true.
     */
    public LiveData<Result<List<MoveVideoModel>>> moveJsonData =
            Transformations.map(moveLiveData, new Function1<Result<List<String>>, Result<List<MoveVideoModel>>>() {
                @Override
                public Result<List<MoveVideoModel>> invoke(Result<List<String>> t) {
                    // An unsuccessful result falls through and returns the last parsed models
                    // field, which is null before the first success.
                    if (t.isSuccessful()) {
                        List<String> data = t.data;
                        // A successful result with no list yields a fresh, empty Result instead of
                        // the previous one.
                        if (data == null) {
                            return new Result<>();
                        }
                        // A fresh list on each success leaves lists already sent to observers
                        // unchanged.
                        listMove = new LinkedList<>();
                        for (int i = 0; i < data.size(); i++) {
                            MoveVideoModel videoModel = null;
                            try {
                                videoModel = new MoveVideoModel();
                                JSONObject jsonObject = new JSONObject(data.get(i));
                                String userId = jsonObject.getString("user_id");
                                // Any one of the three keys sends the entry down this branch, and
                                // then all three are read. A missing one makes getDouble throw
                                // JSONException, which is rethrown below as a RuntimeException.
                                if (jsonObject.has("xper") || jsonObject.has("yper") || jsonObject.has("wper")) {
                                    double xper = jsonObject.getDouble("xper");
                                    double yper = jsonObject.getDouble("yper");
                                    double wper = jsonObject.getDouble("wper");
                                    videoModel.xper = xper;
                                    videoModel.yper = yper;
                                    videoModel.wper = wper;
                                    videoModel.isStartMove = false;
                                } else {
                                    videoModel.isStartMove = true;
                                }
                                videoModel.user_id = userId;
                                listMove.add(videoModel);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        // The parsed list is wrapped in a new Result with code 200, whatever code
                        // the raw response carried.
                        models = new Result<>();
                        models.data = listMove;
                        models.code = 200;
                    }
                    return models;
                }
            });

    public MutableLiveData<String> stuLive = new MutableLiveData<>();
    /**
     * Triggered by getStuInfo with a room id.
     */
    public LiveData<Result<List<StuInfoModel>>> stuLiveData =
            Transformations.switchMap(stuLive, roomId -> ApiHelper.api().getStuInfo(roomId));

    //会议模式
    public MutableLiveData<String> modelLive = new MutableLiveData<>();
    /**
     * Triggered by getRoomModel; the result is the room's meeting mode as a string.
     */
    public LiveData<Result<String>> modelLiveData =
            Transformations.switchMap(modelLive, roomId -> ApiHelper.api().getRoomModel(roomId));

    //所有人状态
    public MutableLiveData<String> videoStatusLive = new MutableLiveData<>();
    public LiveData<Result<VideoUserStatus>> videoStatusLiveData =
            Transformations.switchMap(videoStatusLive, roomId -> ApiHelper.api().getVideoStatus(roomId));

    //私聊状态
    public MutableLiveData<String> privateChatLive = new MutableLiveData<>();
    public LiveData<Result<VideoPrivateChatStatus>> privateChatLiveData =
            Transformations.switchMap(privateChatLive, roomId -> ApiHelper.api().getPrivateChatStatus(roomId));


    //开始录制
    public MutableLiveData<String> startVideoRecordLive = new MutableLiveData<>();
    /**
     * Both recording calls return Result<Object>, so observers can only check success.
     */
    public LiveData<Result<Object>> startVideoRecordLiveData =
            Transformations.switchMap(startVideoRecordLive, roomId -> ApiHelper.api().startVideoRecord(roomId));

    //提交审核录制
    public MutableLiveData<String> commitRecordLive = new MutableLiveData<>();
    public LiveData<Result<Object>> commitRecordLiveData =
            Transformations.switchMap(commitRecordLive, roomId -> ApiHelper.api().commitVideoRecord(roomId));


    //====================================腾讯部分聊天===========================================

    public MutableLiveData<String> audioTextLive = new MutableLiveData<>();
    /**
     * Holds only the completed speech chunks; partial chunks are shown as builder plus chunk
     * without being stored. Nothing in this class clears it.
     */
    public StringBuilder builder = new StringBuilder();
    /**
     * Gets endModel each time a speech chunk arrives, with isTalkEnd marking the final chunk.
     */
    public MutableLiveData<AiChatEndModel> isTalkEnd = new MutableLiveData<>();
    /**
     * Gets endModel with its state updated by changAudio or changTkRobot.
     */
    public MutableLiveData<AiChatEndModel> isRobotTalk = new MutableLiveData<>();
    public MutableLiveData<String> audioRobotTextLive = new MutableLiveData<>();
    public StringBuilder builderRobot = new StringBuilder();
    /**
     * Shared and mutated by changAudio and changTkRobot, so isTalkEnd and isRobotTalk always carry
     * this same instance.
     */
    public AiChatEndModel endModel = new AiChatEndModel();


    public MutableLiveData<AiTextBody> sendTextLive = new MutableLiveData<>();
    /**
     * Triggered by sendText with an AiTextBody that includes the stored AI key.
     */
    public LiveData<Result<String>> sendTextLiveData =
            Transformations.switchMap(sendTextLive, body -> ApiHelper.api().getAiText(body));

    public MutableLiveData<AiProgressBody> statusLive = new MutableLiveData<>();
    public LiveData<Result<Object>> statusLiveData =
            Transformations.switchMap(statusLive, body -> ApiHelper.api().recordProgressAi(body));

    public MutableLiveData<AiSetStuBody> recordStuAiLive = new MutableLiveData<>();
    public LiveData<Result<Object>> recordStuAiLiveData =
            Transformations.switchMap(recordStuAiLive, body -> ApiHelper.api().recordStuAi(body));

    public MutableLiveData<String> getAiStatLive = new MutableLiveData<>();
    public LiveData<Result<AiAllWorkStatModel>> getAiStatLiveData =
            Transformations.switchMap(getAiStatLive, roomId -> ApiHelper.api().getAiAllStatus(roomId));

    public MutableLiveData<String> getPrivateStatLive = new MutableLiveData<>();
    public LiveData<Result<VideoPrivateChatStatus>> getPrivateStatLiveData =
            Transformations.switchMap(getPrivateStatLive, roomId -> ApiHelper.api().getPrivateAiChat(roomId));

    public MutableLiveData<AiConfigHead> getConfigDataLive = new MutableLiveData<>();
    /**
     * The head's type and key go to getAiConfigData; getConfig always sets type to "ai:config".
     */
    public LiveData<Result<AiConfigModel>> getConfigDataLiveData =
            Transformations.switchMap(getConfigDataLive, head ->
                    ApiHelper.api().getAiConfigData(head.type, head.key));
    //新接口ai推送，客户端接收
    public MutableLiveData<String> getNewAiStatLive = new MutableLiveData<>();
    /**
     * Triggered by getNewAiStatus with a room id.
     */
    public LiveData<Result<AiNewWorkStatModel>> getNewAiLiveData =
            Transformations.switchMap(getNewAiStatLive, roomId -> ApiHelper.api().getNewAiAllStatus(roomId));
    //新接口根据pageId；type获取配置信息
    public MutableLiveData<AiNewConfigHead> getNewDataLive = new MutableLiveData<>();
    /**
     * The single source for both getNewConfigTypeLive and timeDownLive. Each result reaches
     * whichever of those two is observed.
     */
    public LiveData<Result<AiNewConfigValue>> getNewConfigLiveData =
            Transformations.switchMap(getNewDataLive, head ->
                    ApiHelper.api().getAiNewData(head.pageId, head.aiModelConfigId, head.keyWord, head.roomId));

    /**
     * Adds typePage and, for some types, cupNum to each successful config result. Example: type
     * "video" with a videoPage JSON whose trophiesNum is "3" gives cupNum 3 and typePage 1.
     */
    public LiveData<Result<AiNewConfigValue>> getNewConfigTypeLive =
            Transformations.map(getNewConfigLiveData, t -> {
                if (t.isSuccessful()) {
                    AiNewConfigValue data = t.data;
                    String type = data.type;
                    int typePage = 0;
                    // "background" sets only cupNum and, like any unlisted type, leaves typePage
                    // at 0. "end" maps to 70.
                    switch (type) {
                        case "select":                  //选择题
                        case "trueOfFalse":             //判断题
                            typePage = 2;
                            break;
                        case "video":                   //视频
                            String videoPage = data.videoPage;
                            Gson gson = new Gson();
                            AiNewConfigValue.VideoPage videoModel = gson.fromJson(videoPage, AiNewConfigValue.VideoPage.class);
                            // A null or empty trophiesNum leaves cupNum as the server sent it.
                            if (videoModel.trophiesNum != null && !videoModel.trophiesNum.isEmpty()) {
                                data.cupNum = Integer.parseInt(videoModel.trophiesNum);
                            }
                            typePage = 1;
                            break;
                        case "aiQuestion":              //ai针对性提问
                            typePage = 3;
                            break;
                        case "newAiQuestion":           //ai针对性提问(新)
                            typePage = 7;
                            break;
                        case "aiQuestionSummarize":     //ai针对性总结
                            String questionPage = data.backgroundPage;
                            Gson questionGson = new Gson();
                            AiNewConfigValue.BackgroundPage questionModel = questionGson.fromJson(questionPage, AiNewConfigValue.BackgroundPage.class);
                            if (questionModel.trophiesNum != null && !questionModel.trophiesNum.isEmpty()) {
                                data.cupNum = Integer.parseInt(questionModel.trophiesNum);
                            }
                            typePage = 4;
                            break;
                        case "aiDialogue":              //ai对话
                            typePage = 5;
                            break;
                        case "aiDialogueSummarize":     //ai对话总结
                        case "newAiDialogueSummarize":  //ai对话总结(新)
                            String dialoguePage = data.backgroundPage;
                            Gson dialogueGson = new Gson();
                            AiNewConfigValue.BackgroundPage dialogueModel = dialogueGson.fromJson(dialoguePage, AiNewConfigValue.BackgroundPage.class);
                            if (dialogueModel.trophiesNum != null && !dialogueModel.trophiesNum.isEmpty()) {
                                data.cupNum = Integer.parseInt(dialogueModel.trophiesNum);
                            }
                            typePage = 6;
                            break;
                        case "newAiQuestionSummarize":     //ai针对性总结(新)
                            String newQuestionPage = data.backgroundPage;
                            Gson newQuestionGson = new Gson();
                            AiNewConfigValue.BackgroundPage newQuestionModel = newQuestionGson.fromJson(newQuestionPage, AiNewConfigValue.BackgroundPage.class);
                            if (newQuestionModel.trophiesNum != null && !newQuestionModel.trophiesNum.isEmpty()) {
                                data.cupNum = Integer.parseInt(newQuestionModel.trophiesNum);
                            }
                            typePage = 8;
                            break;
                        case "newAiDialogue":           //ai对话(新)
                            typePage = 9;
                            break;
                        case "BsAiQuestion":
                            typePage = 10;
                            break;
                        case "background":              //背景页
                            String questionSummarize = data.backgroundPage;
                            Gson summaryGson = new Gson();
                            AiNewConfigValue.BackgroundPage summaryModel = summaryGson.fromJson(questionSummarize, AiNewConfigValue.BackgroundPage.class);
                            if (summaryModel.trophiesNum != null && !summaryModel.trophiesNum.isEmpty()) {
                                data.cupNum = Integer.parseInt(summaryModel.trophiesNum);
                            }
                            break;
                        case "end":                     //结束页
                            typePage = 70;
                            break;
                        default:
                            break;
                    }
                    // data and t.data are the same object, so the cupNum and typePage set above
                    // both reach observers through t.
                    t.data.typePage = typePage;
                }
                return t;
            });

    // 状态值：AI_CALL_IDLE / AI_CALL_CALLING / AI_CALL_TALKING
    public MutableLiveData<Integer> aiCallStateLive = new MutableLiveData<>(AI_CALL_IDLE);

    // 事件值：AI_CALL_ACTION_REQUEST / AI_CALL_ACTION_CANCEL
    private MutableLiveData<Integer> aiCallActionLive = new MutableLiveData<>();

    /**
     * Treats a missing value as idle; the LiveData starts at AI_CALL_IDLE, so null appears only if
     * someone sets it.
     */
    public int getAiCallState() {
        Integer v = aiCallStateLive.getValue();
        return v == null ? AI_CALL_IDLE : v;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setAiCallState(int state) {
        aiCallStateLive.setValue(state);
    }

    /**
     * The request and cancel actions go through aiCallActionLive and do not change
     * aiCallStateLive; the observer decides the new state.
     */
    public void requestAiCall() {
        aiCallActionLive.setValue(AI_CALL_ACTION_REQUEST);
    }

    public void cancelAiCall() {
        aiCallActionLive.setValue(AI_CALL_ACTION_CANCEL);
    }

    /**
     * LiveData replays its last value to new observers, so a handled action stays visible until
     * consumeCallAction clears it.
     */
    public LiveData<Integer> aiCallAction() {
        return aiCallActionLive;
    }

    /**
     * Observers then receive null and must ignore it.
     */
    public void consumeCallAction() {
        aiCallActionLive.setValue(null);
    }

    /**
     * Returns true only when a call is in the talking state and the next page is a dialogue page.
     * Example: talking with nextPageType "aiDialogue" gives true; idle, or a next page of "video",
     * gives false.
     */
    public boolean shouldBlockCallJump(AiNewConfigValue data) {
        if (getAiCallState() != AI_CALL_TALKING) {
            return false;
        }
        if (data == null || data.nextPageType == null) {
            return false;
        }
        return data.nextPageType.equals("newAiDialogue") || data.nextPageType.equals("aiDialogue");
    }

    //ai对话倒计时
    public MutableLiveData<AiChatEndModel> timeDown = new MutableLiveData<>();
    /**
     * Reacts only to "newAiDialogue" results and passes every result through unchanged. Each such
     * result restarts the countdown.
     */
    public LiveData<Result<AiNewConfigValue>> timeDownLive
            = Transformations.map(getNewConfigLiveData, t -> {
        if (t.isSuccessful()) {
            AiNewConfigValue data = t.data;
            if (data.type.equals("newAiDialogue")) {
                // Stops any running countdown first and posts null to timeDown, so observers must
                // accept a null value.
                cancelDownTimer();
                AiChatEndModel endModel = new AiChatEndModel();
                String aiDialoguePage = data.aiDialoguePage;
                Gson gson = new Gson();
                AiNewConfigValue.AiChatPage pageModel = gson.fromJson(aiDialoguePage, AiNewConfigValue.AiChatPage.class);
                // countdown is in seconds.
                long time = pageModel.countdown;
                //已保存的剩余秒数不为0时优先使用
                long aLong = Hawk.get("AI_DOWN_TIME", 0L);
                // A nonzero value saved under AI_DOWN_TIME overrides the page's countdown.
                // Example: countdown 180 with 95 saved runs 95 seconds; with 0 saved it runs 180.
                if (aLong != 0) {
                    time = aLong;
                }
                // Ticks every 1000 ms. Every tick and the finish reuse the one local
                // AiChatEndModel made above, not the shared endModel field, and send it with
                // postValue.
                countDownTimer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        String s = DateUtil.generateTimeChinese(l);
                        endModel.content = s;
                        endModel.isTalkEnd = false;
                        // Whole seconds remaining. Example: 59400 ms left gives 59.
                        endModel.downTime = l / 1000;
                        timeDown.postValue(endModel);
                    }

                    @Override
                    public void onFinish() {
                        endModel.content = "00分00秒";
                        endModel.isTalkEnd = true;
                        endModel.downTime = 0;
                        timeDown.postValue(endModel);
                    }
                }.start();
            }
        }
        return t;
    });

    //ai奖杯发送
    public MutableLiveData<SendCupBody> getCupStat = new MutableLiveData<>();
    /**
     * Triggered by sendCup with a SendCupBody.
     */
    public LiveData<Result<Object>> getCupStatLiveData =
            Transformations.switchMap(getCupStat, body -> ApiHelper.api().sendCupApi(body));

    //暂停继续
    public MutableLiveData<AiChatBody> aiChatCopy = new MutableLiveData<>();
    /**
     * Goes through ApiAiHelper.aiApi() rather than ApiHelper.api(), unlike the other calls here.
     */
    public LiveData<Result<AiNewConfigValue>> aiChatCopyData =
            Transformations.switchMap(aiChatCopy, body -> ApiAiHelper.aiApi().aiChatCopy(body));
    /**
     * Applies the same type-to-typePage mapping as getNewConfigTypeLive to pause and resume
     * results. It has no "BsAiQuestion" case, so that type gets typePage 0 here.
     */
    public LiveData<Result<AiNewConfigValue>> aiChatCopyLiveData =
            Transformations.map(aiChatCopyData, new Function1<Result<AiNewConfigValue>, Result<AiNewConfigValue>>() {
                @Override
                public Result<AiNewConfigValue> invoke(Result<AiNewConfigValue> t) {
                    if (t.isSuccessful()) {
                        AiNewConfigValue data = t.data;
                        String type = data.type;
                        int typePage = 0;
                        switch (type) {
                            case "select":                  //选择题
                            case "trueOfFalse":             //判断题
                                typePage = 2;
                                break;
                            case "video":                   //视频
                                String videoPage = data.videoPage;
                                Gson gson = new Gson();
                                AiNewConfigValue.VideoPage videoModel = gson.fromJson(videoPage, AiNewConfigValue.VideoPage.class);
                                if (videoModel.trophiesNum != null && !videoModel.trophiesNum.isEmpty()) {
                                    data.cupNum = Integer.parseInt(videoModel.trophiesNum);
                                }
                                typePage = 1;
                                break;
                            case "aiQuestion":              //ai针对性提问
                                typePage = 3;
                                break;
                            case "newAiQuestion":              //ai针对性提问(新)
                                typePage = 7;
                                break;
                            case "aiQuestionSummarize":     //ai针对性总结
                                String questionPage = data.backgroundPage;
                                Gson questionGson = new Gson();
                                AiNewConfigValue.BackgroundPage questionModel = questionGson.fromJson(questionPage, AiNewConfigValue.BackgroundPage.class);
                                if (questionModel.trophiesNum != null && !questionModel.trophiesNum.isEmpty()) {
                                    data.cupNum = Integer.parseInt(questionModel.trophiesNum);
                                }
                                typePage = 4;
                                break;
                            case "aiDialogue":              //ai对话
                                typePage = 5;
                                break;
                            case "newAiDialogue":              //ai对话(新)
                                typePage = 9;
                                break;
                            case "aiDialogueSummarize":     //ai对话总结
                            case "newAiDialogueSummarize":  //ai对话总结(新)
                                String dialoguePage = data.backgroundPage;
                                Gson dialogueGson = new Gson();
                                AiNewConfigValue.BackgroundPage dialogueModel = dialogueGson.fromJson(dialoguePage, AiNewConfigValue.BackgroundPage.class);
                                if (dialogueModel.trophiesNum != null && !dialogueModel.trophiesNum.isEmpty()) {
                                    data.cupNum = Integer.parseInt(dialogueModel.trophiesNum);
                                }
                                typePage = 6;
                                break;
                            case "newAiQuestionSummarize":     //ai针对性总结(新)
                                String newQuestionPage = data.backgroundPage;
                                Gson newQuestionGson = new Gson();
                                AiNewConfigValue.BackgroundPage newQuestionModel = newQuestionGson.fromJson(newQuestionPage, AiNewConfigValue.BackgroundPage.class);
                                if (newQuestionModel.trophiesNum != null && !newQuestionModel.trophiesNum.isEmpty()) {
                                    data.cupNum = Integer.parseInt(newQuestionModel.trophiesNum);
                                }
                                typePage = 8;
                                break;
                            case "background":              //背景页
                                String questionSummarize = data.backgroundPage;
                                Gson summaryGson = new Gson();
                                AiNewConfigValue.BackgroundPage summaryModel = summaryGson.fromJson(questionSummarize, AiNewConfigValue.BackgroundPage.class);
                                if (summaryModel.trophiesNum != null && !summaryModel.trophiesNum.isEmpty()) {
                                    data.cupNum = Integer.parseInt(summaryModel.trophiesNum);
                                }
                                break;
                            case "end":                     //结束页
                                typePage = 70;
                                break;
                            default:
                                break;
                        }
                        t.data.typePage = typePage;
                    }
                    return t;
                }
            });

    //查询单条ai聊天内容
    public MutableLiveData<GetAiChatHead> getAiChat = new MutableLiveData<>();
    /**
     * The head's roomId and modelId go to getAiChatContent.
     */
    public LiveData<Result<List<AiSingleSummaryModel>>> getAiChatLiveData =
            Transformations.switchMap(getAiChat, head ->
                    ApiHelper.api().getAiChatContent(head.roomId, head.modelId));
    //新接口ai聊天
    public MutableLiveData<AiNewTextBody> chatTextLive = new MutableLiveData<>();
    /**
     * Triggered by sendChatText; returns an AiChatModel rather than the plain string that
     * sendTextLiveData returns.
     */
    public LiveData<Result<AiChatModel>> chatTextLiveData =
            Transformations.switchMap(chatTextLive, body -> ApiHelper.api().getAiNewText(body));
    //记录ai选择记录
    public MutableLiveData<AiSelectRecordBody> saveSelectLive = new MutableLiveData<>();
    public LiveData<Result<Object>> saveSelectLiveData =
            Transformations.switchMap(saveSelectLive, body -> ApiHelper.api().saveAiRecord(body));

    //开始录制
    public MutableLiveData<String> aiVideoRecordLive = new MutableLiveData<>();
    public LiveData<Result<Object>> aiVideoRecordLiveData =
            Transformations.switchMap(aiVideoRecordLive, roomId -> ApiHelper.api().aiVideoRecord(roomId));

    //获取ai聊天记录
    public MutableLiveData<AiNewTextBody> getAiChatReadLive = new MutableLiveData<>();
    /**
     * Reuses AiNewTextBody with text left unset; only roomId, pageId and modelConfigId are filled.
     */
    public LiveData<Result<String>> getAiChatReadLiveData =
            Transformations.switchMap(getAiChatReadLive, body -> ApiHelper.api().getAiChatRead(body));

    //单独保存杯数
    public MutableLiveData<String> getNumCup = new MutableLiveData<>();
    //ai信息清空
    public MutableLiveData<String> clearAiStatLive = new MutableLiveData<>();

    public MutableLiveData<String> tkTokenLive = new MutableLiveData<>();
    /**
     * Always passes 1 as the second argument to getTkRoomInfo.
     */
    public LiveData<Result<TkRoomModel>> tkTokenLiveData =
            Transformations.switchMap(tkTokenLive, roomId -> ApiHelper.api().getTkRoomInfo(roomId, 1));

    public MutableLiveData<String> getInfoLive = new MutableLiveData<>();
    /**
     * Always asks getRoomAllInfo for the "roomChatStatus" entry.
     */
    public LiveData<Result<String>> getInfoLiveData =
            Transformations.switchMap(getInfoLive, roomId -> ApiHelper.api().getRoomAllInfo(roomId, "roomChatStatus"));

    public MutableLiveData<AiStartBody> startAiChatLive = new MutableLiveData<>();
    public LiveData<Result<String>> startChatLiveData =
            Transformations.switchMap(startAiChatLive, body -> ApiHelper.api().startAiChat(body));
    //关闭ai对话
    public MutableLiveData<AiCloseBody> closeAiChatLive = new MutableLiveData<>();
    /**
     * Triggered by closeAiChat with the taskId of the chat to close.
     */
    public LiveData<Result<Boolean>> closeAiChatLiveData =
            Transformations.switchMap(closeAiChatLive, body -> ApiHelper.api().closeAiChat(body));
    //获取ai说话推送内容
    public MutableLiveData<Integer> getDialogLive = new MutableLiveData<>();
    /**
     * The trigger value is ignored, and getAiDialogMsg takes no argument; any new value repeats
     * the call.
     */
    public LiveData<Result<List<String>>> getDialogLiveData =
            Transformations.switchMap(getDialogLive, integer -> ApiHelper.api().getAiDialogMsg());
    //日志接口
    private MutableLiveData<MsgHead> errLive = new MutableLiveData<>();
    /**
     * Fed by err with postValue, so errors can be logged from any thread.
     */
    public LiveData<Result<Object>> errLiveData =
            Transformations.switchMap(errLive, head -> ApiHelper.api().errMsg(head));
    //获取ai伴学的状态
    public MutableLiveData<String> getAiCompanionLive = new MutableLiveData<>();
    /**
     * Triggered by getAiCompanion with a room id.
     */
    public LiveData<Result<String>> getAiCompanionLiveData =
            Transformations.switchMap(getAiCompanionLive, roomId -> ApiHelper.api().getAiCompanion(roomId));

    //教师端开启AI位置
    public MutableLiveData<TeacherStartAiBody> startAiLive = new MutableLiveData<>();
    public LiveData<Result<Object>> startAiLiveData =
            Transformations.switchMap(startAiLive, body -> ApiHelper.api().startAiModel(body));
    //教师端关闭AI位置
    public MutableLiveData<TeacherStopAiBody> stopAiLive = new MutableLiveData<>();
    /**
     * Triggered by stopAiCompanion, which always sends status 2.
     */
    public LiveData<Result<Object>> stopAiLiveData =
            Transformations.switchMap(stopAiLive, body -> ApiHelper.api().stopAiModel(body));
    //举手发送
    public MutableLiveData<HandsUpBody> handLive = new MutableLiveData<>();
    public LiveData<Result<Object>> handLiveData =
            Transformations.switchMap(handLive, body -> ApiHelper.api().handsUpService(body));
    //获取美颜逻辑
    public MutableLiveData<String> getEffectLive = new MutableLiveData<>();
    public LiveData<Result<EffectResourceModel>> getEffectLiveData =
            Transformations.switchMap(getEffectLive, roomId -> ApiHelper.api().getEffectResources(roomId));


    //设置美颜效果
    public MutableLiveData<EffectHeda> selectUserEffectLive = new MutableLiveData<>();
    /**
     * The room id and the stored user id come from the EffectHeda built in selectUserEffect.
     */
    public LiveData<Result<EffectResourceModel>> setEffectLiveData =
            Transformations.switchMap(selectUserEffectLive, heda -> ApiHelper.api().selectUserEffect(heda.getRoomId(), heda.getUserId()));



    /**
     * Sets isOpenAudio on the first RoomInfo whose userId matches each id in audios, then
     * publishes the same list. Example: audios ["a","c"] over users a, b, c marks a and c. Flags
     * are never cleared here, a null lists is ignored, and audios must not be null.
     */
    public void setAudio(List<String> audios, List<RoomInfo> lists) {
        if (lists == null)
            return;
        for (int i = 0; i < audios.size(); i++) {
            String userId = audios.get(i);
            for (int j = 0; j < lists.size(); j++) {
                // Breaks after the first match, so a repeated userId in lists is marked only once.
                if (lists.get(j).userId.equals(userId)) {
                    lists.get(j).isOpenAudio = true;
                    break;
                }
            }
        }
        // Publishes the list the caller passed in, mutated in place.
        audio.setValue(lists);
    }

    /**
     * Marks only the first entry matching userId and publishes the same list. An id that is not
     * found still republishes it unchanged.
     */
    public void setVideo(String userId, List<RoomInfo> list) {
        if (list == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).userId.equals(userId)) {
                list.get(i).isOpenVideo = true;
                break;
            }
        }
        video.setValue(list);
    }

    /**
     * Builds a new RoomInfo for each id, with only userId set, so no audio or video flag is set.
     * Duplicate ids give duplicate entries.
     */
    public void setUserInfo(List<String> listUser) {
        List<RoomInfo> userInfoList = new ArrayList<>();
        for (int i = 0; i < listUser.size(); i++) {
            String userId = listUser.get(i);
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.userId = userId;
            userInfoList.add(roomInfo);
        }
        userInfo.setValue(userInfoList);
    }

    public LiveData<List<RoomInfo>> getUserInfo() {
        return userInfo;
    }

    /**
     * Starts the chain roomLiveData, then liveData, then roomTimeLiveData.
     */
    public void getRoom(String roomId) {
        roomLive.setValue(roomId);
    }

    public void getMoveXY(String roomId) {
        moveLive.setValue(roomId);
    }

    public void getStuInfo(String roomId) {
        stuLive.setValue(roomId);
    }

    public void getRoomModel(String roomId) {
        modelLive.setValue(roomId);
    }

    public void getVideoStatus(String roomId) {
        videoStatusLive.setValue(roomId);
    }

    public void getPrivateChat(String roomId) {
        privateChatLive.setValue(roomId);
    }

    public void startVideoRecord(String roomId) {
        startVideoRecordLive.setValue(roomId);
    }


    public void commitRecord(String roomId) {
        commitRecordLive.setValue(roomId);
    }

    /**
     * Handles pushed speech in two layouts. With type 0, a message with sender and payload is
     * accepted only when the sender is the stored userId or that id prefixed by "99_CHAT_AI_".
     * Inside it, type 10000 carries text chunks and 10001 carries the robot state. Any other type
     * reads userId, text and end from the top level. Uses setValue, so it must run on the main
     * thread.
     */
    public void changAudio(JSONObject jsonObject, int type) {
        try {
            //ai接口推送
            if (type == 0) {
                if (jsonObject.has("payload") && jsonObject.has("sender")) {
                    //接收哪一位同学聊天的语音
                    String ai = jsonObject.getString("sender");
                    //判断是否是该同学
                    String stuId = Hawk.get("userId", "");
                    String aiUserId = "99" + "_CHAT_AI_" + stuId;
                    if (stuId.equals(ai) || aiUserId.equals(ai)) {
                        int typeIndex = jsonObject.getInt("type");
                        if (typeIndex == 10000) {
                            //接收数据
                            JSONObject payload = jsonObject.getJSONObject("payload");
                            if (payload.has("text") && payload.has("end")) {
                                boolean end = payload.getBoolean("end");
                                String text = payload.getString("text");
                                // Only a final chunk is appended to builder. Example: builder "Hi.
                                // ", then chunk "Ho" not final shows "Hi. Ho", then "How are you"
                                // final makes builder "Hi. How are you".
                                if (end) {
                                    builder.append(text);
                                    audioTextLive.setValue(builder.toString());
                                    //结束
                                    endModel.isTalkEnd = true;
                                    endModel.content = builder.toString();
                                    isTalkEnd.setValue(endModel);
                                } else {
                                    //没结束拼接
                                    audioTextLive.setValue(builder + text);
                                    endModel.isTalkEnd = false;
                                    endModel.content = builder + text;
                                    isTalkEnd.setValue(endModel);
                                }
                            }
                        } else if (typeIndex == 10001) {
                            JSONObject payload = jsonObject.getJSONObject("payload");
                            //机器人在不在讲话
                            if (payload.has("state")) {
                                int state = payload.getInt("state");
                                endModel.state = state;
                                isRobotTalk.setValue(endModel);
                            }
                        }
                    }
                }
            } else {
                //ai聊天操作
                if (jsonObject.has("userId")) {
                    String ai = jsonObject.getString("userId");
                    String stuId = Hawk.get("userId");
                    if (stuId.equals(ai)) {
                        //接收数据
                        if (jsonObject.has("text") && jsonObject.has("end")) {
                            boolean end = jsonObject.getBoolean("end");
                            String text = jsonObject.getString("text");
                            if (end) {
                                builder.append(text);
                                audioTextLive.setValue(builder.toString());
                                //结束
                                endModel.isTalkEnd = true;
                                endModel.content = builder.toString();
                                isTalkEnd.setValue(endModel);
                            } else {
                                //没结束拼接
                                audioTextLive.setValue(builder + text);
                                endModel.isTalkEnd = false;
                                endModel.content = builder + text;
                                isTalkEnd.setValue(endModel);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Any malformed or missing field in an accepted message is rethrown as an unchecked
            // exception.
            throw new RuntimeException(e);
        }

    }


    //腾讯ai对话
    public void changTkRobot(String tkProperty) {
        try {
            JSONArray jsonArray = new JSONArray(tkProperty);
            if (jsonArray.length() == 0) {
                return;
            }
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject.has("userId") && !jsonObject.getString("userId").equals(Hawk.get("userId", ""))) {
                return;
            }
            // Only state is copied into the shared endModel, and the whole model is published on
            // isRobotTalk.
            if (jsonObject.has("state")) {
                int state = jsonObject.getInt("state");
                endModel.state = state;
                isRobotTalk.setValue(endModel);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    //-----------------------------------聊天------------------------------------------------------
    public void sendText(String text, String roomId, int askNum) {
        AiTextBody body = new AiTextBody();
        body.text = text;
        body.roomId = roomId;
        body.askNum = askNum;
        // The key is read from Hawk under AI_KEY, with an empty string when none is stored.
        body.keyStr = Hawk.get("AI_KEY", "");
        sendTextLive.setValue(body);
    }

    public void setProStat(int index, String roomId) {
        AiProgressBody body = new AiProgressBody();
        body.roomId = roomId;
        // The page index is sent as pagination.
        body.pagination = index;
        statusLive.setValue(body);
    }

    public void setAiStuStat(int status, String roomId) {
        AiSetStuBody body = new AiSetStuBody();
        body.roomId = roomId;
        body.status = status;
        recordStuAiLive.setValue(body);
    }

    public void getAiAllStatus(String roomId) {
        getAiStatLive.setValue(roomId);
    }

    public void getAiPrivateStat(String roomId) {
        getPrivateStatLive.setValue(roomId);
    }

    public void getConfig(String key) {
        AiConfigHead head = new AiConfigHead();
        head.key = key;
        // The type is always "ai:config"; only the key varies.
        head.type = "ai:config";
        getConfigDataLive.setValue(head);
    }

    public void getNewAiStatus(String roomId) {
        getNewAiStatLive.setValue(roomId);
    }

    public void getNewConfig(Integer pageId, String aiModelConfigId, String keyWord, String roomId) {
        AiNewConfigHead head = new AiNewConfigHead();
        head.pageId = pageId;
        head.aiModelConfigId = aiModelConfigId;
        head.keyWord = keyWord;
        head.roomId = roomId;
        getNewDataLive.setValue(head);
    }

    /**
     * Safe to call when no countdown exists. It always posts null to timeDown, even when nothing
     * was running.
     */
    public void cancelDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        timeDown.postValue(null);
    }

    public void sendCup(String chatId, int nubCup) {
        SendCupBody body = new SendCupBody();
        body.chatId = chatId;
        // The user id comes from Hawk under "userId", as in startAiChat, closeAiChat and
        // selectUserEffect.
        body.userId = Hawk.get("userId");
        body.num = nubCup;
        getCupStat.setValue(body);
    }

    public void setAiChatCopy(String text, String roomId, String aiModelId, Integer pageId) {
        AiChatBody body = new AiChatBody();
        body.text = text;
        body.roomId = roomId;
        body.modelConfigId = aiModelId;
        body.pageId = pageId;
        aiChatCopy.setValue(body);
    }

    public void getAiChat(String roomId, String modelId) {
        GetAiChatHead head = new GetAiChatHead();
        head.modelId = modelId;
        head.roomId = roomId;
        getAiChat.setValue(head);
    }

    public void sendChatText(String text, String roomId, int pageId, String modelConfigId) {
        AiNewTextBody body = new AiNewTextBody();
        body.text = text;
        body.roomId = roomId;
        body.pageId = pageId;
        body.modelConfigId = modelConfigId;
        chatTextLive.setValue(body);
    }

    /**
     * The arguments map onto differently named body fields: stuChooseId to optionStr,
     * stuChooseContent to remarkStr, and rightOption to image.
     */
    public void saveSelect(String stuChooseId, String stuChooseContent, String roomId,
                           String modelConfigId, int pageId, String rightOption) {
        AiSelectRecordBody body = new AiSelectRecordBody();
        body.optionStr = stuChooseId;
        body.remarkStr = stuChooseContent;
        body.roomId = roomId;
        body.aiModelConfigId = modelConfigId;
        body.pageId = pageId;
        body.image = rightOption;
        saveSelectLive.setValue(body);
    }

    public void aiVideoRecord(String roomId) {
        aiVideoRecordLive.setValue(roomId);
    }

    public void getAiChatRead(String roomId, int pageId, String modelId) {
        AiNewTextBody body = new AiNewTextBody();
        body.roomId = roomId;
        body.pageId = pageId;
        body.modelConfigId = modelId;
        getAiChatReadLive.setValue(body);
    }

    /**
     * Only publishes the count as a string for observers of getNumCup; no API is called.
     */
    public void getNumCup(int num) {
        getNumCup.setValue(String.valueOf(num));
    }

    /**
     * Publishes the fixed marker "clear"; observers react to the event, not the text.
     */
    public void clearAiStat() {
        clearAiStatLive.setValue("clear");
    }

    public void getTkUserSign(String roomId) {
        tkTokenLive.setValue(roomId);
    }

    public void getAllInfo(String roomId) {
        getInfoLive.setValue(roomId);
    }

    /**
     * The request is sent 1000 ms later. new Handler() binds to the calling thread's Looper, so it
     * must be called on a Looper thread, and the delayed setValue then runs on that same thread.
     */
    public void startAiChat(String roomId, int aiModelId, String ttsName, String voiceType) {
        AiStartBody body = new AiStartBody();
        body.roomId = roomId;
        body.userId = Hawk.get("userId");
        body.aiModelId = aiModelId;
        body.ttsName = ttsName;
        body.voiceType = voiceType;
        new Handler().postDelayed(() -> startAiChatLive.setValue(body), 1000);
    }

    public void closeAiChat(String taskId, String roomId) {
        AiCloseBody body = new AiCloseBody();
        body.roomId = roomId;
        body.userId = Hawk.get("userId");
        body.taskId = taskId;
        closeAiChatLive.setValue(body);
    }

    public void getAiDialogMsg() {
        getDialogLive.setValue(1);
    }

    /**
     * Uses postValue, so it can be called off the main thread. Several quick calls before the main
     * thread runs may deliver only the last message.
     */
    public void err(String msg) {
        MsgHead head = new MsgHead();
        head.msg = msg;
        // Reads "login_user_id" from Hawk, not the "userId" key used by the other requests.
        head.userId = Hawk.get("login_user_id");
        errLive.postValue(head);
    }

    public void getAiCompanion(String roomId) {
        getAiCompanionLive.setValue(roomId);
    }

    public void startAiCompanion(String roomId) {
        TeacherStartAiBody body = new TeacherStartAiBody();
        body.roomId = roomId;
        startAiLive.setValue(body);
    }

    /**
     * Always sends status 2 with the room id.
     */
    public void stopAiCompanion(String roomId) {
        TeacherStopAiBody body = new TeacherStopAiBody();
        body.roomId = roomId;
        body.status = 2;
        stopAiLive.setValue(body);
    }

    public void sendHands(String lessonId) {
        HandsUpBody body = new HandsUpBody();
        body.groupLessonId = lessonId;
        handLive.setValue(body);
    }

    public void getEffect(String roomId) {
        getEffectLive.setValue(roomId);
    }

    public void selectUserEffect(String roomId) {
        EffectHeda heda = new EffectHeda();
        heda.setRoomId(roomId);
        heda.setUserId(Hawk.get("userId"));
        selectUserEffectLive.setValue(heda);
    }

    /**
     * Cancelling the Timer stops the clock task and its thread, and cancelling the CountDownTimer
     * stops further timeDown posts. Both fields are nulled after cancelling.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
