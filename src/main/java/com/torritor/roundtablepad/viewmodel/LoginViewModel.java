/*
 * Exposes the login screen's network calls as LiveData results, along with a countdown text. Each
 * request follows one pattern: a private or public trigger LiveData, a public result built by
 * Transformations.switchMap that calls ApiHelper or ApiPlanetHelper, and a method that pushes a
 * new trigger value. Because of switchMap, each new trigger value starts a fresh call and drops
 * the previous call's LiveData, and the mapping only runs while the result is observed. The
 * CountDownTimer is stopped in onCleared.
 */
package com.torritor.roundtablepad.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiHelper;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.TkTxServiceModel;
import com.torritor.roundtablepad.model.TxParamModel;
import com.torritor.roundtablepad.model.TyVideoServiceModel;
import com.torritor.roundtablepad.model.UserStatModel;
import com.torritor.roundtablepad.model.VersionModel;
import com.torritor.roundtablepad.model.head.LoginHead;
import com.torritor.roundtablepad.model.head.MsgHead;
import com.torritor.roundtablepad.model.head.TyClassVideoHead;
import com.torritor.roundtablepad.model.head.UpdatePwdHead;
import com.torritor.roundtablepad.utils.DateUtil;
import com.orhanobut.hawk.Hawk;

import kotlin.jvm.functions.Function1;

public class LoginViewModel extends ViewModel {

    /**
     * Holds only the timer from the most recent downTime call; cancelDownTimer stops that one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Used only as a plain trigger holder; no sources are added to it.
     */
    private MediatorLiveData<String> changeLive = new MediatorLiveData<>();
    /**
     * Each phone value starts a getCode request with "class_login".
     */
    public LiveData<Result<String>> codeLiveData = Transformations.switchMap(changeLive,
            (Function1<String, LiveData<Result<String>>>) phone ->
            ApiHelper.api().getCode("class_login", phone));

    public void setCode(String phone) {
        // postValue may be called from any thread. Values posted before the main thread runs are
        // coalesced, so only the last one triggers a request.
        changeLive.postValue(phone);
    }
    private MediatorLiveData<LoginHead> loginLive = new MediatorLiveData<>();

    public LiveData<Result<UserStatModel>> phoneLogin = Transformations.switchMap(loginLive,
            (Function1<LoginHead, LiveData<Result<UserStatModel>>>) head -> {
        // A type of 0 selects phoneLogin; any other value selects phonePwdLogin. Both pass "11".
        if (head.type == 0){
            return ApiHelper.api().phoneLogin(head.code, head.phone, "11");

        }else {
            return ApiHelper.api().phonePwdLogin(head.code, head.phone, "11");
        }
    });

    public void setLogin(String code, String phone,int type) {
        LoginHead loginBean = new LoginHead();
        loginBean.code = code;
        loginBean.phone = phone;
        loginBean.type = type;
        loginLive.postValue(loginBean);
    }

    private MediatorLiveData<String> trtcLive = new MediatorLiveData<>();
    /**
     * The trigger string is ignored by the request, and even a repeated identical value starts a
     * new getTxParam call.
     */
    public LiveData<Result<TxParamModel>> trtcLiveData = Transformations.switchMap(trtcLive,
            (Function1<String, LiveData<Result<TxParamModel>>>) s ->
            ApiHelper.api().getTxParam());

    public void setTrtc(String s) {
        trtcLive.postValue(s);
    }

    private MediatorLiveData<String> outLive = new MediatorLiveData<>();
    /**
     * Same shape as trtcLiveData: the trigger value is not passed to outLogin.
     */
    public LiveData<Result<String>> outLiveData = Transformations.switchMap(outLive,
            (Function1<String, LiveData<Result<String>>>) s ->
            ApiHelper.api().outLogin());

    public void outLogin(String s) {
        outLive.postValue(s);
    }
    private MediatorLiveData<Integer> versionLive = new MediatorLiveData<>();
    /**
     * The posted Integer is the first argument to getVersion and "1" is the second.
     */
    public LiveData<Result<VersionModel>> versionLiveData = Transformations.switchMap(versionLive,
            (Function1<Integer, LiveData<Result<VersionModel>>>) s ->
            ApiHelper.api().getVersion(s, "1"));

    public void getVersion(Integer v) {
        versionLive.postValue(v);
    }

    private MediatorLiveData<String> codeLive = new MediatorLiveData<>();
    /**
     * Sends the phone with the fixed "11" to getPwdCode.
     */
    public LiveData<Result<String>> phoneLiveData = Transformations.switchMap(codeLive,
            (Function1<String, LiveData<Result<String>>>) phone ->
            ApiHelper.api().getPwdCode("11", phone));

    public void setPhoneCode(String phone) {
        codeLive.postValue(phone);
    }
    private MutableLiveData<UpdatePwdHead> updateLive = new MediatorLiveData<>();

    public LiveData<Result<Object>> updateLiveData = Transformations.switchMap(updateLive,
            (Function1<UpdatePwdHead, LiveData<Result<Object>>>) updateHead ->
            ApiHelper.api().upDatePwd(updateHead));

