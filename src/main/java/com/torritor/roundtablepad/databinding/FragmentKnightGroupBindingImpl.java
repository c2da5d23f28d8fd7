/*
 * Binds the knight group layout to its eleven view fields. A static id table gives slots 1 to 11,
 * and mapBindings fills a 12-slot array with the ConstraintLayout root in slot 0. The constructor
 * casts every slot into the superclass, tags the root and schedules a pass. mDirtyFlags is the
 * only state; it starts all ones, is set to 1 by invalidateAll and is cleared by executeBindings,
 * all under the instance lock.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torritor.roundtablepad.R;

public class FragmentKnightGroupBindingImpl extends FragmentKnightGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout's view order: title is 1 and shopRecycler is 11, the highest
        // slot.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.shareImg, 2);
        sViewsWithIds.put(R.id.timeImg, 3);
        sViewsWithIds.put(R.id.reqImg, 4);
        sViewsWithIds.put(R.id.title1, 5);
        sViewsWithIds.put(R.id.userIcon, 6);
        sViewsWithIds.put(R.id.newTitle, 7);
        sViewsWithIds.put(R.id.newTime, 8);
        sViewsWithIds.put(R.id.title2, 9);
        sViewsWithIds.put(R.id.allShop, 10);
        sViewsWithIds.put(R.id.shopRecycler, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentKnightGroupBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven id slots plus slot 0 for the root; this count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentKnightGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass parameters (allShop first, userIcon last), not the slot
        // numbers. For example, allShop comes from bindings[10]. A cast that differs from the
        // layout's view type fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            );
        // initialize components
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's layout tag once mapping is done.
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so later bind calls return this instance.
        setRootTag(root);
        // The first rebind request, so the pending state is set before the fragment uses the
        // binding.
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
            // Reads the flag under the same lock as the writers, so it sees the latest set or
            // clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Accepts any variable id and stores nothing; no variables exist.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no observed change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass updates no view and only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
