// Stand-in for Umeng one-key login's UMAuthUIControlClickListener (clicks on the SDK's login page).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
