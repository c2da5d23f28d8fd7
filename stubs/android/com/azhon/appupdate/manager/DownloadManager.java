// Stand-in for AppUpdate's DownloadManager (not served by any registry here): when the offered version code is newer
// than the app's, UpdateDialogActivity shows the description; its update button downloads the apk into the cache dir.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.pm.PackageInfoCompat;

import com.azhon.appupdate.view.UpdateDialogActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager current;
    private final Activity activity;
    private final String apkName, apkUrl, apkVersionName, apkDescription;
    private final int apkVersionCode;
    private final boolean forcedUpgrade;

    private DownloadManager(Builder builder) {
        activity = builder.activity;
        apkName = builder.apkName;
        apkUrl = builder.apkUrl;
        apkVersionName = builder.apkVersionName;
        apkDescription = builder.apkDescription;
        apkVersionCode = builder.apkVersionCode;
        forcedUpgrade = builder.forcedUpgrade;
    }

    public static DownloadManager getInstance() {
        return current;
    }

    public String getApkVersionName() {
        return apkVersionName;
    }

    public String getApkDescription() {
        return apkDescription;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void download() {
        long versionCode;
        try {
            versionCode = PackageInfoCompat.getLongVersionCode(
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (apkVersionCode <= versionCode) return;
        current = this;
        activity.startActivity(new Intent(activity, UpdateDialogActivity.class));
    }

    /**
     * Downloads apkUrl to cacheDir/apkName on a background thread; done gets the file, or null on failure, on the
     * main thread.
     */
    public void startDownload(Consumer done) {
        File apk = new File(activity.getCacheDir(), apkName);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File result = apk;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                result = null;
            }
            File file = result;
            main.post(() -> done.accept(file));
        }).start();
    }

    public interface Consumer {
        void accept(File apk);
    }

    public static class Builder {
        private final Activity activity;
        private String apkName, apkUrl, apkVersionName, apkDescription;
        private int apkVersionCode;
        private boolean forcedUpgrade;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        /**
         * This stub ignores smallIcon; in AppUpdate, smallIcon sets the icon of the download
         * notification.
         */
        public Builder smallIcon(int smallIcon) {
            return this;
        }

        public Builder apkVersionCode(int apkVersionCode) {
            this.apkVersionCode = apkVersionCode;
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        /**
         * This stub ignores showNotification and shows no notification; in AppUpdate, it decides
         * whether download progress appears as a notification.
         */
        public Builder showNotification(boolean showNotification) {
            return this;
        }

        public Builder forcedUpgrade(boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
