/*
 * Shows referral records, each row holding its own nested list of invite times. convert picks an
 * avatar icon and shows the status and masked phone. It then creates a fresh
 * InviteRecordItemAdapter for the row's inviteList and lets the check box show or hide that nested
 * list.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterInviteRecordBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.InviteRecordModel;
import com.torritor.roundtablepad.utils.DateUtil;

import java.util.Random;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordModel.ReferralList,
        BaseDataBindingHolder<AdapterInviteRecordBinding>> {

    /**
     * Two avatar drawables. convert draws one at random on each bind, so a row's icon can change
     * after the row is rebound.
     */
    private int[] icon = new int[]{R.drawable.icon_invite_one,R.drawable.icon_invite_two};
    public InviteRecordAdapter(){
        super(R.layout.adapter_invite_record);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }
    @Override
    protected void convert(BaseDataBindingHolder<AdapterInviteRecordBinding> holder, InviteRecordModel.ReferralList item) {
        AdapterInviteRecordBinding dataBinding = holder.getDataBinding();
        GlideUtils.loadImageUrl(dataBinding.userIcon,icon[new Random().nextInt(icon.length)]);
        dataBinding.imgStat.setText(item.status);
        dataBinding.userTitle.setText(DateUtil.maskPhoneNumber(item.phone));
        // A new nested adapter is made on every bind, so a recycled row never keeps the invite
        // list of the row it held before.
        InviteRecordItemAdapter inviteRecordItemAdapter = new InviteRecordItemAdapter();
        dataBinding.refreshLayout.setAdapter(inviteRecordItemAdapter);
        inviteRecordItemAdapter.setList(item.inviteList);
        // Setting the listener on each bind replaces the one from the holder's previous item, so
        // the toggle acts on this binding's nested list. Checked shows the list; unchecked removes
        // it from the layout with GONE.
        dataBinding.inviteCheck.setOnCheckedChangeListener((buttonView, isChecked) -> dataBinding.refreshLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        dataBinding.executePendingBindings();
    }
}
