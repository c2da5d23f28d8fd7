/*
 * Fills a shop goods row from a QiShopModel by writing goodsName to a TextView and presentPrice to
 * a DingBoldTextView. shopIcon is found by id in slot 3 and is never written here. setBean sets
 * dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the bits under the
 * lock and, if either is set, writes both strings through TextViewBindingAdapter.setText. A null
 * bean gives null for both texts.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterQiShopBindingImpl extends AdapterQiShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 comes after the root and two text views at 0 to 2, so mapBindings gets a count of
        // 4.
        sViewsWithIds.put(R.id.shopIcon, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.torritor.roundtablepad.widget.DingBoldTextView mboundView2;

    public AdapterQiShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree once and fills the array by these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterQiShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is the icon. The 0 means no observable fields, so onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags are cleared after mapping; setRootTag then links the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Last, so the first pass sees both text view fields assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so the next pass rewrites both texts whatever bits were
                // pending.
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
        // Id 2 is the only variable handled; any other id returns false.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.QiShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.QiShopModel Bean) {
        // Stored before the bit is set, so the consuming pass reads this model.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of property 2 before the rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock means a setBean during the pass sets a new bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        com.torritor.roundtablepad.model.QiShopModel bean = mBean;
        java.lang.String beanGoodsName = null;
        java.lang.String beanPresentPrice = null;

        // Example: flags 0x3, from a setBean after invalidateAll, still give one read of goodsName
        // and presentPrice and one write each.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.goodsName
                    beanGoodsName = bean.goodsName;
                    // read bean.presentPrice
                    beanPresentPrice = bean.presentPrice;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanPresentPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
