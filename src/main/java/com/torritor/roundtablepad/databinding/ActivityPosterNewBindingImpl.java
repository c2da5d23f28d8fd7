/*
 * Concrete binding for the poster layout. A static table gives each view id a slot, the public
 * constructor walks the inflated tree to fill a slot array, and the private constructor casts
 * those slots into the base fields. The layout declares no variables or expressions, so the rebind
 * cycle tracks only a pending flag: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityPosterNewBindingImpl extends ActivityPosterNewBinding {

    /**
     * There are no included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root ConstraintLayout, so the ids take slots 1 to 19; the array
        // therefore needs 20 entries, the count passed to mapBindings.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.two, 3);
        sViewsWithIds.put(R.id.layoutOne, 4);
        sViewsWithIds.put(R.id.one, 5);
        sViewsWithIds.put(R.id.countText, 6);
        sViewsWithIds.put(R.id.three, 7);
        sViewsWithIds.put(R.id.four, 8);
        sViewsWithIds.put(R.id.myGift, 9);
        sViewsWithIds.put(R.id.giftRecyclerView, 10);
        sViewsWithIds.put(R.id.jumpUp, 11);
        sViewsWithIds.put(R.id.jumpBill, 12);
        sViewsWithIds.put(R.id.layout_poster_new, 13);
        sViewsWithIds.put(R.id.noPoster, 14);
        sViewsWithIds.put(R.id.layout_back, 15);
        sViewsWithIds.put(R.id.back, 16);
        sViewsWithIds.put(R.id.newRule, 17);
        sViewsWithIds.put(R.id.newCheck, 18);
        sViewsWithIds.put(R.id.newRecord, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPosterNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is built before the private constructor runs. For example, bindings[16]
        // holds the view with id back because the table maps R.id.back to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPosterNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched. Each cast index
        // must match the slot in the static table, or a ClassCastException or a swapped view
        // results.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the runtime used to recognise the root while mapping; setRootTag then
        // records this binding on the root so a later bind on the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag so the first rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read and written under this object's lock, so a set here and the clear
        // in executeBindings cannot interleave.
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
        // The layout declares no variables: any id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only clears the flag, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
