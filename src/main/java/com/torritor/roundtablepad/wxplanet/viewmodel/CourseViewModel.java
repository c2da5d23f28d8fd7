/*
 * Holds the data for the course and poster screens as pairs of a private trigger LiveData and a
 * public result LiveData. A screen calls a get method, which sets or posts a value on the trigger.
 * Transformations.switchMap turns that value into a fresh ApiPlanetHelper request, and the screen
 * observes the Result. Two results are reshaped again with Transformations.map before observers
 * see them. The day strip is built locally from DateUtil and published without any request.
 * Nothing is fetched until a trigger gets its first value, so observers see nothing before the
 * matching get call.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.ClassDateModel;
import com.torritor.roundtablepad.model.CourseCalenderModel;
import com.torritor.roundtablepad.model.CourseGoModel;
import com.torritor.roundtablepad.model.InviteList;
import com.torritor.roundtablepad.model.InviteModel;
import com.torritor.roundtablepad.model.InviteRecordModel;
import com.torritor.roundtablepad.model.PosterInfoModel;
import com.torritor.roundtablepad.model.PosterListModel;
import com.torritor.roundtablepad.model.PosterQRCodeModel;
import com.torritor.roundtablepad.model.PosterRecordModel;
import com.torritor.roundtablepad.model.StudentPosterSummary;
import com.torritor.roundtablepad.model.StudentPosterVo;
import com.torritor.roundtablepad.model.head.PosterListHead;
import com.torritor.roundtablepad.model.head.PosterQRCodeBody;
import com.torritor.roundtablepad.utils.DateUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * Observers should attach to the public result LiveData, since switchMap only runs the API call
 * while that result has an active observer.
 */
public class CourseViewModel extends ViewModel {
    //课卡
    private MutableLiveData<List<CourseCalenderModel>> mutableLiveData = new MutableLiveData<>();

    /**
     * The day strip built by getCalender. Each call fills a new list with six entries and posts
     * it.
     */
    List<CourseCalenderModel> value = new ArrayList<>();

    /**
     * Emits once per getCalender call.
     */
    public LiveData<List<CourseCalenderModel>> getCourseLiveData() {
        return mutableLiveData;
    }


    /**
     * Builds days from two days back to three days ahead. The first loop runs i = 2 then 1 through
     * the Old helpers, and today is added with the today flag. The second loop runs i = 1 to 3
     * through the New helpers, so the order is -2, -1, 0, +1, +2, +3.
     */
    public void getCalender() {
        // A new list is made instead of clearing the old one, so a list already handed to
        // observers is not changed under them.
        value = new ArrayList<>();
        CourseCalenderModel background02;
        for (int i = 2; i > 0; i--) {
            background02 = new CourseCalenderModel();
            background02.setDay(DateUtil.getDayOfOld(i));
            background02.setWeek(DateUtil.getWeekOfOld(i));
            background02.yearDay = DateUtil.getDayOfOldYear(i);
            value.add(background02);
        }
        background02 = new CourseCalenderModel();
        background02.setDay(DateUtil.getDayOfOld(0));
        background02.setWeek(DateUtil.getWeekOfOld(0));
        background02.yearDay = DateUtil.getDayOfOldYear(0);
        background02.setToday(true);
        value.add(background02);

        for (int i = 1; i < 4; i++) {
            background02 = new CourseCalenderModel();
            background02.setDay(DateUtil.getDayOfNew(i));
            background02.setWeek(DateUtil.getWeekOfNew(i));
            background02.yearDay = DateUtil.getDayOfNewYear(i);
            value.add(background02);
        }
        // postValue lets this run off the main thread; observers get the list later on the main
        // thread.
        mutableLiveData.postValue(value);
    }

    //课表
    private MutableLiveData<String> pageLive = new MutableLiveData<>();
    /**
     * Each date set through getClassDate starts a new getClassData call. switchMap drops the
     * previous request's LiveData, so only the latest date's result is emitted.
     */
    public LiveData<Result<List<ClassDateModel>>> classLive =
            Transformations.switchMap(pageLive, (input) -> ApiPlanetHelper.api().getClassData(input));

