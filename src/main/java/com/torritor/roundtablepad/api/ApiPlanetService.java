/*
 * Retrofit turns each method into a call against the planet/ base URL that ApiPlanetHelper builds;
 * the paths have no leading slash, so they resolve under that prefix rather than the host root.
 * Every request, the login calls included, goes through the interceptor that adds the Hawk value
 * token as Authorization when it is non-empty. @Query values are URL-encoded into the query string
 * and left out when null, @Body objects are written as JSON by Gson, and every reply is a Result
 * wrapped in LiveData by the adapter ApiClient registers.
 */
package com.torritor.roundtablepad.api;

import androidx.lifecycle.LiveData;

import com.lljjcoder.bean.ProvinceBean;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.CardSquareModel;
import com.torritor.roundtablepad.model.ClassDateModel;
import com.torritor.roundtablepad.model.ClassInfoModel;
import com.torritor.roundtablepad.model.ClassInfoRuleModel;
import com.torritor.roundtablepad.model.ClassRulePriceModel;
import com.torritor.roundtablepad.model.CourseGoModel;
import com.torritor.roundtablepad.model.HomeEnterTyClassModel;
import com.torritor.roundtablepad.model.HomeTyClassModel;
import com.torritor.roundtablepad.model.InviteModel;
import com.torritor.roundtablepad.model.InviteRecordModel;
import com.torritor.roundtablepad.model.LeaderResultModel;
import com.torritor.roundtablepad.model.NewListModel;
import com.torritor.roundtablepad.model.OrderInfoModel;
import com.torritor.roundtablepad.model.OrderListModel;
import com.torritor.roundtablepad.model.OrderPayModel;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;
import com.torritor.roundtablepad.model.PointModel;
import com.torritor.roundtablepad.model.PosterInfoModel;
import com.torritor.roundtablepad.model.PosterListModel;
import com.torritor.roundtablepad.model.PosterQRCodeModel;
import com.torritor.roundtablepad.model.PosterRecordModel;
import com.torritor.roundtablepad.model.QiJobModel;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.model.RealNameModel;
import com.torritor.roundtablepad.model.RecordLiveModel;
import com.torritor.roundtablepad.model.RecordSmallModel;
import com.torritor.roundtablepad.model.ReqStuModel;
import com.torritor.roundtablepad.model.ScoreChangeModel;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.ScoreOrderModel;
import com.torritor.roundtablepad.model.ShareCheckModel;
import com.torritor.roundtablepad.model.ShareUpImageModel;
import com.torritor.roundtablepad.model.ShopClassModel;
import com.torritor.roundtablepad.model.ShopTitleModel;
import com.torritor.roundtablepad.model.StudentCheckModel;
import com.torritor.roundtablepad.model.StudentListModel;
import com.torritor.roundtablepad.model.StudentPosterVo;
import com.torritor.roundtablepad.model.StudyPosterModel;
import com.torritor.roundtablepad.model.TeacherInfoRuleModel;
import com.torritor.roundtablepad.model.TeacherListModel;
import com.torritor.roundtablepad.model.TeacherShopModel;
import com.torritor.roundtablepad.model.UpTokenModel;
import com.torritor.roundtablepad.model.UserAlertLeadModel;
import com.torritor.roundtablepad.model.UserDetailModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.model.UserStatModel;
import com.torritor.roundtablepad.model.VersionModel;
import com.torritor.roundtablepad.model.head.AwardGetHead;
import com.torritor.roundtablepad.model.head.BindWxCode;
import com.torritor.roundtablepad.model.head.CardCommentHead;
import com.torritor.roundtablepad.model.head.CardCommitHead;
import com.torritor.roundtablepad.model.head.CheckCodeHead;
import com.torritor.roundtablepad.model.head.CommitRequestLeader;
import com.torritor.roundtablepad.model.head.OrderPayHead;
import com.torritor.roundtablepad.model.head.PosterListHead;
import com.torritor.roundtablepad.model.head.PosterQRCodeBody;
import com.torritor.roundtablepad.model.head.PwdSetHead;
import com.torritor.roundtablepad.model.head.SettingPwdHead;
import com.torritor.roundtablepad.model.head.ShopExchangeHead;
import com.torritor.roundtablepad.model.head.SubmitOrderHead;
import com.torritor.roundtablepad.model.head.TeacherPageHead;
import com.torritor.roundtablepad.model.head.UserInfoHead;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Planet (mall) backend, served under {@code <host>/planet/}.
 */
