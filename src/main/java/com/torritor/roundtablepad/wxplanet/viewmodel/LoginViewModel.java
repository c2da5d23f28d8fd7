/*
 * Drives the login and account flows: code requests, phone and password login, code checks,
 * password reset and setting, and real-name data. It also covers profile updates, upload tokens,
 * account removal, logout, and WeChat login and binding. Form-style requests build a head object
 * and post it into a private trigger, which a switchMap turns into an API call on a public
 * LiveData. The other requests call the API at once and relay its LiveData through a mediator held
 * in a field, then return that mediator. wxBind instead returns the API's LiveData directly.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.RealNameModel;
import com.torritor.roundtablepad.model.UpTokenModel;
import com.torritor.roundtablepad.model.UserStatModel;
import com.torritor.roundtablepad.model.head.BindWxCode;
import com.torritor.roundtablepad.model.head.CheckCodeHead;
import com.torritor.roundtablepad.model.head.LoginHead;
import com.torritor.roundtablepad.model.head.LoginPwdHead;
import com.torritor.roundtablepad.model.head.PwdSetHead;
import com.torritor.roundtablepad.model.head.SettingPwdHead;
import com.torritor.roundtablepad.model.head.UserInfoHead;
import com.orhanobut.hawk.Hawk;

public class LoginViewModel extends ViewModel {

    private MediatorLiveData<LoginPwdHead> changeLive = new MediatorLiveData<>();
    /**
     * Reuses LoginPwdHead to carry getCode's two arguments; only pwd and phone are set, and they
     * reach the API in that order.
     */
    public LiveData<Result<String>> codeLive = Transformations.switchMap(changeLive, head -> ApiPlanetHelper.api().getCode(head.pwd, head.phone));
    private MediatorLiveData<LoginHead> loginLive = new MediatorLiveData<>();
    public LiveData<Result<UserStatModel>> phoneLogin = Transformations.switchMap(loginLive, head -> ApiPlanetHelper.api().phoneLogin(head.code, head.phone, head.deviceToken, head.deviceType));
    private MediatorLiveData<LoginPwdHead> loginPwdLive = new MediatorLiveData<>();
    public LiveData<Result<UserStatModel>> pwdLogin = Transformations.switchMap(loginPwdLive, head -> ApiPlanetHelper.api().pwdLogin(head.phone, head.pwd, head.deviceToken, head.deviceType));
    private MediatorLiveData<CheckCodeHead> checkCodeLive = new MediatorLiveData<>();
    public LiveData<Result<Boolean>> checkCodeLiveDate = Transformations.switchMap(checkCodeLive, head -> ApiPlanetHelper.api().checkCode(head));
    private MediatorLiveData<PwdSetHead> forgetPwdLive = new MediatorLiveData<>();
    public LiveData<Result<Object>> forgetPwdLiveDate = Transformations.switchMap(forgetPwdLive, head -> ApiPlanetHelper.api().forgetPassword(head));
    private MediatorLiveData<SettingPwdHead> setPwdLive = new MediatorLiveData<>();
    public LiveData<Result<Object>> setPwdLiveDate = Transformations.switchMap(setPwdLive, head -> ApiPlanetHelper.api().setPassword(head));
    /**
     * The mediators below are created once and reused. Each call adds its new request as a source
     * and returns the same mediator, so an observer attached on an earlier call also receives the
     * results of later calls.
     */
    private MediatorLiveData<Result<UserStatModel>> oneKeyLoginLive = new MediatorLiveData<>();
    private MediatorLiveData<Result<String>> realLive = new MediatorLiveData<>();
    private MediatorLiveData<Result<RealNameModel>> getRealLive = new MediatorLiveData<>();
    private MediatorLiveData<Result<String>> codeUserLive = new MediatorLiveData<>();
    private MediatorLiveData<Result<String>> setUserLive = new MediatorLiveData<>();
    /**
     * Declared as MutableLiveData but created as a MediatorLiveData; it is used only as a trigger
     * through postValue.
     */
    private MutableLiveData<String> tokenData = new MediatorLiveData<String>();
    /**
     * getUpToken posts the constant "1", which the lambda ignores; each post only makes switchMap
     * fetch a new upload token.
     */
    public LiveData<Result<UpTokenModel>> tokenLiveData = Transformations.switchMap(tokenData, value -> ApiPlanetHelper.api().getUpToken());
    private MediatorLiveData<Result<String>> destroyLive = new MediatorLiveData<>();
    private MediatorLiveData<Result<String>> outLive = new MediatorLiveData<>();
    private MediatorLiveData<Result<UserStatModel>> wxLive = new MediatorLiveData<>();
    private MediatorLiveData<Result<UserStatModel>> wxBindLive = new MediatorLiveData<>();

    public void getCode(String pwd, String phone) {
        LoginPwdHead head = new LoginPwdHead();
        head.pwd = pwd;
        head.phone = phone;
        // postValue lets these setters run off the main thread; heads posted before the main
        // thread runs merge into the last one.
        changeLive.postValue(head);
    }

    public void setLogin(String code, String phone) {
        LoginHead head = new LoginHead();
        head.code = code;
        head.phone = phone;
        loginLive.postValue(head);
    }

    public void setPwdLogin(String phone, String pwd) {
        LoginPwdHead head = new LoginPwdHead();
        head.pwd = pwd;
        head.phone = phone;
        loginPwdLive.postValue(head);
    }

    public void checkCode(String phone, String type, String code) {
        CheckCodeHead head = new CheckCodeHead();
        head.setPhone(phone);
        head.setType(type);
        head.setCode(code);
        checkCodeLive.postValue(head);

    }

    public void forgetPwd(String phone, String pwd, String code) {
        PwdSetHead head = new PwdSetHead();
        head.phone = phone;
        head.password = pwd;
        head.code = code;
        forgetPwdLive.postValue(head);
    }

    /**
     * SettingPwdHead carries only the new password; no phone or code is set here.
     */
    public void setPwd(String pwd) {
        SettingPwdHead head = new SettingPwdHead();
        head.password = pwd;
        setPwdLive.postValue(head);
    }

    public LiveData<Result<UserStatModel>> onKeyLogin(String token) {
        // Reads the stored device token with Hawk, falling back to an empty string when none was
        // saved, and sends the fixed type "1".
        LiveData<Result<UserStatModel>> data = ApiPlanetHelper.api().oneKeyLogin(token, Hawk.get("deviceToken", ""), "1");
        // The result is re-posted, so it reaches observers on a later main-thread pass. addSource
        // itself needs the main thread, so call this method from there.
        oneKeyLoginLive.addSource(data, result -> oneKeyLoginLive.postValue(result));
        return oneKeyLoginLive;
    }


    public LiveData<Result<String>> realName(RealNameModel head) {
        LiveData<Result<String>> data = ApiPlanetHelper.api().userRealName(head);
        realLive.addSource(data, result -> realLive.postValue(result));
        return realLive;
    }

    public LiveData<Result<RealNameModel>> getRealName() {
        LiveData<Result<RealNameModel>> realName = ApiPlanetHelper.api().getRealName();
        getRealLive.addSource(realName, result -> getRealLive.postValue(result));
        return getRealLive;
    }

    public LiveData<Result<String>> getRealCode(String phone) {
        LiveData<Result<String>> data = ApiPlanetHelper.api().getRealCode(phone);
        codeUserLive.addSource(data, result -> codeUserLive.postValue(result));
        return codeUserLive;
    }

    public LiveData<Result<String>> setUserInfo(UserInfoHead head) {
        LiveData<Result<String>> data = ApiPlanetHelper.api().setUserInfo(head);
        setUserLive.addSource(data, result -> setUserLive.postValue(result));
        return setUserLive;
    }

    public void getUpToken() {
        tokenData.postValue("1");
    }

    public LiveData<Result<String>> destroyUser() {
        LiveData<Result<String>> data = ApiPlanetHelper.api().destroyUser();
        destroyLive.addSource(data, result -> destroyLive.postValue(result));
        return destroyLive;
    }

    public LiveData<Result<String>> outUser() {
        LiveData<Result<String>> out = ApiPlanetHelper.api().outLogin();
        outLive.addSource(out, result -> outLive.postValue(result));
        return outLive;
    }

    public LiveData<Result<UserStatModel>> wxLogin(String code) {
        LiveData<Result<UserStatModel>> wx = ApiPlanetHelper.api().wxLogin(code, Hawk.get("deviceToken", ""), "1");
        wxLive.addSource(wx, result -> wxLive.postValue(result));
        return wxLive;
    }

    public LiveData<Result<UserStatModel>> wxBindLogin(String wxOpenId, String phone, String code) {
        // Sends the WeChat open id together with the phone and code, using the same stored device
        // token and fixed type as the other logins.
        LiveData<Result<UserStatModel>> wx = ApiPlanetHelper.api().bindPhoneLogin(wxOpenId, phone, code, Hawk.get("deviceToken", ""), "1");
        wxBindLive.addSource(wx, result -> wxBindLive.postValue(result));
        return wxBindLive;
    }

    public LiveData<Result<Object>> wxBind(String code) {
        BindWxCode bindWxCode = new BindWxCode();
        bindWxCode.wechatCode = code;
        // Returns the API's LiveData without a mediator, so each call hands back its own separate
        // request.
        return ApiPlanetHelper.api().wxBind(bindWxCode);
    }
}
