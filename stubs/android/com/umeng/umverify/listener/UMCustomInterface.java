// Stand-in for Umeng one-key login's UMCustomInterface (a click on a view added to the SDK's login page).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