public interface ApiPlanetService {

    /**
     * Both values are URL-encoded into the query string of a GET.
     */
    @GET("getCode")
    LiveData<Result<String>> getCode(@Query("type") String type, @Query("phone") String phone);

    /**
     * The code check goes as a JSON body rather than in the URL.
     */
    @POST("checkCode")
    LiveData<Result<Boolean>> checkCode(@Body CheckCodeHead head);

    /**
     * All four values travel in the query string; this POST has no body, and a null deviceToken or
     * deviceType is omitted.
     */
    @POST("phoneLogin")
    LiveData<Result<UserStatModel>> phoneLogin(@Query("code") String code, @Query("phone") String phone,
                                               @Query("deviceToken") String deviceToken, @Query("deviceType") String deviceType);

    /**
     * Same query-only POST shape as phoneLogin, with password in place of code.
     */
    @POST("pwdLogin")
    LiveData<Result<UserStatModel>> pwdLogin(@Query("phone") String phone, @Query("password") String password,
                                             @Query("deviceToken") String deviceToken, @Query("deviceType") String deviceType);

    /**
     * The token here is a query value, separate from any Authorization header the interceptor
     * adds.
     */
    @POST("oneKeyLogin")
    LiveData<Result<UserStatModel>> oneKeyLogin(@Query("token") String token, @Query("deviceToken") String deviceToken,
                                                @Query("deviceType") String deviceType);

    /**
     * code, deviceToken and deviceType are all query values; the POST has no body.
     */
    @POST("wxLogin")
    LiveData<Result<UserStatModel>> wxLogin(@Query("code") String code, @Query("deviceToken") String deviceToken,
                                            @Query("deviceType") String deviceType);

    // LoginBindPhoneActivity passes the typed SMS code, the WeChat code, then the phone.
    @POST("bindPhoneLogin")
    LiveData<Result<UserStatModel>> bindPhoneLogin(@Query("code") String code, @Query("wxCode") String wxCode, @Query("phone") String phone,
                                                   @Query("deviceToken") String deviceToken, @Query("deviceType") String deviceType);

    /**
     * Result<Object> lets Gson read the reply data whatever its shape, as maps, lists, strings,
     * numbers or booleans.
     */
    @POST("forgetPassword")
    LiveData<Result<Object>> forgetPassword(@Body PwdSetHead head);

    /**
     * Sent as a JSON body of a different type from forgetPassword's PwdSetHead.
     */
    @POST("setPassword")
    LiveData<Result<Object>> setPassword(@Body SettingPwdHead head);

    /**
     * A POST with no parameters and no body; the Authorization header is the only input specific
     * to the caller.
     */
    @POST("outLogin")
    LiveData<Result<String>> outLogin();

    /**
     * Same empty POST shape as outLogin, under another path.
     */
    @POST("destroyUser")
    LiveData<Result<String>> destroyUser();

    /**
     * The WeChat code goes in a JSON body here, whereas wxLogin sends its code as a query value.
     */
    @POST("wxBind")
    LiveData<Result<Object>> wxBind(@Body BindWxCode head);

    /**
     * code is a boxed Integer, so a null code is left out of the query.
     */
    @GET("getVersion")
    LiveData<Result<VersionModel>> getVersion(@Query("code") Integer code, @Query("type") String type);

    /**
     * Sends no parameters; the Authorization header is the only caller-specific input.
     */
    @GET("getUserInfo")
    LiveData<Result<UserInfoModel>> getUserInfo();

    /**
     * Another parameterless GET, with a different reply type from getUserInfo.
     */
    @GET("getUserDetail")
    LiveData<Result<UserDetailModel>> getUserDetail();

    @POST("setUserInfo")
    LiveData<Result<String>> setUserInfo(@Body UserInfoHead head);

    /**
     * Returns the same RealNameModel type that userRealName posts as its body.
     */
    @GET("getRealName")
    LiveData<Result<RealNameModel>> getRealName();

    /**
     * phone is the only query value and is omitted from the URL when null.
     */
    @GET("getRealCode")
    LiveData<Result<String>> getRealCode(@Query("phone") String phone);

    /**
     * Posts a RealNameModel, the type getRealName returns, as JSON.
     */
    @POST("userRealName")
    LiveData<Result<String>> userRealName(@Body RealNameModel head);

