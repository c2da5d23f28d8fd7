/*
 * Implements the binding for fragment_share_img_commit_ai on top of
 * FragmentShareImgCommitAiBinding. A static table gives nine id'd views, two ConstraintLayouts,
 * two ImageViews and five Guidelines, slots 1 to 9, mapBindings fills a ten-slot array from the
 * root view, and the private constructor casts those slots into the parent's constructor
 * arguments. A dirty-flag word guarded by the binding's lock tracks a pending rebind:
 * invalidateAll sets it and executeBindings clears it without altering any view.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class FragmentShareImgCommitAiBindingImpl extends FragmentShareImgCommitAiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots begin at 1 because slot 0 holds the root ConstraintLayout; the ids here use
        // underscores, as the layout defines them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_container, 1);
        sViewsWithIds.put(R.id.bg_image, 2);
        sViewsWithIds.put(R.id.guideline_white_left, 3);
        sViewsWithIds.put(R.id.guideline_white_right, 4);
        sViewsWithIds.put(R.id.guideline_white_top, 5);
        sViewsWithIds.put(R.id.guideline_divider, 6);
        sViewsWithIds.put(R.id.guideline_white_bottom, 7);
        sViewsWithIds.put(R.id.img, 8);
        sViewsWithIds.put(R.id.commit, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentShareImgCommitAiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the nine id'd views plus the root; for example the view with R.id.img is
        // stored in bindings[8].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentShareImgCommitAiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor rather than slots: the five guidelines arrive as
        // divider, bottom, left, right, top from slots 6, 7, 3, 4, 5, and the view with
        // R.id.commit is cast to ConstraintLayout from slot 9.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (ImageView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag lets setRootTag store this binding on the root view so it can be
        // found from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs once every field is assigned, replacing the all-ones starting flag with the single
        // pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses, so invalidation sets it alone.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag means a rebind is still due; this holds from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables; the value is not kept and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, since no expressions are bound to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
