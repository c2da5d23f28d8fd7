/*
 * Wires the activity_bind_planet_phone binding to real views: a static id-to-slot table lets
 * mapBindings fill an eight-slot array, whose entries the private constructor casts and hands to
 * the parent. The layout has no expressions, so the dirty-flag cycle only records whether a rebind
 * is pending: invalidateAll sets 0x1 and requests a rebind, hasPendingBindings tests for any set
 * bit, and executeBindings clears the flags.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class ActivityBindPlanetPhoneBindingImpl extends ActivityBindPlanetPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout and has no entry here; the seven child ids take
        // slots 1 to 7, the indices the private constructor reads, so a slot changed here must
        // change there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.loginPhone, 4);
        sViewsWithIds.put(R.id.send, 5);
        sViewsWithIds.put(R.id.loginCode, 6);
        sViewsWithIds.put(R.id.loginBt, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityBindPlanetPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root in slot 0 plus the seven ids of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBindPlanetPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (Button) bindings[7]
            , (AppCompatEditText) bindings[6]
            , (AppCompatEditText) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the marker tag mapBindings relied on; setRootTag then records this binding on the
        // root so later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags starts with every bit set, so hasPendingBindings is true from construction;
        // under this lock it is narrowed to 0x1 without racing executeBindings clearing it.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, since there are no expressions whose values must be pushed into
        // views.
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
