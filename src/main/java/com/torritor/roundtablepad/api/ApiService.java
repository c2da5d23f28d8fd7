/*
 * Declares the backend's HTTP endpoints for Retrofit, which resolves each path against the base
 * URL and builds requests from the annotations. Query arguments go into the URL query string and
 * Body arguments become the request body. Every method returns LiveData of a Result envelope.
 * LiveDataCallAdapterFactory sends that request only once the LiveData gains its first active
 * observer, so calling a method without observing it sends nothing. The calls cover login and
 * tokens, versions, room and student info, recording, effects, AI chat and models, and course
 * answers and exams.
 */
package com.torritor.roundtablepad.api;

import androidx.lifecycle.LiveData;

import com.torritor.roundtablepad.model.AiAllWorkStatModel;
import com.torritor.roundtablepad.model.AiChatModel;
import com.torritor.roundtablepad.model.AiCloseBody;
import com.torritor.roundtablepad.model.AiConfigModel;
import com.torritor.roundtablepad.model.AiNewConfigValue;
import com.torritor.roundtablepad.model.AiNewWorkStatModel;
import com.torritor.roundtablepad.model.AiSingleSummaryModel;
import com.torritor.roundtablepad.model.AiStartBody;
import com.torritor.roundtablepad.model.AiStartSpeechToTextModel;
import com.torritor.roundtablepad.model.CourseAnswerModel;
import com.torritor.roundtablepad.model.EffectResourceModel;
import com.torritor.roundtablepad.model.ExamScoreModel;
import com.torritor.roundtablepad.model.HandsUpBody;
import com.torritor.roundtablepad.model.ResponderSendModel;
import com.torritor.roundtablepad.model.RoomInfoModel;
import com.torritor.roundtablepad.model.StuInfoModel;
import com.torritor.roundtablepad.model.TeacherStartAiBody;
import com.torritor.roundtablepad.model.TeacherStopAiBody;
import com.torritor.roundtablepad.model.TkRoomModel;
import com.torritor.roundtablepad.model.TkTxServiceModel;
import com.torritor.roundtablepad.model.TxParamModel;
import com.torritor.roundtablepad.model.TyVideoServiceModel;
import com.torritor.roundtablepad.model.UserStatModel;
import com.torritor.roundtablepad.model.VersionModel;
import com.torritor.roundtablepad.model.VideoPrivateChatStatus;
import com.torritor.roundtablepad.model.VideoUserStatus;
import com.torritor.roundtablepad.model.head.AiNewTextBody;
import com.torritor.roundtablepad.model.head.AiProgressBody;
import com.torritor.roundtablepad.model.head.AiSelectRecordBody;
import com.torritor.roundtablepad.model.head.AiSetStuBody;
import com.torritor.roundtablepad.model.head.AiTextBody;
import com.torritor.roundtablepad.model.head.AnswerBody;
import com.torritor.roundtablepad.model.head.ChangeTestBody;
import com.torritor.roundtablepad.model.head.MsgHead;
import com.torritor.roundtablepad.model.head.SendCupBody;
import com.torritor.roundtablepad.model.head.UpdatePwdHead;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Class (pad) backend, served under {@code <host>/api/}.
 */
public interface ApiService {

    /**
     * Takes the same query pair as getPwdCode; only the path differs, and the reply data is a
     * plain string.
     */
    @GET("getCode")
    LiveData<Result<String>> getCode(@Query("type") String type, @Query("phone") String phone);

    @GET("getPwdCode")
    LiveData<Result<String>> getPwdCode(@Query("type") String type, @Query("phone") String phone);

    /**
     * All arguments of this POST travel as query parameters, so the request has no body; success
     * carries a UserStatModel.
     */
    @POST("phoneLogin")
    LiveData<Result<UserStatModel>> phoneLogin(@Query("code") String code, @Query("phone") String phone, @Query("type") String type);

    @POST("phonePwdLogin")
    LiveData<Result<UserStatModel>> phonePwdLogin(@Query("password") String password, @Query("phone") String phone, @Query("type") String type);

    /**
     * Replies with the same UserStatModel type as the two login calls.
     */
    @POST("refreshToken")
    LiveData<Result<UserStatModel>> refreshToken(@Query("refreshToken") String refreshToken);

