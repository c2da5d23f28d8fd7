/*
 * Shows the outcome of a payment and then loads the paid order's details. The launcher passes
 * price, ids, pay style and a result flag as intent extras. initData reads those extras, sets the
 * success or failure background, and posts PayRealSuccess on success so the order lists reload.
 * initViewModel then observes the order-info LiveData and asks for the info of the stored orderId,
 * filling pay time, price, order number and pay channel. It depends on initData having set orderId
 * before initViewModel runs.
 */
package com.torritor.roundtablepad.wxplanet.view.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.ActivityOrderPayBinding;
import com.torritor.roundtablepad.interfaces.PayRealSuccess;
import com.torritor.roundtablepad.model.OrderInfoModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.MyOrderViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:支付结果
 */
public class OrderPayActivity extends BaseActivity {

    private ActivityOrderPayBinding binding;
    /**
     * Kept as a field because both the detail button and the order-info request in initViewModel
     * need it.
     */
    private String orderId;
    public MyOrderViewModel viewModel;

    /**
     * The boxed payResult is stored as an int extra, which initData reads back with getIntExtra.
     */
    public static void startPayActivity(Context context, float price, String payNO, String orderId, int payStyle, Integer payResult) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payNO", payNO);
        intent.putExtra("payStyle", payStyle);
        intent.putExtra("payResult", payResult);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_pay);
        viewModel = new ViewModelProvider(this).get(MyOrderViewModel.class);
        binding.back.setOnClickListener(view -> {
            finish();
        });
        binding.payHelp.setOnClickListener(view -> {
            WebViewNoTitleActivity.start(mContext, Constants.H5_SERVICE_URL, "客服");
        });
    }

    @Override
    public void initData() {
        float price = getIntent().getFloatExtra("price", 0);
        orderId = getIntent().getStringExtra("orderId");
        String payNO = getIntent().getStringExtra("payNO");
        int payStyle = getIntent().getIntExtra("payStyle", 1);
        // When the extra is missing, the default of 2 is not 1, so the screen shows failure and
        // posts no event.
        int payResult = getIntent().getIntExtra("payResult", 2);//1表示成功
        // Only a confirmed success broadcasts PayRealSuccess, which OrderListFragment answers with
        // a refresh.
        if (payResult == 1) {
            PayRealSuccess success = new PayRealSuccess();
            EventBus.getDefault().post(success);
        }
        binding.payBg.setBackgroundResource(payResult == 1 ? R.drawable.icon_pay_success : R.drawable.icon_pay_fail);
        binding.payOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result screen is closed first, so going back from the order detail does not
                // return here.
                finish();
                OrderDetailActivity.startDetailActivity(OrderPayActivity.this, orderId);
            }
        });
        binding.payGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the order screen at position 0, without closing this screen.
                OrderActivity.startOrderActivity(OrderPayActivity.this, 0);
            }
        });
    }

    @Override
    public void initViewModel() {
        viewModel.infoLiveData.observe(this, new Observer<Result<OrderInfoModel>>() {
            @Override
            public void onChanged(Result<OrderInfoModel> result) {
                dismissLoadingDialog();
                if (result.isSuccessful()) {
                    binding.payTime.setText(result.data.payTime);
                    binding.priceNum.setText(String.valueOf(result.data.price));
                    binding.payCode.setText(result.data.orderNo);
                    // A pay style of 1 shows Alipay, and any other value shows WeChat.
                    binding.payWay.setText(result.data.payStyle == 1 ? "支付宝" : "微信");
                } else {
                    toast(result.msg);
                }
            }
        });
        // The observer is attached before the request so the response is not missed; orderId must
        // already come from the intent.
        viewModel.getOrderInfo(orderId);
    }
}
