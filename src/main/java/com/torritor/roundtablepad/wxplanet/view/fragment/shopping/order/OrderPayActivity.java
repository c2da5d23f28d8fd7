/*
 * Shows the outcome of a payment attempt and the paid order's details. startPayActivity packs the
 * price, order id, pay number, pay style and result code into the launching Intent. initData reads
 * them back, picks the success or failure background and, on success, broadcasts a PayRealSuccess
 * event. initViewModel then asks the view model for the order's info by the stored orderId and
 * fills in the time, amount, order number and pay method once the response arrives, so initData
 * must already have set orderId.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.databinding.ActivityOrderPayBinding;
import com.torritor.roundtablepad.interfaces.PayRealSuccess;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.MyOrderViewModel;

import org.greenrobot.eventbus.EventBus;

public class OrderPayActivity extends BaseActivity {

    public MyOrderViewModel viewModel;
    private ActivityOrderPayBinding binding;
    private String orderId;

    public static void startPayActivity(Context context, float price, String payNo, String orderId, int payStyle, Integer payResult) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payNO", payNo);
        intent.putExtra("payStyle", payStyle);
        intent.putExtra("payResult", payResult);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_pay);
        viewModel = new ViewModelProvider(this).get(MyOrderViewModel.class);
        binding.back.setOnClickListener(view -> finish());
        binding.payHelp.setOnClickListener(view -> {
            WebViewNoTitleActivity.start(mContext, Constants.H5_SERVICE_URL, "客服");
        });
    }

    @Override
    public void initData() {
        // Missing extras fall back to defaults here: price 0, pay style 1 and result 2.
        float price = getIntent().getFloatExtra("price", 0);
        orderId = getIntent().getStringExtra("orderId");
        String payNo = getIntent().getStringExtra("payNO");
        int payStyle = getIntent().getIntExtra("payStyle", 1);
        int result = getIntent().getIntExtra("payResult", 2);
        // Only a result of exactly 1 counts as success; 2, 0 or any other value gets the failure
        // background and posts no event.
        if (result == 1) {
            PayRealSuccess paySuccess = new PayRealSuccess();
            // Posted on the default EventBus so that any subscribers for PayRealSuccess can react
            // to the confirmed payment.
            EventBus.getDefault().post(paySuccess);
        }
        binding.payBg.setBackgroundResource(result == 1 ? R.drawable.icon_pay_success : R.drawable.icon_pay_fail);
        // Closes this screen and opens the detail page for the same orderId.
        binding.payOrder.setOnClickListener(view -> {
            finish();
            OrderDetailActivity.startDetailActivity(this, orderId);
        });
        binding.payGoHome.setOnClickListener(view -> {
            OrderActivity.startOrderActivity(this, 0);
        });

    }

    @Override
    public void initViewModel() {
        viewModel.infoLiveData.observe(this, orderInfoModelResult -> {
            dismissLoadingDialog();
            if (orderInfoModelResult.isSuccessful()) {
                binding.payTime.setText(orderInfoModelResult.data.createTime);
                // For an order with orderCategory 1 the amount shown is the deposit; for any other
                // category it is the full price.
                binding.priceNum.setText(String.valueOf(orderInfoModelResult.data.orderCategory == 1 ? orderInfoModelResult.data.deposit : orderInfoModelResult.data.price));
                binding.payCode.setText(orderInfoModelResult.data.orderNo);
                // Pay style 1 is labelled Alipay, and every other value is labelled WeChat.
                binding.payWay.setText(orderInfoModelResult.data.payStyle == 1 ? "支付宝" : "微信");
            } else {
                toast(orderInfoModelResult.msg);
            }
        });
        viewModel.getOrderInfo(orderId);
    }
}