    @GET("getUpToken")
    LiveData<Result<UpTokenModel>> getUpToken();

    /**
     * Each PointModel is posted as JSON, and the Object reply may take any shape.
     */
    @POST("embeddingPoint")
    LiveData<Result<Object>> embeddingPoint(@Body PointModel point);

    /**
     * getAppHomeBanner below takes the same position query and reply type under another path.
     */
    @GET("getBanner")
    LiveData<Result<List<BannerListModel>>> getBanner(@Query("position") String position);

    @GET("getAppHomeBanner")
    LiveData<Result<List<BannerListModel>>> getAppHomeBanner(@Query("position") String position);

    @GET("getAlertCode")
    LiveData<Result<String>> getAlertCode();

    @GET("getAlertLead")
    LiveData<Result<UserAlertLeadModel>> getAlertLead();

    /**
     * Gson maps a JSON null to a null Boolean, so the data may be null as well as true or false.
     */
    @GET("getOldAlert")
    LiveData<Result<Boolean>> getOldAlert();

    /**
     * type is a boxed Integer and is dropped from the query when null.
     */
    @POST("setAlert")
    LiveData<Result<Object>> setAlert(@Query("type") Integer type);

    /**
     * size comes before num here, the reverse of the pageNum, pageSize order of the other list
     * calls.
     */
    @GET("getNewList")
    LiveData<Result<NewListModel>> getNewList(@Query("size") int size, @Query("num") int num);