    /**
     * setValue must run on the main thread. Calling again with the same date still fetches again,
     * because setValue always dispatches.
     */
    public void getClassDate(String date) {
        pageLive.setValue(date);
    }

    //课程数量
    private MutableLiveData<String> numLive = new MutableLiveData<>();
    /**
     * The request ignores the trigger value; any value passed to getClassNum only makes the API
     * call run again.
     */
    public LiveData<Result<String>> numLiveData =
            Transformations.switchMap(numLive, (input) -> ApiPlanetHelper.api().getClassNum());

    public void getClassNum(String data) {
        numLive.setValue(data);
    }

    //缺课状态
    private MutableLiveData<String> goLive = new MutableLiveData<>();
    /**
     * The string passed to getClassGo goes straight to getClassIsGo as its argument.
     */
    public LiveData<Result<List<CourseGoModel>>> goLiveData =
            Transformations.switchMap(goLive, (input) -> ApiPlanetHelper.api().getClassIsGo(input));

    public void getClassGo(String data) {
        goLive.setValue(data);
    }

    //海报列表
    private MutableLiveData<PosterListHead> posterLive = new MutableLiveData<>();
    public LiveData<Result<List<PosterListModel>>> posterLiveData =
            Transformations.switchMap(posterLive, (input) -> ApiPlanetHelper.api().getPosterList(input));

    /**
     * Wraps the id in a new PosterListHead on each call and posts it, so this can run off the main
     * thread. Two posts made before the main thread runs collapse into the last one.
     */
    public void getPosterList(int activityName) {
        PosterListHead posterListHead = new PosterListHead();
        posterListHead.activityName = activityName;
        posterLive.postValue(posterListHead);
    }

    //推荐有礼
    private MutableLiveData<String> inviteLive = new MutableLiveData<>();
    public LiveData<Result<List<InviteModel>>> inviteLiveData =
            Transformations.switchMap(inviteLive, (input) -> ApiPlanetHelper.api().getInvite());

    /**
     * The fixed string only fires the trigger, since the getInvite request takes no argument.
     */
    public void getInvite() {
        inviteLive.setValue("invite");
    }
    //推荐有礼记录
    private MutableLiveData<Integer> recordLive = new MutableLiveData<>();
    public LiveData<Result<InviteRecordModel>> recordLiveData =
            Transformations.switchMap(recordLive, (input) -> ApiPlanetHelper.api().getInviteList(input));
    /**
     * Rewrites each referral of a successful record in place, then passes the same Result on. Each
     * referral gets a timeline of up to three entries in invite, attend, deal order. Its status
     * ends as the label of the last non-empty time: inviteTime and attendTime set with filledTime
     * empty gives two entries and the attended label. A failed Result passes through unchanged.
     */
    public LiveData<Result<InviteRecordModel>> newInvite = Transformations.map(recordLiveData, result -> {

        if (result.isSuccessful()) {
            List<InviteRecordModel.ReferralList> referralList = result.data.referralList;
            for (InviteRecordModel.ReferralList response : referralList) {
                // A new list per referral keeps entries from carrying over between referrals or
                // between emissions.
                List<InviteList> model = new ArrayList<>();
                if (!TextUtils.isEmpty(response.inviteTime)) {
                    InviteList inviteList = new InviteList();
                    inviteList.time = response.inviteTime + "完成邀约";
                    response.status = "已邀约";
                    model.add(inviteList);
                }
                if (!TextUtils.isEmpty(response.attendTime)) {
                    InviteList inviteList = new InviteList();
                    inviteList.time = response.attendTime + "试听课出席";
                    response.status = "已试听";
                    model.add(inviteList);
                }
                if (!TextUtils.isEmpty(response.filledTime)) {
                    InviteList inviteList = new InviteList();
                    inviteList.time = response.filledTime + "正价课成交";
                    response.status = "已成交";
                    model.add(inviteList);
                }
                response.inviteList = model;
            }
        }
        return result;
    });

    /**
     * The uid becomes getInviteList's argument; observe newInvite for the reshaped records.
     */
    public void getRecord( int uid) {
        recordLive.setValue(uid);
    }

