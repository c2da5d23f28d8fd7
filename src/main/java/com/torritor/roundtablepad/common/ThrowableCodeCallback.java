/*
 * Two static methods delete stored login keys from Hawk and then post a DestroyLoginUserEvent on
 * the default EventBus; they differ only in which keys they remove.
 */
package com.torritor.roundtablepad.common;

import com.torritor.roundtablepad.interfaces.DestroyLoginUserEvent;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

/**
 * Ends the stored login and tells the screens that show login state.
 */
public class ThrowableCodeCallback {

    // 课堂（pad）登录失效
    public static void loginOutCode() {
        Hawk.delete("token");
        Hawk.delete("refreshToken");
        Hawk.delete("login_user_id");
        // Only this variant removes system_time.
        Hawk.delete("system_time");
        // Posted after the deletes, so subscribers that read storage find the keys already gone.
        EventBus.getDefault().post(new DestroyLoginUserEvent());
    }

    // 星球登录失效
    public static void loginPlanetOutCode() {
        Hawk.delete("token");
        Hawk.delete("user_login_id");
        Hawk.delete("user_info");
        Hawk.delete("token_pad");
        Hawk.delete("refreshToken");
        Hawk.delete("login_user_id");
        EventBus.getDefault().post(new DestroyLoginUserEvent());
    }
}
