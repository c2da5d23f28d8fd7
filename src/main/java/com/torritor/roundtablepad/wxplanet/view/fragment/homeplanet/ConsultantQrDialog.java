/*
 * Centred popup that shows a QR image from a URL, with close and save buttons. onCreate loads the
 * image with Glide, or a placeholder when the URL is empty. Saving downloads the image on a
 * background thread. Below Android 10 it first asks the host activity for storage-write
 * permission. The popup dismisses itself only after a bitmap has been fetched and saved.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.utils.RequestPermissionUtils;
import com.torritor.roundtablepad.utils.SaveImgUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：班主任二维码弹窗
 */
@SuppressLint("ViewConstructor")
public class ConsultantQrDialog extends CenterPopupView {

    private final String qrUrl;

    public ConsultantQrDialog(@NonNull Context context, String qrUrl) {
        super(context);
        this.qrUrl = qrUrl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_consultant_qr;
    }

    @Override
    protected int getMaxWidth() {
        // The popup is capped at 77% of screen width: 1080 px gives 831.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .77f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView qrImageView = findViewById(R.id.qrIv);
        // An empty URL shows the placeholder; the save button then only shows a toast.
        if (!TextUtils.isEmpty(qrUrl)) {
            Glide.with(getContext()).load(qrUrl).into(qrImageView);
        } else {
            qrImageView.setImageResource(R.drawable.default_empty);
        }
        findViewById(R.id.closeIv).setOnClickListener(v -> dismiss());
        findViewById(R.id.saveBtn).setOnClickListener(v -> savePicture(qrUrl));
    }

    /**
     * 保存图片
     *
     * @param qrUrl 二维码链接
     */
    private void savePicture(String qrUrl) {
        if (TextUtils.isEmpty(qrUrl)) {
            Toast.makeText(getContext(), "没有二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        // On Android 10 and above the image is saved without asking for permission; older versions
        // go through the permission request below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadAndSave(qrUrl);
        } else {
            // The permission request needs a live Activity, so a missing or finishing one aborts
            // the save with a toast.
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                Toast.makeText(getContext(), "页面已关闭，保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            List<String> permissions = new ArrayList<>();
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            RequestPermissionUtils.requestPermission(activity, permissions, () -> downloadAndSave(qrUrl));
        }
    }

    /**
     * 开线程下载 并保存
     *
     * @param url 链接
     */
    private void downloadAndSave(String url) {
        new Thread(() -> {
            // The network fetch runs off the main thread. A null bitmap ends the thread quietly
            // and leaves the popup open.
            Bitmap bitmap = SaveImgUtils.getBitMapByUrl(url);
            if (bitmap == null) {
                return;
            }
            SaveImgUtils.saveBitmap(getContext(), bitmap, true);
            // dismiss is posted back to the view's thread because this code runs on the worker
            // thread.
            post(this::dismiss);
        }).start();
    }
}
