/*
 * Starts a uCrop session for the picture selector from a fragment. It applies fixed options and
 * gives uCrop a Glide-backed image engine for its previews and full bitmaps. The crop result comes
 * back to the fragment under the given request code.
 */
package com.torritor.roundtablepad.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

/**
 * 裁剪 图片处理
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri
            , ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = buildOptions();
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Loading is skipped when ActivityCompatHelper rejects the context.
                if (!ActivityCompatHelper.assertValidRequest(context)) {
                    return;
                }
                // Each preview is decoded at 180 x 180 pixels.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // The bitmap is decoded no larger than uCrop's requested maximum and handed to
                // uCrop's callback.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (call != null) {
                            // When the target is cleared, null is passed to uCrop's callback.
                            call.onCall(null);
                        }
                    }
                });
            }
        });
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);

    }

    /**
     * 配制UCrop，根据UCrop支持的参数进行配制
     *
     * @return
     */
    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.isCropDragSmoothToCenter(false);
        // Multi-image cropping cannot be skipped.
        options.isForbidSkipMultipleCrop(true);//隐藏跳过裁剪功能
        // A maximum scale multiplier of 100 lets the image be zoomed up to 100 times.
        options.setMaxScaleMultiplier(100);
        return options;
    }

}
