/*
 * Lists the user's points orders page by page. The page field holds the last page requested:
 * onRefresh resets it to 1 and onLoadMore advances it, and each then calls getScoreList. The
 * scoreLiveData observer reads page to decide whether to replace the list or append to it.
 * autoRefresh runs only after the listener is set, and it starts the first load.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityScoreOrderListBinding;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.ScoreOrderAdapter;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.ShareViewModel;
import com.orhanobut.hawk.Hawk;

public class ScoreOrderListActivity extends BaseActivity implements OnRefreshAndLoadMoreListener {
    private ActivityScoreOrderListBinding binding;
    private ScoreOrderAdapter adapter;
    private ShareViewModel viewModel;
    private int page = 1;

    public static void startOrderActivity(Context context) {
        // A missing or empty stored token sends the user to login instead of opening the list.
        if (TextUtils.isEmpty((String) Hawk.get("token"))) {
            OneKeyLoginDelayActivity.startUMActivity(context);
            return;
        }
        context.startActivity(new Intent(context, ScoreOrderListActivity.class));
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_score_order_list);
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        binding.close.setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    public void initData() {
        adapter = new ScoreOrderAdapter();
        binding.refreshLayout.init(true, new LinearLayoutManager(mContext), adapter);
        binding.refreshLayout.setOnRefreshAndLoadMoreListener(this);
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel.scoreLiveData.observe(this, listResult -> {
            if (listResult.isSuccessful()) {
                // Page 1 replaces the list, so a refresh drops the old rows, while later pages are
                // appended to it.
                if (page == 1) {
                    adapter.setList(listResult.data);
                } else {
                    adapter.addData(listResult.data);
                }
                binding.refreshLayout.showHideStatusViewData(listResult.data, page);
            } else {
                // A failed load-more rolls page back, so the retry asks for the same page again.
                // For example, a failure on page 3 leaves page at 2, and the next onLoadMore
                // requests 3. A failed first page stays at 1.
                if (page > 1) {
                    page = page - 1;
                }
                binding.refreshLayout.showStatusErrorView(listResult.msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        viewModel.getScoreList(page);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request goes out, and the observer undoes the step if the
        // load fails.
        page = page + 1;
        viewModel.getScoreList(page);
    }
}
