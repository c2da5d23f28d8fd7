/*
 * Shows message models as list rows using data binding alone. convert gives the model to the
 * binding as its bean and runs pending bindings at once, so the layout's own expressions decide
 * what the row displays.
 */
package com.torritor.roundtablepad.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterMsgBinding;
import com.torritor.roundtablepad.model.MsgInfoModel;

public class MsgListAdapter extends BaseQuickAdapter<MsgInfoModel, BaseDataBindingHolder<AdapterMsgBinding>> {

    public MsgListAdapter() {
        super(R.layout.adapter_msg);
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterMsgBinding> baseViewHolder, MsgInfoModel msgInfoModel) {
        AdapterMsgBinding adapterMsgBinding = baseViewHolder.getDataBinding();

        adapterMsgBinding.setBean(msgInfoModel);

        adapterMsgBinding.executePendingBindings();
    }

}
