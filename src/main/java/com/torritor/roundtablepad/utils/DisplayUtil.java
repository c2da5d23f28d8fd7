/*
 * Static screen and device helpers. The unit conversions and the fit-to-width image scale read
 * MyApplication's resources on every call, so they use whatever density was last written into
 * those metrics. The size queries instead read the metrics of the Context or Activity they are
 * given. The HTML wrapper and the image scale both aim to make content fill the screen width.
 */
package com.torritor.roundtablepad.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.torritor.roundtablepad.MyApplication;

/**
 * Unit conversions use the application's current density, so they follow the AutoSize adaption.
 */
public class DisplayUtil {

    private static DisplayMetrics metrics() {
        return MyApplication.getApplication().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.77 gives 27.7 + 0.5 = 28.2, so 28 px.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dp(int pxValue) {
        // The same rounding the other way: 100 px at density 2.77 is 36.1, plus 0.5 is 36.6, so 36
        // dp.
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static float px2sp(float pxValue) {
        // Divides by scaledDensity, so the user's font scale is included; the result is not
        // rounded and stays a float.
        return pxValue / metrics().scaledDensity;
    }

    public static int getPhoneWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics into a fresh object instead of using the activity's
        // resources.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getWindowWidthNew(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isTablet() {
        // The mask keeps only the size bits of screenLayout, so LARGE and XLARGE pass while SMALL,
        // NORMAL and UNDEFINED fail.
        return (MyApplication.getApplication().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLong(String value) {
        try {
            // Only whether the parse succeeds matters: null, an empty string or a value outside
            // the long range throws NumberFormatException and gives false.
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // 富文本图片适配屏幕宽度
    public static String getNewContent(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0;}</style></head><body>"
                + html + "</body></html>";
    }

    // 图片初始缩放比例：按屏幕宽度铺满
    public static float getInitImageScale(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the image header is read, so outWidth is filled in without
        // allocating a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(MyApplication.getApplication().getResources(), resId, options);
        // When the resource cannot be decoded, outWidth is not positive; returning 1 avoids
        // dividing by it.
        if (options.outWidth <= 0) {
            return 1;
        }
        // For example, a 1080 px wide screen and a 540 px wide image give a scale of 2.0.
        return 1.0f * metrics().widthPixels / options.outWidth;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(MyApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
