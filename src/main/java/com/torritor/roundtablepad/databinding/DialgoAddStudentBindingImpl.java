/*
 * Wires the inflated add-student dialog tree to DialgoAddStudentBinding. The constructor maps the
 * tree into a nine-slot array using the id table, hands the eight id'd views to the base class in
 * its parameter order, keeps the root ConstraintLayout and calls invalidateAll. With no variables,
 * the dirty flags only track the first rebind: invalidateAll sets 0x1 and executeBindings clears
 * it without writing any view.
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

public class DialgoAddStudentBindingImpl extends DialgoAddStudentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.man, 3);
        sViewsWithIds.put(R.id.woman, 4);
        sViewsWithIds.put(R.id.leave, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.cancel, 7);
        // The ids take slots 1 to 8 and slot 0 is the root, so mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.sure, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialgoAddStudentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialgoAddStudentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered by the base constructor's parameters, not by slot: cancel is
        // slot 7, leave 5, man 3, name 2, phone 6, sure 8, title 1 and woman 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (AppCompatEditText) bindings[5]
            , (TextView) bindings[3]
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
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
            // Any id is accepted and ignored, since there are no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work, which turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
