/*
 * Detail page for one points-shop item, whose id is read from the "id" extra in `initData` before
 * `initViewModel` requests `getShopDetail(id)`. A successful `liveData` result binds the model,
 * sets the stock text on two views and renders the HTML detail in the WebView. The exchange button
 * needs that model: it confirms through an XPopup dialog and then opens `ShopExchangeActivity`
 * with it. `newShopLiveData` fills the countdown fields and also replaces the stored model.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.databinding.ActivityQiInfoBinding;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.QiJobViewModel;
import com.lxj.xpopup.XPopup;

/**
 * 积分商城详情
 */
public class QiShopInfoActivity extends BaseActivity {

    private ActivityQiInfoBinding binding;
    private String id;
    /**
     * Null until a detail result arrives. The exchange button checks it before doing anything.
     */
    private QiShopModel data;
    private QiJobViewModel viewModel;

    /**
     * `shopId` may be null when the shop header has not loaded; it is passed through as is.
     */
    public static void startQiInfoActivity(Context context, String shopId) {
        Intent intent = new Intent(context, QiShopInfoActivity.class);
        intent.putExtra("id", shopId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = (ActivityQiInfoBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_qi_info);
        viewModel = new ViewModelProvider(this).get(QiJobViewModel.class);
        binding.back.setOnClickListener(v -> {
            finish();
        });
        binding.jobGo.setOnClickListener(v -> {
            QiBillActivity.startBillActivity(mContext, "");
        });
        collAppBar();
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        binding.infoHelp.setOnClickListener(v -> {
            WebViewNoTitleActivity.start(mContext, Constants.H5_SERVICE_URL, "客服");
        });
        binding.infoPay.setOnClickListener(v -> {
            if (data == null) {
                toast("获取数据失败,请重新获取");
                return;
            }
            // The point is recorded and the exchange screen opened only from the confirm callback;
            // "取消" does nothing further.
            new XPopup.Builder(this)
                    .asConfirm("兑换提示", "请仔细查看商品详情，兑换后非质量问题，" +
                            "将无法退还或更换商品", "取消", "确认兑换", () -> {
                        savePoint("goodsId", id, "积分商品兑换");
                        ShopExchangeActivity.startExchangeActivity(mContext, data);
                    }, null, false, R.layout.dialog_exchange_alert).show();
        });
        // Posting waits for layout so the width is known. The height is then set equal to it,
        // making the image area square.
        binding.infoBg.post(() -> {
            int w = binding.infoBg.getWidth();
            binding.infoBg.getLayoutParams().height = w;
            binding.infoBg.requestLayout();
        });
        binding.imageJump.setOnClickListener(v -> {
            QiJobListActivity.newInstance(mContext);
        });
    }

    @Override
    public void initViewModel() {
        viewModel.shopDetailLiveData.observe(this, detailModel -> {
        });
        viewModel.liveData.observe(this, result -> {
            if (result.isSuccessful()) {
                data = result.data;
                //  数据赋值
                binding.setBean(data);
                binding.executePendingBindings();
                //  剩余商品
                String text;
                // The stock count is capped for display. For example, 1200 becomes "仅剩999+件" and 5
                // becomes "仅剩5件"; the same text goes to `shopNum` below.
                if (data.repertory > 999) {
                    text = "仅剩999+件";
                } else {
                    text = "仅剩" + data.repertory + "件";
                }
                binding.infoOrder.setText(text);
                // 剩余文字
                String leaveText = "仅剩" + (data.repertory
                        > 999 ? "999+件" : data.repertory + "件");
                binding.shopNum.setText(leaveText);
                // The detail HTML is first passed through `DisplayUtil.getNewContent` and loaded
                // with no base URL.
                binding.webView.loadDataWithBaseURL(null,
                        DisplayUtil.getNewContent(data.goodsDetail), "text/html",
                        "UTF-8", null);
            } else {
                toast(result.msg);
            }
        });
        viewModel.newShopLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                // This replaces the model held for the exchange button with the countdown result.
                data = result.data;
                binding.downTimeDay.setText(data.day);
                binding.downTimeHour.setText(data.hour);
                binding.downTimeMin.setText(data.min);
                binding.downTimeMiss.setText(data.second);
            } else {
                toast(result.msg);
            }
        });
        viewModel.getShopDetail(id);
    }

    /**
     * The scrolled title shows only when the app bar is fully collapsed. With a range of 300, an
     * offset of -300 shows it and -120 hides it.
     */
    private void collAppBar() {
        binding.appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            binding.titleScroll.setVisibility(Math.abs(verticalOffset)
                    >= appBarLayout.getTotalScrollRange() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class finishes its own teardown.
        binding.webView.destroy();
    }
}
