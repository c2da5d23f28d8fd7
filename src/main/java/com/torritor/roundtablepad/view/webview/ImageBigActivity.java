/*
 * Shows one image full screen with a title and a close button, choosing the display path from the
 * launch extras. A packaged resource is shown directly by id, a URL recognized as a GIF is loaded
 * by Glide into a separate gif view, and any other URL is first downloaded by Glide to a local
 * file and then shown in a subsampling zoom view. For downloaded files, getInitImageScale sets the
 * starting zoom from the image's width, and the file is deleted when the activity is destroyed.
 * The loading dialog opened at the start of initData is dismissed on every path, including a
 * failed download.
 */
package com.torritor.roundtablepad.view.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityBigImageBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.view.BaseActivity;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public class ImageBigActivity extends BaseActivity {
    private ActivityBigImageBinding binding;


    /**
     * Set only when the Glide download succeeds; onDestroy deletes it if present.
     */
    private File file;

    /**
     * When isInner is true, url must hold a resource id written as decimal digits; the flag is
     * stored under the "resources" key that initData reads back.
     */
    public static void startBigActivity(Context context, String url, String title,boolean isInner) {
        Intent intent = new Intent(context,ImageBigActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("resources",isInner);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_big_image);
        binding.close.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initData() {
        showLoadingDialog();
        String title = getIntent().getStringExtra("title");
        binding.title.setText(title);
        String url = getIntent().getStringExtra("url");

        boolean isInner = getIntent().getBooleanExtra("resources",false);
        if (isInner) {
            // Integer.parseInt turns the url extra into a resource id, so a non-numeric string
            // throws here.
            binding.imageView.setImage(ImageSource.resource(Integer.parseInt(url)));
            dismissLoadingDialog();
            return;
        }
        //如果地址后缀是.gif ，glid读取文件直接设置
        if (PictureMimeType.isUrlHasGif(url)) {
            GlideUtils.loadImageUrl(binding.gifImage, url);
            dismissLoadingDialog();
            return;
        }
        Glide.with(ImageBigActivity.this)
                .download(url)
                .into(new SimpleTarget<File>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
                        file = resource;
                        float init_scale = getInitImageScale(resource.getAbsolutePath());

                        // The maximum zoom sits 2 above the initial scale, so an image opened at
                        // 0.5 can be zoomed up to 2.5.
                        binding.imageView.setMaxScale(2 + init_scale);
                        // The view starts at the computed scale, with its center point at the
                        // image's top-left corner (0,0) and orientation 0.
                        binding.imageView.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                new ImageViewState(init_scale, new PointF(0, 0), 0));
                        dismissLoadingDialog();
                    }

                });
    }



    /**
     * 获取init的时候图片的缩放比例
     */
    public float getInitImageScale(String photoPath) {
        // The whole file is decoded only to read its pixel size; a file BitmapFactory cannot
        // decode yields null, and the size reads below then throw.
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        WindowManager mWindowManager = getWindowManager();
        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

        int imageWidrh = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        float scale;
        scale = 1;
        // Every branch computes the same ratio, screen width over image width, so the image is
        // fitted to the screen width: a 2160-wide image on a 1080-wide screen gives 0.5, and a
        // 540-wide one gives 2.0. Sizes that match no branch keep the default of 1, for example a
        // width below the screen's with a height exactly equal to the screen's.
        if (imageWidrh > screenWidth && imageHeight <= screenHeight) {
            //情况1(图片比屏幕宽，但不比屏幕高)：
            scale = 1.0f * screenWidth / imageWidrh;
        }
        if (imageWidrh <= screenWidth && imageHeight > screenHeight) {
            //情况2(图片比屏幕窄，但比屏幕高)：
            scale = 1.0f * screenWidth / imageWidrh;
        }
        if (imageWidrh < screenWidth && imageHeight < screenHeight) {
            //情况3(图片比屏幕窄，但比屏幕矮)：
            scale = 1.0f * screenWidth / imageWidrh;
        }
        if (imageWidrh > screenWidth && imageHeight > screenHeight) {
            //情况4(图片比屏幕宽，也比屏幕高)：
            scale = 1.0f * screenWidth / imageWidrh;
        }
        return scale;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the file Glide delivered; it stays null when the image came from a resource,
        // from a GIF URL, or from a failed download.
        if(file != null){
            file.delete();
        }
    }
}
