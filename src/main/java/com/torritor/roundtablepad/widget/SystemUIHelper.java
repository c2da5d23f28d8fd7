/*
 * Static helpers for the system bars. One lets the window draw under a transparent status bar, one
 * switches the status bar icon colour, and two read the navigation bar size from the platform's
 * dimension resources. Only the icon-colour helper keeps existing visibility flags.
 */
package com.torritor.roundtablepad.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemUIHelper {

    // 内容延伸到状态栏下，状态栏透明
    public static void setFullWindowNew(Window window) {
        // A translucent status bar paints its own scrim, and the bar background flag is needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * light true gives dark status bar text for light backgrounds.
     */
    public static void setStatusBarTextColor(Window window, boolean light) {
        View decorView = window.getDecorView();
        // Starting from the current flags keeps the layout flags that setFullWindowNew set.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static int getNavigationBarHeight(Activity activity) {
        return getSystemDimen(activity, "navigation_bar_height");
    }

    public static int getNavigationBarWidth(Activity activity) {
        return getSystemDimen(activity, "navigation_bar_width");
    }

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    private static int getSystemDimen(Activity activity, String name) {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and then 0 pixels is
        // returned.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
