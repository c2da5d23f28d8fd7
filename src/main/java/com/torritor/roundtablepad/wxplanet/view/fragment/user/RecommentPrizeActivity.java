/*
 * Shows a prize poster and lets the user save a copy of it with a QR code drawn in. initData loads
 * two images into the zoomable views and builds the QR bitmap once. On each save tap the bitmap is
 * placed in the layout, and saveImage then draws the scrollCode view into a new bitmap that
 * SaveImgUtils writes out. The saved image shows the QR code only because the bitmap is set on its
 * view before the view is drawn.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityRecommentPrizeBinding;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.utils.RequestPermissionUtils;
import com.torritor.roundtablepad.utils.SaveImgUtils;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.king.zxing.util.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommentPrizeActivity extends BaseActivity {

    private ActivityRecommentPrizeBinding binding;

    public static void startBigActivity(Context context) {
        context.startActivity(new Intent(context, RecommentPrizeActivity.class));
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recomment_prize);
        binding.back.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        binding.imageViewShow.setImage(ImageSource.resource(R.drawable.icon_prize_show));
        binding.imageView.setImage(ImageSource.resource(R.drawable.icon_prize_bg));

        // Encodes a fixed text into a square QR bitmap 130dp wide in the title text color. It is
        // built once and reused on every tap.
        Bitmap bitmap = CodeUtils.createQRCode("测试后", DisplayUtil.dp2px(130), getColor(R.color.text_title));
        binding.scrollCode.setVisibility(View.VISIBLE);
        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.zxing.setImageBitmap(bitmap);
                // From API 29 on, saving to shared storage needs no write permission, so the image
                // is saved at once. Older versions ask for WRITE_EXTERNAL_STORAGE first and pass
                // saveImage as the callback to run when it is granted.
                if (Build.VERSION.SDK_INT >= 29) {
                    //直接显示二维码，然后再保存
                    saveImage();
                } else {
                    List<String> permissList = new ArrayList<>();
                    permissList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    RequestPermissionUtils.requestPermission(RecommentPrizeActivity.this, permissList, () -> saveImage());

                }
            }
        });

        initLayout();
    }

    private void initLayout() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.zxing.getLayoutParams();
        // setMargins replaces all four margins, so the QR view keeps only a 150dp bottom margin
        // and loses any left, top or right margin set in the layout.
        params.setMargins(0, 0, 0, DisplayUtil.dp2px(150));
        binding.zxing.setLayoutParams(params);
    }

    private void saveImage() {
        // The resource is decoded only to read its pixel size, so the saved bitmap matches the
        // poster image rather than the view. The view is drawn from its top-left corner, and
        // anything outside those bounds is cut off.
        Bitmap bit1 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_prize_show);
        Bitmap bitmap = Bitmap.createBitmap(bit1.getWidth(), bit1.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return;
        }

        Canvas canvas = new Canvas(bitmap);

        binding.scrollCode.draw(canvas);

        SaveImgUtils.saveBitmap(mContext, bitmap);
    }
}
