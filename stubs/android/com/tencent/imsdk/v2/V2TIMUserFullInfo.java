// Stand-in for Tencent IM's V2TIMUserFullInfo: what setSelfInfo takes.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public void setNickname(String nickName) {
        this.nickName = nickName;
    }
}
