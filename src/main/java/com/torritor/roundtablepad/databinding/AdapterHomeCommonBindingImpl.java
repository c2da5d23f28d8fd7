/*
 * Fills one home tile from a UserUtilModel: an icon from its res int and a title from its title
 * string. The dirty bits work as follows: setBean sets 0x1, invalidateAll sets 0x2, and
 * executeBindings takes and clears them under the lock. When either bit is set, it reads res and
 * title and writes them to the ImageView and TextView. A null bean leaves res at 0 and title null,
 * and both are still written.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterHomeCommonBindingImpl extends AdapterHomeCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view here is reached through a binding tag, not by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AdapterHomeCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the icon and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterHomeCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views by id and no watched observable fields, hence only the count 0.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags are cleared once mapped; setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass after all three view fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask in executeBindings, so every view is rewritten on
                // the next pass.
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
        // Id 2 is the only variable routed to setBean. Any other id returns false and leaves the
        // bean unchanged.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.UserUtilModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.UserUtilModel Bean) {
        // Stored before the bit is set, so the pass that consumes the bit reads this bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 2 before scheduling the rebind.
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
            // Taking and zeroing the bits under one lock keeps a concurrent setBean from being
            // lost. Its bit lands after the reset and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torritor.roundtablepad.model.UserUtilModel bean = mBean;
        int beanRes = 0;
        java.lang.String beanTitle = null;

        // Example: right after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the
        // tile is filled with res 0 and a null title.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.res
                    beanRes = bean.res;
                    // read bean.title
                    beanTitle = bean.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int res, 0 when there is no bean, goes to ImageDataBindingAdapter.setImageRes as
            // is.
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRes(this.mboundView1, beanRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
