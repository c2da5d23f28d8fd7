package com.torritor.roundtablepad.model.head;

import com.orhanobut.hawk.Hawk;

public class LoginHead {
    public String phone;
    //    U	password	是	string
    public String psd;
    public String code;
    //0登录 1绑定手机号 2注册 3一键登录 4微信登录 5上课码登录
    public int type = 0;

    public String deviceToken;
    //    1ios 0android
    public String deviceType;

    public LoginHead() {
        // deviceToken comes from Hawk, or empty if absent; deviceType is always "1".
        this.deviceToken = Hawk.get("deviceToken",  "");
        this.deviceType = "1";
    }
}
