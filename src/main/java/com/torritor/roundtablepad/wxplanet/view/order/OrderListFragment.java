/*
 * Shows one tab of the order list as a paged, pull-to-refresh list filtered by an order status
 * derived from the tab position. initData sets the filter and wires the refresh layout, and
 * onRefresh and onLoadMore then request pages through MyOrderViewModel. The observer registered in
 * initViewModel either replaces the adapter's rows or appends to them, depending on the shared
 * page counter. Cancel-order and payment-success events arriving on the main thread trigger a
 * fresh refresh, so the list reflects the changed order.
 */
package com.torritor.roundtablepad.wxplanet.view.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentCourseListBinding;
import com.torritor.roundtablepad.interfaces.CancelOrderEvent;
import com.torritor.roundtablepad.interfaces.PayRealSuccess;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.adapter.MyOrderAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.MyOrderViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment implements OnRefreshAndLoadMoreListener {
    private FragmentCourseListBinding binding;
    /**
     * Status filter sent with every page request; -1 is used for the first tab, and initData
     * overwrites it before any request is made.
     */
    private int type = -1;
    /**
     * One-based page counter shared by the request methods and the observer, which uses it to
     * decide between replacing and appending rows.
     */
    private int page = 1;
    private MyOrderViewModel viewModel;
    private MyOrderAdapter listAdapter;

    /**
     * Only the tab position is stored in the arguments, and initData turns it into a status filter
     * later.
     */
    public static OrderListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        OrderListFragment listFragment = new OrderListFragment();
        bundle.putInt("position", position);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, container, false);
        viewModel = new ViewModelProvider(this).get(MyOrderViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        // map the tab position to the order status filter
        int tag = getArguments().getInt("position");
        // Tab positions 0 to 3 map to filters -1, 0, 1 and 2, and any other position maps to 5.
        // For example, position 2 gives type 1.
        if (tag == 0) {
            type = -1;
        } else if (tag == 1) {
            type = 0;
        } else if (tag == 2) {
            type = 1;
        } else if (tag == 3) {
            type = 2;
        } else {
            type = 5;
        }
        listAdapter = new MyOrderAdapter();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext), listAdapter);
        // The listener is registered before autoRefresh so that the refresh it starts reaches
        // onRefresh in this fragment.
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViewModel() {
        viewModel.orderLive.observe(this, result -> {
            if (result.isSuccessful()) {
                // Page 1 replaces the list, so a refresh drops stale rows; later pages are
                // appended to the rows already shown.
                if (page == 1) {
                    listAdapter.setList(result.data);
                } else {
                    listAdapter.addData(result.data);
                }
                // The refresh layout receives both the rows and the page number, so it can pick
                // its empty or status view for the current page.
                binding.refreshLayout.showHideStatusViewData(result.data, page);
            } else {
                toast(result.msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        viewModel.getOrderList(page, type);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after a refresh the page is 1, so the first load-more asks for page 2 and
        // leaves the counter at 2.
        viewModel.getOrderList(++page, type);
    }

    /**
     * Cancelling an order elsewhere reloads this list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(CancelOrderEvent event) {
        binding.refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(PayRealSuccess success) {
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public boolean isEnableEventBus() {
        return true;
    }
}
