/*
 * Paged two-column grid of shop items for one category. The category comes from the "title"
 * argument, and "全部商品" becomes null, so `getShop` is called without a category. Page 1 replaces
 * the list, and later pages from `onLoadMore` are appended. A failed later page steps the counter
 * back so the next load asks for the same page again. Downward scroll distance is accumulated and
 * reported through `pushPoint`, which the host activity calls.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentCourseListBinding;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.adapter.QiShopAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.QiJobViewModel;

/**
 * 积分商城分类列表
 */
public class QiShopListFragment extends BaseFragment implements OnRefreshAndLoadMoreListener {

    private FragmentCourseListBinding binding;
    private static final String TAG = "QiShopListFragment";
    /**
     * One-based page number shared by the observer and `onLoadMore`.
     */
    private int page = 1;
    private String title;
    private QiShopAdapter listAdapter;
    private QiJobViewModel viewModel;

    /**
     * The title travels in the arguments bundle, so `initData` can read it back through
     * `getArguments`.
     */
    public static QiShopListFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        QiShopListFragment fragment = new QiShopListFragment();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        binding = (FragmentCourseListBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_course_list, container, false);
        viewModel = new ViewModelProvider(this).get(QiJobViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        title = getArguments().getString("title");
        if (title.equals("全部商品")) {
            title = null;
        }
        listAdapter = new QiShopAdapter();
        // Two columns with load-more enabled and pull-to-refresh turned off below.
        binding.refreshLayout.init(true, new GridLayoutManager(mContext, 2), listAdapter);
        binding.refreshLayout.setRefreshEnabled(false);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        binding.refreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward movement is counted. Scrolling 300 down, 100 up, then 50 down
                // gives 350.
                if (dy < 0) return;
                totalScrollDistance += dy;
            }
        });
    }

    /**
     * Never reset, so each `pushPoint` reports the running total since the fragment was created.
     */
    private int totalScrollDistance;

    @Override
    public void initViewModel() {
        viewModel.shopLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                // `page` is still 1 for the first request, so the first result always replaces the
                // list.
                if (page == 1) {
                    listAdapter.setList(result.data);
                } else {
                    listAdapter.addData(result.data);
                }
                binding.refreshLayout.showHideStatusViewData(result.data, page);
            } else {
                // If page 3 fails, the counter returns to 2 and the next load-more requests 3
                // again.
                if (page > 1) page--;
                toast(result.msg);
            }
        });
        viewModel.getShop(page, title);
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Records the tab name together with the accumulated downward distance as text.
     */
    public void pushPoint(String tabName){
        savePoint("tabName",tabName,"maxScrollDistance",String.valueOf(totalScrollDistance),"商城-滑动");
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so the observer sees the new page number when
        // the result arrives.
        viewModel.getShop(++page, title);
    }
}
