/*
 * Shows one order's details, loaded by id through MyOrderViewModel, and drives the cancel and pay
 * flows. Paying runs as a chain: the pay button opens a bottom sheet that sets payStyle,
 * getBusiness returns an id, and setPay then returns a pay response. That response goes to
 * PayTypeHelper. A PaySuccess event triggers getPayResult with the stored payNo, and a successful
 * result opens OrderPayActivity and closes this screen. Cancelling asks for confirmation, calls
 * cancelOrderInfo, posts CancelOrderEvent and finishes. infoModel, payStyle and payModel are
 * shared state between these callbacks.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.torritor.roundtablepad.wxplanet.view.adapter.MyOrderPayList;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.MyOrderViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {

    private ActivityOrderDetailBinding binding;
    private MyOrderViewModel viewModel;
    /**
     * Set on each successful detail load and null before that, so the cancel button does nothing
     * until the order has arrived.
     */
    private OrderInfoModel infoModel;

    /**
     * Order id from the "id" extra. It is used to load the order, to request payment and to start
     * OrderPayActivity.
     */
    private String id;

    @Override
    protected boolean isLight() {
        return true;
    }

    public static void startDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Adapter for the order's pay records. It is filled from infoModel.payRecords on each load.
     */
    private MyOrderPayList payList;


    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        viewModel = new ViewModelProvider(this).get(MyOrderViewModel.class);

        binding.close.setOnClickListener(view -> finish());
        binding.payHelp.setOnClickListener(view -> WebViewNoTitleActivity.start(mContext, Constants.H5_SERVICE_URL, "客服"));
        binding.cancelOrder.setOnClickListener(view -> {
            if (infoModel == null) return;
            //取消订单
            cancelOrder(infoModel.id);
        });
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");

        // Pay only opens the type sheet. The rest of the payment chain continues from the sheet's
        // callback.
        binding.pay.setOnClickListener(view -> showBottomVillage());

        payList = new MyOrderPayList();
        binding.recyclerView.setAdapter(payList);
    }

    /**
     * Pay type picked in the bottom sheet. setPay, PayTypeHelper and OrderPayActivity all read it
     * later.
     */
    private int payStyle;
    /**
     * Last successful pay response. Its payNo is read later by the PaySuccess handler and the
     * pay-result observer.
     */
    private Result<OrderPayModel> payModel;

    @Override
    public void initViewModel() {
        // The loading dialog is dismissed on the first detail result, whether or not it succeeded.
        showLoadingDialog();
        viewModel.infoLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                infoModel = result.data;
                binding.setBean(infoModel);
                // The pay-records title is hidden when payRecords is null or empty.
                binding.title10.setVisibility((infoModel.payRecords == null || infoModel.payRecords.size() == 0) ? View.GONE : View.VISIBLE);
                payList.setNewInstance(infoModel.payRecords);
                // Status mapping: 0 awaiting payment, 1 paid, 2 completed, 3 cancelled, 6 prepaid,
                // and any other value shows as closed.
                binding.detailEnd.setText(infoModel.status == 0 ? "待付款" : infoModel.status == 1 ? "已付款" :
                        infoModel.status == 2 ? "已完成" : infoModel.status == 3 ? "已取消" :
                                infoModel.status == 6 ? "已预付" : "已关闭");
                //0未付款 显示需付款，其他显示商品实付
                binding.payPriceTitle.setText(infoModel.status == 0 ? "需付款" : "商品实付");
                //0未付款 且 orderCategory为1 显示定金，其他显示实付
                binding.payPrice.setText(infoModel.status == 0 && infoModel.orderCategory == 1 ?
                        "￥" + infoModel.deposit : "￥" + infoModel.factAmount);
                //数量
                binding.orderNum.setText(String.format("x%s", infoModel.num));
                //确认时间
                binding.time.setText(TextUtils.isEmpty(infoModel.agreementConfirmTime) ? "暂无" : infoModel.agreementConfirmTime);

                // The order's cancelCountdown starts the view model countdown, whose ticks come
                // back through timeLive.
                viewModel.initDownTime(infoModel.cancelCountdown);
            } else {
                toast(result.msg);
            }
        });
        viewModel.getOrderInfo(id);

        viewModel.cancelLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                toast("取消成功");
                // CancelOrderEvent makes every OrderListFragment on the event bus reload, so the
                // lists drop or update this order.
                EventBus.getDefault().post(new CancelOrderEvent());
                finish();
            } else {
                toast(result.msg);
            }
        });

        viewModel.timeLive.observe(this, s -> {
            // Each countdown value s is shown as "s分钟后取消". For example, 15 shows "15分钟后取消".
            binding.detailTimeEnd.setText(String.format("%s分钟后取消", s));
        });

        viewModel.payLiveDate.observe(this, result -> {
            if (result.isSuccessful()) {
                payModel = result;
                // A helper is built per response from the chosen payStyle, and it gets the
                // server's result payload together with the payNo.
                PayTypeHelper helper = new PayTypeHelper(payStyle);
                helper.paySuccess(OrderDetailActivity.this, result.data.result, payModel.data.payNo);
            } else {
                toast(result.msg);
            }
        });

        viewModel.resultLiveDate.observe(this, new Observer<Result<Integer>>() {
            @Override
            public void onChanged(Result<Integer> result) {
                if (result.isSuccessful()) {
                    // factAmount must parse as a float, otherwise Float.parseFloat throws. The
                    // Integer from the pay result is passed through unchanged.
                    OrderPayActivity.startPayActivity(mContext, Float.parseFloat(infoModel.factAmount), payModel.data.payNo, id, payStyle,result.data);
                    finish();
                } else {
                    toast(result.msg);
                }
            }
        });
    }


    /**
     * A new sheet is built on each tap. Picking a type stores it in payStyle before the
     * business-id request starts, because setPay reads it.
     */
    private void showBottomVillage() {
        BottomSheetPayDialog sheetPayDialog = new BottomSheetPayDialog();
        sheetPayDialog.showBottomVillage(OrderDetailActivity.this, new SheetPayInterface() {
            @Override
            public void payTypeListener(int type) {
                payStyle = type;
                //支付
                getBussId();
            }
        });
    }

    //支付
    private void getBussId() {
        // A business id is fetched on each pay attempt. Only when that succeeds does setPay run
        // with the order id, pay type and that id.
        ApiPlanetHelper.api().getBusiness()
                .observe(this, new Observer<Result<Long>>() {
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

    //取消订单
    private void cancelOrder(String id) {
        IosDialog.DialogBuilder builder = new IosDialog.DialogBuilder(this);
        IosDialog iosDialog = builder.setTitle("取消订单").setText("确认取消该订单吗").create();
        builder.addListener(new IosDialog.OnButtonClickListener() {
            @Override
            public void onAsureClick() {
                // The outcome of the confirmed cancel arrives through cancelLiveData.
                viewModel.cancelOrderInfo(id);
                iosDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                iosDialog.dismiss();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(PaySuccess event) {
        // The result query uses the payNo from the last successful pay response.
        viewModel.getPayResult(payModel.data.payNo);
    }

    @Override
    public boolean isEnableEventBus() {
        // Turns on the event bus so that PaySuccess reaches the handler above.
        return true;
    }


}
