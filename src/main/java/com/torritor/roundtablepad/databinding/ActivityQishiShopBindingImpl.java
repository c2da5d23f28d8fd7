/*
 * Shows three values from a QiShopModel in the shop layout: goodsName in name, score in price, and
 * goodsPicture as a rounded image in reqImgBg. The constructor resolves 25 view slots, passes them
 * to ActivityQishiShopBinding and clears tags on the bound views. setBean and invalidateAll set
 * dirty bits and request a rebind, and executeBindings consumes those bits under a lock before
 * writing the views. Model fields are not observed.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityQishiShopBindingImpl extends ActivityQishiShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 4 to 24 for views with no bound value. Slots 0 to 3 (root, reqImgBg,
        // name, price) come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.layoutShop, 5);
        sViewsWithIds.put(R.id.shopLeave, 6);
        sViewsWithIds.put(R.id.tile1, 7);
        // The view with id layout lands in slot 8, which the constructor passes in as the layout_2
        // field.
        sViewsWithIds.put(R.id.layout, 8);
        sViewsWithIds.put(R.id.shopNum, 9);
        sViewsWithIds.put(R.id.shopInfo, 10);
        sViewsWithIds.put(R.id.layout1, 11);
        sViewsWithIds.put(R.id.reqImg, 12);
        sViewsWithIds.put(R.id.qiPay, 13);
        sViewsWithIds.put(R.id.shareLayout, 14);
        sViewsWithIds.put(R.id.icon, 15);
        sViewsWithIds.put(R.id.tvBig, 16);
        sViewsWithIds.put(R.id.tvSmall, 17);
        sViewsWithIds.put(R.id.more, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.back, 20);
        sViewsWithIds.put(R.id.title, 21);
        sViewsWithIds.put(R.id.shopRule, 22);
        sViewsWithIds.put(R.id.tabLayout, 23);
        sViewsWithIds.put(R.id.viewPage, 24);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityQishiShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 25-entry array, one entry per slot from 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityQishiShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match ActivityQishiShopBinding's constructor. Several ImageView,
        // TextView and ConstraintLayout slots share a type, so a wrong index would still cast but
        // wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (com.youth.banner.Banner) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (com.paradoxie.autoscrolltextview.VerticalTextview) bindings[16]
            , (com.paradoxie.autoscrolltextview.VerticalTextview) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[24]
            );
        // Root CoordinatorLayout at slot 0, kept here because the base class has no field for it.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags on the three views that executeBindings writes.
        this.name.setTag(null);
        this.price.setTag(null);
        this.reqImgBg.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes name, price and reqImgBg even if setBean is never called,
        // leaving them with null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 rather than OR-ing; the value still falls inside
                // the 0x3 mask and forces a full rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id setBean announces; any other id returns
        // false.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.QiShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed and clears all three views on the next pass.
     */
    public void setBean(@Nullable com.torritor.roundtablepad.model.QiShopModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes made to the model after setBean are not shown until
        // setBean or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset happen together under the lock, so a setBean arriving during this
        // pass leaves its bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanName = null;
        java.lang.String beanScore = null;
        java.lang.String beanGoodsPicture = null;
        com.torritor.roundtablepad.model.QiShopModel bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, all three values stay null.
                if (bean != null) {
                    // read bean.goodsName
                    beanName = bean.goodsName;
                    // read bean.score
                    beanScore = bean.score;
                    // read bean.goodsPicture
                    beanGoodsPicture = bean.goodsPicture;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, beanName);
            // price shows the model's score field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, beanScore);
            // The picture string and reqImgBg are handed to ImageDataBindingAdapter.setImageRound,
            // which does the loading.
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.reqImgBg, beanGoodsPicture);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
