// Stand-in for AppUpdate's UpdateDialogActivity (not served by any registry here): shows the new version and its
// description, with an update button that starts the download (and a cancel button unless the upgrade is forced).
package com.azhon.appupdate.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.azhon.appupdate.manager.DownloadManager;

/**
 * Shows the DownloadManager's version and description with an upgrade button that downloads, then
 * finishes on a non-null file or toasts and re-enables itself; cancel and back work only when the
 * upgrade isn't forced.
 */
public class UpdateDialogActivity extends Activity {
    private DownloadManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = DownloadManager.getInstance();
        if (manager == null) {
            finish();
            return;
        }
        setFinishOnTouchOutside(false);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(this);
        text.setText("发现新版本 " + manager.getApkVersionName() + "\n\n" + manager.getApkDescription());
        layout.addView(text);
        Button update = new Button(this);
        update.setText("升级");
        update.setOnClickListener(v -> {
            update.setEnabled(false);
            update.setText("下载中...");
            manager.startDownload(apk -> {
                if (apk != null) {
                    finish();
                } else {
                    Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
                    update.setEnabled(true);
                    update.setText("升级");
                }
            });
        });
        layout.addView(update);
        if (!manager.isForcedUpgrade()) {
            Button cancel = new Button(this);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> finish());
            layout.addView(cancel);
        }
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        if (!manager.isForcedUpgrade()) super.onBackPressed();
    }
}