    //广告位轮播
    private MutableLiveData<String> bannerLive = new MutableLiveData<>();
    public LiveData<Result<List<BannerListModel>>> bannerLiveData =
            Transformations.switchMap(bannerLive, (input) -> ApiPlanetHelper.api().getBanner(input));

    /**
     * Posts the banner key, so this may be called from a worker thread.
     */
    public void getAllAd( String appBannerValue) {
        bannerLive.postValue(appBannerValue);
    }

    //获取金句
    private MutableLiveData<String> goldLive = new MutableLiveData<>();
    public LiveData<Result<List<StudentPosterVo>>> goldLiveData =
            Transformations.switchMap(goldLive, (input) -> ApiPlanetHelper.api().getStudentPosters(input));
    /**
     * Turns each poster VO into a summary that keeps its quote, name and creation time. The
     * picture and id come from the VO's type-5 list at index i modulo that list's size, so the
     * third VO (i = 2) with two pictures takes index 0. An empty type-5 list leaves both unset. On
     * failure or null data, the new Result copies code and msg and has null data.
     */
    public LiveData<Result<List<StudentPosterSummary>>> summaryLiveData = Transformations.map(goldLiveData, result-> {
        if (result.isSuccessful() && result.data != null) {
            List<StudentPosterVo> posterVos = result.data;
            List<StudentPosterSummary>  newData = new ArrayList<>();
            for (int i = 0; i< posterVos.size(); i++) {
                StudentPosterVo studentPosterVo = posterVos.get(i);
                StudentPosterSummary studentPosterSummary = new StudentPosterSummary();
                if (!studentPosterVo.getType5Posters().isEmpty()) {
                    studentPosterSummary.setStuImage(studentPosterVo.getType5Posters().get(i%studentPosterVo.getType5Posters().size()).getPicture());
                    studentPosterSummary.setId(studentPosterVo.getType5Posters().get(i%studentPosterVo.getType5Posters().size()).getId());
                }
                studentPosterSummary.setStuText(studentPosterVo.getQuote());
                studentPosterSummary.setStuName(studentPosterVo.getStuName());
                studentPosterSummary.setCreateTime(studentPosterVo.getCreateTime());
                newData.add(studentPosterSummary);
            }

            Result<List<StudentPosterSummary>> result2 = new Result<>();
            result2.code = result.code;
            result2.msg = result.msg;
            result2.data = newData;
            return result2;

        } else {
            Result<List<StudentPosterSummary>> result2 = new Result<>();
            result2.code = result.code;
            result2.msg = result.msg;
            result2.data = null;
            return result2;
        }
    });

    /**
     * Uses the login id stored in Hawk under user_login_id as the request key.
     */
    public void getPosterGold() {
        goldLive.postValue(Hawk.get("user_login_id", ""));
    }



   //qrcode
    private MutableLiveData<PosterQRCodeBody> qcodeLive = new MutableLiveData<>();
    public LiveData<Result<List<PosterQRCodeModel>>> qcodeLiveData =
            Transformations.switchMap(qcodeLive, (input) -> ApiPlanetHelper.api().generatePosterQRCode(input));

    /**
     * Posts a new empty body each time, so every call runs generatePosterQRCode again.
     */
    public void getPosterQcode() {
        qcodeLive.postValue(new PosterQRCodeBody());
    }

    //poster info
    private MutableLiveData<String> posterInfoLive = new MutableLiveData<>();
    /**
     * getPosterDetail ignores the trigger value; the fixed string in getPosterInfo only fires it.
     */
    public LiveData<Result<PosterInfoModel>> posterInfoLiveData =
            Transformations.switchMap(posterInfoLive, (input) -> ApiPlanetHelper.api().getPosterDetail());

    public void getPosterInfo() {
        posterInfoLive.postValue("poster");
    }

    //poster record
    private MutableLiveData<String> posterRecordLive = new MutableLiveData<>();
    /**
     * As with poster info, the trigger string only starts getPosterRecords and is not sent.
     */
    public LiveData<Result<List<PosterRecordModel>>> posterRecordLiveData =
            Transformations.switchMap(posterRecordLive, (input) -> ApiPlanetHelper.api().getPosterRecords());

    public void getPosterRecord() {
        posterRecordLive.postValue("poster");
    }
}