    @POST("outLogin")
    LiveData<Result<String>> outLogin();

    /**
     * This and errMsg each take a single body object, and their reply data is typed only as
     * Object.
     */
    @POST("upDatePwd")
    LiveData<Result<Object>> upDatePwd(@Body UpdatePwdHead head);

    @POST("errMsg")
    LiveData<Result<Object>> errMsg(@Body MsgHead head);

    /**
     * code is a boxed Integer, and Retrofit leaves a null query value out of the URL rather than
     * sending it.
     */
    @GET("getVersion")
    LiveData<Result<VersionModel>> getVersion(@Query("code") Integer code, @Query("type") String type);

    @GET("getTxParam")
    LiveData<Result<TxParamModel>> getTxParam();

    @GET("getClassSever")
    LiveData<Result<TkTxServiceModel>> getClassSever(@Query("code") String code);

    @GET("getTyVideo")
    LiveData<Result<TyVideoServiceModel>> getTyVideo(@Query("classLv") Integer classLv, @Query("courseTime") String courseTime, @Query("startTime") String startTime);

    @GET("getRoomInfo")
    LiveData<Result<RoomInfoModel>> getRoomInfo(@Query("roomId") String roomId);

    /**
     * This and getRoomAllInfo both reply with data as a raw string, which the caller must parse.
     */
    @GET("getRoomModel")
    LiveData<Result<String>> getRoomModel(@Query("roomId") String roomId);

    @GET("getRoomAllInfo")
    LiveData<Result<String>> getRoomAllInfo(@Query("roomId") String roomId, @Query("key") String key);

    @GET("getStuInfo")
    LiveData<Result<List<StuInfoModel>>> getStuInfo(@Query("roomId") String roomId);

    /**
     * Reply data is a single Integer for the given lesson and user.
     */
    @GET("getStudentCupNum")
    LiveData<Result<Integer>> getStudentCupNum(@Query("lessonId") String lessonId, @Query("userId") String userId);

    @GET("getMoveInfo")
    LiveData<Result<List<String>>> getMoveInfo(@Query("roomId") String roomId);

    /**
     * type is a primitive int, so it is always sent, even when it is zero.
     */
    @GET("getTkRoomInfo")
    LiveData<Result<TkRoomModel>> getTkRoomInfo(@Query("roomId") String roomId, @Query("type") int type);

    @GET("getVideoStatus")
    LiveData<Result<VideoUserStatus>> getVideoStatus(@Query("roomId") String roomId);

    /**
     * This call and getPrivateAiChat share the VideoPrivateChatStatus reply type but use different
     * paths.
     */
    @GET("getPrivateChatStatus")
    LiveData<Result<VideoPrivateChatStatus>> getPrivateChatStatus(@Query("roomId") String roomId);

    @GET("getPrivateAiChat")
    LiveData<Result<VideoPrivateChatStatus>> getPrivateAiChat(@Query("roomId") String roomId);

    /**
     * The three recording calls below send only roomId and ignore the reply data.
     */
    @POST("startVideoRecord")
    LiveData<Result<Object>> startVideoRecord(@Query("roomId") String roomId);

    @POST("commitVideoRecord")
    LiveData<Result<Object>> commitVideoRecord(@Query("roomId") String roomId);

    @POST("aiVideoRecord")
    LiveData<Result<Object>> aiVideoRecord(@Query("roomId") String roomId);

    /**
     * Unlike the recording calls above, this one also sends an int type, which is always included.
     */
    @POST("recordCount")
    LiveData<Result<Object>> recordCount(@Query("roomId") String roomId, @Query("type") int type);

    @POST("handsUpService")
    LiveData<Result<Object>> handsUpService(@Body HandsUpBody body);

    @POST("sendCupApi")
    LiveData<Result<Object>> sendCupApi(@Body SendCupBody body);

    /**
     * Reply data is a Boolean. Check the envelope code first, because Results built by the adapter
     * for HTTP or network failures carry no data.
     */
    @POST("sendNotify")
    LiveData<Result<Boolean>> sendNotify(@Body ResponderSendModel body);

    @GET("getEffectResources")
    LiveData<Result<EffectResourceModel>> getEffectResources(@Query("roomId") String roomId);