    /**
     * The two ints are always sent; each String filter is omitted when null, so three nulls send
     * only the paging values.
     */
    @GET("getClassList")
    LiveData<Result<List<ShopClassModel>>> getClassList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsName") String goodsName,
                                                        @Query("goodsCategory") String goodsCategory, @Query("goodsType") String goodsType);

    @GET("getClassInfo")
    LiveData<Result<ClassInfoModel>> getClassInfo(@Query("id") String id);

    @GET("getClassInfoRule")
    LiveData<Result<List<ClassInfoRuleModel>>> getClassInfoRule(@Query("id") String id);

    /**
     * skuIds goes as a single query value, URL-encoded as given.
     */
    @GET("getClassRulePrice")
    LiveData<Result<ClassRulePriceModel>> getClassRulePrice(@Query("skuIds") String skuIds);

    /**
     * name and stage are omitted when null, while the paging ints are always sent.
     */
    @GET("getTeacherList")
    LiveData<Result<List<TeacherListModel>>> getTeacherList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                            @Query("name") String name, @Query("stage") String stage);

    @GET("getTeacherInfo")
    LiveData<Result<TeacherInfoRuleModel>> getTeacherInfo(@Query("id") String id);

    @GET("getTeacherShop")
    LiveData<Result<List<TeacherShopModel>>> getTeacherShop();

    /**
     * Returns a boxed Long, the same type createOrder, orderPay and scoreExchange take as
     * businessId.
     */
    @GET("getBusiness")
    LiveData<Result<Long>> getBusiness();

    /**
     * The order head goes as JSON and businessId in the query string; a null businessId is
     * omitted.
     */
    @POST("createOrder")
    LiveData<Result<String>> createOrder(@Body SubmitOrderHead head, @Query("businessId") Long businessId);

    /**
     * Same split as createOrder: JSON head in the body, businessId in the URL.
     */
    @POST("orderPay")
    LiveData<Result<OrderPayModel>> orderPay(@Body OrderPayHead head, @Query("businessId") Long businessId);

    @GET("payResult")
    LiveData<Result<Integer>> payResult(@Query("orderId") String orderId);

    /**
     * status is a primitive int, so it is always sent and cannot be left out.
     */
    @GET("getOrderList")
    LiveData<Result<List<OrderListModel>>> getOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") int status);

    @GET("getOrderInfo")
    LiveData<Result<OrderInfoModel>> getOrderInfo(@Query("id") String id);

    /**
     * A POST with only the id in its query string and no body.
     */
    @POST("cancelOrder")
    LiveData<Result<String>> cancelOrder(@Query("id") String id);

    @GET("getAddressList")
    LiveData<Result<List<AddressListModel>>> getAddressList();

    /**
     * Typed as ArrayList rather than List, so Gson builds an ArrayList of ProvinceBean directly.
     */
    @GET("getAddressCityList")
    LiveData<Result<ArrayList<ProvinceBean>>> getAddressCityList();

    /**
     * addAddress and upDateAddress send the same AddressListModel JSON to different paths.
     */
    @POST("addAddress")
    LiveData<Result<String>> addAddress(@Body AddressListModel address);

    @POST("upDateAddress")
    LiveData<Result<String>> upDateAddress(@Body AddressListModel address);

    /**
     * removeAddress and setAddress put only the id in the query string and send no body.
     */
    @POST("removeAddress")
    LiveData<Result<String>> removeAddress(@Query("id") String id);

    @POST("setAddress")
    LiveData<Result<String>> setAddress(@Query("id") String id);

    @GET("getStudentList")
    LiveData<Result<List<StudentListModel>>> getStudentList();

    /**
     * addStudent and updateStudent share one JSON body type and differ only in path.
     */
    @POST("addStudent")
    LiveData<Result<String>> addStudent(@Body StudentListModel student);

    @POST("updateStudent")
    LiveData<Result<String>> updateStudent(@Body StudentListModel student);

    @GET("getStuLeaveList")
    LiveData<Result<StudentCheckModel>> getStuLeaveList();

    /**
     * studentId is omitted from the query when null.
     */
    @GET("getHomeScore")
    LiveData<Result<ScoreModel>> getHomeScore(@Query("studentId") String studentId);

    @GET("getLeave")
    LiveData<Result<List<ScoreModel>>> getLeave();

    /**
     * memberId is dropped when null; the four ints, year and month included, are always sent.
     */
    @GET("getScoreChange")
    LiveData<Result<List<ScoreChangeModel>>> getScoreChange(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("memberId") String memberId,
                                                            @Query("year") int year, @Query("month") int month);

    @GET("getQiJob")
    LiveData<Result<List<QiJobModel>>> getQiJob();

    @GET("getShopTitle")
    LiveData<Result<List<ShopTitleModel>>> getShopTitle();

    /**
     * goodsType is a primitive int here and always sent.
     */
    @GET("getQiShopList")
    LiveData<Result<List<QiShopModel>>> getQiShopList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsType") int goodsType);

    /**
     * Overload on the same path with three more filters; with propertyId, goodsName and titles all
     * null, Retrofit sends the same query as the shorter form.
     */
    @GET("getQiShopList")
    LiveData<Result<List<QiShopModel>>> getQiShopList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("propertyId") String propertyId,
                                                      @Query("goodsName") String goodsName, @Query("goodsType") int goodsType, @Query("titles") String titles);

    @GET("getQiShopDetail")
    LiveData<Result<QiShopModel>> getQiShopDetail(@Query("id") String id);

    /**
     * JSON exchange head in the body and businessId in the query, as in createOrder.
     */
    @POST("scoreExchange")
    LiveData<Result<String>> scoreExchange(@Body ShopExchangeHead head, @Query("businessId") Long businessId);

    /**
     * A POST that sends its paging head as JSON, unlike the GET list calls that page through query
     * values.
     */
    @POST("getScoreList")
    LiveData<Result<List<ScoreOrderModel>>> getScoreList(@Body TeacherPageHead head);

    @GET("getScoreOrderInfo")
    LiveData<Result<OrderTransportInfoModel>> getScoreOrderInfo(@Query("id") String id);

    /**
     * POST with no parameters and no body; the reply data may take any shape.
     */
    @POST("shareScore")
    LiveData<Result<Object>> shareScore();

    @POST("shareUpImg")
    LiveData<Result<Object>> shareUpImg(@Body ShareUpImageModel image);

    /**
     * pageNum and pageSize are primitive ints, always sent.
     */
    @GET("getShareList")
    LiveData<Result<List<ShareCheckModel>>> getShareList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("getInvite")
    LiveData<Result<List<InviteModel>>> getInvite();

    /**
     * type is a boxed Integer, left out when null.
     */
    @GET("getInviteList")
    LiveData<Result<InviteRecordModel>> getInviteList(@Query("type") Integer type);

    /**
     * pageNum is a boxed Integer and dropped when null, while pageSize is primitive and always
     * sent.
     */
    @GET("getReqList")
    LiveData<Result<List<ReqStuModel>>> getReqList(@Query("pageNum") Integer pageNum, @Query("pageSize") int pageSize);

    /**
     * The list request travels as a JSON body on a POST.
     */
    @POST("getPosterList")
    LiveData<Result<List<PosterListModel>>> getPosterList(@Body PosterListHead head);

    /**
     * One JSON body yields a list of QR code models.
     */
    @POST("generatePosterQRCode")
    LiveData<Result<List<PosterQRCodeModel>>> generatePosterQRCode(@Body PosterQRCodeBody body);

    @GET("getPosterDetail")
    LiveData<Result<PosterInfoModel>> getPosterDetail();

    @GET("getPosterRecords")
    LiveData<Result<List<PosterRecordModel>>> getPosterRecords();

    /**
     * The award head goes as JSON; businessIds is a single String query value, unlike the Long
     * businessId of the order calls.
     */
    @POST("getPosterAward")
    LiveData<Result<String>> getPosterAward(@Body AwardGetHead head, @Query("businessIds") String businessIds);

    /**
     * classId is omitted when null.
     */
    @GET("getStudentPosters")
    LiveData<Result<List<StudentPosterVo>>> getStudentPosters(@Query("classId") String classId);

    @GET("getStudyPoster")
    LiveData<Result<List<StudyPosterModel>>> getStudyPoster(@Query("studentId") String studentId);

    @GET("getTyClass")
    LiveData<Result<List<HomeTyClassModel>>> getTyClass();

    /**
     * id is a query value and is omitted when null.
     */
    @GET("enterTyClass")
    LiveData<Result<HomeEnterTyClassModel>> enterTyClass(@Query("id") String id);

    @GET("getClassNum")
    LiveData<Result<String>> getClassNum();

    /**
     * date is sent as the caller formats it; the String is only URL-encoded.
     */
    @GET("getClassData")
    LiveData<Result<List<ClassDateModel>>> getClassData(@Query("date") String date);

    /**
     * getClassIsGo and getMonthIsGo take the same date query and reply type, differing only in
     * path.
     */
    @GET("getClassIsGo")
    LiveData<Result<List<CourseGoModel>>> getClassIsGo(@Query("date") String date);

    @GET("getMonthIsGo")
    LiveData<Result<List<CourseGoModel>>> getMonthIsGo(@Query("date") String date);

    /**
     * Same mixed paging as getReqList: boxed pageNum, primitive pageSize.
     */
    @GET("getLiveList")
    LiveData<Result<List<RecordLiveModel>>> getLiveList(@Query("pageNum") Integer pageNum, @Query("pageSize") int pageSize);

    @GET("getRecordSmall")
    LiveData<Result<List<RecordSmallModel>>> getRecordSmall(@Query("courseId") String courseId);

    /**
     * courseId and courseLessonId are omitted when null, while the paging ints are always sent.
     */
    @GET("getCardSquare")
    LiveData<Result<List<CardSquareModel>>> getCardSquare(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                          @Query("courseId") String courseId, @Query("courseLessonId") String courseLessonId);

    /**
     * Replies with the nested Comments type of CardSquareModel, paged by the two ints.
     */
    @GET("getMoreTalk")
    LiveData<Result<List<CardSquareModel.Comments>>> getMoreTalk(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("id") String id);

    /**
     * The card is posted as JSON, and Result<Object> accepts any reply data.
     */
    @POST("commitCard")
    LiveData<Result<Object>> commitCard(@Body CardCommitHead head);

    @POST("addComment")
    LiveData<Result<Object>> addComment(@Body CardCommentHead head);

    /**
     * setLike, saveWatch and finishWatch are POSTs with only the id in the query and no body.
     */
    @POST("setLike")
    LiveData<Result<Object>> setLike(@Query("id") String id);

    @POST("saveWatch")
    LiveData<Result<Object>> saveWatch(@Query("id") String id);

    @POST("finishWatch")
    LiveData<Result<Object>> finishWatch(@Query("id") String id);

    @GET("getCheckStat")
    LiveData<Result<Integer>> getCheckStat();

    @GET("getCheckResult")
    LiveData<Result<LeaderResultModel>> getCheckResult();

    @GET("getLeaderStat")
    LiveData<Result<Integer>> getLeaderStat();

    /**
     * The leader request is posted as JSON with an Object reply.
     */
    @POST("leaderRequest")
    LiveData<Result<Object>> leaderRequest(@Body CommitRequestLeader head);
}
