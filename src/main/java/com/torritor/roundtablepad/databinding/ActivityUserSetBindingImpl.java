/*
 * Maps the fourteen views found by id in activity_user_set into the fields of
 * ActivityUserSetBinding. mapBindings fills a fifteen-slot array with the root ConstraintLayout in
 * slot 0. The private constructor passes the slots to the super constructor in that constructor's
 * parameter order, not in slot order. Nothing is bound to data, so the rebind cycle only sets and
 * clears one flag.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityUserSetBindingImpl extends ActivityUserSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of these puts, not the field order: finish gets 1 but
        // button gets 10, so the super call reads bindings[10] first because button is the first
        // constructor parameter.
        sViewsWithIds.put(R.id.finish, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.switchButton, 4);
        sViewsWithIds.put(R.id.code, 5);
        sViewsWithIds.put(R.id.loginUser, 6);
        sViewsWithIds.put(R.id.loginPrivate, 7);
        sViewsWithIds.put(R.id.destroyUser, 8);
        sViewsWithIds.put(R.id.disUser, 9);
        sViewsWithIds.put(R.id.button, 10);
        sViewsWithIds.put(R.id.reportLayout, 11);
        sViewsWithIds.put(R.id.reportContent, 12);
        sViewsWithIds.put(R.id.reportExit, 13);
        sViewsWithIds.put(R.id.reportSure, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUserSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root in slot 0 plus slots 1 to 14 assigned in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUserSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type its field expects; if a view under one of these ids has
        // another type in the layout, this throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag once mapping is done; setRootTag then stores this binding on
        // the root so later lookups of the root's binding find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the flag dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // With no layout variables there is nothing to match, and every id gets true.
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
            // Nothing is bound, so a rebind only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
