/*
 * Shows the detail of one points order: a status icon, fields bound through setBean, and a list of
 * shipping steps that cannot be refreshed. The order id comes from the launching intent. initData
 * calls getInfoScore behind a loading dialog, and the infoLiveData observer fills the screen and
 * stores the result in data. Both copy buttons read from data, so until a load succeeds they only
 * show a failure toast.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityScoreOrderInfoBinding;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.OrderTransportAdapter;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.ShareViewModel;
import com.orhanobut.hawk.Hawk;

public class ScoreOrderInfoActivity extends BaseActivity {

    private ActivityScoreOrderInfoBinding binding;
    private OrderTransportAdapter adapter;
    private ShareViewModel viewModel;
    private int page = 1;
    private OrderTransportInfoModel data;

    /**
     * With no stored token, the login screen opens instead and this screen is not started. An
     * empty id still launches it.
     */
    public static void startOrderActivity(Context context, String id) {
        if (TextUtils.isEmpty((String) Hawk.get("token"))) {
            OneKeyLoginDelayActivity.startUMActivity(context);
            return;
        }
        Intent intent = new Intent(context, ScoreOrderInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_score_order_info);
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        binding.close.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        String id = getIntent().getStringExtra("id");
        adapter = new OrderTransportAdapter();
        binding.refreshLayout.init(false, new LinearLayoutManager(mContext), adapter);
        // Pull-to-refresh is switched off, so the shipping list shows only what the single load in
        // this method returns.
        binding.refreshLayout.setRefreshEnabled(false);

        binding.orderTopCopy.setOnClickListener(v -> {
            // Both copy actions guard against data that has not loaded yet and against an empty
            // number. This one copies the order number, and the one below copies the shipment
            // number.
            if (data == null || TextUtils.isEmpty(data.orderNo)) {
                toast("复制单号失败");
                return;
            }
            setClipboard(data.orderNo);
            toast("单号复制成功");
        });

        binding.orderCopy.setOnClickListener(v -> {
            if (data == null || TextUtils.isEmpty(data.purchaseShipNum)) {
                toast("复制单号失败");
                return;
            }
            setClipboard(data.purchaseShipNum);
            toast("单号复制成功");
        });

        // The observer dismisses this dialog after both success and failure, so the dialog only
        // goes away once infoLiveData posts a result.
        showLoadingDialog();
        viewModel.getInfoScore(id);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel.infoLiveData.observe(this, orderTransportInfoModelResult -> {
            if (orderTransportInfoModelResult.isSuccessful()) {
                data = orderTransportInfoModelResult.data;
                binding.setBean(orderTransportInfoModelResult.data);

                OrderTransportInfoModel modelBean = orderTransportInfoModelResult.data;
                // Status values 0, 1 and 2 each get their own icon. Any other value, including a
                // negative one, falls through to the closed icon.
                if (modelBean.status == 0) {
                    binding.imgStat.setImageResource(R.drawable.icon_wait_order);
                } else if (modelBean.status == 1) {
                    binding.imgStat.setImageResource(R.drawable.icon_send_order);
                } else if (modelBean.status == 2) {
                    binding.imgStat.setImageResource(R.drawable.icon_order_finish);
                } else {
                    binding.imgStat.setImageResource(R.drawable.icon_order_close);
                }


                adapter.setList(orderTransportInfoModelResult.data.shipping);
                // A fixed 1 goes where the list screen passes its page number, together with the
                // text to show when shipping is empty.
                binding.refreshLayout.showHideStatusViewData(orderTransportInfoModelResult.data.shipping, 1, "暂无物流信息");
            } else {
                // On failure, data keeps its previous value, so the copy buttons still use any
                // earlier successful load.
                binding.refreshLayout.showStatusErrorView(orderTransportInfoModelResult.msg);
            }
            dismissLoadingDialog();
        });
    }
}
