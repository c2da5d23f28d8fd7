package com.torritor.roundtablepad.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Runs onGranted only when every requested permission is granted. context must be the activity
 * that asks; the JS bridges call this off the main thread, so the request is made on it.
 */
public class RequestPermissionUtils {

    public static void requestPermission(Context context, List<String> permissions, Runnable onGranted) {
        ComponentActivity activity = (ComponentActivity) context;
        activity.runOnUiThread(() -> XXPermissions.with(activity)
                .permission(permissions.toArray(new String[0]))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (all) {
                            onGranted.run();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        Toast.makeText(activity, never ? "权限已被永久拒绝，请在设置中开启" : "权限申请被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
