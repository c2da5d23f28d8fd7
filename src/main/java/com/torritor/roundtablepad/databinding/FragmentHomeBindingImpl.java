/*
 * Concrete binding for fragment_home. It maps the view tree into a 34-slot array, casts 33 slots
 * to the parent's field types, and keeps slot 0 as the root ConstraintLayout. The layout declares
 * no variables or observables, so the dirty flag has one bit: the constructor sets it through
 * invalidateAll, requestRebind schedules executeBindings, and that call just clears it. Reads and
 * writes of the flag share a lock on this object.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 33 are numbered in the order the ids are listed; slot 0 is kept for the root,
        // which has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.titleRecycler, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.homeFire, 6);
        sViewsWithIds.put(R.id.layoutClass, 7);
        sViewsWithIds.put(R.id.homeFoxTest, 8);
        sViewsWithIds.put(R.id.homeFoxTop, 9);
        sViewsWithIds.put(R.id.homeFoxInfo, 10);
        sViewsWithIds.put(R.id.homeImageAdTop, 11);
        sViewsWithIds.put(R.id.layoutTY, 12);
        sViewsWithIds.put(R.id.titleTY, 13);
        sViewsWithIds.put(R.id.titleTY1, 14);
        sViewsWithIds.put(R.id.titleTYNum, 15);
        sViewsWithIds.put(R.id.tyRecycler, 16);
        sViewsWithIds.put(R.id.homeProgress, 17);
        sViewsWithIds.put(R.id.homeDun, 18);
        sViewsWithIds.put(R.id.layout1, 19);
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(R.id.homeMore, 21);
        sViewsWithIds.put(R.id.recommendRecycler, 22);
        sViewsWithIds.put(R.id.layout2, 23);
        sViewsWithIds.put(R.id.title1, 24);
        sViewsWithIds.put(R.id.homeTeacherMore, 25);
        sViewsWithIds.put(R.id.homeTeacherRecycler, 26);
        sViewsWithIds.put(R.id.layout3, 27);
        sViewsWithIds.put(R.id.title2, 28);
        sViewsWithIds.put(R.id.homeNewRecycler, 29);
        sViewsWithIds.put(R.id.homeAdBottom, 30);
        sViewsWithIds.put(R.id.adBottomImg, 31);
        sViewsWithIds.put(R.id.adBottomClose, 32);
        sViewsWithIds.put(R.id.adBottomImgRight, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 34 is 33 id slots plus the root slot. A new id needs this count raised, or its slot
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts map slot numbers to the parent's field-name order. For example, adBottomClose is
        // slot 32 but the first argument, and refreshLayout is slot 1 but the twenty-fourth
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.youth.banner.Banner) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Until the first executeBindings, hasPendingBindings returns true because of this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one kind of change exists, so a single bit suffices; any nonzero value
                // means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every variableId is accepted without storing
        // anything, and the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 observable fields, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is all that executeBindings does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
