/*
 * Concrete binding for stu_course_layout. The static block gives each of the fifteen view ids a
 * slot, mapBindings walks the inflated tree once to fill those slots, and the constructor casts
 * each slot and passes it up to StuCourseLayoutBinding. No bound expressions exist, so after that
 * only a dirty flag moves: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.CustomVideoView;

public class StuCourseLayoutBindingImpl extends StuCourseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids run from 1 to 15; for example, R.id.title is slot 1 and
        // reaches the title field as bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.asset, 3);
        sViewsWithIds.put(R.id.reply, 4);
        sViewsWithIds.put(R.id.replyTest, 5);
        sViewsWithIds.put(R.id.assetContent, 6);
        sViewsWithIds.put(R.id.assetContentText, 7);
        sViewsWithIds.put(R.id.videoViewSmall, 8);
        sViewsWithIds.put(R.id.videoBg, 9);
        sViewsWithIds.put(R.id.imageSmall, 10);
        sViewsWithIds.put(R.id.courseRecycler, 11);
        sViewsWithIds.put(R.id.videoView, 12);
        sViewsWithIds.put(R.id.imageBig, 13);
        sViewsWithIds.put(R.id.last, 14);
        sViewsWithIds.put(R.id.next, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public StuCourseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots hold the root plus the fifteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StuCourseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's, not slot order: asset comes first but is
        // bindings[3], videoView is bindings[12] and videoViewSmall is bindings[8]. The leading 0
        // means no observable fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[11]
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[9]
            , (CustomVideoView) bindings[12]
            , (CustomVideoView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings; the all-ones field
        // initializer has already run before this body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
