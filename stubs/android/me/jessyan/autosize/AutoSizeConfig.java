// Stand-in for AndroidAutoSize's AutoSizeConfig (not served by any registry here): on each activity's creation, sets
// the display density to screen width px / design width dp (the manifest's design_width_in_dp, or the CustomAdapt
// activity's own size); CancelAdapt and cancelled activities get the system density back.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Adapts each activity once, when it is created, and never a fragment: setCustomFragment stores
 * its flag but nothing here reads it, whereas AndroidAutoSize, with that flag set, also gives
 * fragments that implement CustomAdapt their own density.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private Application application;
    private int designWidthInDp;
    private boolean customFragment;
    private float initDensity;
    private float initScaledDensity;
    private int initDensityDpi;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;
        initDensityDpi = metrics.densityDpi;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) designWidthInDp = info.metaData.getInt("design_width_in_dp");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public void setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
    }

    private void adapt(Activity activity) {
        if (activity instanceof CancelAdapt || externalAdaptManager.isCancelAdapt(activity.getClass())) {
            setDensity(activity, initDensity, initScaledDensity, initDensityDpi);
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        boolean baseOnWidth = true;
        float sizeInDp = designWidthInDp;
        if (activity instanceof CustomAdapt) {
            baseOnWidth = ((CustomAdapt) activity).isBaseOnWidth();
            sizeInDp = ((CustomAdapt) activity).getSizeInDp();
        }
        if (sizeInDp <= 0) return;
        float density = (baseOnWidth ? metrics.widthPixels : metrics.heightPixels) / sizeInDp;
        setDensity(activity, density, density * initScaledDensity / initDensity, (int) (density * 160));
    }

    private void setDensity(Activity activity, float density, float scaledDensity, int densityDpi) {
        for (DisplayMetrics metrics : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                application.getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = densityDpi;
        }
    }
}
