/*
 * Shows the cancel or refund screen for the OrderInfoModel that the caller passes as a
 * Serializable intent extra. initView inflates the layout and wires the close button. initData
 * then titles the screen from the order status, shows the quantity and hands the model to the
 * layout's bean variable.
 */
package com.torritor.roundtablepad.wxplanet.view.order;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityCancelOrderBinding;
import com.torritor.roundtablepad.model.OrderInfoModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;

public class OrderCancelActivity extends BaseActivity {

    private ActivityCancelOrderBinding binding;

    /**
     * The model goes under the key "model" and is read back with getSerializableExtra.
     */
    public static void startCancelActivity(Context context, OrderInfoModel infoModel) {
        final Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra("model", infoModel);
        context.startActivity(intent);
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_order);
        binding.close.setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    public void initData() {
        final OrderInfoModel infoModel = (OrderInfoModel) getIntent().getSerializableExtra("model");
        // With no model, the title, quantity and bean are all left unset.
        if (infoModel == null) {
            return;
        }
        // Status 0 gives "取消订单" (cancel order), and any other status gives "退款申请" (refund
        // request).
        binding.title.setText(infoModel.status == 0 ? "取消订单" : "退款申请");
        // For example, a num of 2 is shown as "x2".
        binding.orderNum.setText(String.format("x%s", infoModel.num));
        binding.setBean(infoModel);
    }
}
