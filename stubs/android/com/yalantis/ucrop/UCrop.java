// Stand-in for the uCrop fork's UCrop (not served by any registry here): starts UCropActivity for a result.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static UCropImageEngine imageEngine;
    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.putStringArrayListExtra("com.yalantis.ucrop.DataSource", dataSource);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        intent.setClass(context, UCropActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static class Options {
        private final Bundle bundle = new Bundle();

        public void isCropDragSmoothToCenter(boolean smoothToCenter) {
            bundle.putBoolean("com.yalantis.ucrop.DragSmoothToCenter", smoothToCenter);
        }

        public void isForbidSkipMultipleCrop(boolean forbidSkip) {
            bundle.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", forbidSkip);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            bundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", multiplier);
        }
    }
}
