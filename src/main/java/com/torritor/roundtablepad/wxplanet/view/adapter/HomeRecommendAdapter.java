/*
 * Shows recommended courses from ShopClassModel, each with a tagline chosen from the course name
 * and an enrolment count. Tapping a row records a point with the goods id through the hosting
 * BaseActivity, then opens RoundInfoActivity for that id.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterHomeRecommendBinding;
import com.torritor.roundtablepad.model.ShopClassModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.round.RoundInfoActivity;

public class HomeRecommendAdapter extends BaseQuickAdapter<ShopClassModel,
        BaseDataBindingHolder<AdapterHomeRecommendBinding>> {

    /**
     * convert picks a tagline by index: 0 when the name contains the first course keyword, 1 for
     * the second and 2 for the third. Reordering this array changes which course gets which line.
     */
    public String[] str = new String[]{"让每个孩子都拥有自己的观点","让孩子像硅谷科学家一样思考","每个孩子都是自己的CEO"};
    public HomeRecommendAdapter(){
        super(R.layout.adapter_home_recommend);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ((BaseActivity)getContext()).savePoint("goodsId", getItem(position).id, "首页-商品");
                RoundInfoActivity.startRoundInfoActivity(getContext(), getItem(position).id);
            }
        });
    }
    @Override
    protected void convert(BaseDataBindingHolder<AdapterHomeRecommendBinding> holder, ShopClassModel item) {
        AdapterHomeRecommendBinding dataBinding = holder.getDataBinding();
        dataBinding.setBean(item);
        // Checks run in order and the first match wins. A name matching none clears courseTitle.
        // A null name throws.
        if(item.name.contains("思辨课")){
            dataBinding.courseTitle.setText(str[0]);
        }else if(item.name.contains("数理课")){
            dataBinding.courseTitle.setText(str[1]);
        }else if(item.name.contains("CEO课")){
            dataBinding.courseTitle.setText(str[2]);
        }else{
            // The empty text matters for recycled holders, which would otherwise keep the tagline
            // of an earlier row.
            dataBinding.courseTitle.setText("");
        }
        // sales is inserted through %s, so a sales value of 12 gives "12人已报名".
        dataBinding.entryTitle.setText(String.format("%s人已报名",item.sales));

        dataBinding.executePendingBindings();
    }
}
