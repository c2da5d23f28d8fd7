/*
 * Connects the bind-phone layout's inflated views to the ten typed fields of its base binding, and
 * tracks pending work with a single dirty flag. The static table numbers the ten view ids 1 to 10.
 * mapBindings gathers them into an eleven-slot array with the root ConstraintLayout at index 0.
 * The private constructor casts each slot and reorders the slots into the base class's
 * alphabetical parameter order. executeBindings only clears mDirtyFlags, so no view content is set
 * here.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table's order; for example, forgetPwd is slot 10, although it is the
        // base constructor's second parameter.
        sViewsWithIds.put(R.id.codeTv, 1);
        sViewsWithIds.put(R.id.pwdTv, 2);
        sViewsWithIds.put(R.id.loginPhone, 3);
        sViewsWithIds.put(R.id.loginCode, 4);
        sViewsWithIds.put(R.id.send, 5);
        sViewsWithIds.put(R.id.loginBt, 6);
        sViewsWithIds.put(R.id.loginCheck, 7);
        sViewsWithIds.put(R.id.loginUser, 8);
        sViewsWithIds.put(R.id.loginPrivate, 9);
        sViewsWithIds.put(R.id.forgetPwd, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers root slot 0 and the ten table slots; a larger index in the table would need
        // this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-parameter trace: 1 codeTv, 10 forgetPwd, 6 loginBt, 7 loginCheck, 4 loginCode, 3
        // loginPhone, 9 loginPrivate, 8 loginUser, 2 pwdTv, 5 send. Each cast throws
        // ClassCastException if the view in that slot has another type, for example if slot 6 is
        // not a Button. 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass once the field initializer has run.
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
        // Always reports success and keeps no variable.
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
    /**
     * The all-ones start value lasts only until the constructor's invalidateAll replaces it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
