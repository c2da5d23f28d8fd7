/*
 * Concrete binding for the password login layout. A static table assigns each view id a slot, the
 * public constructor walks the inflated tree into a 21-entry slot array, and the private
 * constructor casts the slots into the base fields. No variables or expressions exist, so
 * rebinding only sets and clears a pending flag under the instance lock; executeBindings touches
 * no view.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityPwdLoginPlanetBindingImpl extends ActivityPwdLoginPlanetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root ConstraintLayout and the 20 ids take slots 1 to 20, which is
        // why 21 is passed to mapBindings.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.codeTv, 4);
        sViewsWithIds.put(R.id.pwdTv, 5);
        sViewsWithIds.put(R.id.layoutLogin, 6);
        sViewsWithIds.put(R.id.loginPhone, 7);
        // The view with id layout lands in slot 8 and is later passed as the base field layout_2.
        sViewsWithIds.put(R.id.layout, 8);
        sViewsWithIds.put(R.id.loginCode, 9);
        sViewsWithIds.put(R.id.send, 10);
        sViewsWithIds.put(R.id.loginBt, 11);
        sViewsWithIds.put(R.id.forgetPwd, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.wxLogin, 14);
        sViewsWithIds.put(R.id.layoutBottom, 15);
        sViewsWithIds.put(R.id.loginCheck, 16);
        sViewsWithIds.put(R.id.loginPrivate, 17);
        sViewsWithIds.put(R.id.loginAnd, 18);
        sViewsWithIds.put(R.id.loginUser, 19);
        sViewsWithIds.put(R.id.close, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPwdLoginPlanetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings produces the slot array before the private constructor stores anything. For
        // example, bindings[20] holds the view with id close because the table maps R.id.close to
        // 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPwdLoginPlanetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 since nothing observable is tracked. Each cast index must
        // match the table; for example, slot 8 is cast to ConstraintLayout for layout_2, and a
        // mismatch gives a ClassCastException or a swapped view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag the runtime used to find the root during mapping; setRootTag then
        // attaches this binding to the root so a later bind on it returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag so the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flag happen under this object's lock so they cannot interleave with the
        // clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true only while the flag is non-zero, that is, between invalidateAll and the
        // next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared: any id is accepted, nothing is stored, and the method returns
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the only work is clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
