/*
 * Shows news list entries, each using only the first element of its content.newsItem list both as
 * the bound bean and as the click target. Tapping a row records a point through the hosting
 * BaseActivity and opens that first news item's url, with its title, in WebViewNoTitleActivity.
 * The adapter must therefore be attached inside a BaseActivity context, or the cast in the click
 * handler throws ClassCastException.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterHomeNewBinding;
import com.torritor.roundtablepad.glide.ImageDataBindingAdapter;
import com.torritor.roundtablepad.model.NewListModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;

public class HomeNewAdapter extends BaseQuickAdapter<NewListModel.Item, BaseDataBindingHolder<AdapterHomeNewBinding>> {
    public long updateTime;

    public HomeNewAdapter(){
        super(R.layout.adapter_home_new);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ((BaseActivity)getContext()).savePoint( "首页-新闻");
                // Both title and url come from element 0, so an item whose newsItem list is empty
                // fails here, just as it does in convert.
                String title = getItem(position).content.newsItem.get(0).title;
                String url = getItem(position).content.newsItem.get(0).url;
                WebViewNoTitleActivity.start(getContext(), url, title);
            }
        });
    }
    @Override
    protected void convert(BaseDataBindingHolder<AdapterHomeNewBinding> holder, NewListModel.Item item) {
        AdapterHomeNewBinding dataBinding = holder.getDataBinding();
        // Element 0 of newsItem becomes the bean. The time line below multiplies the parsed value
        // by 1000 to get milliseconds, so "60" becomes 60000. A value that is not a whole number
        // makes Long.parseLong throw NumberFormatException.
        dataBinding.setBean(item.content.newsItem.get(0));
        // updateTime is in seconds
        ImageDataBindingAdapter.setYearNoMinTime(dataBinding.newTime, Long.parseLong(item.updateTime) * 1000);
        // Applying the pending bindings now makes the row show the new bean before it is drawn,
        // rather than on a later frame.
        dataBinding.executePendingBindings();
    }
}
