/*
 * Lists NewListModel.NewsItem entries directly and marks the top three rows with rank icons.
 * Tapping a row records a point through the hosting BaseActivity, which the context must be, and
 * opens the item's url with its title in WebViewNoTitleActivity. convert binds the item, then
 * picks the title's left and right drawables from the holder's layout position.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterHomeNewChangeBinding;
import com.torritor.roundtablepad.model.NewListModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;

public class HomeNewChangeAdapter extends BaseQuickAdapter<NewListModel.NewsItem, BaseDataBindingHolder<AdapterHomeNewChangeBinding>> {

    public HomeNewChangeAdapter(){
        super(R.layout.adapter_home_new_change);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ((BaseActivity)getContext()).savePoint( "首页-新闻");
                String title = getItem(position).title;
                String url = getItem(position).url;
                WebViewNoTitleActivity.start(getContext(), url, title);
            }
        });
    }
    @Override
    protected void convert(BaseDataBindingHolder<AdapterHomeNewChangeBinding> holder, NewListModel.NewsItem item) {
        AdapterHomeNewChangeBinding dataBinding = holder.getDataBinding();
        dataBinding.setBean(item);
        // Positions 0 and 1 get their rank icon on the left and the news icon on the right.
        // Position 2 gets its rank icon with the hot icon. The fourth row, at position 3, falls
        // through to the else branch.
        int layoutPosition = holder.getLayoutPosition();
        if (layoutPosition == 0){
            dataBinding.newTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_one,
                    0,R.drawable.icon_home_news,0);
        }else if (layoutPosition == 1){
            dataBinding.newTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_two,
                    0,R.drawable.icon_home_news,0);
        }else if (layoutPosition == 2){
            dataBinding.newTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_three,
                    0,R.drawable.icon_home_hot,0);
        }else {
            // Holders are recycled, so clearing all four drawables is needed. Without it, a row
            // bound at position 3 or later could keep a rank icon from the row the holder showed
            // before.
            dataBinding.newTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        dataBinding.executePendingBindings();
    }
}
