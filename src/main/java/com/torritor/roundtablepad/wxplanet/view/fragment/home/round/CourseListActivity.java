/*
 * Pages through a class list from ClassViewModel twenty items at a time in a refresh-and-load-more
 * list. onRefresh and onLoadMore set page and then request that page. The single classLive
 * observer reads page to decide whether to replace the list or append to it, so page must be
 * updated before each request.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.round;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.ActivityCourseListBinding;
import com.torritor.roundtablepad.model.ShopClassModel;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.HomeTextBookAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.ClassViewModel;

import java.util.List;

public class CourseListActivity extends BaseActivity implements OnRefreshAndLoadMoreListener {
    private ActivityCourseListBinding binding;

    private ClassViewModel viewModel;

    private HomeTextBookAdapter listAdapter;
    /**
     * Page asked for by the latest request, starting at 1; the observer reads it when the reply
     * arrives.
     */
    private int page = 1;
    private String goodsType;

    public static void start(Context context){
        Intent intent = new Intent(context,CourseListActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_list);
        viewModel = new ViewModelProvider(this).get(ClassViewModel.class);
    }

    public void initData() {
        listAdapter = new HomeTextBookAdapter();
        getClassList();
        binding.close.setOnClickListener(v -> finish());
        binding.refreshLayout.init(true,new LinearLayoutManager(mContext),listAdapter);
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
                    // A failed load-more steps page back so the next load-more retries it; for
                    // example, a failure on page 3 leaves page at 2, and the next onLoadMore asks
                    // for page 3 again.
                    if (page > 1) {
                        page -= 1;
                    }
                    toast(result.msg);
                }
            }
        });
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Refresh always asks for page 1 with size 20 and the fixed "3" argument, passing null for
        // the other filters.
        viewModel.getClassList(1, 20, null, "3", null);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        viewModel.getClassList(page, 20, null, "3", null);
    }
}
