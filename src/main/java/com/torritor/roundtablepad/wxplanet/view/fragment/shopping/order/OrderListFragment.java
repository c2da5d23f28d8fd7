/*
 * Shows one paged order list whose status filter comes from the tab position given to newInstance.
 * Refresh resets page to 1 and load-more increments it, and both call getOrderList with the page
 * and the filter. The orderLive observer replaces the list on page 1 and appends on later pages.
 * The fragment is registered on the event bus, and both CancelOrderEvent and PayRealSuccess
 * trigger autoRefresh, so the list reflects orders changed elsewhere.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order;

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
    private MyOrderAdapter listAdapter;
    private MyOrderViewModel viewModel;
    /**
     * Order status filter sent with every request, -1 meaning all orders. It is set once in
     * initData from the tab position.
     */
    private int type = -1;
    private int page = 1;

    /**
     * The tab position is stored in the arguments Bundle, which the framework restores if the
     * fragment is recreated.
     */
    public static OrderListFragment newInstance(int position) {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        args.putInt("position",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, container, false);
        viewModel = new ViewModelProvider(this).get(MyOrderViewModel.class);
        return binding;
    }

    @Override
    public void initData() {

        // Positions map to statuses: 0 to -1, 1 to 0, 2 to 6, 3 to 1, 4 to 2, and anything else to
        // 5. For example, tab 5, after-sales, asks for status 5. This matches the labels in
        // OrderDetailActivity, where 0 is awaiting payment, 6 is prepaid and 1 is paid.
        int position = getArguments().getInt("position");
        //标签位置对应的订单状态，全部为-1
        type = position == 0 ? -1 : position == 1 ? 0 :
                position == 2 ? 6 : position == 3 ? 1 :
                        position == 4 ? 2 : 5;
        listAdapter = new MyOrderAdapter();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext),listAdapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        // Starts the first load once the listener is set.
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
                if (page == 1) {
                    // Page 1 replaces the list, and later pages are appended.
                    listAdapter.setList(result.data);
                } else {
                    listAdapter.addData(result.data);
                }
                // The status view is updated only on success. A failure just shows the message as
                // a toast.
                binding.refreshLayout.showHideStatusViewData(result.data, page);
            } else {
                toast(result.msg);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting page before the request makes the observer replace the list rather than append
        // to it.
        page = 1;
        viewModel.getOrderList(1,type);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request because the observer reads page to choose appending.
        page = page + 1;
        viewModel.getOrderList(page,type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(CancelOrderEvent event) {
        // Reloads the list after an order is cancelled in OrderDetailActivity, which posts this
        // event.
        binding.refreshLayout.autoRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(PayRealSuccess event) {
        // Reloads the list after a PayRealSuccess event, so paid orders move to their new status.
        binding.refreshLayout.autoRefresh();
    }


    @Override
    public boolean isEnableEventBus() {
        // Turns on the base fragment's event bus handling, which both @Subscribe handlers depend
        // on.
        return true;
    }
}
