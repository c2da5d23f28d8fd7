/*
 * Shows the shopping tab: a product list from KnightViewModel, plus header buttons that open the
 * bill, request-progress, full-shop and job-list screens. initView inflates the layout and gets
 * the view model. initData sets the adapter and click handlers. initViewModel observes
 * shopLiveData, puts each successful result into the adapter, shows a toast with the message on
 * failure, and requests page 1. The fragment is on the event bus, so a LoginSuccessEvent triggers
 * the same page-1 request and the list follows the logged-in account.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentKnightGroupBinding;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.wxplanet.view.adapter.QiShopAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiBillActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiJobListActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiShopActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.KnightViewModel;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingFragment extends BaseFragment {

    private FragmentKnightGroupBinding binding;
    private QiShopAdapter shopAdapter;
    private KnightViewModel viewModel;

    private List<String> strings = new LinkedList<>();

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_knight_group, container, false);
        viewModel = new ViewModelProvider(this).get(KnightViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        shopAdapter = new QiShopAdapter();
        binding.shopRecycler.setAdapter(shopAdapter);


        // Both the share image here and the user icon below open the bill screen with an empty
        // string argument.
        binding.shareImg.setOnClickListener(v -> {
            QiBillActivity.startBillActivity(mContext,"");
        });

        // Opens RequestProgressActivity, which loads its own paged list.
        binding.reqImg.setOnClickListener(v -> {
            RequestProgressActivity.startReqActivity(mContext);
        });

        binding.allShop.setOnClickListener(v -> {
            QiShopActivity.startQiActivity(mContext);
        });
        binding.timeImg.setOnClickListener(view -> {
            QiJobListActivity.newInstance(mContext);
        });

        binding.userIcon.setOnClickListener(view -> {
            QiBillActivity.startBillActivity(mContext,"");
        });

    }

    @Override
    public void initViewModel() {
        // setList replaces the whole list each time. There is no paging here: this fragment only
        // ever requests page 1, both on start and after login.
        viewModel.shopLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                shopAdapter.setList(result.data);
            } else {
                toast(result.msg);
            }
        });
        viewModel.getShop(1);
    }

    //登录切换重新获取商品列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(LoginSuccessEvent event) {
        viewModel.getShop(1);
    }

    @Override
    public boolean isEnableEventBus() {
        // Turns on the base fragment's event bus handling, which the @Subscribe login handler
        // depends on to receive LoginSuccessEvent.
        return true;
    }


}
