/*
 * Builds a tracking point record with preset device, platform and type values.
 */
package com.torritor.roundtablepad.model;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

public class PointModel {

    /**
     * deviceId : android123456789
     * type : 17
     * memberId : 2
     * current : androidUserParctice
     * content : 例题讲解打开！强力优惠，绿色通道已帮您开启点击了解详情>>
     */

    public String deviceId = "Android";
    public String memberId;
    public String current = "appEmbeddingPoint";
    public int platform = 3;
    public int type = 17;

    {
        String userId = Hawk.get("user_login_id", "");
        if (TextUtils.isEmpty(userId))
            userId = "-1";
        memberId = userId;
    }

    public String content;


}
