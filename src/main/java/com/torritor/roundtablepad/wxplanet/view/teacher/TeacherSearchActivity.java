/*
 * Searches teachers by name in a paged, pull-to-refresh list. The search key action stores the
 * typed name and fetches page 1, and refresh and load-more reuse that stored name. The observer in
 * initViewModel replaces the list on page 1, appends on later pages and rolls page back when a
 * later page fails.
 */
package com.torritor.roundtablepad.wxplanet.view.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityTeacherSearchBinding;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TeacherSearchAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.TeacherViewModel;

public class TeacherSearchActivity extends BaseActivity implements OnRefreshAndLoadMoreListener {
    private ActivityTeacherSearchBinding binding;
    public TeacherViewModel viewModel;
    private TeacherSearchAdapter detailAdapter;
    /**
     * The last submitted search text; it is null until the first search, so refreshes before then
     * request the list with no name filter.
     */
    private String teacherName;
    private int page = 1;

    /**
     * 启动老师搜索页面，不需要登录
     */
    public static void startTeacherSearchActivity(Context context) {
        Intent intent = new Intent(context, TeacherSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_search);
        viewModel = new ViewModelProvider(this).get(TeacherViewModel.class);
        binding.close.setOnClickListener(view -> {
            hideSoftInput();
            finish();
        });
    }

    @Override
    public void initData() {
        detailAdapter = new TeacherSearchAdapter();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext), detailAdapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        binding.refreshLayout.autoRefresh();
        // Only the search action is consumed; returning false for other actions leaves them to the
        // default handling.
        binding.edit.setOnEditorActionListener((view, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                teacherName = binding.edit.getText().toString();
                // Resetting page to 1 makes the observer replace the current rows with the new
                // results instead of appending them.
                page = 1;
                viewModel.getTeacherList(1, 20, teacherName, null);
                return true;
            }
            return false;
        });
    }

    @Override
    public void initViewModel() {
        viewModel.classLive.observe(this, result -> {
            if(result.isSuccessful()) {
                if(page == 1) {
                    detailAdapter.setList(result.data);
                } else {
                    detailAdapter.addData(result.data);
                }
                binding.refreshLayout.showHideStatusViewData(result.data, page);
                return;
            }
            // This undoes the increment from onLoadMore, so the same page is requested next time.
            if(page > 1) {
                page--;
            }
            toast(result.msg);
        });
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void onRefresh() {
        page = 1;
        viewModel.getTeacherList(1, 20, teacherName, null);
    }

    @Override
    public void onLoadMore() {
        ++page;
        // Pages hold 20 rows, and goodsType is sent as null, unlike the tab lists, which always
        // pass one.
        viewModel.getTeacherList(page, 20, teacherName, null);
    }
}
