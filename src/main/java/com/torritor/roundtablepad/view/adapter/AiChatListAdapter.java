/*
 * Turns chat message models into list rows. convert hands each model to the row layout's binding,
 * then sets the image and waiting views from the model's isWait and isPlay flags. Finally it
 * flushes the binding so the row shows the new values at once.
 */
package com.torritor.roundtablepad.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterAiChatMsgBinding;
import com.torritor.roundtablepad.model.MsgInfoModel;

public class AiChatListAdapter extends BaseQuickAdapter<MsgInfoModel, BaseDataBindingHolder<AdapterAiChatMsgBinding>> {

    public AiChatListAdapter() {
        super(R.layout.adapter_ai_chat_msg);
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterAiChatMsgBinding> baseViewHolder, MsgInfoModel msgInfoModel) {
        AdapterAiChatMsgBinding adapterAiChatMsgBinding = baseViewHolder.getDataBinding();
        adapterAiChatMsgBinding.setBean(msgInfoModel);

        if (!msgInfoModel.isWait) {
            adapterAiChatMsgBinding.chatImage.setVisibility(View.VISIBLE);
            adapterAiChatMsgBinding.chatWait.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space reserved, so the row does not
            // shift when the wait ends.
            adapterAiChatMsgBinding.chatImage.setVisibility(View.INVISIBLE);
            adapterAiChatMsgBinding.chatWait.setVisibility(View.VISIBLE);
        }

        adapterAiChatMsgBinding.chatImage.setEnabled(msgInfoModel.isPlay);

        adapterAiChatMsgBinding.executePendingBindings();
    }

}
