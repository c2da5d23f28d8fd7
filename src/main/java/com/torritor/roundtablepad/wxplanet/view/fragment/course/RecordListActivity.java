/*
 * Lists offline courses page by page, with pull-to-refresh and load-more. The page field is shared
 * by the requests and the single observer. Page 1 replaces the list, later pages append, and a
 * failed later page steps the counter back. The first page is requested once the observer is
 * registered.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityRecordListBinding;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.RecordLiveAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.RecordViewModel;

/**
 * @describe：线下直播
 **/
public class RecordListActivity extends BaseActivity implements OnRefreshAndLoadMoreListener {
  public static void start(Context context) {
    context.startActivity(new Intent(context, RecordListActivity.class));
  }
  private ActivityRecordListBinding binding;
  private RecordViewModel viewModel;
  private RecordLiveAdapter listAdapter;
  /**
   * Page numbers start at 1, and the observer treats 1 as a full reload.
   */
  private int page = 1;
  @Override
  public void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_record_list);
    viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
  }
  @Override
  public void initData() {
    listAdapter = new RecordLiveAdapter();
    binding.refreshLayout.init(true, new LinearLayoutManager(mContext), listAdapter);
    binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
    binding.close.setOnClickListener((v)->{
      finish();
    });
  }
  @Override
  public void initViewModel() {
    viewModel.shopLiveData.observe(this,result -> {
      if (result.isSuccessful()) {
        if (page == 1) {
          listAdapter.setList(result.data);
        } else {
          listAdapter.addData(result.data);
        }
        // Reached only on success, so a failure leaves the list and status view as they were.
        binding.refreshLayout.showHideStatusViewData(result.data, page, "暂无课程");
      } else {
        // For example, if load-more moved page to 3 and the request failed, page returns to 2, so
        // the next load-more asks for 3 again. Page never drops below 1.
        if (page > 1) {
          page--;
        }
        toast(result.msg);
      }
    });
    viewModel.getShop(page);
  }
  @Override
  public void onRefresh() {
    // Resetting to 1 makes the observer replace the list rather than append to it.
    page = 1;
    viewModel.getShop(page);
  }
  @Override
  public void onLoadMore() {
    // page is advanced before the request, and a failed result moves it back.
    viewModel.getShop(++page);
  }
  @Override
  protected boolean isLight() {
    return true;
  }
}
