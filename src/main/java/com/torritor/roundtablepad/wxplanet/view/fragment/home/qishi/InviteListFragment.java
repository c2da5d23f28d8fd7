/*
 * Shows one refresh-only list of invite referral records, chosen by the position given to
 * newInstance. initData maps that position to a record type, sets up the refresh layout with
 * load-more off, and triggers a refresh. onRefresh asks CourseViewModel for that type, and results
 * arriving on newInvite replace the list.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentCourseListBinding;
import com.torritor.roundtablepad.model.InviteRecordModel;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.adapter.InviteRecordAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseViewModel;

public class InviteListFragment extends BaseFragment implements OnRefreshAndLoadMoreListener {
    private FragmentCourseListBinding binding;
    private InviteRecordAdapter listAdapter;
    private CourseViewModel viewModel;
    /**
     * Record type sent with each refresh; it stays -1 until initData sets it.
     */
    private int type = -1;
    private int page = 1;

    public static InviteListFragment newInstance(int position) {
        Bundle args = new Bundle();
        InviteListFragment fragment = new InviteListFragment();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, container, false);
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        int position = getArguments().getInt("position");
        // Position 0 maps to type 4, and any other position is used as is; for example, position 2
        // requests type 2.
        if (position == 0) {
            type = 4;
        } else {
            type = position;
        }
        listAdapter = new InviteRecordAdapter();
        binding.refreshLayout.init(true , new LinearLayoutManager(mContext), listAdapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        // Load-more is switched off, so only refreshes fetch records, and onLoadMore below has
        // nothing to do.
        binding.refreshLayout.setLoadMoreEnabled(false);
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViewModel() {
        viewModel.recordLiveData.observe(this, result -> {
        });
        // Each successful result replaces the whole list and passes the same list to
        // showHideStatusViewData with 0; a failure only toasts its message.
        viewModel.newInvite.observe(this, invite -> {
            if (invite.isSuccessful()) {
                InviteRecordModel record = invite.data;
                listAdapter.setList(record.referralList);
                binding.refreshLayout.showHideStatusViewData(record.referralList, 0);
            } else {
                toast(invite.msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        viewModel.getRecord(type);
    }

    @Override
    public void onLoadMore() {
    }
}
