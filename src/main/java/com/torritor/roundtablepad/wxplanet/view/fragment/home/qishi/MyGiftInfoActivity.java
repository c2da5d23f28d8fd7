/*
 * Shows one gift order's details and its shipping records. The static starter sends the user to
 * the one-key login screen when the stored token is empty. Otherwise it passes the order id and a
 * status code as extras. initData reads those extras, sets up the list and the two copy buttons,
 * and requests the info. The initViewModel observer stores the response in data, which the copy
 * buttons read, and fills the binding, the status badge and the shipping list.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityMyGiftInfoBinding;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.MyGiftAdapter;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.ShareViewModel;
import com.orhanobut.hawk.Hawk;

public class MyGiftInfoActivity extends BaseActivity {

    private ActivityMyGiftInfoBinding binding;
    private MyGiftAdapter adapter;
    private ShareViewModel viewModel;
    private int page = 1;
    private OrderTransportInfoModel data;
    private int statusImg;

    public static void startInfoActivity(Context context, String id,int statusImg){
        // A missing or empty token counts as logged out, because TextUtils.isEmpty is true for
        // both null and "".
        if(TextUtils.isEmpty((CharSequence) Hawk.get("token"))){
            OneKeyLoginDelayActivity.startUMActivity(context);
            return;
        }
        Intent intent = new Intent(context, MyGiftInfoActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("status",statusImg);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_my_gift_info);
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        binding.close.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initData() {
        String id = getIntent().getStringExtra("id");
        // A missing extra defaults to 0, which setStatus shows as the grey pending-shipment badge.
        statusImg = getIntent().getIntExtra("status",0);
        adapter = new MyGiftAdapter();
        binding.refreshLayout.init(false, new LinearLayoutManager(mContext), adapter);
        // Pull-to-refresh is turned off, so the single request below is the only load.
        binding.refreshLayout.setRefreshEnabled(false);
        binding.orderTopCopy.setOnClickListener(view -> {
            // data stays null until the response arrives, so tapping copy before then only shows
            // the failure toast.
            if(data == null || TextUtils.isEmpty(data.purchaseOrderId)){
                toast("复制单号失败");
                return;
            }
            setClipboard(data.purchaseOrderId);
            toast("单号复制成功");
        });
        binding.orderCopy.setOnClickListener(view -> {
            if(data == null || TextUtils.isEmpty(data.purchaseShipNum)){
                toast("复制单号失败");
                return;
            }
            setClipboard(data.purchaseShipNum);
            toast("单号复制成功");
        });
        // The observer dismisses this dialog on both success and error.
        showLoadingDialog();
        viewModel.getInfoScore(id);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel.infoLiveData.observe(this,result -> {
            if(result.isSuccessful()){
                data = (OrderTransportInfoModel) result.data;
                binding.setBean(data);
                setStatus();
                adapter.setList(data.shipping);
                // Page 1 is passed because all shipping records arrive in one response. The string
                // is shown when the shipping list is empty.
                binding.refreshLayout.showHideStatusViewData(data.shipping,1,"暂无物流信息");
            } else {
                binding.refreshLayout.showStatusErrorView(result.msg);
            }
            dismissLoadingDialog();
        });

    }

    /**
     * Code 0 gets a grey badge with purple text. Any other code gets a blue badge with white text,
     * and 1, 2 and 3 set its label. For example, status 2 gives a blue badge reading "已完成". Other
     * nonzero codes keep the blue style but leave the text unchanged.
     */
    private void setStatus(){
        if(statusImg == 0){
            binding.imgStat.setTextColor(getResources().getColor(R.color.purple_200));
            binding.imgStat.setText("待发货");
            binding.imgStat.setBackgroundResource(R.drawable.gray_5_bg);
            return;
        }
        binding.imgStat.setBackgroundResource(R.drawable.blue_5_bg);
        binding.imgStat.setTextColor(getResources().getColor(R.color.white));
        switch (statusImg){
            case 1:
                binding.imgStat.setText("已发货");
                break;
            case 2:
                binding.imgStat.setText("已完成");
                break;
            case 3:
                binding.imgStat.setText("已折现");
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isLight() {
        return true;
    }

}
