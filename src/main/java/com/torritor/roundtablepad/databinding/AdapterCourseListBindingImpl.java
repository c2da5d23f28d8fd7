/*
 * Concrete course-row binding. It resolves ten view slots once, then on each dirty pass formats
 * the current ClassDateModel into five of them. setBean and invalidateAll mark bits 0x1 and 0x2
 * under the lock and request a rebind. executeBindings swaps the flags to zero and, if either bit
 * was set, reads the bean's fields and writes the class id, teacher, lesson name, a duration label
 * and a time range. The two line views, the head image and title1 are found but never written
 * here.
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

public class AdapterCourseListBindingImpl extends AdapterCourseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 9 are for views reached only by id. Slots 0 to 5 are the root and the views
        // that receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.title1, 7);
        sViewsWithIds.put(R.id.head, 8);
        sViewsWithIds.put(R.id.line1, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AdapterCourseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, matching the highest index, 9, registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterCourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the lookup tag of each view that receives a value.
        this.classId.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teacherName.setTag(null);
        this.teacherTime.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so that the first pass writes every view.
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
        // Only variable id 2 is accepted. Other ids return false without touching the bean.
        if (2 == variableId) {
            setBean((com.torritor.roundtablepad.model.ClassDateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torritor.roundtablepad.model.ClassDateModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2 refresh when the bean also changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means changes made during the pass start a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torritor.roundtablepad.model.ClassDateModel bean = mBean;
        java.lang.String beanBeginTime = null;
        java.lang.String beanEndTime = null;
        java.lang.String beanClassId = null;
        long beanDuration = 0;
        java.lang.String beanTeacher = null;
        java.lang.String beanLessonName = null;
        java.lang.String beanBeginTimeJavaLangString = null;
        java.lang.String beanDurationTeacherTimeResourcesGetStringRStringStrMonth = null;
        java.lang.String beanBeginTimeJavaLangStringBeanEndTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every field keeps its default, yet the string joins below still
                // run: time gets "null~null" and teacherTime gets 0 followed by the str_month
                // text. Example: beginTime "09:00", endTime "10:30" and duration 3 give
                // "09:00~10:30" and "3" plus str_month.
                if (bean != null) {
                    // read bean.endTime
                    beanEndTime = bean.endTime;
                    // read bean.lessonName
                    beanLessonName = bean.lessonName;
                    // read bean.classId
                    beanClassId = bean.classId;
                    // read bean.beginTime
                    beanBeginTime = bean.beginTime;
                    // read bean.duration
                    beanDuration = bean.duration;
                    // read bean.teacher
                    beanTeacher = bean.teacher;
                }


                // read bean.beginTime + "~"
                beanBeginTimeJavaLangString = beanBeginTime + "~";
                // read bean.duration + teacherTime.getResources().getString(R.string.str_month)
                beanDurationTeacherTimeResourcesGetStringRStringStrMonth = beanDuration + teacherTime.getResources().getString(R.string.str_month);
                // read bean.beginTime + "~" + bean.endTime
                beanBeginTimeJavaLangStringBeanEndTime = beanBeginTimeJavaLangString + beanEndTime;
        }
        // The joined time range goes through setHHMM from the glide package instead of setText.
        // The other four views take their strings as read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classId, beanClassId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherName, beanTeacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherTime, beanDurationTeacherTimeResourcesGetStringRStringStrMonth);
            com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setHHMM(this.time, beanBeginTimeJavaLangStringBeanEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, beanLessonName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
