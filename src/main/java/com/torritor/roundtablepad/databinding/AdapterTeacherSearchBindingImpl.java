/*
 * Implements the teacher-search row binding. After the view tree is mapped into indexed slots,
 * setBean stores a TeacherListModel and marks it dirty. executeBindings later copies its stageName
 * into title and its imagePhoto into icon through a circular-image adapter. The bit mask in
 * mDirtyFlags, read and written under the object's lock, is the state shared by the setters and
 * the binding pass. The constructor calls invalidateAll last, so the first pass fills the views
 * even if no bean is ever set.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterTeacherSearchBindingImpl extends AdapterTeacherSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get fixed slots 3 and 4 in the five-slot array
        // that mapBindings fills; slot 0 is the root, and slots 1 and 2 come from binding tags in
        // the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jobNum, 3);
        sViewsWithIds.put(R.id.jobGo, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterTeacherSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterTeacherSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate the bound views, once they have
        // been found.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with the single
                // refresh-everything bit 0x2, which the 0x3 mask in executeBindings still catches.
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
        // Only variable id 2 is routed to setBean; for any other id the method returns false to
        // show that nothing was set here.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.TeacherListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.TeacherListModel Bean) {
        this.mBean = Bean;
        // Bit 0x1 records that the bean changed; repeated calls before the pass only set the same
        // bit again, and the pass then reads the latest mBean.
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
        // Taking and zeroing the flags in one locked step means a setBean that arrives during this
        // pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanStageName = null;
        com.torritor.roundtablepad.model.TeacherListModel bean = mBean;
        java.lang.String beanImagePhoto = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both strings stay null; for example, right after construction
                // the flags are 0x2, 0x2 & 0x3 is nonzero, and title and icon are each given null.
                if (bean != null) {
                    // read bean.stageName
                    beanStageName = bean.stageName;
                    // read bean.imagePhoto
                    beanImagePhoto = bean.imagePhoto;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageUrlCircle(this.icon, beanImagePhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanStageName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
