/*
 * Shows a paged list of request records from RequestViewModel inside a refresh/load-more list.
 * Pull-to-refresh sets page to 1 and load-more increments it, and both then ask the view model for
 * that page. The single observer on reqLiveData reads the shared page field to decide whether to
 * replace or append adapter data. When a later page fails, the observer steps page back.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.shopping;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityReqstudentListBinding;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.ReqStuListAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.RequestViewModel;

public class RequestProgressActivity extends BaseActivity implements OnRefreshAndLoadMoreListener {

    private ReqStuListAdapter adapter;
    private ActivityReqstudentListBinding binding;
    private RequestViewModel viewModel;
    /**
     * Current 1-based page. onRefresh and onLoadMore write it before each request, and the
     * observer reads it to tell a first page from a later one.
     */
    private int page = 1;


    @Override
    protected boolean isLight() {
        return true;
    }

    /**
     * Starts this screen without extras, so every open begins from page 1.
     */
    public static void startReqActivity(Context mContext) {
        Intent intent = new Intent(mContext, RequestProgressActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reqstudent_list);
        viewModel = new ViewModelProvider(this).get(RequestViewModel.class);
        binding.back.setOnClickListener(v -> finish());
    }


    @Override
    public void initData() {
        binding.marqueeTitle.setFocusable(true);
        adapter = new ReqStuListAdapter();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext),adapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initViewModel() {
        viewModel.reqLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                // Page 1 replaces the whole list, and any later page is appended to what is
                // already shown.
                if (page == 1) {
                    adapter.setNewInstance(result.data);
                } else {
                    adapter.addData(result.data);
                }
            } else {
                toast(result.msg);
            }
            // Runs on success and on failure alike, so the status view always sees the latest data
            // and page number.
            binding.refreshLayout.showHideStatusViewData(result.data, page);
            // A failed load-more rolls the counter back so the same page is asked for again. For
            // example, page 3 fails, page goes back to 2, and the next load-more requests 3 again.
            // A failed page 1 stays at 1.
            if (!result.isSuccessful() && page > 1) {
                page = page - 1;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the result that comes back replaces the list instead of
        // appending to it.
        page = 1;
        viewModel.getReq(1);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, because the observer reads this value to choose
        // appending.
        page = page + 1;
        viewModel.getReq(page);
    }
}
