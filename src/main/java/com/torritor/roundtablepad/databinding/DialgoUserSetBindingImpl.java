/*
 * Binds the root and nine id-bearing views of a dialog layout into typed references. Binding work
 * is limited to one dirty flag. The public constructor walks the inflated tree once through
 * mapBindings. The private constructor casts each array slot, hands the views to the parent, tags
 * the root and marks the binding dirty. After that, invalidateAll sets the flag and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class DialgoUserSetBindingImpl extends DialgoUserSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so ids run from 1 to 9 and the array size passed below is 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nickLayout, 1);
        sViewsWithIds.put(R.id.nick, 2);
        sViewsWithIds.put(R.id.nameLayout, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.sexLayout, 5);
        sViewsWithIds.put(R.id.man, 6);
        sViewsWithIds.put(R.id.woman, 7);
        sViewsWithIds.put(R.id.cancel, 8);
        sViewsWithIds.put(R.id.sure, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialgoUserSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and returns a 10-entry array; for example, the view with id
        // nick lands in bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialgoUserSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: cancel sits
        // in bindings[8] but is passed first, and sure in bindings[9] is passed second to last.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (AppCompatEditText) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (AppCompatEditText) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's tag once mapping is done; setRootTag then records this binding on the
        // root so later bind calls can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
