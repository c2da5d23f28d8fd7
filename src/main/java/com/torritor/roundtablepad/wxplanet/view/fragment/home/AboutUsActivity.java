/*
 * Shows a fixed background image above a video player that is configured and started as soon as
 * initData runs. The player follows the activity lifecycle: it pauses in onPause, resumes in
 * onResume and is released in onDestroy. It also gets the first chance to handle the back key.
 * initData and every lifecycle method rely on the binding created in initView.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityAboutUsBinding;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    private ActivityAboutUsBinding binding;

    /**
     * Launches with a plain intent that carries no extras.
     */
    public static void startAboutActivity(Context context){
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        // Inflates and binds the layout in one step; every later method reaches its views through
        // this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        binding.back.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        binding.imageView.setImage(ImageSource.resource(R.drawable.icon_about_bg));
        binding.videoView.setScreenScaleType(1);
        binding.videoView.setUrl("https://media.example/understand.mp4");
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("关于我们",false);
        controller.setAdaptCutout(true);
        binding.videoView.setVideoController(controller);
        binding.videoView.start();

    }


    @Override
    protected boolean isLight() {
        return true;
    }

    public boolean isVisibleLocal(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        return rect.top < 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player returns true when it handled the back press itself, and only otherwise does
        // the activity close.
        if (!binding.videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
