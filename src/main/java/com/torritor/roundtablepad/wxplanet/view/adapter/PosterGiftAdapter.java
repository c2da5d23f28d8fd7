/*
 * Shows the prizes of the check-in map with image, name, required check-in count and a claim
 * button whose image and opacity follow newStatus. Tapping a row opens GiftBigImageActivity with
 * the goods id, the prize and its position.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterPosterGiftBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.PosterInfoModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.GiftBigImageActivity;

/**
 * Prizes of the check-in map. newStatus 0 is locked, 1 can be claimed and 2 was claimed; a row
 * opens the prize detail.
 */
public class PosterGiftAdapter extends BaseQuickAdapter<PosterInfoModel.Prize, BaseDataBindingHolder<AdapterPosterGiftBinding>> {

    public PosterGiftAdapter() {
        super(R.layout.adapter_poster_gift);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PosterInfoModel.Prize prize = getItem(position);
                GiftBigImageActivity.startBigActivity(getContext(), prize.getGoodsId(), prize, position);
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterPosterGiftBinding> holder, PosterInfoModel.Prize prize) {
        AdapterPosterGiftBinding dataBinding = holder.getDataBinding();
        GlideUtils.loadImageUrl(dataBinding.oneGift, prize.getGoodsImage());
        dataBinding.oneGiftText.setText(prize.getGoodsName());
        // The count is inserted as text, so a checkCount of 7 reads 打卡7次.
        dataBinding.oneGiftTextNum.setText(String.format("打卡%s次", prize.getCheckCount()));
        // Only status 2 shows the claimed image; statuses 0 and 1 both use the claim image.
        dataBinding.btOneGift.setImageResource(prize.getNewStatus() == 2 ? R.drawable.icon_gift_show : R.drawable.icon_gift_get);
        // Locked prizes are dimmed to 40% opacity. Every other status is fully opaque, which also
        // resets a recycled row.
        dataBinding.btOneGift.setAlpha(prize.getNewStatus() == 0 ? 0.4f : 1f);
        dataBinding.executePendingBindings();
    }
}
