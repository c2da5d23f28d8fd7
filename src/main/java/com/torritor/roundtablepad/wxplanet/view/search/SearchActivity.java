/*
 * Runs a search screen that fetches a paged class list through ClassViewModel while the user
 * types, and keeps a recent-search history saved with Hawk under "search_data". Every non-empty
 * text change resets the page to 1, asks for the first 20 results and records the query.
 * Pull-to-refresh and load-more reuse the stored goodsName and page. Results come back through the
 * classLive observer, which replaces the list on page 1 and appends on later pages. initView must
 * run before the other init methods, because they use the binding and view model it creates.
 */
package com.torritor.roundtablepad.wxplanet.view.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivitySearchBinding;
import com.torritor.roundtablepad.widget.OnRefreshAndLoadMoreListener;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.HomeRecommendAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.SearchAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.ClassViewModel;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements OnRefreshAndLoadMoreListener {

    private ActivitySearchBinding binding;
    private SearchAdapter detailAdapter;

    /**
     * In-memory copy of the history, newest first. saveData, jsonData and delData keep it in step
     * with the persisted list and the history adapter.
     */
    private List<String> titles = new ArrayList<>();

    private ClassViewModel viewModel;

    /**
     * Current result page, starting at 1. The observer reads it when a result arrives, so page 1
     * replaces the list and any higher page appends to it.
     */
    private int page = 1;

    /**
     * Query used by refresh and load-more. It keeps its last value when the field is cleared.
     */
    private String goodsName;

    public static void startSearchActivity(Context context){
        context.startActivity(new Intent(context,SearchActivity.class));
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        viewModel = new ViewModelProvider(this).get(ClassViewModel.class);
        binding.close.setOnClickListener((v) -> {
            hideSoftInput();
            finish();
        });

    }

    @Override
    public void initData() {
        detailAdapter = new SearchAdapter();
        // A row-direction flexbox with wrapping lets history items flow left to right and wrap
        // onto new lines, like tags.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        binding.refreshLayout.setLayoutManager(flexboxLayoutManager);
        binding.refreshLayout.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Setting the text fires onTextChanged below, so tapping a history item runs a
                // search for that item.
                binding.edit.setText(detailAdapter.getItem(position));
            }
        });
        binding.del.setOnClickListener((v )->{
            delData();
        });
        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                dismissLoadingDialog();
                // Non-empty text shows the results widget and hides the history layout; empty text
                // does the reverse.
                binding.refresh.setVisibility(!TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                binding.locationLayout.setVisibility(!TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);


                // An empty field stops here, so no request goes out for an empty query.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                goodsName = s.toString();
                page = 1;
                viewModel.getClassList(1, 20, goodsName, null, null);
                // Each non-empty keystroke is saved, so typing "ab" stores "a" and then "ab" as
                // two separate entries.
                saveData();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.edit.setOnEditorActionListener((v,actionId,event)->{
            // The search itself already ran on the text change, so the search key only records
            // history. Returning true consumes the action, and empty text leaves it unhandled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(binding.edit.getText().toString()))return false;
                saveData();
                return true;
            }
            return false;
        });

        // Runs after detailAdapter is created, because jsonData fills it.
        jsonData();
    }

    @Override
    public void initViewModel() {

        HomeRecommendAdapter adapter = new HomeRecommendAdapter();
        binding.refresh.init(true, new LinearLayoutManager(this), adapter);
        binding.refresh.setOnRefreshAndLoadMoreListener(this);
        // Replace or append is decided by the value of page when the result arrives, not when the
        // request was sent.
        viewModel.classLive.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                if (page == 1)
                    adapter.setList(result.data);
                else
                    adapter.addData(result.data);


                binding.refresh.showHideStatusViewData(result.data, page);

            } else {

                toast(result.msg);
            }
        });
    }

    private void jsonData(){
        // Hawk gives null when nothing was saved, and the history then stays empty.
        List<String> s = Hawk.get("search_data");
        if (s == null)return;
        titles.addAll(s);
        detailAdapter.setList(s);
    }

    private void saveData(){
        String data = binding.edit.getText().toString().trim();
        // A query that is already in the list returns early. It is not moved to the front, and
        // goodsName is not updated.
        if (titles.contains(data))return;;
        titles.add(0, data);
        // Caps the history at 19 entries: when a 20th is added at index 0, the oldest one at the
        // end is dropped.
        if (titles.size() >= 20)titles.remove(titles.size() - 1);
        // The adapter gets a new list instead of titles itself.
        detailAdapter.setList(new ArrayList<>(titles));
        Hawk.put("search_data",titles);
        goodsName = data;
    }

    private void delData(){
        // Clears all three copies of the history: the saved list, the in-memory list and the
        // displayed list.
        Hawk.delete("search_data");
        titles.clear();
        detailAdapter.setList(null);
    }

    @Override
    public void onRefresh() {
        page = 1;
        viewModel.getClassList(1, 20, goodsName, null, null);

    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the observer sees a value above 1 and
        // appends.
        page++;
        viewModel.getClassList(page, 20, goodsName, null, null);
    }
}