    /**
     * Uses the same reply type as getEffectResources, narrowed by an extra userId.
     */
    @GET("selectUserEffect")
    LiveData<Result<EffectResourceModel>> selectUserEffect(@Query("roomId") String roomId, @Query("userId") String userId);

    /**
     * The two status calls have separate model types, and the path decides which shape the server
     * returns.
     */
    @GET("getAiAllStatus")
    LiveData<Result<AiAllWorkStatModel>> getAiAllStatus(@Query("roomId") String roomId);

    @GET("getNewAiAllStatus")
    LiveData<Result<AiNewWorkStatModel>> getNewAiAllStatus(@Query("roomId") String roomId);

    @GET("getAiConfigData")
    LiveData<Result<AiConfigModel>> getAiConfigData(@Query("type") String type, @Query("key") String key);

    /**
     * pageId is a boxed Integer and is omitted when null; the three string parameters are likewise
     * dropped when null.
     */
    @GET("getAiNewData")
    LiveData<Result<AiNewConfigValue>> getAiNewData(@Query("pageId") Integer pageId, @Query("aiModelConfigId") String aiModelConfigId,
                                                    @Query("keyWord") String keyWord, @Query("roomId") String roomId);

    /**
     * Among the AI calls, this is the only one without parameters; reply data is a list of
     * strings.
     */
    @GET("getAiDialogMsg")
    LiveData<Result<List<String>>> getAiDialogMsg();

    @GET("getAiChatContent")
    LiveData<Result<List<AiSingleSummaryModel>>> getAiChatContent(@Query("roomId") String roomId, @Query("modelId") String modelId);

    @GET("getAiCompanion")
    LiveData<Result<String>> getAiCompanion(@Query("roomId") String roomId);

    /**
     * A POST despite its get prefix; it sends an AiTextBody and receives plain text.
     */
    @POST("getAiText")
    LiveData<Result<String>> getAiText(@Body AiTextBody body);

    /**
     * getAiNewText and getAiChatRead send the same AiNewTextBody but read different replies: an
     * AiChatModel versus a string.
     */
    @POST("getAiNewText")
    LiveData<Result<AiChatModel>> getAiNewText(@Body AiNewTextBody body);

    @POST("getAiChatRead")
    LiveData<Result<String>> getAiChatRead(@Body AiNewTextBody body);

    @POST("recordProgressAi")
    LiveData<Result<Object>> recordProgressAi(@Body AiProgressBody body);

    @POST("recordStuAi")
    LiveData<Result<Object>> recordStuAi(@Body AiSetStuBody body);

    @POST("saveAiRecord")
    LiveData<Result<Object>> saveAiRecord(@Body AiSelectRecordBody body);

    /**
     * startAiChat answers with a string and closeAiChat with a Boolean; each takes its own body
     * type.
     */
    @POST("startAiChat")
    LiveData<Result<String>> startAiChat(@Body AiStartBody body);

    @POST("closeAiChat")
    LiveData<Result<Boolean>> closeAiChat(@Body AiCloseBody body);

    /**
     * Start and stop take different body types, TeacherStartAiBody and TeacherStopAiBody.
     */
    @POST("startAiModel")
    LiveData<Result<Object>> startAiModel(@Body TeacherStartAiBody body);

    @POST("stopAiModel")
    LiveData<Result<Object>> stopAiModel(@Body TeacherStopAiBody body);

    @POST("startAiRobot")
    LiveData<Result<Object>> startAiRobot(@Body AiStartSpeechToTextModel body);

    /**
     * getCourseAnswer and getExamScore both look up records by a string id passed as a query
     * parameter.
     */
    @GET("getCourseAnswer")
    LiveData<Result<CourseAnswerModel>> getCourseAnswer(@Query("id") String id);

    @POST("saveAnswer")
    LiveData<Result<Object>> saveAnswer(@Body AnswerBody body);

    @GET("getExamScore")
    LiveData<Result<ExamScoreModel>> getExamScore(@Query("id") String id);

    /**
     * Sends a ChangeTestBody; the reply data is ignored.
     */
    @POST("setExamStat")
    LiveData<Result<Object>> setExamStat(@Body ChangeTestBody body);
}
