/*
 * Address book screen. It lists the user's addresses and lets them add, edit, delete or mark one
 * as default, and a tap on a whole row returns that address to the caller. The list is requested
 * in onResume and on pull-to-refresh, so coming back from SettingAddActivity reloads it. Delete
 * and set-default each reload the list on success through their own LiveData observers. All three
 * results flow into the same adapter via addressLiveDate.
 */
package com.torritor.roundtablepad.wxplanet.view.setup;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivitySettingAddressBinding;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.widget.IosDialog;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.AddressListAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.AddressViewModel;

public class SettingAddressActivity extends BaseActivity implements OnRefreshAndLoadMoreListener {

    private ActivitySettingAddressBinding binding;
    private AddressViewModel viewModel;
    private AddressListAdapter listAdapter;

    public static void startAddressActivity(Activity activity) {
        // Started for a result with request code 1000; a caller has to check for that code to
        // receive the chosen address.
        activity.startActivityForResult(new Intent(activity, SettingAddressActivity.class), 1000);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_address);
        viewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        binding.add.setOnClickListener(v -> {
            SettingAddActivity.startAddActivity(mContext, null);
        });
        listAdapter = new AddressListAdapter();

        binding.addressRecycler.init(false,
                new LinearLayoutManager(mContext),
                listAdapter);
        binding.addressRecycler.setOnRefreshAndLoadMoreListener(this);
        // This loader is closed by the addressLiveDate observer once the first fetch, started in
        // onResume, returns.
        showLoadingDialog();
        // Child clicks are routed by view id. The edit button opens the form with this item, the
        // delete button asks for confirmation, and any other child view makes the item the default
        // address.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.addressEdit) {
                SettingAddActivity.startAddActivity(mContext, listAdapter.getItem(position));
            } else if (view.getId() == R.id.addressDel) {
                item = listAdapter.getItem(position);
                showDel(listAdapter.getItem(position).id);
            } else {
                idSet = listAdapter.getItem(position).id;
                setAddress(idSet);
            }
        });

        // A tap on the row itself hands the item back under the "model" key with RESULT_OK and
        // closes the list.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("model", listAdapter.getItem(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initViewModel() {
        viewModel.addressLiveDate.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                listAdapter.setList(result.data);
                binding.addressRecycler.showHideStatusViewData(result.data, 1);
            } else {
                toast(result.msg);
            }
        });

        // On success the list is requested again, and the refreshed data arrives through
        // addressLiveDate above.
        viewModel.delLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                viewModel.getAddressList("1");
            } else {
                toast(result.msg);
            }
        });

        viewModel.setLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                viewModel.getAddressList("1");
            } else {
                toast(result.msg);
            }
        });
    }

    private AddressListModel item;
    private String idSet;

    /**
     * The dialog is dismissed before the delete request is sent, so it never waits on the network;
     * the outcome arrives through delLiveData.
     */
    private void showDel(String id) {
        IosDialog.DialogBuilder builder = new IosDialog.DialogBuilder(this);
        IosDialog iosDialog = builder.setTitle("删除地址").setText("确认删除该地址吗?").create();
        builder.addListener(new IosDialog.OnButtonClickListener() {
            @Override
            public void onAsureClick() {
                iosDialog.dismiss();
                viewModel.del(id);
            }

            @Override
            public void onCancelClick() {
                iosDialog.dismiss();
            }
        });
    }

    private void setAddress(String addressId) {
        //设置默认地址
        viewModel.set(addressId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取地址列表
        viewModel.getAddressList("1");
    }

    @Override
    public void onRefresh() {
        //获取地址列表
        viewModel.getAddressList("1");
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
