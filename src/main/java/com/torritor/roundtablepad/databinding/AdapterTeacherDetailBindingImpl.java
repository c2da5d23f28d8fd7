/*
 * Concrete binding for adapter_teacher_detail that shows a TeacherShopModel. images is loaded into
 * icon through ImageDataBindingAdapter.setImageRound, goodsName goes into title and price into
 * price. setBean stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears mDirtyFlags under the object lock and writes all
 * three views when either bit was set.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torritor.roundtablepad.R;

public class AdapterTeacherDetailBindingImpl extends AdapterTeacherDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only title1 is found by id, into slot 4; no bean value is written to it.
        sViewsWithIds.put(R.id.title1, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AdapterTeacherDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5-slot array: slots 0 to 3 (root, icon, title, price) come from binding tags, slot 4
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterTeacherDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order sets the fields, e.g. slot 3 becomes price and slot 2 title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on each view that was found by tag.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.price.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which alone passes the 0x3 test, so the next
                // pass rewrites every bound view.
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
        // Only variable id 2 is routed to setBean; a wrong object type throws ClassCastException,
        // and null is passed through.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.TeacherShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.TeacherShopModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 2, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setBean during the pass sets a fresh bit
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanImages = null;
        java.lang.String beanGoodsName = null;
        java.lang.String beanPrice = null;
        com.torritor.roundtablepad.model.TeacherShopModel bean = mBean;

        // Runs for 0x1, 0x2 or both; e.g. constructor 0x2 plus setBean 0x1 gives 0x3 and a single
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // Fields are read directly from the bean; with a null bean all three values stay
                // null and are passed on as null.
                if (bean != null) {
                    // read bean.images
                    beanImages = bean.images;
                    // read bean.goodsName
                    beanGoodsName = bean.goodsName;
                    // read bean.price
                    beanPrice = bean.price;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.icon, beanImages);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, beanPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanGoodsName);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
