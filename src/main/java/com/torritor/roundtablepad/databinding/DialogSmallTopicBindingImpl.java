/*
 * Concrete binding for the topic dialog, with nine views that have ids, no variables and no
 * observed fields. mapBindings fills a ten-slot array from the view tree using the static id
 * table, and the private constructor hands those slots to the parent in the parent's parameter
 * order. A dirty-flag word, guarded by this object's lock, records whether a rebind is pending
 * between invalidateAll and executeBindings.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public class DialogSmallTopicBindingImpl extends DialogSmallTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root. The size 10 passed to mapBindings
        // covers the root plus these nine entries.
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title1, 3);
        sViewsWithIds.put(R.id.titleSingle, 4);
        sViewsWithIds.put(R.id.title2, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.selectLayout, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.button, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1L sets all bits, so hasPendingBindings returns true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public DialogSmallTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogSmallTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. For example, titleLayout is mapped to
        // slot 1 but is the eighth view argument, so bindings[1] appears in that position.
        // Changing the id table means checking every index here.
        super(bindingComponent, root, 0
            , (Button) bindings[9]
            , (View) bindings[6]
            , (RecyclerView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the tag used during mapping before setRootTag attaches this binding to the root,
        // then invalidateAll queues the first bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Uses the same monitor as the writes in invalidateAll and executeBindings, so the check
        // sees their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing the value.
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
