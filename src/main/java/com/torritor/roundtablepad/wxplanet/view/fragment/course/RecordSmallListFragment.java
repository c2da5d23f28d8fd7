/*
 * Lists a course's sections for the id passed in the arguments, loading the whole list at once
 * with no paging. Each result replaces the adapter's list, and the status view is always given
 * page 1. The list is requested on every resume and on each refresh, so returning to this tab
 * reloads it.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentCourseListBinding;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.adapter.RecordSmallAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.RecordInfoViewModel;

/**
 * @describe：线下直播
 **/
public class RecordSmallListFragment extends BaseFragment implements OnRefreshAndLoadMoreListener {

  public static RecordSmallListFragment newInstance(String string) {
    Bundle args = new Bundle();
    RecordSmallListFragment fragment = new RecordSmallListFragment();
    args.putString("id",string);
    fragment.setArguments(args);
    return fragment;
  }

  private FragmentCourseListBinding binding;
  private RecordInfoViewModel viewModel;
  private RecordSmallAdapter listAdapter;
  private String id;
  private int page = 1;
  @Override
  public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_list, container, false);
    viewModel = new ViewModelProvider(this).get(RecordInfoViewModel.class);
    return binding;
  }

  @Override
  public void initData() {
    // Filled here and read by every request, so it must be set before onResume or onRefresh asks
    // for the list.
    id = getArguments().getString("id");
    listAdapter = new RecordSmallAdapter();
    binding.refreshLayout.init(false, new LinearLayoutManager(mContext), listAdapter);
    binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
    binding.refreshLayout.autoRefresh();
  }
  @Override
  public void initViewModel() {
    viewModel.smallLiveData.observe(this,result -> {
      if (result.isSuccessful()) {
        listAdapter.setList(result.data);
      } else {
        toast(result.msg);
      }
      // Runs on failure too, with page fixed at 1 because each result is the whole list.
      binding.refreshLayout.showHideStatusViewData(result.data, 1);
    });
  }
  @Override
  public void onResume() {
    super.onResume();
    // Inside RecordInfoActivity's pager only the current page is resumed, so this reloads each
    // time the tab is shown.
    viewModel.getList(id);
  }
  @Override
  public void onRefresh() {
    viewModel.getList(id);
  }
  @Override
  public void onLoadMore() { }
}
