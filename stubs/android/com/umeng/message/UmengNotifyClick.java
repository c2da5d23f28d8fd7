// Stand-in for Umeng push's UmengNotifyClick (missing from the served push 6.0.1 AAR): reads a vendor-channel
// notification click from the intent's "body" extra, as UmengNotifyClickActivity does, and hands the UMessage
// to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public void onCreate(Activity activity, Intent intent) {
        deliver(intent);
    }

    public void onNewIntent(Intent intent) {
        deliver(intent);
    }

    private void deliver(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            Log.e("UmengNotifyClick", "bad body: " + e);
        }
    }

    protected abstract void onMessage(UMessage msg);
}
