/*
 * Implements the home book row binding by filling a cover ImageView and a name TextView from the
 * ShopClassModel bean. setBean stores the bean, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the bits under the lock. If
 * either bit is set, it reads coverImage and name and writes them to the two views. A null bean
 * leaves both values null, so the views are given null rather than keeping their old content.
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

public class AdapterHomeBookBindingImpl extends AdapterHomeBookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 3 and 4 come after the three expression-bound views at 0 to 2, which is why
        // mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.CourseTitle, 3);
        sViewsWithIds.put(R.id.entryTitle, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AdapterHomeBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views at these indices; the private
        // constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterHomeBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two id-only titles go to the base class. The 0 means no observable fields are
        // watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout's binding tags are only needed by mapBindings, so they are cleared.
        // setRootTag then marks the root so a later bind on it finds this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled pass sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 is overwritten, but 0x2 alone still
                // passes the 0x3 mask in executeBindings.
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
        // Id 2 is the only variable routed to setBean. A value of another type under that id fails
        // the cast, and any other id returns false.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.ShopClassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.ShopClassModel Bean) {
        // The bean is stored before the dirty bit is set. A pass that takes the bit therefore
        // reads this bean.
        this.mBean = Bean;
        synchronized(this) {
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
            // Copying and zeroing under one lock means a setBean during the pass sets a fresh bit
            // and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torritor.roundtablepad.model.ShopClassModel bean = mBean;
        java.lang.String beanCoverImage = null;
        java.lang.String beanName = null;

        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is 2. The views are
        // filled even though no bean has been set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.coverImage
                    beanCoverImage = bean.coverImage;
                    // read bean.name
                    beanName = bean.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover string is handed to ImageDataBindingAdapter.setImageRound unchanged, null
            // included.
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.mboundView1, beanCoverImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
