/*
 * Drives the home screen. Trigger LiveData fed by load methods start API requests through
 * switchMap. applyUserDetail takes a loaded UserDetailModel and spreads it into separate LiveData
 * for lesson count, consultant name and QR code, course state, student names and the header card.
 * getSelectedStudentId, selectStudent and refreshCourseInfo share the stored detail, the selected
 * index and the course state, so they return only defaults until applyUserDetail has run. The
 * course state decides whether trial or formal lessons feed the student list, the header card and
 * the selected student id.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.ApiPlanetLoginHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.UserDetailModel;
import com.torritor.roundtablepad.model.UserStatModel;
import com.torritor.roundtablepad.model.head.LoginHead;
import com.torritor.roundtablepad.utils.DateUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class HomePlanetViewModel extends ViewModel {

    public static final String TYPE_ROUND = "02";
    public static final String TYPE_TRIAL = "01";

    /**
     * Last detail passed to applyUserDetail. While it is null, getSelectedStudentId returns -1 and
     * the header card is empty.
     */
    private UserDetailModel userDetail;
    /**
     * Index into whichever lesson list the state selects; every read clamps it to that list's last
     * index.
     */
    private int selectedStudent = 0;
    /**
     * True until applyUserDetail sees the formal type; a formal account with no lessons still sets
     * it false.
     */
    private boolean trialPage = true;
    public boolean isTrialPage() { return trialPage; }

    /**
     * Values published on courseStateLiveData; readers treat a missing value as COURSE_ROUND.
     */
    public static final int COURSE_ROUND = 0;
    public static final int COURSE_TRIAL = 1;
    public static final int COURSE_EMPTY = 2;

    public static final String TYPE_NEW_USER = "00";

    /**
     * A null value still dispatches, so setting null is enough to run the request again.
     */
    private final MutableLiveData<Object> userDetailTrigger = new MutableLiveData<>();
    public LiveData<Result<UserDetailModel>> userDetailLiveData =
            Transformations.switchMap(userDetailTrigger, (input) -> ApiPlanetHelper.api().getUserDetail());
    /**
     * Skips the request when Hawk holds no token, so no user detail is requested while logged out.
     */
    public void loadUserDetail() {
        if (TextUtils.isEmpty(Hawk.get("token"))) return;
        userDetailTrigger.setValue(null);
    }

    private final MutableLiveData<Object> bannerTrigger = new MutableLiveData<>();
    public LiveData<Result<List<BannerListModel>>> bannerLiveData =
            Transformations.switchMap(bannerTrigger,
                    (input) -> ApiPlanetHelper.api().getBanner("app_banner_home_partition"));
    public void loadBanner() {
        if (TextUtils.isEmpty(Hawk.get("token"))) return;
        bannerTrigger.setValue(null);
    }

    // 底部推荐位
    private final MutableLiveData<Object> bottomBannerTrigger = new MutableLiveData<>();
    public LiveData<Result<List<BannerListModel>>> bottomBannerLiveData =
            Transformations.switchMap(bottomBannerTrigger,
                    (input) -> ApiPlanetHelper.api().getAppHomeBanner("app_banner_new_home"));
    /**
     * Unlike the other banner loads, this one has no token check and always fires.
     */
    public void loadBottomBanner() {
        bottomBannerTrigger.setValue(null);
    }

    // 积分区域的推荐位
    private final MutableLiveData<Object> pointsBannerTrigger = new MutableLiveData<>();
    public LiveData<Result<List<BannerListModel>>> pointsBannerLiveData =
            Transformations.switchMap(pointsBannerTrigger,
                    (input) -> ApiPlanetHelper.api().getAppHomeBanner("app_banner_new_home_points"));
    public void loadPointsBanner() {
        if (TextUtils.isEmpty(Hawk.get("token"))) return;
        pointsBannerTrigger.setValue(null);
    }

    /**
     * Order matters: the course state is set before the student names and header card are built,
     * because refreshCourseInfo reads it back from courseStateLiveData. A new detail resets the
     * selection to the first student.
     */
    public void applyUserDetail(UserDetailModel userDetail) {
        this.userDetail = userDetail;
        this.selectedStudent = 0;

        // 可用课时
        lessonCountLiveData.setValue(userDetail.availableLessons);

        // 课程顾问
        consultantNameLiveData.setValue(userDetail.ccName);
        consultantQrLiveData.setValue(userDetail.ccQrCode);

        // 判断体验课 / 正式课 / 空状态
        boolean isFormal = TYPE_ROUND.equals(userDetail.type);
        trialPage = !isFormal;
        int state;
        // Each kind falls to COURSE_EMPTY when its own list is null or empty. For example, a trial
        // account with no trialLessons is empty even if nextLessons has entries.
        if (isFormal) {
            state = (userDetail.nextLessons != null && !userDetail.nextLessons.isEmpty())
                    ? COURSE_ROUND : COURSE_EMPTY;
        } else {
            state = (userDetail.trialLessons != null && !userDetail.trialLessons.isEmpty())
                    ? COURSE_TRIAL : COURSE_EMPTY;
        }
        courseStateLiveData.setValue(state);

        // 学员列表
        List<String> names = extractStudentNames(state);
        studentsLiveData.setValue(names);

        // 课程头信息
        refreshCourseInfo();
    }

    /**
     * Stores the index as given and rebuilds only the header card; the student list and course
     * state stay as they are.
     */
    public void selectStudent(int index) {
        this.selectedStudent = index;
        refreshCourseInfo();
    }

    /**
     * 当前选中学员的 studentId，没加载到则返回 -1
     */
    public int getSelectedStudentId() {
        if (userDetail == null) return -1;

        // A missing state counts as COURSE_ROUND. Any state other than trial, or trial with an
        // empty list, falls through to nextLessons.
        int state = courseStateLiveData.getValue() == null ? COURSE_ROUND : courseStateLiveData.getValue();
        if (state == COURSE_TRIAL && userDetail.trialLessons != null && !userDetail.trialLessons.isEmpty()) {
            // Math.min keeps the index in range: selectedStudent 3 with two lessons reads index 1.
            return userDetail.trialLessons.get(Math.min(selectedStudent, userDetail.trialLessons.size() - 1)).studentId;
        }
        if (userDetail.nextLessons != null && !userDetail.nextLessons.isEmpty()) {
            return userDetail.nextLessons.get(Math.min(selectedStudent, userDetail.nextLessons.size() - 1)).studentId;
        }
        return -1;
    }

    private final MutableLiveData<LoginHead> entClassTrigger = new MutableLiveData<>();
    /**
     * Sends the code and phone from the latest enterClass call through the login API helper
     * instead of ApiPlanetHelper.
     */
    public LiveData<Result<UserStatModel>> enterClassLive =
            Transformations.switchMap(entClassTrigger,
                    (input) -> ApiPlanetLoginHelper.api().stuEntClass(input.code, input.phone));

    public void enterClass(String code, String phone) {
        LoginHead loginHead = new LoginHead();
        loginHead.code = code;
        loginHead.phone = phone;
        entClassTrigger.setValue(loginHead);
    }

    /**
     * Returns an empty list when no detail is held; any state other than COURSE_TRIAL reads
     * nextLessons.
     */
    private List<String> extractStudentNames(int state) {
        List<String> names = new ArrayList<>();
        if (userDetail == null) return names;

        if (state == COURSE_TRIAL && userDetail.trialLessons != null) {
            for (UserDetailModel.TrialLessonModel lesson : userDetail.trialLessons) {
                names.add(lesson.studentName);
            }
        } else if (userDetail.nextLessons != null) {
            for (UserDetailModel.NextLessonModel lesson : userDetail.nextLessons) {
                names.add(lesson.studentName);
            }
        }
        return names;
    }

    /**
     * Always publishes a new card. It is all blanks when no detail is held or neither list has
     * lessons. Otherwise it uses the clamped trial entry when the state is trial, and the clamped
     * nextLessons entry in any other case. Trial cards carry a date badge but no duration, class
     * or status; formal cards are the reverse.
     */
    private void refreshCourseInfo() {
        CourseInfoModel info = new CourseInfoModel();
        int state = courseStateLiveData.getValue() == null ? COURSE_ROUND : courseStateLiveData.getValue();

        if (userDetail == null) {
            courseInfoLiveData.setValue(info);
            return;
        }

        if (state == COURSE_TRIAL && userDetail.trialLessons != null && !userDetail.trialLessons.isEmpty()) {
            UserDetailModel.TrialLessonModel lesson = userDetail.trialLessons
                    .get(Math.min(selectedStudent, userDetail.trialLessons.size() - 1));
            info.time = DateUtil.toHHmm(lesson.startTime);
            info.duration = "";
            info.lessonName = lesson.lessonName;
            info.className = "";
            // safe keeps a null name from printing as the text null before the suffix.
            info.studentName = safe(lesson.studentName) + "同学";
            info.statusBadge = "";
            info.dateBadge = DateUtil.toCNMonthDay(lesson.courseTime) + "上课";
        } else if (userDetail.nextLessons != null && !userDetail.nextLessons.isEmpty()) {
            UserDetailModel.NextLessonModel lesson = userDetail.nextLessons
                    .get(Math.min(selectedStudent, userDetail.nextLessons.size() - 1));
            info.time = DateUtil.toHHmm(lesson.beginTime);
            // A duration of 45 reads as 45分钟.
            info.duration = lesson.duration + "分钟";
            info.lessonName = lesson.lessonName;
            info.className = lesson.classId;
            info.studentName = safe(lesson.studentName) + "同学";
            info.statusBadge = statusText(lesson.status);
            info.dateBadge = "";
        }
        courseInfoLiveData.setValue(info);
    }

    // 根据数据模型状态值写中文
    private String statusText(int status) {
        switch (status) {
            case 1:
                return "进行中";
            case 2:
            case 4:
                return "已结课";
            case 3:
                return "已过期";
            default:
                return "未开始";
        }
    }

    private String safe(String s) {
        return s == null ? "" : s;
    }

    private final MutableLiveData<List<String>> studentsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> lessonCountLiveData = new MutableLiveData<>();
    /**
     * Each loadScore call fetches getHomeScore for the given page id.
     */
    private final MutableLiveData<String> scoreTrigger = new MutableLiveData<>();
    public LiveData<Result<ScoreModel>> homeScoreLiveData =
            Transformations.switchMap(scoreTrigger, (input) -> ApiPlanetHelper.api().getHomeScore(input));
    private final MutableLiveData<String> consultantQrLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> consultantNameLiveData = new MutableLiveData<>();

    public LiveData<List<String>> getStudents() { return studentsLiveData; }


    public LiveData<Integer> getLessonCount() { return lessonCountLiveData; }

    public void loadScore(String pageId) { scoreTrigger.setValue(pageId); }

    public LiveData<String> getConsultantQr() { return consultantQrLiveData; }
    public LiveData<String> getConsultantName() { return consultantNameLiveData; }

    /**
     * Set only by refreshCourseInfo, which replaces the whole card each time.
     */
    private final MutableLiveData<CourseInfoModel> courseInfoLiveData = new MutableLiveData<>();
    public LiveData<CourseInfoModel> getCourseInfo() { return courseInfoLiveData; }


    /** 课程状态：0 = 正式课；1 = 体验课；2 = 空状态 */
    private final MutableLiveData<Integer> courseStateLiveData = new MutableLiveData<>();
    public LiveData<Integer> getCourseState() { return courseStateLiveData; }

        /**
         * Every field defaults to the empty string, so a card built for an empty state shows
         * blanks instead of null.
         */
        public static class CourseInfoModel {
            public String time = "";
            public String duration = "";
            public String lessonName = "";
            public String className = "";
            public String studentName = "";
            public String statusBadge = "";
            /** 体验课的上课日期文案，正式课为空 */
            public String dateBadge = "";
        }
}
