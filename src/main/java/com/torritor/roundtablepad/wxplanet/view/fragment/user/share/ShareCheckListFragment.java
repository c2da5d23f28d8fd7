/*
 * Shows the paged list of share review records in a pull-to-refresh list. initData creates the
 * adapter, registers one observer on the view model's checkLive and makes this fragment the
 * refresh and load-more listener. Each request moves the page counter and asks the view model for
 * that page, and the observer writes the answer into the adapter. The page counter is the state
 * shared between the requests and the observer.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.FragmentCourseListBinding;
import com.torritor.roundtablepad.model.ShareCheckModel;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.adapter.ShareCheckAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.ShareViewModel;

import java.util.ArrayList;
import java.util.List;

public class ShareCheckListFragment extends BaseFragment implements OnRefreshAndLoadMoreListener {

    private FragmentCourseListBinding binding;
    private ShareViewModel viewModel;
    private ShareCheckAdapter listAdapter;
    private List<String> titles = new ArrayList<>();
    private String goodsType;

    public static ShareCheckListFragment newInstance() {
        Bundle args = new Bundle();
        ShareCheckListFragment fragment = new ShareCheckListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, container, false);
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        return binding;
    }

    /**
     * Page number last requested; 1 means the list is being replaced rather than extended.
     */
    private int page = 1;

    @Override
    public void initData() {
        listAdapter = new ShareCheckAdapter();
        getClassList();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext), listAdapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
    }


    private void getClassList() {
        // Registered once with this fragment as lifecycle owner, so responses to every later
        // getCheckList call are handled here.
        viewModel.checkLive.observe(this, new Observer<Result<List<ShareCheckModel>>>() {
            @Override
            public void onChanged(Result<List<ShareCheckModel>> result) {
                if (result.isSuccessful()) {
                    if (page == 1) {
                        listAdapter.setList(result.data);
                    } else {
                        listAdapter.addData(result.data);
                    }
                    binding.refreshLayout.showHideStatusViewData(result.data, page);
                } else {
                    binding.refreshLayout.showStatusErrorView(result.msg);
                    // On a failed load-more the counter steps back, so the next load-more asks for
                    // the same page again: failing on page 3 leaves page 2, and onLoadMore then
                    // requests 3 again. A failed first page stays at 1.
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the refresh layout to start a refresh on every resume, rather than loading only
        // once in initData.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before the request makes the observer replace the list instead of
        // appending to it.
        page = 1;
        viewModel.getCheckList(page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the observer undoes this if the page fails to load.
        page++;
        viewModel.getCheckList(page);
    }
}
