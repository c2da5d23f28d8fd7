/*
 * Shows a single zoomable image on a subsampling scale view. It is launched through
 * startBigActivity with title, url and resources extras, plus an optional stat extra. initView
 * inflates the layout and wires the close button. initData then loads the image either from a
 * drawable resource id or from a URI, and picks the header: plain title text, or a button labelled
 * with the title.
 */
package com.torritor.roundtablepad.wxplanet.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityBigImageBinding;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.PosterGiftActivity;

public class ImageBigActivity extends BaseActivity {
    private ActivityBigImageBinding binding;

    /**
     * Without the stat extra, initData reads it as false, so the plain title header is used.
     */
    public static void startBigActivity(Context context, String url, String title, boolean isResources) {
        Intent intent = new Intent(context, ImageBigActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("resources", isResources);
        context.startActivity(intent);
    }

    /**
     * stat true replaces the title text with a button labelled with the title.
     */
    public static void startBigActivity(Context context, String url, String title, boolean isResources, boolean isStat) {
        Intent intent = new Intent(context, ImageBigActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("resources", isResources);
        intent.putExtra("stat", isStat);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_big_image);
        binding.close.setOnClickListener(view -> finish());
    }

        @Override
        public void initData () {
            String title = getIntent().getStringExtra("title");
            binding.title.setText(title);
            String url = getIntent().getStringExtra("url");
            boolean resources = getIntent().getBooleanExtra("resources", false);

            if (resources) {
                // With resources set, url must hold a decimal resource id; a non-numeric or null
                // url makes Integer.parseInt throw NumberFormatException.
                binding.imageView.setImage(ImageSource.resource(Integer.parseInt(url)));
            } else {
                // A null or empty url leaves the view blank. The initial state is the
                // view's default scale and centre.
                if (!TextUtils.isEmpty(url)) {
                    binding.imageView.setImage(ImageSource.uri(url));
                }
            }
            // Exactly one of the title text and the jump button is visible afterwards.
            boolean stat = getIntent().getBooleanExtra("stat", false);
            if (stat) {
                binding.title.setVisibility(View.GONE);
                binding.btJump.setVisibility(View.VISIBLE);
                binding.btJump.setText(title);
            } else {
                binding.btJump.setVisibility(View.GONE);
                binding.title.setVisibility(View.VISIBLE);
            }

            // The action is chosen by the button's label, which is the title passed in; "查看记录"
            // opens PosterGiftActivity.
            binding.btJump.setOnClickListener(v -> {
                if ("查看记录".equals(binding.btJump.getText().toString())) {
                    PosterGiftActivity.Companion.startPosterGiftActivity(this);
                } else if ("立即领取".equals(binding.btJump.getText().toString())) {
                }
            });
        }
    }
