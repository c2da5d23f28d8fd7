/*
 * Holds the home screen's server requests. Each request is exposed as LiveData built on
 * ApiPlanetHelper.api(). Most requests are trigger-driven: a public method posts a value into a
 * private MutableLiveData, and a Transformations.switchMap field turns that value into a fresh API
 * call whose result the UI observes. Banner, score, class, teacher and news requests instead call
 * the API at once. They attach the returned LiveData to a per-kind MediatorLiveData, detach the
 * one added before, and hand the raw request back to the caller. Every trigger method here uses
 * postValue, so it can be called off the main thread.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.HomeEnterTyClassModel;
import com.torritor.roundtablepad.model.HomeTyClassModel;
import com.torritor.roundtablepad.model.NewListModel;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.ShopClassModel;
import com.torritor.roundtablepad.model.StudentCheckModel;
import com.torritor.roundtablepad.model.StudyPosterModel;
import com.torritor.roundtablepad.model.TeacherListModel;
import com.torritor.roundtablepad.model.UserAlertLeadModel;

import java.util.List;

public class HomeViewModel extends ViewModel {

    /**
     * Receives whichever banner request getBanner attached last. getLiveData() exposes it as plain
     * LiveData, so callers cannot set it themselves.
     */
    private MediatorLiveData<Result<List<BannerListModel>>> changeLive = new MediatorLiveData<>();
    /**
     * The request now attached to changeLive, kept so the next getBanner call can detach it; null
     * until the first call.
     */
    private LiveData<Result<List<BannerListModel>>> bannerSource;
    private MutableLiveData<String> bannerLive = new MutableLiveData<String>();
    /**
     * Calls getBanner with the type posted by getAllAd. A newer type switches away from the older
     * request, so only the newest result is delivered. The API is called only while this field has
     * an active observer, using the latest posted type.
     */
    public LiveData<Result<List<BannerListModel>>> bannerLiveData = Transformations.switchMap(bannerLive, value -> ApiPlanetHelper.api().getBanner(value));

    /**
     * Each Live/Source pair below works like changeLive and bannerSource: the mediator relays the
     * latest request, and the source field remembers it so it can be removed on the next call.
     */
    private MediatorLiveData<Result<ScoreModel>> scoreLive = new MediatorLiveData<>();
    private LiveData<Result<ScoreModel>> scoreSource;
    private MediatorLiveData<Result<List<ShopClassModel>>> classLive = new MediatorLiveData<>();
    private LiveData<Result<List<ShopClassModel>>> classSource;
    private MediatorLiveData<Result<List<TeacherListModel>>> teacherLive = new MediatorLiveData<>();
    private LiveData<Result<List<TeacherListModel>>> teacherSource;
    private MediatorLiveData<Result<NewListModel>> newLive = new MediatorLiveData<>();
    private LiveData<Result<NewListModel>> newSource;
    private MutableLiveData<String> alertCodeLive = new MutableLiveData<>();
    /**
     * The lambda ignores the posted value; getCode posts a constant only to make switchMap call
     * getAlertCode again. The lead, old, ty-class and leave-list triggers below work the same way.
     */
    public LiveData<Result<String>> codeLiveData = Transformations.switchMap(alertCodeLive, value -> ApiPlanetHelper.api().getAlertCode());
    private MutableLiveData<String> alertLeadLive = new MutableLiveData<>();
    public LiveData<Result<UserAlertLeadModel>> leadLiveData = Transformations.switchMap(alertLeadLive, value -> ApiPlanetHelper.api().getAlertLead());
    private MutableLiveData<String> oldLive = new MutableLiveData<>();
    public LiveData<Result<Boolean>> oldLiveData = Transformations.switchMap(oldLive, value -> ApiPlanetHelper.api().getOldAlert());
    private MutableLiveData<Integer> setAlertLive = new MutableLiveData<>();
    /**
     * The posted id is passed to setAlert on the API. Two posts made before the main thread runs
     * merge into the last id, so only that one is sent.
     */
    public LiveData<Result<Object>> setAlertLiveData = Transformations.switchMap(setAlertLive, integer -> ApiPlanetHelper.api().setAlert(integer));
    private MutableLiveData<String> tyClassLive = new MutableLiveData<>();
    public LiveData<Result<List<HomeTyClassModel>>> tyClassLiveData = Transformations.switchMap(tyClassLive, value -> ApiPlanetHelper.api().getTyClass());
    private MutableLiveData<String> enterTyLive = new MutableLiveData<>();
    public LiveData<Result<HomeEnterTyClassModel>> enterTyLiveData = Transformations.switchMap(enterTyLive, value -> ApiPlanetHelper.api().enterTyClass(value));
    private MutableLiveData<String> posterLive = new MutableLiveData<>();
    public LiveData<Result<List<StudyPosterModel>>> posterLiveData = Transformations.switchMap(posterLive, value -> ApiPlanetHelper.api().getStudyPoster(value));
    private MutableLiveData<String> courseLive = new MutableLiveData<>();
    public LiveData<Result<StudentCheckModel>> courseLiveData = Transformations.switchMap(courseLive, value -> ApiPlanetHelper.api().getStuLeaveList());

    public LiveData<Result<List<BannerListModel>>> getLiveData() {
        return changeLive;
    }

    /**
     * Callers observe the returned request. Its results reach getLiveData() only while changeLive
     * itself is observed. Each call replaces the source attached by the previous call.
     */
    public LiveData<Result<List<BannerListModel>>> getBanner(String type) {
        LiveData<Result<List<BannerListModel>>> banner = ApiPlanetHelper.api().getBanner(type);
        // Detaching the old request first means a slow earlier response can no longer overwrite
        // changeLive after a newer type was asked for.
        if (bannerSource != null) {
            changeLive.removeSource(bannerSource);
        }
        bannerSource = banner;
        // Re-posting delivers the result on a later main-thread pass; results arriving back to
        // back before then collapse to the last one.
        changeLive.addSource(banner, result -> changeLive.postValue(result));
        return banner;
    }

    public void getAllAd(String type) {
        // Feeds bannerLiveData only; it does not touch changeLive or bannerSource.
        bannerLive.postValue(type);
    }


    public LiveData<Result<ScoreModel>> getHomeScore(String student_id) {
        LiveData<Result<ScoreModel>> homeScore = ApiPlanetHelper.api().getHomeScore(student_id);
        if (scoreSource != null) {
            scoreLive.removeSource(scoreSource);
        }
        scoreSource = homeScore;
        scoreLive.addSource(homeScore, result -> scoreLive.postValue(result));
        return homeScore;
    }

    public LiveData<Result<List<ShopClassModel>>> getClassList(int page, int pageSize) {
        // Only paging varies here; the other filter arguments are fixed at null, "0" and null.
        LiveData<Result<List<ShopClassModel>>> classList = ApiPlanetHelper.api().getClassList(page, pageSize, null, "0", null);
        if (classSource != null) {
            classLive.removeSource(classSource);
        }
        classSource = classList;
        classLive.addSource(classList, reslut -> classLive.postValue(reslut));
        return classList;
    }

    public LiveData<Result<List<TeacherListModel>>> getTeacherList(int page, int pageSize) {
        LiveData<Result<List<TeacherListModel>>> teacherList = ApiPlanetHelper.api().getTeacherList(page, pageSize, null, null);
        if (teacherSource != null) {
            teacherLive.removeSource(teacherSource);
        }
        teacherSource = teacherList;
        teacherLive.addSource(teacherList, result -> teacherLive.postValue(result));
        return teacherList;
    }

    public LiveData<Result<NewListModel>> getNewList(int size, int num) {
        LiveData<Result<NewListModel>> newList = ApiPlanetHelper.api().getNewList(size, num);
        if (newSource != null) {
            newLive.removeSource(newSource);
        }
        newSource = newList;
        newLive.addSource(newList, result -> newLive.postValue(result));
        return newList;
    }

    public void getCode() {
        alertCodeLive.postValue("code");
    }

    public void getLead() {
        alertLeadLive.postValue("code");
    }

    public void getOld() {
        oldLive.postValue("old");
    }

    public void setAlert(int id) {
        setAlertLive.postValue(id);
    }

    public void getTyClass() {
        tyClassLive.postValue("ty");
    }

    public void enterTyClass(String typeName) {
        enterTyLive.postValue(typeName);
    }

    public void getPoster(String id) {
        posterLive.postValue(id);
    }

    public void getStuLeaveList() {
        courseLive.postValue("get");
    }
}
