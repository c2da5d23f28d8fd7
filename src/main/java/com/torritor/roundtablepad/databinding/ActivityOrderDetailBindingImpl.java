/*
 * Links the order detail layout to its views and copies six text and image values from an
 * OrderInfoModel into them. setBean, or setVariable with id 2, stores the model, sets dirty bit
 * 0x1 and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings takes a snapshot of
 * the flags and clears them under the lock, reads the model's fields when either bit is set, and
 * pushes the values to the six bound views. The dirty word is shared by these methods and guarded
 * by synchronized(this).
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids start at 7 because slots 1 to 6 go to the six views that receive bean values.
        // mapBindings finds those six through their layout tags rather than through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.layout, 9);
        sViewsWithIds.put(R.id.detailEnd, 10);
        sViewsWithIds.put(R.id.detailTimeEnd, 11);
        sViewsWithIds.put(R.id.layout1, 12);
        sViewsWithIds.put(R.id.orderNum, 13);
        sViewsWithIds.put(R.id.payPriceTitle, 14);
        sViewsWithIds.put(R.id.payPrice, 15);
        sViewsWithIds.put(R.id.title1, 16);
        sViewsWithIds.put(R.id.title2, 17);
        sViewsWithIds.put(R.id.title5, 18);
        sViewsWithIds.put(R.id.time, 19);
        sViewsWithIds.put(R.id.payTitle, 20);
        sViewsWithIds.put(R.id.payTypeTitle, 21);
        sViewsWithIds.put(R.id.payType, 22);
        sViewsWithIds.put(R.id.title10, 23);
        sViewsWithIds.put(R.id.title11, 24);
        sViewsWithIds.put(R.id.title12, 25);
        sViewsWithIds.put(R.id.recyclerView, 26);
        sViewsWithIds.put(R.id.payHelp, 27);
        sViewsWithIds.put(R.id.cancelOrder, 28);
        sViewsWithIds.put(R.id.pay, 29);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: root 0, the six bound views at 1 to 6, and the 23 ids numbered 7 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor. Each cast picks a slot from the
        // table above; for example, bindings[28] is cancelOrder and bindings[29] is the pay
        // Button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The six bound views and the root carried a tag in the layout so mapBindings could find
        // them; clearing it leaves their tags free.
        this.courseTitle.setTag(null);
        this.detailCode.setTag(null);
        this.detailTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payTime.setTag(null);
        this.userIcon.setTag(null);
        this.userTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, separate from 0x1, which only setBean raises.
                // Either bit falls inside the 0x3 mask that executeBindings tests.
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
        // Id 2 is the bean variable, and setBean passes the same id to notifyPropertyChanged. Any
        // other id is rejected with false and nothing changes. The cast throws ClassCastException
        // if the value is not an OrderInfoModel.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.OrderInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torritor.roundtablepad.model.OrderInfoModel Bean) {
        // The reference is written outside the lock; only the flag update is synchronized.
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps any 0x2 that is already pending, so a full refresh requested earlier is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 2 changed, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then clearing under the lock means a setBean that arrives while values are
        // being applied sets a fresh bit and triggers another pass, instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanGoodsPicture = null;
        java.lang.String beanGoodsName = null;
        java.lang.String beanSkuName = null;
        java.lang.String beanOrderNo = null;
        java.lang.String beanCreateTime = null;
        java.lang.String beanPayTime = null;
        // Read once into a local so the whole pass uses one model, even if setBean replaces mBean
        // in the meantime.
        com.torritor.roundtablepad.model.OrderInfoModel bean = mBean;

        // Example: after setBean alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the fields are
        // read. Right after construction the flags are 0x2, and the test also passes.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, all six values stay null and each view is handed null.
                if (bean != null) {
                    beanGoodsPicture = bean.goodsPicture;
                    beanGoodsName = bean.goodsName;
                    beanSkuName = bean.skuName;
                    beanOrderNo = bean.orderNo;
                    beanCreateTime = bean.createTime;
                    beanPayTime = bean.payTime;
                }
        }
        // Uses the same mask as above, so views are updated exactly when the fields were read. The
        // picture goes through setImageRound and the five strings go through
        // TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseTitle, beanSkuName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailCode, beanOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailTime, beanCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payTime, beanPayTime);
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.userIcon, beanGoodsPicture);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTitle, beanGoodsName);
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll overwrites the value with 0x2
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
