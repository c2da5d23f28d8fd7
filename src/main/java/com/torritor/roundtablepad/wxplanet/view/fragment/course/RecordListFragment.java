/*
 * Fragment form of the offline course list, driven the same way as the activity. One page counter
 * is shared by refresh, load-more and the result observer. The first page replaces the list, later
 * pages append, and a failed later page is handed back. The view model is scoped to this fragment,
 * so its results reach only this list.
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
import com.torritor.roundtablepad.databinding.FragmentRecordListBinding;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.adapter.RecordLiveAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.RecordViewModel;

/**
 * @describe：线下直播
 **/
public class RecordListFragment extends BaseFragment implements OnRefreshAndLoadMoreListener {

  public static RecordListFragment newInstance() {
    Bundle args = new Bundle();
    RecordListFragment fragment = new RecordListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private FragmentRecordListBinding binding;
  private RecordViewModel viewModel;
  private String title;
  private RecordLiveAdapter listAdapter;
  /**
   * Only onRefresh sets this back to 1, which the observer reads as a fresh list.
   */
  private int page = 1;

  @Override
  public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_record_list, container, false);
    viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
    return binding;
  }

  @Override
  public void initData() {
    listAdapter = new RecordLiveAdapter();
    binding.refreshLayout.init(true, new LinearLayoutManager(mContext), listAdapter);
    binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
  }

  @Override
  public void initViewModel() {
    // The result carries no page number, so the observer reads the current page field to decide
    // between replacing and appending.
    viewModel.shopLiveData.observe(this,result -> {
      if (result.isSuccessful()) {
        if (page == 1) {
          listAdapter.setList(result.data);
        } else {
          listAdapter.addData(result.data);
        }
        // Only successful results update the status view.
        binding.refreshLayout.showHideStatusViewData(result.data, page, "暂无课程");
      } else {
        // A failed load-more gives its page back so the next attempt asks for it again.
        if (page > 1) {
          page--;
        }
        toast(result.msg);
      }
    });
    // Loads page 1 as soon as the observer is in place.
    viewModel.getShop(page);
  }

  @Override
  public void onRefresh() {
    page = 1;
    // For example, after pages 1 to 3 have loaded, refresh resets page to 1 and the next result
    // replaces the items of all three pages.
    viewModel.getShop(page);
  }

  @Override
  public void onLoadMore() {
    // The page counter moves forward before the request; the observer undoes it on failure.
    viewModel.getShop(++page);
  }
}
