/*
 * Builds the card-square binding by scanning the inflated tree once for the ids in a static table
 * and casting each found view into the parent's fields. The root view itself becomes layoutTouch.
 * The root is then tagged with this binding, and a rebind is requested at once. A single dirty
 * flag records whether a rebind is pending. The layout has no expressions, so running the bindings
 * only clears that flag.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.RefreshLayout;

public class FragmentCardSquareBindingImpl extends FragmentCardSquareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        // There are no included layouts, so sIncludes stays null. Slot 0 of the bindings array is
        // kept for the root, and the four ids fill slots 1 through 4.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.edit, 3);
        sViewsWithIds.put(R.id.send, 4);
    }

    public FragmentCardSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is one slot for the root plus the four ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCardSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RefreshLayout) bindings[1]
            , (Button) bindings[4]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // binding can later be found from that view.
        this.layoutTouch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. requestRebind schedules
                // executeBindings, which resets the flag to 0.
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
        // Clears the flag under the same lock that invalidateAll uses, so hasPendingBindings
        // reports false once bindings have run. The field starts as all ones, but the
        // constructor's invalidateAll call replaces that with 1 before any check.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