    public void setPwd(String code, String phone,String pwd) {
        UpdatePwdHead updatePwdHead = new UpdatePwdHead();
        updatePwdHead.code = code;
        updatePwdHead.phone = phone;
        // type is fixed at 11 here, and psd carries the new password.
        updatePwdHead.type = 11;
        updatePwdHead.psd = pwd;
        updateLive.postValue(updatePwdHead);
    }
    private MutableLiveData<String> refreshLive = new MutableLiveData<>();
    /**
     * Goes through ApiHelper.apiToken() instead of api(), unlike the other requests.
     */
    public LiveData<Result<UserStatModel>> refreshLiveData = Transformations.switchMap(refreshLive,
            (Function1<String, LiveData<Result<UserStatModel>>>) key ->
            ApiHelper.apiToken().refreshToken(key));

    public void refreshToken(String key) {
        refreshLive.postValue(key);
    }
    private MutableLiveData<MsgHead> msgLive = new MutableLiveData<>();

    /**
     * msgLiveData and errLiveData call the same errMsg endpoint from separate triggers, so their
     * results are observed independently.
     */
    public LiveData<Result<Object>> msgLiveData = Transformations.switchMap(msgLive,
            (Function1<MsgHead, LiveData<Result<Object>>>) msgBean ->
            ApiHelper.api().errMsg(msgBean));

    public void msg(String s) {
        MsgHead msgBean = new MsgHead();
        msgBean.msg = s;
        // The user id is read from Hawk at each call, so it reflects what is stored at that
        // moment.
        msgBean.userId = Hawk.get("login_user_id");
        msgLive.postValue(msgBean);
    }
    private MutableLiveData<MsgHead> errLive = new MutableLiveData<>();

    public LiveData<Result<Object>> errLiveData = Transformations.switchMap(errLive,
            (Function1<MsgHead, LiveData<Result<Object>>>) msgBean ->
            ApiHelper.api().errMsg(msgBean));

    public void err(String s) {
        MsgHead msgBean = new MsgHead();
        msgBean.msg = s;
        msgBean.userId = Hawk.get("login_user_id");
        errLive.postValue(msgBean);
    }

    private MediatorLiveData<Integer> versionLivePlant = new MediatorLiveData<>();
    /**
     * Same request shape as versionLiveData, but sent through ApiPlanetHelper.
     */
    public LiveData<Result<VersionModel>> versionPlantLiveData = Transformations.switchMap(versionLivePlant,
            (Function1<Integer, LiveData<Result<VersionModel>>>) s ->
            ApiPlanetHelper.api().getVersion(s, "1"));

    public void getVersionPlant(Integer v) {
        versionLivePlant.postValue(v);
    }

    /**
     * Public, so callers can push values directly. getServiceType uses setValue, which must run on
     * the main thread.
     */
    public MutableLiveData<String> getServiceLive = new MutableLiveData<>();
    public LiveData<Result<TkTxServiceModel>> getServiceLiveData = Transformations.switchMap(getServiceLive,
            (Function1<String, LiveData<Result<TkTxServiceModel>>>) s ->
            ApiHelper.api().getClassSever(s));

    public void getServiceType(String code) {
        getServiceLive.setValue(code);
    }

    public MutableLiveData<String> getServicePadLive = new MutableLiveData<>();
    /**
     * Calls the same getClassSever endpoint as getServiceLiveData, through its own trigger and
     * result.
     */
    public LiveData<Result<TkTxServiceModel>> getServicePadLiveData = Transformations.switchMap(getServicePadLive,
            (Function1<String, LiveData<Result<TkTxServiceModel>>>) s ->
            ApiHelper.api().getClassSever(s));

    public void getServicePadType(String code) {
        getServicePadLive.setValue(code);
    }
    /**
     * Receives the formatted remaining time on each tick.
     */
    public MutableLiveData<String> timeDown = new MutableLiveData<>();
    public void downTime(long delt) {
        // delt is in seconds. For example, delt 90 gives 90000 ms, ticking every 1000 ms, with
        // each tick formatted by DateUtil.generateTimeChinese.
        countDownTimer = new CountDownTimer(1000 * delt,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                String time = DateUtil.generateTimeChinese(millisUntilFinished);
                timeDown.postValue(time);
            }

            @Override
            public void onFinish() {
                // Posted once at the end so observers see a final zero value.
                timeDown.postValue("00分00秒");

            }
        }.start();
    }
    public void cancelDownTimer(){
         if (countDownTimer!=null){
            countDownTimer.cancel();
            // Clearing the reference makes later calls do nothing.
            countDownTimer = null;
        }
    }

    public MutableLiveData<TyClassVideoHead> getVideoLive = new MutableLiveData<>();
    public LiveData<Result<TyVideoServiceModel>> getVideoLiveData = Transformations.switchMap(getVideoLive,
            (Function1<TyClassVideoHead, LiveData<Result<TyVideoServiceModel>>>) tymodel ->
            ApiHelper.api().getTyVideo(tymodel.classLv,tymodel.courseTime,tymodel.startTime));

    public void getVideoUrl(int classLv, String courseTime, String startTime) {
        TyClassVideoHead tyClassVideoHead = new TyClassVideoHead();
        tyClassVideoHead.classLv = classLv;
        tyClassVideoHead.courseTime = courseTime;
        tyClassVideoHead.startTime = startTime;
        // setValue delivers synchronously, so this must be called on the main thread.
        getVideoLive.setValue(tyClassVideoHead);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the timer so that no ticks keep posting after the ViewModel is gone.
        cancelDownTimer();
    }
}
