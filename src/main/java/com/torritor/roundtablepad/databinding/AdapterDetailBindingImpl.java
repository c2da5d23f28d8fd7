/*
 * Concrete binding for the score-change row. It locates six view slots once and writes the bean's
 * score and content into two text views whenever the bean is set or everything is invalidated.
 * setBean and invalidateAll set dirty bits 0x1 and 0x2 under the lock. executeBindings takes and
 * clears those bits before reading the bean.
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

public class AdapterDetailBindingImpl extends AdapterDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 hold views found only by id. Slots 0 to 2 are the root and the two views
        // that receive text.
        sViewsWithIds.put(R.id.userIcon, 3);
        sViewsWithIds.put(R.id.newType, 4);
        sViewsWithIds.put(R.id.newTime, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AdapterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5. userIcon, newType and newTime are located but never written
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.detailPrince.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 makes the first pass write both views even before any bean is set.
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
        // Only variable id 2 is handled; other ids return false.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.ScoreChangeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.ScoreChangeModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a full refresh that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means a setBean during the pass is not lost but starts
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torritor.roundtablepad.model.ScoreChangeModel bean = mBean;
        java.lang.String beanContent = null;
        java.lang.String beanScore = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves both strings null, so setText clears both views.
                if (bean != null) {
                    // read bean.content
                    beanContent = bean.content;
                    // read bean.score
                    beanScore = bean.score;
                }
        }
        // Both views are written only when 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailPrince, beanScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newTitle, beanContent);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is no field change to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
