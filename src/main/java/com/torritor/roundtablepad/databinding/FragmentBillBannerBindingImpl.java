/*
 * Implements the binding for fragment_bill_banner. A static table gives the six id'd views slots 1
 * to 6, mapBindings fills a seven-slot array from the root view, and the private constructor casts
 * each slot into the matching parent field. A dirty-flag word guarded by the binding's lock
 * records a pending rebind, set by invalidateAll and cleared by executeBindings. With no
 * expressions or variables, rebinding leaves every view unchanged.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.youth.banner.Banner;

public class FragmentBillBannerBindingImpl extends FragmentBillBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots begin at 1 since slot 0 holds the root ConstraintLayout, giving the array size 7
        // used by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerCode, 1);
        sViewsWithIds.put(R.id.bannerImg, 2);
        sViewsWithIds.put(R.id.bannerZxing, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.shareButton, 5);
        sViewsWithIds.put(R.id.button, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentBillBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places each found view at its slot; for example the view with R.id.banner is
        // stored in bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBillBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in parameter order, not slot order: banner from slot 4 comes first, then
        // button from slot 6 before shareButton from slot 5.
        super(bindingComponent, root, 0
            , (Banner) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (Button) bindings[6]
            , (Button) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is reset so setRootTag can store this binding on the root view for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, replacing the all-ones starting flag with the single
        // pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, so invalidation sets just that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any flag bit is set, which holds until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables belong to this layout; the value is discarded and true is returned for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind, because nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
