/*
 * Screen listing three agreements, each opening a hosted image in WebViewNoTitleActivity under its
 * own title, with a close button that finishes the activity. initData attaches its listeners to
 * views in the binding that initView creates, so initView has to run first.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityAgreementListBinding;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.ScoreOrderAdapter;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.ShareViewModel;

public class AgreementListActivity extends BaseActivity{
    private ActivityAgreementListBinding binding;
    private ScoreOrderAdapter adapter;
    private ShareViewModel viewModel;

    /**
     * Launches this screen with a plain intent that carries no extras, so the screen needs no
     * input from the caller.
     */
    public static void startOrderActivity(Context context) {
        context.startActivity(new Intent(context, AgreementListActivity.class));
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        // setContentView inflates the layout, attaches it to this activity and returns the
        // generated binding, which every later view access goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreement_list);
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        binding.close.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        // Each entry passes a fixed image address and a title to the web view screen, so changing
        // an agreement means editing the address here.
        binding.topCG.setOnClickListener(v -> {
            WebViewNoTitleActivity.start(this,
                    "https://assets.example/rule.png", "旧课纲协议");
        });
        binding.topSG.setOnClickListener(v -> {
            WebViewNoTitleActivity.start(this,
                    "https://assets.example/summer_holidays.png", "暑假协议");
        });
        binding.topNew.setOnClickListener(v -> {
            WebViewNoTitleActivity.start(this,
                    "https://assets.example/new_agreement.png", "新课纲协议");
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
    }
}
