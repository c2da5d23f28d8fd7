/*
 * Lists a card's CommentNew entries. When one is tapped, it posts a CardTalkEvent on the default
 * EventBus carrying that comment and the id of the card the adapter was built for.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterCardSquareMoreBinding;
import com.torritor.roundtablepad.interfaces.CardTalkEvent;
import com.torritor.roundtablepad.model.CardSquareModel;

import org.greenrobot.eventbus.EventBus;

public class CardSquareMoreAdapter extends BaseQuickAdapter<CardSquareModel.CommentNew, BaseDataBindingHolder<AdapterCardSquareMoreBinding>> {

    /**
     * id is captured by the click listener, so each instance reports one card's id for every
     * tapped comment.
     */
    public CardSquareMoreAdapter(String id) {
        super(R.layout.adapter_card_square_more);
        setOnItemClickListener((adapter, view, position) -> {
            CardTalkEvent event = new CardTalkEvent();
            event.setModel(getItem(position));
            event.id = id;
            EventBus.getDefault().post(event);
        });
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterCardSquareMoreBinding> helper, CardSquareModel.CommentNew item) {
        AdapterCardSquareMoreBinding binding = helper.getDataBinding();
        binding.setBean(item);
        binding.executePendingBindings();
    }

}
