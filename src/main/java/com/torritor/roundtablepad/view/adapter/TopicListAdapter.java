/*
 * Shows topics as image tiles. convert applies the model's drawable resource and mirrors isCheck
 * into the view's selected state. dataSelect updates isCheck across the list and notifies the
 * adapter, so convert redraws the affected tiles.
 */
package com.torritor.roundtablepad.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterSmnallTopicBinding;
import com.torritor.roundtablepad.model.TopicModel;

public class TopicListAdapter extends BaseQuickAdapter<TopicModel, BaseDataBindingHolder<AdapterSmnallTopicBinding>> {

    public TopicListAdapter() {
        super(R.layout.adapter_smnall_topic);
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterSmnallTopicBinding> baseViewHolder, TopicModel topicModel) {
        AdapterSmnallTopicBinding topicBinding = baseViewHolder.getDataBinding();
        topicBinding.topicImage.setBackgroundResource(topicModel.image);
        topicBinding.topicImage.setSelected(topicModel.isCheck);

        topicBinding.executePendingBindings();
    }

    /**
     * When isSingle is true, only position ends up checked and the whole list redraws; an
     * out-of-range position leaves nothing checked. Otherwise only that position's check flips and
     * only that row redraws, and an out-of-range position does nothing. For example, if items 0
     * and 2 are checked, a single-mode tap on 1 leaves only item 1 checked.
     */
    public void dataSelect(boolean isSingle, int position){
        if (isSingle) {
            for (int i = 0; i < getData().size(); i++) {
                TopicModel topicModel = getData().get(i);
                if (i == position) {
                    topicModel.isCheck = true;
                } else {
                    topicModel.isCheck = false;
                }
            }
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < getData().size(); i++) {
                TopicModel topicModel = getData().get(i);
                if (i == position) {
                    topicModel.isCheck = !topicModel.isCheck;
                    notifyItemChanged(i);
                }
            }
        }
    }

}
