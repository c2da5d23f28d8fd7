/*
 * Builds the concrete binding for activity_login_planet by finding the root ConstraintLayout and
 * the ten views with ids in one pass, then handing them to the abstract parent. The layout has no
 * variables or observed fields. Because of that, executeBindings only clears the dirty state and
 * onFieldChange always returns false. mDirtyFlags is the only mutable state and every read and
 * write happens under synchronized(this). invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings resets it to zero.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityLoginPlanetBindingImpl extends ActivityLoginPlanetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root view,
        // so the ids use slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.loginPhone, 3);
        sViewsWithIds.put(R.id.loginBt, 4);
        sViewsWithIds.put(R.id.loginUserPhone, 5);
        sViewsWithIds.put(R.id.wxLogin, 6);
        sViewsWithIds.put(R.id.loginCheck, 7);
        sViewsWithIds.put(R.id.loginPrivate, 8);
        sViewsWithIds.put(R.id.loginAnd, 9);
        sViewsWithIds.put(R.id.loginUser, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityLoginPlanetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 11 slots, one for the root plus ten ids. For example,
        // R.id.loginPhone is mapped to 3, so bindings[3] becomes the AppCompatEditText passed as
        // loginPhone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPlanetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing in the layout is observed. The arguments follow the
        // parent constructor's parameter order, not the slot order; loginAnd, for instance, is
        // bindings[9].
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[9]
            , (Button) bindings[4]
            , (AppCompatCheckBox) bindings[7]
            , (AppCompatEditText) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that marked the root during view mapping. setRootTag then records this
        // binding on the root view so bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after all fields are set, so the scheduled first rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses, as the flag mapping below notes.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
