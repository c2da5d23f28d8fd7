/*
 * Shows the app icon, the installed version name and two links that open the privacy policy and
 * the user agreement in WebViewNoTitleActivity. initView inflates the layout and sets the click
 * handlers, and initData then fills the icon and version label using that binding. If the package
 * lookup fails, the label keeps the text from the layout.
 */
package com.torritor.roundtablepad.wxplanet.view.setup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityAboutBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;

public class AboutActivity extends BaseActivity{

    private ActivityAboutBinding binding;

    public static void startAboutActivity(Context context){
        context.startActivity(new Intent(context,AboutActivity.class));
    }

    @Override
    public void initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.back.setOnClickListener((v)->finish());
        binding.aboutPrivate.setOnClickListener((v)->{
            WebViewNoTitleActivity.start(this,"https://app.example/yzxq_yszc.html","隐私保护政策");
        });
        binding.user.setOnClickListener((v)->{
            WebViewNoTitleActivity.start(this,"https://app.example/protocol.html","用户协议");
        });

    }

    @Override
    public void initData() {
        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app);
        GlideUtils.loadRoundImage(binding.icon,R.mipmap.icon_app);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version name from the package manager is put into the label through the %s
            // placeholder.
            binding.version.setText(String.format("圆桌星球V%s", info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
