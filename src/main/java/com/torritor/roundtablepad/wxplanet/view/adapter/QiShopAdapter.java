/*
 * Shows QiShopModel goods as cards. Each card's picture is made square and loaded with rounded top
 * corners. The bean fills the remaining fields. Tapping a card first records a "goodsId" point
 * through the hosting BaseActivity, then opens QiShopInfoActivity for that goods id. The context
 * must therefore be a BaseActivity.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterQiShopBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiShopInfoActivity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class QiShopAdapter extends BaseQuickAdapter<QiShopModel, BaseDataBindingHolder<AdapterQiShopBinding>> {

    public QiShopAdapter() {
        super(R.layout.adapter_qi_shop);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ((BaseActivity)getContext()).savePoint("goodsId",getItem(position).id,"商城-商品点击");
                QiShopInfoActivity.startQiInfoActivity(getContext(), getItem(position).id);
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterQiShopBinding> holder, QiShopModel qiShopModel) {
        AdapterQiShopBinding dataBinding = holder.getDataBinding();
        // Make the picture square once its width is known
        dataBinding.shopIcon.post(()->{
            int w = dataBinding.shopIcon.getWidth();
            ViewGroup.LayoutParams layoutParams = dataBinding.shopIcon.getLayoutParams();
            layoutParams.height = w;
            dataBinding.shopIcon.setLayoutParams(layoutParams);
        });
        // CenterCrop fills the square first. Then only the top two corners are rounded with radius
        // 12, leaving the bottom edge straight against the text below.
        GlideUtils.loadRoundImage(dataBinding.shopIcon, qiShopModel.goodsPicture, new CenterCrop(), RoundedCornersTransformation.CornerType.TOP, 12);
        // Unlike most adapters here, executePendingBindings is not called, so bean-driven fields
        // apply on the next binding pass rather than immediately.
        dataBinding.setBean(qiShopModel);
    }
}
