package com.torritor.roundtablepad.model;

public class UserInfoModel {


    /**
     * id :
     * referralId:
     * wechatNickName:
     * distributionLevel:
     * avatar:
     * bindWechat:
     * verified:
     * nickname:
     * realName:20
     * gender:0
     */

    public String id;
    public String referralId;
    public String wechatNickName;
    /**
     * distributionLevel, bindWechat, verified and gender are ints that default to 0 when absent.
     */
    public int distributionLevel;
    public String avatar;
    public int bindWechat;
    public int verified;
    public String nickname;
    public String realName;
    public int gender;
}
