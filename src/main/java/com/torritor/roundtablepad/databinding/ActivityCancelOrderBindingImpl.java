/*
 * Binds an OrderInfoModel into the cancel-order screen. mapBindings fills an eighteen-slot array:
 * slots 0 to 4 hold the root and the four views driven by expressions (cancelCode, userIcon,
 * userTitle, payPrice), located by their binding tags, and slots 5 to 17 come from the static id
 * table. setBean stores the model and sets dirty bit 0x1, invalidateAll sets bit 0x2, and each
 * requests a rebind. executeBindings later snapshots and clears the flags under the lock, reads
 * the model's fields and writes formatted text and an image into those four views.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.glide.ImageDataBindingAdapter;
import com.torritor.roundtablepad.model.OrderInfoModel;

public class ActivityCancelOrderBindingImpl extends ActivityCancelOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbers start at 5 because 0 to 4 belong to the root and the expression views;
        // R.id.layout lands in slot 5, which the constructor passes on as layout_2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.layout1, 8);
        sViewsWithIds.put(R.id.title0, 9);
        sViewsWithIds.put(R.id.courseTitle, 10);
        sViewsWithIds.put(R.id.orderNum, 11);
        sViewsWithIds.put(R.id.layout2, 12);
        sViewsWithIds.put(R.id.title1, 13);
        sViewsWithIds.put(R.id.cancelContent, 14);
        sViewsWithIds.put(R.id.title2, 15);
        sViewsWithIds.put(R.id.cancelPhone, 16);
        sViewsWithIds.put(R.id.submit, 17);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCancelOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slots 0 to 17, the highest being R.id.submit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCancelOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (AppCompatEditText) bindings[14]
            , (AppCompatEditText) bindings[16]
            , (ImageView) bindings[6]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (Button) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the tags mapBindings used to find the root and the four expression views, before
        // the first rebind runs.
        this.cancelCode.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payPrice.setTag(null);
        this.userIcon.setTag(null);
        this.userTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings writes the views even if setBean is never
        // called; with bean still null, cancelCode then shows the str_orderno text followed by
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 is the one setBean reports through notifyPropertyChanged; any other id
        // returns false and is ignored, and a value that is not an OrderInfoModel throws
        // ClassCastException.
        if (2 == variableId) {
            setBean((OrderInfoModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable OrderInfoModel Bean) {
        // Assigns the model before setting the flag, so a rebind that takes bit 0x1 under the lock
        // also reads this model.
        this.mBean = Bean;
        synchronized(this) {
            // The OR keeps bit 0x2 when invalidateAll is also pending, giving 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 on this binding hear of the change; requestRebind then schedules
        // executeBindings.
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
            // Snapshot and reset happen together under the lock, so a setBean arriving during this
            // pass sets a fresh flag and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanFactAmount = null;
        String beanGoodsPicture = null;
        String beanOrderNo = null;
        String beanGoodsName = null;
        OrderInfoModel bean = mBean;
        String payPriceResourcesGetStringStrMoneyBeanFactAmount = null;
        String cancelCodeResourcesGetStringStrOrdernoBeanOrderNo = null;

        // Mask 0x3 covers both bits: after setBean alone the flags are 0x1 and 0x1 & 0x3 = 0x1, so
        // values are recomputed; after invalidateAll they are 0x2, also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean all four fields stay null, and the concatenations below yield
                // the resource text followed by null, for example str_money plus null.
                if (bean != null) {
                    // read bean.factAmount
                    beanFactAmount = bean.factAmount;
                    // read bean.orderNo
                    beanOrderNo = bean.orderNo;
                    // read bean.goodsPicture
                    beanGoodsPicture = bean.goodsPicture;
                    // read bean.goodsName
                    beanGoodsName = bean.goodsName;
                }

                // read @{payPrice.getResources().getString(R.string.str_money) + bean.factAmount}
                payPriceResourcesGetStringStrMoneyBeanFactAmount = payPrice.getResources().getString(R.string.str_money) + beanFactAmount;
                // read @{cancelCode.getResources().getString(R.string.str_orderno) + bean.orderNo}
                cancelCodeResourcesGetStringStrOrdernoBeanOrderNo = cancelCode.getResources().getString(R.string.str_orderno) + beanOrderNo;
        }
        // The same mask guards the writes; the prefixes were read from each view's own Resources,
        // so they follow that view's context configuration.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.cancelCode, cancelCodeResourcesGetStringStrOrdernoBeanOrderNo);
            TextViewBindingAdapter.setText(this.payPrice, payPriceResourcesGetStringStrMoneyBeanFactAmount);
            // Receives goodsPicture unchanged, including null when bean is null.
            ImageDataBindingAdapter.setImageRound(this.userIcon, beanGoodsPicture);
            TextViewBindingAdapter.setText(this.userTitle, beanGoodsName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
