/*
 * Copies a TransportPath's acceptStation and acceptTime into two text views of the item. The
 * constructor maps five views: root, point, line and two TextViews without ids. It then calls
 * invalidateAll, which sets bit 0x2 and requests a rebind. setBean, reached directly or through
 * setVariable with id 2, stores the bean and sets bit 0x1. executeBindings takes and clears the
 * flags under the lock, and when either bit is set it writes both strings.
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

public class AdapterSportInfoItemBindingImpl extends AdapterSportInfoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // point goes to slot 1 and line to slot 2. Slots 3 and 4 hold the two text views and slot
        // 0 the root, so the array has 5 entries.
        sViewsWithIds.put(R.id.point, 1);
        sViewsWithIds.put(R.id.line, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public AdapterSportInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterSportInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes line before point, the reverse of their slot numbers.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first executeBindings writes the texts even if setBean is
        // never called.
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
        // Id 2 is the same id setBean passes to notifyPropertyChanged. Any other id is reported as
        // not set and its value is dropped.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.OrderTransportInfoModel.TransportPath) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.OrderTransportInfoModel.TransportPath Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits survive until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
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
            // The flags are read and cleared together under the lock. A setBean arriving while the
            // views are being written sets a fresh bit and triggers another pass, so the change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torritor.roundtablepad.model.OrderTransportInfoModel.TransportPath bean = mBean;
        java.lang.String beanAcceptStation = null;
        java.lang.String beanAcceptTime = null;

        // 0x3 covers both bits. After invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the
        // texts are written. After setBean the flags are 0x1 or 0x3, so the texts are also
        // written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean both strings stay null and are still written below, replacing
                // the previous texts.
                if (bean != null) {
                    // read bean.acceptStation
                    beanAcceptStation = bean.acceptStation;
                    // read bean.acceptTime
                    beanAcceptTime = bean.acceptTime;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView3 shows acceptStation and mboundView4 shows acceptTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, beanAcceptStation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanAcceptTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
