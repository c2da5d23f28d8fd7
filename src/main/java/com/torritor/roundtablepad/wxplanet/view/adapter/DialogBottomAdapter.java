/*
 * Each row of the bottom dialog shows one ClassInfoRuleModel, with its skuName as the title and
 * its skuModel options in a wrapping FlexBoxAdapter list whose taps post the selection event.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterDialogBottomBinding;
import com.torritor.roundtablepad.model.ClassInfoRuleModel;

public class DialogBottomAdapter extends BaseQuickAdapter<ClassInfoRuleModel, BaseDataBindingHolder<AdapterDialogBottomBinding>> {

    public DialogBottomAdapter() {
        super(R.layout.adapter_dialog_bottom);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterDialogBottomBinding> helper, ClassInfoRuleModel item) {
        AdapterDialogBottomBinding binding = helper.getDataBinding();
        binding.title.setText(item.skuName);
        // A new FlexBoxAdapter and layout manager are built on every bind, so a recycled row drops
        // the previous rule's options and selection view.
        FlexBoxAdapter flexBoxAdapter = new FlexBoxAdapter();
        //创建一个流式布局管理器
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        // Row direction with wrapping and start justification lays the options out left to right,
        // moving to a new line when one fills up.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.boxLayout.setFocusableInTouchMode(false);
        binding.boxLayout.setLayoutManager(flexboxLayoutManager);
        binding.boxLayout.setAdapter(flexBoxAdapter);
        flexBoxAdapter.setList(item.skuModel);
        binding.executePendingBindings();
    }
}
