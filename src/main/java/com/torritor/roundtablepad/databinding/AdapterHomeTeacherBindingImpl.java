/*
 * Concrete teacher-row binding that finds five views and keeps one bit mask of pending work. On a
 * binding pass it writes the model's stageName into teacherName and its coverImage into userIcon.
 * setBean and invalidateAll set bits and request a rebind. executeBindings takes the mask and
 * clears it under the object lock, then updates both views if either bit is set. stage and
 * teacherTitle are held only as references.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterHomeTeacherBindingImpl extends AdapterHomeTeacherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // teacherTitle and stage carry no bound value, so they are found by id at indices 3 and 4.
        // The root, userIcon and teacherName come from binding tags at 0, 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teacherTitle, 3);
        sViewsWithIds.put(R.id.stage, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AdapterHomeTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterHomeTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (stage, teacherName, teacherTitle,
        // userIcon), so the indices 4, 2, 3, 1 are not in sequence.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the views located by tag. stage and teacherTitle are left
        // untouched.
        this.teacherName.setTag(null);
        this.userIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2, which the 0x3 test in executeBindings still
                // matches, so the first pass refreshes both views.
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
        // Id 2 is the only accepted variable, matching the id setBean passes to
        // notifyPropertyChanged.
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
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count is 0 in the constructor), so nothing inside the
        // model triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the mask and clears it under the lock, so a setBean during the
            // pass sets a new bit that the next pass handles.
            mDirtyFlags = 0;
        }
        java.lang.String beanStageName = null;
        java.lang.String beanCoverImage = null;
        com.torritor.roundtablepad.model.TeacherListModel bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // teacherName is filled from stageName. With a null model both values stay null,
                // so teacherName gets null text and setImageRound receives null.
                if (bean != null) {
                    // read bean.stageName
                    beanStageName = bean.stageName;
                    // read bean.coverImage
                    beanCoverImage = bean.coverImage;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherName, beanStageName);
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRound(this.userIcon, beanCoverImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
