/*
 * Loads images into ImageView widgets through Glide, in rounded, circular, plain, GIF, SVG and
 * download-first forms, mostly with one shared placeholder and error drawable. The loadRoundImage
 * overloads all end in the five-argument form, which fills in a CenterCrop, all four corners and a
 * 5 dp radius when the caller leaves them out. loadImageUrlContentType keeps each view's pending
 * file download in a weak map, clears the older download before starting a new one, and falls back
 * to loading the address directly if the download fails. downloadImage only warms the disk cache
 * and reports to an optional listener, while downFileImage blocks until the file exists and then
 * shows it. Most methods return quietly when given a null view.
 */
package com.torritor.roundtablepad.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.utils.DisplayUtil;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtils {

    /**
     * The download that loadImageUrlContentType last started for each view.
     */
    private static final Map<ImageView, Target<File>> contentTypeDownloads = new WeakHashMap<>();

    /**
     * Default rounding: the source is center-cropped, then all four corners are rounded with a 5
     * dp radius.
     */
    public static void loadRoundImage(ImageView imageView, Object data) {
        loadRoundImage(imageView, data, new CenterCrop(), RoundedCornersTransformation.CornerType.ALL,
                5);
    }

    public static void loadRoundImage(ImageView imageView, Object data, int dp) {
        loadRoundImage(imageView, data, new CenterCrop(), RoundedCornersTransformation.CornerType.ALL,
                dp);
    }

    public static void loadRoundImage(ImageView imageView, Object data, BitmapTransformation transformation) {
        loadRoundImage(imageView, data, transformation, RoundedCornersTransformation.CornerType.ALL,
                5);
    }

    public static void loadRoundImage(ImageView imageView, Object data, RoundedCornersTransformation.CornerType type
            , int dp) {
        loadRoundImage(imageView, data, new CenterCrop(), type, dp);
    }

    /**
     * The other loadRoundImage overloads reach this one, so any change to the rounding or the
     * drawables here applies to all of them.
     */
    public static void loadRoundImage(ImageView imageView, Object data, BitmapTransformation transformation,
                                      RoundedCornersTransformation.CornerType type, int dp) {
        if (imageView == null) {
            return;
        }
        //通过这种方式达到图片圆角裁剪的效果
        MultiTransformation multi = new MultiTransformation(transformation,
                new RoundedCornersTransformation(DisplayUtil.dp2px(dp),
                        0, type));
        // dontTransform clears Glide's default transformations, and the later
        // apply(transform(multi)) sets only the given crop followed by corner rounding. The crop
        // runs first, so corners are rounded on the final bounds. The radius is dp passed through
        // DisplayUtil.dp2px, with a margin of 0. asBitmap decodes an animated source as a still
        // image.
        Glide.with(imageView).asBitmap().load(data).dontTransform().
                apply(new RequestOptions()
                        .transform(multi)
                        .placeholder(R.drawable.picture_image_placeholder)
                        .error(R.drawable.picture_image_placeholder)).into(imageView);
    }

    public static void loadCircleImage(ImageView imageView, Object object) {
        if (imageView == null) {
            return;
        }
        // circleCropTransform crops to a circle, and the user-head icon is used both while loading
        // and on failure.
        Glide.with(imageView).load(object).apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.icon_user_head)
                        .error(R.drawable.icon_user_head))
                .into(imageView);
    }

    public static void loadImageUrl(ImageView imageView, Object url) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder)
                        .error(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * 字符串地址先下载到缓存文件再加载，下载失败时直接加载原地址
     *
     * @param imageView
     * @param url
     */
    public static void loadImageUrlContentType(ImageView imageView, Object url) {
        if (imageView == null) {
            return;
        }
        // A download still running for an earlier url of this view is cleared, so its file can't
        // replace the newer image.
        Target<File> lastDownload = contentTypeDownloads.remove(imageView);
        if (lastDownload != null) {
            Glide.with(imageView).clear(lastDownload);
        }
        // Only String addresses take the download-first path. Any other model, such as a Uri, File
        // or resource id, goes straight to a normal request in the else branch.
        if (url instanceof String) {
            //先下载到缓存文件
            contentTypeDownloads.put(imageView, Glide.with(imageView).downloadOnly().listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    // Root causes are logged under the tag "GlideDebug". Returning false lets
                    // Glide go on to the target's own onLoadFailed, which runs the fallback below.
                    if (e != null) {
                        e.logRootCauses("GlideDebug");
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull File resource, @NonNull Object model, Target<File> target, DataSource
                        dataSource, boolean isFirstResource) {
                    return false;
                }

            }).load(url).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    // The downloaded cache file is loaded as an ordinary request into the same
                    // view, with the shared placeholder and error drawable.
                    Glide.with(imageView).load(resource).apply(new RequestOptions()
                                    .placeholder(R.drawable.picture_image_placeholder)
                                    .error(R.drawable.picture_image_placeholder))
                            .into(imageView);
                }

                // On download failure the original address is loaded again as a normal request. If
                // that also fails, its error drawable is shown.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    //加载默认图
                    Glide.with(imageView)
                            .load(url)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.picture_image_placeholder)
                                    .error(R.drawable.picture_image_placeholder))
                            .into(imageView);
                }

                // The target keeps no reference to the file, so nothing has to be released when it
                // is cleared.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            }));

        } else {
            Glide.with(imageView).load(url).apply(new RequestOptions()
                            .placeholder(R.drawable.picture_image_placeholder)
                            .error(R.drawable.picture_image_placeholder))
                    .into(imageView);
        }
    }

    /**
     * Only an error drawable is set here, with no placeholder. Any exception thrown while the
     * request is being started is swallowed. A caller whose argument is statically a String gets
     * this overload rather than the Object one.
     */
    public static void loadImageUrlNoBg(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        try {
            Glide.with(imageView).load(url)
                    .apply(
                            new RequestOptions().error(R.drawable.picture_image_placeholder)
                    )
                    .into(imageView);
        } catch (Exception ignored) {
        }
    }

    /**
     * This overload sets neither a placeholder nor an error drawable, and it also swallows
     * exceptions thrown while the request starts.
     */
    public static void loadImageUrlNoBg(ImageView imageView, Object url) {
        if (imageView != null) {
            try {
                Glide.with(imageView).load(url)
                        .apply(
                                new RequestOptions()
                        )
                        .into(imageView);
            } catch (Exception ignored) {
            }
        }
    }

    //判断是否可以加载
    public static Boolean isContextValid(Context context) {
        // An Activity counts as usable only while it is neither finishing nor destroyed. Any other
        // context is usable when it is non-null. The result is a boxed Boolean.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() &&
                    !activity.isDestroyed();
        }
        return context != null;
    }

    //gif 动态图 回调
    public static void loadImageUrlGif(ImageView imageView, Object url) {
        if (imageView == null) {
            return;
        }
        // The memory cache is skipped, so each call decodes the GIF again instead of reusing a
        // cached drawable.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true);
        Glide.with(imageView).asGif()
                .apply(options)
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The GIF is played once. The cast to ImageViewTarget holds because the
                        // request ends in into(imageView). start() is posted to the view's thread,
                        // and returning false still lets Glide put the drawable on the view.
                        resource.setLoopCount(1);
                        ((ImageViewTarget<?>) target).getView().post(() -> {
                            if (resource != null) {
                                resource.start();   //建议在主线程中调用
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 无加载占位图
     *
     * @param imageView
     * @param url       地址
     */
    public static void loadImageUrlWithoutPlaceHolder(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // asBitmap shows only a still frame of animated sources. DiskCacheStrategy.ALL caches both
        // the fetched data and the decoded result. No placeholder is set, only an error drawable.
        Glide.with(imageView).asBitmap().load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * 下载并监听下载
     *
     * @param context
     * @param url
     */
    public static void downloadImage(Context context, String url, RequestListener<Drawable> listener) {
        if (context == null) {
            return;
        }
        // DiskCacheStrategy.DATA caches the fetched bytes, and preload() runs the request without
        // any view. The wrapper always returns false, whatever the caller's listener returns, so
        // Glide's own handling still continues.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFailed(e, model, target, isFirstResource);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                        return false;
                    }
                }).preload();
    }

    /**
     * 获取图片文件
     *
     * @param imageView
     * @param url
     */
    public static File downFileImage(ImageView imageView, String url) {
        // Blocks the calling thread, which must not be the main thread, until the download
        // finishes. A failure or interrupt is rethrown as a RuntimeException.
        try {
            // submit().get() waits for the file. The view update is then posted, so the file is
            // returned before it is drawn, with a circle crop.
            File gifFile = Glide.with(imageView).downloadOnly().load(url).submit().get();
            // The file is shown on the view's own thread.
            imageView.post(() -> Glide.with(imageView).asBitmap()
                    .load(gifFile)
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.picture_image_placeholder)
                            .error(R.drawable.picture_image_placeholder)).into(imageView));
            return gifFile;
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * The placeholder and error background is shown by default.
     */
    public static void loadSvgImage(ImageView imageView, Object data) {
        loadSvgImage(imageView, data, true);
    }

    public static void loadSvgImage(ImageView imageView, Object data, boolean showBg) {
        if (imageView == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // When showBg is false, the request has neither a placeholder nor an error drawable.
        if (showBg) {
            requestOptions.placeholder(R.drawable.picture_image_placeholder)
                    .error(R.drawable.picture_image_placeholder);
        }
        // The request decodes to a PictureDrawable, and dontTransform keeps any scaling or
        // cropping transformation off it.
        Glide.with(imageView).as(PictureDrawable.class).load(data).apply(requestOptions).dontTransform()
                .listener(new RequestListener<PictureDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        View view = null;
                        if (target instanceof ImageViewTarget) {
                            view = ((ImageViewTarget<?>) target).getView();
                        }
                        if (view != null) {
                            // The view is switched to a software layer so its Picture is drawn
                            // with software rendering. This layer type stays on the view for any
                            // later images.
                            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }
                        return false;
                    }
                }).into(imageView);
    }
}
