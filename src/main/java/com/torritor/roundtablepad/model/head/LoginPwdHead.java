/*
 * Password-login request body; each new instance copies the device token saved in Hawk, or an
 * empty string if none is stored, and sets deviceType to "1".
 */
package com.torritor.roundtablepad.model.head;

import com.orhanobut.hawk.Hawk;

public class LoginPwdHead {
    public String phone;
    //    U	password	是	string
    public String pwd;

    public String deviceToken;
    //    1ios 0android
    public String deviceType;

    public LoginPwdHead() {
        this.deviceToken = Hawk.get("deviceToken",  "");
        this.deviceType = "1";
    }
}
