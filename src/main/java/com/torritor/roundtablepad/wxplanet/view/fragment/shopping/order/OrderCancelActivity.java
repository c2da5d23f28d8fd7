/*
 * Shows the cancel-order or refund-request form for an order passed in as a Serializable extra
 * under "model". initData reads the model and, if it is missing, leaves the layout unfilled.
 * Otherwise it sets the title from the status, sets the quantity text and binds the whole model to
 * the layout.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityCancelOrderBinding;
import com.torritor.roundtablepad.model.OrderInfoModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;

public class OrderCancelActivity extends BaseActivity {

    private ActivityCancelOrderBinding binding;

    @Override
    protected boolean isLight() {
        return true;
    }

    /**
     * The model travels under the "model" key and is read back in initData with
     * getSerializableExtra.
     */
    public static void startCancelActivity(Context context, OrderInfoModel model) {
        Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_order);
        binding.close.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        OrderInfoModel infoModel = (OrderInfoModel) getIntent().getSerializableExtra("model");
        // Without a model nothing is filled in, but the close button set in initView still works.
        if (infoModel == null) return;
        //状态0为取消订单，其他为退款申请
        binding.title.setText(infoModel.status == 0 ? "取消订单" : "退款申请");
        // The quantity is shown as "x" followed by num, so num 3 becomes "x3".
        binding.orderNum.setText(String.format("x%s", infoModel.num));
        binding.setBean(infoModel);
    }


}
