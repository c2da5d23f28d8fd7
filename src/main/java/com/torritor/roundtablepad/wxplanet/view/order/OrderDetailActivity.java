/*
 * Shows one order by id and lets the user cancel it or pay for it. Observers registered in
 * initViewModel drive everything. infoLiveData fills the screen and starts the cancel countdown
 * that timeLive then reports. The pay path runs in steps through shared fields: the bottom sheet
 * stores payStyle, getBussId fetches a business id and calls setPay, and the payLiveDate success
 * keeps payModel and hands it to PayTypeHelper. A PaySuccess event then queries the result by
 * payModel's payNo, and a successful resultLiveDate opens OrderPayActivity and closes this screen.
 * Cancelling goes through a confirm dialog, cancelOrderInfo and cancelLiveData, which posts
 * CancelOrderEvent and finishes.
 */
package com.torritor.roundtablepad.wxplanet.view.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.ActivityOrderDetailBinding;
import com.torritor.roundtablepad.interfaces.CancelOrderEvent;
import com.torritor.roundtablepad.interfaces.PaySuccess;
import com.torritor.roundtablepad.interfaces.SheetPayInterface;
import com.torritor.roundtablepad.model.OrderInfoModel;
import com.torritor.roundtablepad.model.OrderPayModel;
import com.torritor.roundtablepad.utils.PayTypeHelper;
import com.torritor.roundtablepad.widget.BottomSheetPayDialog;
import com.torritor.roundtablepad.widget.IosDialog;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.MyOrderViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {
    private ActivityOrderDetailBinding binding;
    private MyOrderViewModel viewModel;
    /**
     * Null until the order has loaded; the cancel button ignores taps until then.
     */
    private OrderInfoModel infoModel;
    private String id;
    /**
     * Set only by a successful pay response. The PaySuccess handler and the result observer both
     * read its payNo.
     */
    private Result<OrderPayModel> payModel;
    private int payStyle;

    public static void startDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        viewModel = new ViewModelProvider(this).get(MyOrderViewModel.class);
        binding.close.setOnClickListener((v) -> finish());
        binding.payHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Constants.H5_SERVICE_URL in a web view titled "客服" (customer service).
                WebViewNoTitleActivity.start(mContext, Constants.H5_SERVICE_URL, "客服");
            }
        });

        binding.cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoModel == null) {
                    return;
                }
                cancelOrder(infoModel.id);
            }
        });
    }

    @Override
    public void initData() {
        // getOrderInfo in initViewModel sends this id, so it depends on initData having run first.
        id = getIntent().getStringExtra("id");
        binding.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomVillage();
            }
        });
    }


    @Override
    public void initViewModel() {
        // The loading dialog is closed in the infoLiveData observer whether the load succeeds or
        // fails.
        showLoadingDialog();
        viewModel.infoLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                infoModel = result.data;
                binding.setBean(infoModel);
                // Maps status 0 to awaiting payment, 1 to paid, 2 to completed, 3 to cancelled,
                // and any other value to closed. For example, status 4 shows "交易已关闭".
                binding.detailEnd.setText(infoModel.status == 0 ? "待付款" : infoModel.status == 1 ? "已付款" : infoModel.status == 2 ? "交易已完成" : infoModel.status == 3 ? "交易已取消" : "交易已关闭");
                binding.orderNum.setText(String.format("x%s", infoModel.num));
                // Starts the countdown from cancelCountdown. Each timeLive value below is shown
                // as, for example, "15分钟后取消" (cancelled in 15 minutes) for a value of 15.
                viewModel.initDownTime(infoModel.cancelCountdown);
            } else {
                toast(result.msg);
            }
        });

        // Sent after its observer is registered, so the result is handled by the observer above.
        viewModel.getOrderInfo(id);
        viewModel.cancelLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                toast("取消成功");
                // Posts CancelOrderEvent for any subscribers before closing this screen.
                EventBus.getDefault().post(new CancelOrderEvent());
                finish();
            } else {
                toast(result.msg);
            }
        });

        viewModel.timeLive.observe(this, time -> {
            binding.detailTimeEnd.setText(String.format("%s分钟后取消", time));
        });

        viewModel.payLiveDate.observe(this, result -> {
            if (result.isSuccessful()) {
                payModel = result;
                // Hands the chosen payStyle, the server's result and payNo to PayTypeHelper to
                // carry out the payment.
                new PayTypeHelper(payStyle).paySuccess(OrderDetailActivity.this, payModel.data.result, payModel.data.payNo);
            } else {
                toast(result.msg);
            }
        });

        viewModel.resultLiveDate.observe(this, new Observer<Result<Integer>>() {
            @Override
            public void onChanged(Result<Integer> result) {
                if (result.isSuccessful()) {
                    // Needs infoModel loaded and payModel set by the earlier steps. factAmount is
                    // parsed as a float, and result.data is passed as the last argument.
                    OrderPayActivity.startPayActivity(mContext, Float.parseFloat(infoModel.factAmount), payModel.data.payNo, "", payStyle, result.data);
                    finish();
                } else {
                    toast(result.msg);
                }
            }
        });
    }

    private void showBottomVillage() {
        BottomSheetPayDialog bottomSheetDialog = new BottomSheetPayDialog();
        bottomSheetDialog.showBottomVillage(this, new SheetPayInterface() {
            @Override
            public void payTypeListener(int payStylePam) {
                // Stored before the business id request because setPay and the later observers
                // read payStyle.
                payStyle = payStylePam;
                getBussId();
            }
        });
    }

    private void getBussId() {
        // On success, result.data becomes the business id argument of setPay, together with the
        // order id and the chosen payStyle.
        ApiPlanetHelper.api().getBusiness().observe(this, new Observer<Result<Long>>() {
            @Override
            public void onChanged(Result<Long> result) {
                if (result.isSuccessful()) {
                    viewModel.setPay(id, payStyle, result.data);
                } else {
                    toast(result.msg);
                }
            }
        });
    }

    /**
     * 取消订单弹框
     */
    private void cancelOrder(String id) {
        IosDialog.DialogBuilder builder = new IosDialog.DialogBuilder(this);
        IosDialog iosDialog = builder.setTitle("取消订单").setText("确认取消该订单吗").create();
        builder.addListener(new IosDialog.OnButtonClickListener() {
            @Override
            public void onAsureClick() {
                // id here is infoModel.id from the cancel button, not the intent's id field. The
                // result arrives through cancelLiveData.
                viewModel.cancelOrderInfo(id);
                iosDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                iosDialog.dismiss();
            }
        });
    }

    @Override
    public boolean isEnableEventBus() {
        return true;
    }

    /**
     * Queries the payment result using the payNo kept from the pay step. A successful
     * resultLiveDate then opens OrderPayActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(PaySuccess paySuccess) {
        viewModel.getPayResult(payModel.data.payNo);
    }
}
