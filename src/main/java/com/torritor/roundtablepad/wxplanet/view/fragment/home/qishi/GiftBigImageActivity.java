/*
 * Shows a prize's detail HTML in a WebView with one action button, whose label and target depend
 * on the prize status passed in by startBigActivity. The prize object drives the button, while the
 * id extra is used to fetch the detail text through QiJobViewModel. The screen closes on its close
 * button or on a BackHomeEvent delivered on the main thread.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityBigImageWebviewBinding;
import com.torritor.roundtablepad.interfaces.BackHomeEvent;
import com.torritor.roundtablepad.model.PosterInfoModel;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.QiJobViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 奖品
 */
public class GiftBigImageActivity extends BaseActivity {
    private ActivityBigImageWebviewBinding binding;
    private QiJobViewModel viewModel;
    private QiShopModel data;
    private String id;
    /**
     * Passes the prize id, the prize object and the list position as extras.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     */
    public static void startBigActivity(Context context, String prizeId, PosterInfoModel.Prize data, int mPosition ) {
        Intent intent = new Intent(context, GiftBigImageActivity.class);
        intent.putExtra("id", prizeId);
        intent.putExtra("prize", data);
        intent.putExtra("position", mPosition);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_big_image_webview);
        viewModel = new ViewModelProvider(this).get(QiJobViewModel.class);
        binding.close.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        int mPosition = getIntent().getIntExtra("position", 0);
        PosterInfoModel.Prize data = (PosterInfoModel.Prize) getIntent().getSerializableExtra("prize");
        // Without the prize extra the button keeps its layout defaults and gets no click handler.
        if (data == null) {
            toast("未获取到状态，请重试");
            return;
        }
        // Status 2 shows the record button and 1 the claim button; any other value disables the
        // button. The click handler checks the status again and does nothing for other values.
        if (data.getNewStatus() == 2) {
            binding.btJump.setEnabled(true);
            binding.btJump.setText("查看记录");
        } else if (data.getNewStatus() == 1) {
            binding.btJump.setEnabled(true);
            binding.btJump.setText("立即领取");
        } else {
            binding.btJump.setEnabled(false);
            binding.btJump.setText("等待解锁");
        }
        binding.btJump.setOnClickListener(v -> {
            if (data.getNewStatus() == 2) {
                MyGiftInfoActivity.startInfoActivity(this, data.getOrderId(), data.getStatus());
            }else if (data.getNewStatus() == 1){
                GiftOrderAddressActivity.Companion.startGiftOrderAddressActivity(this, data);
                // Positions 0 to 2 each get their own analytics label; any other position shares
                // the generic one.
                String point = mPosition==0?"打卡地图-领取奖品1":mPosition==1?"打卡地图-领取奖品2":mPosition==2?"打卡地图-领取奖品3":"打卡地图-领取奖品";
                savePoint("goodsID",data.getGoodsId(), point);
            }
        });
    }

    @Override
    public void initViewModel() {
        viewModel.shopDetailLiveData.observe(this, result -> {
        });
        viewModel.liveData.observe(this, result -> {
            if (result.isSuccessful()) {
                data = result.data;
                // Converts the product's goodsDetail with DisplayUtil.getNewContent and loads it
                // as inline HTML with no base URL.
                String loadData= DisplayUtil.getNewContent(data.goodsDetail);
                binding.webView.loadDataWithBaseURL(null, loadData, "text/html", "UTF-8", null);
            } else {
                toast(result.msg);
            }
        });
        // Requests the detail for id, which initData read from the intent.
        viewModel.getShopDetail(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public boolean isEnableEventBus() {
        return true;
    }

    /**
     * Closes this screen whenever a BackHomeEvent is posted; receiving it depends on
     * isEnableEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(BackHomeEvent backHomeEvent) {
        finish();
    }
}
