/*
 * Loads one paged teacher list for a tab of the teacher screen. newInstance stores the tab index,
 * and initData maps that index to a goodsType, registers the list observer and starts the refresh
 * layout. onRefresh and onLoadMore request pages of 20, and the observer replaces or appends rows
 * according to the shared page counter.
 */
package com.torritor.roundtablepad.wxplanet.view.teacher;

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
import com.torritor.roundtablepad.model.TeacherListModel;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.adapter.TeacherAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.TeacherViewModel;

import java.util.ArrayList;
import java.util.List;

public class TeacherListFragment extends BaseFragment implements OnRefreshAndLoadMoreListener {
    private FragmentCourseListBinding binding;
    private String goodsType;
    private TeacherViewModel viewModel;
    private TeacherAdapter listAdapter;
    private List<String> titles = new ArrayList<>();
    /**
     * The current page, starting at 1. It is set before each request so the observer knows whether
     * to replace or append.
     */
    private int page = 1;

    public static TeacherListFragment newInstance(int index) {
        Bundle args = new Bundle();
        TeacherListFragment fragment = new TeacherListFragment();
        args.putInt("position", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, container, false);
        viewModel = new ViewModelProvider(this).get(TeacherViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        // Index 0 maps to goodsType "1" and any other index maps to "3", so the second tab
        // requests type "3".
        int position = getArguments().getInt("position");
        if(position == 0) {
            goodsType = "1";
        } else {
            goodsType = "3";
        }
        listAdapter = new TeacherAdapter();
        getClassList();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext), listAdapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        binding.refreshLayout.autoRefresh();

    }

    private void getClassList() {
        viewModel.classLive.observe(this, new Observer<Result<List<TeacherListModel>>>() {
            @Override
            public void onChanged(Result<List<TeacherListModel>> result) {
                if(result.isSuccessful()) {
                    if(page == 1) {
                        listAdapter.setList(result.data);
                    } else {
                        listAdapter.addData(result.data);
                    }
                    binding.refreshLayout.showHideStatusViewData(result.data, page);
                    return;
                }
                // A failed load-more rolls the counter back. A failed page 3 leaves page at 2, so
                // the next load-more asks for 3 again; a failed first page stays at 1.
                if(page > 1) {
                    page--;
                }
                toast(result.msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // A refresh always restarts at page 1 with no name filter and keeps the tab's goodsType.
        viewModel.getTeacherList(1, 20, null, goodsType);
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, and the observer undoes the step on failure.
        ++page;
        viewModel.getTeacherList(page, 20, null, goodsType);
    }
}
