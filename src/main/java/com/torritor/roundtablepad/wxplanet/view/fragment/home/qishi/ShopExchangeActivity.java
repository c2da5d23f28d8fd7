/*
 * Shows a points-shop item passed in by intent, lets the user pick a delivery address and submits
 * the exchange. Submitting is a two-step chain: getBusiness answers through businessLiveDate, and
 * its success calls setExchange with the item id, idAddress and the returned business id.
 * exchangeLiveData then closes the screen on success or shows the error message. The address comes
 * either from the first entry of the fetched address list or from an address returned by the
 * picker, and idAddress follows whichever of the two was set last.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityShopExchangeBinding;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.setup.SettingAddressActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.ShopViewModel;

/**
 * 功能：兑换商品
 */
public class ShopExchangeActivity extends BaseActivity {

    private ActivityShopExchangeBinding binding;
    private QiShopModel data;

    private ShopViewModel viewModel;
    private String idAddress;

    private AddressListModel model;

    /**
     * Address returned by the picker; once set, onResume shows it instead of fetching the list
     * again.
     */
    private AddressListModel resultModel;

    public static void startExchangeActivity(Context context,QiShopModel model){
        Intent intent = new Intent(context,ShopExchangeActivity.class);
        // The item travels as a Serializable extra under "data", which initData reads back with
        // the same key.
        intent.putExtra("data",model);
        context.startActivity(intent);
    }

    public void initView() {
        // initView must run before initData and initViewModel, because both use binding or
        // viewModel created here.
        binding = (ActivityShopExchangeBinding) DataBindingUtil.setContentView(this, R.layout.activity_shop_exchange);
        viewModel = new ViewModelProvider(this).get(ShopViewModel.class);
        binding.close.setOnClickListener(v -> finish());
        binding.addressLayout.setOnClickListener(v -> SettingAddressActivity.startAddressActivity(this));
    }

    public void initData() {
        data = (QiShopModel) getIntent().getSerializableExtra("data");
        binding.setBean(data);
        binding.submit.setOnClickListener(v -> {
            savePoint("goodsId", data.id, "积分订单确认");
            // The loading dialog stays up across both the business id and the exchange requests;
            // it is dismissed on a business failure or on the exchange result.
            showLoadingDialog();
            viewModel.getBusiness("1");
        });
    }

    public void initViewModel() {
        viewModel.addressLiveDate.observe(ShopExchangeActivity.this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                // With several saved addresses only the first is shown and used; an empty list
                // sets the address bean to null.
                if (result.data.size() > 0) {
                    model = result.data.get(0);
                    idAddress = model.id;
                    binding.setAddressBean(model);
                } else {
                    binding.setAddressBean(null);
                }
            } else {
                toast(result.msg);
            }
        });

        viewModel.businessLiveDate.observe(ShopExchangeActivity.this, result -> {
            if (result.isSuccessful()) {
                Long businessId = result.data;
                viewModel.setExchange(data.id,idAddress, businessId);
            } else {
                dismissLoadingDialog();
                toast(result.msg);
            }
        });

        viewModel.exchangeLiveData.observe(ShopExchangeActivity.this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()){
                toast("兑换成功");
                finish();
            }else {
                toast(result.msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume when returning from the picker, so a
        // picked address is shown instead of the first entry of a fresh list.
        if (resultModel == null){
            viewModel.getAddressList("1");
        }else {
            binding.setAddressBean(resultModel);
        }
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates the address; a cancelled pick keeps the previous one.
        if (resultCode == Activity.RESULT_OK) {
            resultModel = (AddressListModel) data.getParcelableExtra("model");
            idAddress = resultModel.id;
        }
    }
}
