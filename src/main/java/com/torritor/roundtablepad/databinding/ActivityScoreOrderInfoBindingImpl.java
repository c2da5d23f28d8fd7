/*
 * Fills six unnamed views of activity_score_order_info from an OrderTransportInfoModel and exposes
 * five more by id. mapBindings fills twelve slots: the root at 0, the bound views at 1 to 6 and
 * the id-mapped views at 7 to 11. setBean stores the model, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll replaces the flags with 0x2. executeBindings takes and clears the
 * flags, and if either bit is set it reads the six strings from the model and pushes them to the
 * views. A null model pushes null to all six.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityScoreOrderInfoBindingImpl extends ActivityScoreOrderInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 11 go to the named views, and slots 1 to 6 are left for views that have no id
        // but receive data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.imgStat, 8);
        sViewsWithIds.put(R.id.orderTopCopy, 9);
        sViewsWithIds.put(R.id.orderCopy, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityScoreOrderInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root, the six data views and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityScoreOrderInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so orderCopy takes slot 10
        // and orderTopCopy takes slot 9, the reverse of their slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.torritor.roundtablepad.widget.RefreshLayout) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each located view's tag is cleared, and then setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are written even if setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, and executeBindings' 0x3 mask covers it
                // together with setBean's 0x1.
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
        // Id 2 is the one setBean announces through notifyPropertyChanged, and any other id
        // returns false and changes nothing.
        if (2 == variableId) {
            // A null variable passes the cast, but a non-model object throws ClassCastException.
            setBean((com.torritor.roundtablepad.model.OrderTransportInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torritor.roundtablepad.model.OrderTransportInfoModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORs in 0x1 instead of assigning it, so a pending 0x2 refresh is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells the listeners registered for property id 2 that the model has been replaced.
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
            // The flags are copied and cleared under the lock, so a setBean that runs while the
            // views are being written sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanGoodsPicture = null;
        java.lang.String beanGoodsName = null;
        java.lang.String beanScore = null;
        java.lang.String beanOrderNo = null;
        java.lang.String beanCreateTime = null;
        java.lang.String beanPurchaseShipNum = null;
        // Reads mBean once, so all six values come from the same model even if setBean runs in the
        // meantime.
        com.torritor.roundtablepad.model.OrderTransportInfoModel bean = mBean;

        // After setBean the flags are 0x1, and 0x1 & 0x3 = 1; after invalidateAll they are 0x2,
        // and 0x2 & 0x3 = 2. Both are nonzero, so either case reads the model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    beanGoodsPicture = bean.goodsPicture;
                    beanGoodsName = bean.goodsName;
                    beanScore = bean.score;
                    beanOrderNo = bean.orderNo;
                    beanCreateTime = bean.createTime;
                    beanPurchaseShipNum = bean.purchaseShipNum;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // goodsPicture goes through the app's setImageRound adapter, and TextViews 2 to 6 get
            // goodsName, score, orderNo, createTime and purchaseShipNum in that order.
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.mboundView1, beanGoodsPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, beanCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, beanPurchaseShipNum);
        }
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
