/*
 * Creates the course-live binding by mapping ten ids to slots 1 through 10 in one scan of the
 * inflated tree, then casting each slot into the matching parent field. The root ConstraintLayout
 * is held in a private field. The constructor tags the root with this binding and requests a
 * rebind. A dirty flag records pending work. The layout has no expressions, so executing the
 * bindings only clears that flag.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.DingBoldTextView;

public class FragmentCourseLiveBindingImpl extends FragmentCourseLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        // Each id gets a fixed slot from 1 to 10, and slot 0 is left for the root. For example,
        // liveNum is 3 and data is 10.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.liveNum, 3);
        sViewsWithIds.put(R.id.livePricePay, 4);
        sViewsWithIds.put(R.id.calendarRecycler, 5);
        sViewsWithIds.put(R.id.liveMore, 6);
        sViewsWithIds.put(R.id.nestScrollview, 7);
        sViewsWithIds.put(R.id.courseRecycler, 8);
        sViewsWithIds.put(R.id.liveBottomImg, 9);
        sViewsWithIds.put(R.id.data, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentCourseLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCourseLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so the slots are read out of
        // sequence. calendarRecycler comes from slot 5, courseRecycler from slot 8, data from slot
        // 10, and title last from slot 2. Reordering the ids in sViewsWithIds means changing these
        // indexes to match.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[9]
            , (TextView) bindings[6]
            , (DingBoldTextView) bindings[3]
            , (TextView) bindings[4]
            , (NestedScrollView) bindings[7]
            , (TextView) bindings[2]
            );
        // Slot 0 is the root. It is stored as a ConstraintLayout, and its tag is cleared before
        // setRootTag attaches this binding to it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 under the lock marks pending work, and requestRebind schedules
                // executeBindings to clear it.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag under the instance lock, so hasPendingBindings turns false once
        // this has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
