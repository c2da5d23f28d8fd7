/*
 * Draws the invite times as a vertical timeline. Each row shows its time, and the row's index in
 * the data decides the dot style and whether the connecting line below it is shown.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterInviteListItemBinding;
import com.torritor.roundtablepad.model.InviteList;

public class InviteRecordItemAdapter extends BaseQuickAdapter<InviteList,
        BaseDataBindingHolder<AdapterInviteListItemBinding>> {

    public InviteRecordItemAdapter(){
        super(R.layout.adapter_invite_list_item);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }
    @Override
    protected void convert(BaseDataBindingHolder<AdapterInviteListItemBinding> holder, InviteList item) {
        AdapterInviteListItemBinding dataBinding = holder.getDataBinding();
        // The index comes from looking up the item in the adapter's data, not from the holder's
        // position.
        int itemPosition = getItemPosition(item);
        // Only the last row gets the filled dot and no line. With three entries, index 2 equals 3
        // - 1, while indexes 0 and 1 get the outline dot and a visible line.
        dataBinding.point.setImageResource(itemPosition == getItemCount() - 1 ? R.drawable.blue_shape_bg : R.drawable.blue_shape_line_bg);
        dataBinding.line.setVisibility(itemPosition == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        dataBinding.time.setText(item.time);
        dataBinding.executePendingBindings();
    }
}
