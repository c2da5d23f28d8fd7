/*
 * Shows a rule's SkuModel options as selectable text chips. Tapping one makes it the only selected
 * option, redraws the list, and posts a RuleSelectEvent carrying the whole option list on the
 * default EventBus.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterFlexBoxBinding;
import com.torritor.roundtablepad.interfaces.RuleSelectEvent;
import com.torritor.roundtablepad.model.ClassInfoRuleModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class FlexBoxAdapter extends BaseQuickAdapter<ClassInfoRuleModel.SkuModel, BaseDataBindingHolder<AdapterFlexBoxBinding>> {

    public FlexBoxAdapter() {
        super(R.layout.adapter_flex_box);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterFlexBoxBinding> helper, ClassInfoRuleModel.SkuModel item) {
        AdapterFlexBoxBinding binding = helper.getDataBinding();
        // The position is read at bind time and captured by the click listener.
        int pos = helper.getLayoutPosition();
        binding.boxContent.setSelected(item.isClick);
        binding.boxContent.setText(item.name);
        binding.executePendingBindings();
        binding.boxContent.setOnClickListener(v -> setData(pos));
    }

    /**
     * Single choice: isClick becomes true only at pos, so picking option 2 of 4 clears options 0,
     * 1 and 3; a pos outside the list clears them all.
     */
    public void setData(int pos) {
        List<ClassInfoRuleModel.SkuModel> skuModels = getData();
        for (int i = 0; i < skuModels.size(); i++) {
            ClassInfoRuleModel.SkuModel skuModel = getItem(i);
            skuModel.isClick = (i == pos);
        }
        notifyDataSetChanged();
        RuleSelectEvent ruleSelectEvent = new RuleSelectEvent();
        ruleSelectEvent.setModel(getData());
        EventBus.getDefault().post(ruleSelectEvent);
    }
}
