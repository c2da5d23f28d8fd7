package com.torritor.roundtablepad.model;

/**
 * sdkAppId is an int, while roomId and userId are Strings.
 */
public class TxParamModel {

    /**
     * sdkAppId : YOUR_SDK_APP_ID
     * userSig : YOUR_USER_SIG
     * roomId : 6666661
     * userId : 6666661
     * nickname : uuidtchinese30
     */

    public int sdkAppId;
    public String userSig;
    public String phone;
    public String roomId;
    public String userId;
    public String nickname;
}
