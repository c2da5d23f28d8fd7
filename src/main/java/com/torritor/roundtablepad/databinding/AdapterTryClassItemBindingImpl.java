/*
 * Implements the trial-class row binding. setBean records a HomeTyClassModel and flags it, and
 * executeBindings later writes its lessonName, stuName and courseStartTime into title, tryName and
 * tryTime. The mDirtyFlags mask, guarded by the object's lock, is the state shared by the setters
 * and the binding pass. The constructor calls invalidateAll last, so the texts are set once even
 * if no bean arrives. tryLine and enterClass are located but never written.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterTryClassItemBindingImpl extends AdapterTryClassItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two views without expressions take slots 4 and 5 of the six-slot array; the three
        // text views get slots 1 to 3 from their binding tags, and the root takes slot 0.
        sViewsWithIds.put(R.id.tryLine, 4);
        sViewsWithIds.put(R.id.enterClass, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterTryClassItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterTryClassItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: enterClass is slot 5 but the first view argument,
        // while tryTime, slot 2, is the last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the three text views carried the binding tags that mapBindings used to find
        // them; those tags are cleared here.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.tryName.setTag(null);
        this.tryTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything; it replaces the all-ones start value, and
                // hasPendingBindings reports true until the first pass clears it.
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
        // Id 2 is the only one routed to setBean; the method returns false for every other id.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.HomeTyClassModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.HomeTyClassModel Bean) {
        this.mBean = Bean;
        // Bit 0x1 marks the bean as changed; notifyPropertyChanged then informs listeners
        // registered on this binding, and requestRebind schedules the pass.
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
            // Copying and clearing in one locked step keeps a concurrent setBean from being
            // dropped: its bit lands after the reset and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanCourseStartTime = null;
        com.torritor.roundtablepad.model.HomeTyClassModel bean = mBean;
        java.lang.String beanLessonName = null;
        java.lang.String beanStuName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all three strings null; for example, after construction the
                // mask is 0x2, 0x2 & 0x3 is nonzero, and each text view receives null.
                if (bean != null) {
                    // read bean.courseStartTime
                    beanCourseStartTime = bean.courseStartTime;
                    // read bean.lessonName
                    beanLessonName = bean.lessonName;
                    // read bean.stuName
                    beanStuName = bean.stuName;
                }
        }
        // The same test as above: either bit 0x1 or bit 0x2 rewrites all three text views
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanLessonName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tryName, beanStuName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tryTime, beanCourseStartTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
