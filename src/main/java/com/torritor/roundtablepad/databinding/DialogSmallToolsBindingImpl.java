/*
 * Concrete binding for a dialog layout with sixteen views that have ids, no bound variables and no
 * observed fields. The static id table gives each view a slot number. The public constructor has
 * mapBindings fill a slot array from the view tree, and the private constructor casts each slot
 * into the parent's public fields. After construction the only state is one dirty-flag word:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class DialogSmallToolsBindingImpl extends DialogSmallToolsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the array that mapBindings returns. Index 0 is
        // reserved for the root view, so numbering starts at 1 and ends at 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.imageLayout, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.timeLayout, 5);
        sViewsWithIds.put(R.id.tenTimeMin, 6);
        sViewsWithIds.put(R.id.timeMin, 7);
        sViewsWithIds.put(R.id.time1, 8);
        sViewsWithIds.put(R.id.tenTimeS, 9);
        sViewsWithIds.put(R.id.timeS, 10);
        sViewsWithIds.put(R.id.button, 11);
        sViewsWithIds.put(R.id.nameLayout, 12);
        sViewsWithIds.put(R.id.userName, 13);
        sViewsWithIds.put(R.id.userNameLeft, 14);
        sViewsWithIds.put(R.id.time, 15);
        sViewsWithIds.put(R.id.timeTitle, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so a fresh binding reports pending bindings until the first
     * executeBindings clears the word.
     */
    private long mDirtyFlags = -1L;
    public DialogSmallToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 17: root slot 0 plus the 16 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogSmallToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in slot order. For
        // example, button is the first view argument but comes from bindings[11], because
        // R.id.button was mapped to 11 above. The 0 is the count of observed local fields, which
        // is why onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (View) bindings[2]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the plain tag the root carried while it was being mapped. setRootTag then links
        // this binding to the root view, and invalidateAll marks it dirty and schedules the first
        // pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, since this layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This layout binds no variables, so only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
