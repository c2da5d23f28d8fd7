package com.torritor.roundtablepad.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sets the density of the given resources to screen width px / design width dp, as AutoSize does.
 * For example, a 1080 px wide screen with 390 dp gives density 2.77.
 */
public class AutoSizeAdaptHelper {

    public static void adapt(Activity activity, float designWidthDp) {
        adapt(activity.getResources(), designWidthDp);
        adapt(activity.getApplication().getResources(), designWidthDp);
    }

    public static void adapt(Resources resources, float designWidthDp) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.widthPixels / designWidthDp;
        metrics.density = density;
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        metrics.densityDpi = (int) (density * 160);
    }
}
