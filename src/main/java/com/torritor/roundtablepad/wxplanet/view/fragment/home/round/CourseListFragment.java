/*
 * One tab page of the course pager: the position given to newInstance picks a goods type, and the
 * page fetches that type's classes twenty at a time through ClassViewModel. Refresh and load more
 * set page before each request. The single classLive observer then uses page to replace the list
 * on page 1 or to append later pages.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.round;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.FragmentCourseListBinding;
import com.torritor.roundtablepad.model.ShopClassModel;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.adapter.HomeRecommendAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.ClassViewModel;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseFragment implements OnRefreshAndLoadMoreListener {

    private FragmentCourseListBinding binding;

    private ClassViewModel viewModel;
    private List<String> titles = new ArrayList<>();

    private HomeRecommendAdapter listAdapter;

    private int page = 1;
    /**
     * "10" for position 0 and "4" for any other position, set once in initData.
     */
    private String goodsType;

    /**
     * The position travels in the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    public static CourseListFragment newInstance(int position) {
        Bundle args = new Bundle();
        CourseListFragment fragment = new CourseListFragment();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public ViewDataBinding initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, container, false);
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so each tab has its own
        // classLive and does not receive the other tab's pages.
        viewModel = new ViewModelProvider(this).get(ClassViewModel.class);
        return binding;
    }

    public void initData() {
        // getArguments is read here, so the fragment must be built through newInstance; for
        // example, position 1 gives goodsType "4".
        goodsType = getArguments().getInt("position") == 0 ? "10" : "4";
        listAdapter = new HomeRecommendAdapter();
        getClassList();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext), listAdapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        binding.refreshLayout.autoRefresh();
    }

    private void getClassList() {
        viewModel.classLive.observe(this, new Observer<Result<List<ShopClassModel>>>() {
            @Override
            public void onChanged(Result<List<ShopClassModel>> result) {
                if (result.isSuccessful()) {
                    if (page == 1) {
                        listAdapter.setNewInstance(result.data);
                    } else {
                        listAdapter.addData(result.data);
                    }
                    binding.refreshLayout.showHideStatusViewData(result.data, page);
                } else {
                    toast(result.msg);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The goods type from the tab position is sent with every request, alongside the fixed "0"
        // argument and a page size of 20.
        viewModel.getClassList(1, 20, null, "0", goodsType);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        viewModel.getClassList(page, 20, null, "0", goodsType);
    }
}
