/*
 * Concrete binding for adapter_teacher that shows a TeacherListModel. imagePhoto is loaded into
 * userIcon through ImageDataBindingAdapter.setImageRound, and stageName goes into userTitle.
 * setBean stores the bean, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit
 * 0x2. executeBindings copies and clears mDirtyFlags under the object lock and writes both views
 * when either bit was set.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torritor.roundtablepad.R;

public class AdapterTeacherBindingImpl extends AdapterTeacherBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // CourseTitle, PriceTitle and entryTitle are found by id into slots 3 to 5; no bean value
        // is written to them.
        sViewsWithIds.put(R.id.CourseTitle, 3);
        sViewsWithIds.put(R.id.PriceTitle, 4);
        sViewsWithIds.put(R.id.entryTitle, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AdapterTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6-slot array: slots 0 to 2 (root, userIcon, userTitle) come from binding tags, slots 3
        // to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags left on the views found by tag.
        this.userIcon.setTag(null);
        this.userTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which still passes the 0x3 test, so the next
                // pass rewrites both bound views.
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
            setBean((com.torritor.roundtablepad.model.TeacherListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.TeacherListModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 2, then schedules executeBindings through
        // requestRebind.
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
            // Taking and clearing the flags under the lock lets a setBean that arrives during the
            // pass set a new bit and get its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanImagePhoto = null;
        java.lang.String beanStageName = null;
        com.torritor.roundtablepad.model.TeacherListModel bean = mBean;

        // Either 0x1 or 0x2 makes the pass run; e.g. constructor 0x2 followed by setBean 0x1 gives
        // 0x3 and one pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // The bean's public fields are read directly; with a null bean both stay null, and
                // those nulls are handed to the view setters.
                if (bean != null) {
                    // read bean.imagePhoto
                    beanImagePhoto = bean.imagePhoto;
                    // read bean.stageName
                    beanStageName = bean.stageName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.userIcon, beanImagePhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTitle, beanStageName);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
