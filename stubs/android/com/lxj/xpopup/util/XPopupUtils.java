// Stand-in for XPopup's XPopupUtils (not served by any registry here).
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
