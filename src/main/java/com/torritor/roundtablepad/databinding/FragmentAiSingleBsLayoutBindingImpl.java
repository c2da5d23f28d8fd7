/*
 * Builds the concrete binding for fragment_ai_single_bs_layout. The constructor gathers the root
 * and twenty id-bearing views into an array, passes them to the parent constructor in its
 * parameter order and stores the binding on the root view. Having no variables or observed fields,
 * it uses a single dirty bit: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it while leaving every view as it is. The flag is only read
 * or written under the instance lock.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class FragmentAiSingleBsLayoutBindingImpl extends FragmentAiSingleBsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a slot from 1 to 20, with slot 0 reserved for the root, so mapBindings is
     * asked for 21 slots. A new id needs a new slot and a larger count.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageBgNew, 1);
        sViewsWithIds.put(R.id.aiTopDialog, 2);
        sViewsWithIds.put(R.id.aiTopAudioSet, 3);
        sViewsWithIds.put(R.id.aiTopAudio, 4);
        sViewsWithIds.put(R.id.aiTopCallStart, 5);
        sViewsWithIds.put(R.id.aiCupNum, 6);
        sViewsWithIds.put(R.id.aiTopCup, 7);
        sViewsWithIds.put(R.id.imageBg, 8);
        sViewsWithIds.put(R.id.vertical_guide_39, 9);
        sViewsWithIds.put(R.id.vertical_guide_46, 10);
        sViewsWithIds.put(R.id.qaEdit, 11);
        sViewsWithIds.put(R.id.qaSet, 12);
        sViewsWithIds.put(R.id.qaEnter, 13);
        sViewsWithIds.put(R.id.qaSend, 14);
        sViewsWithIds.put(R.id.dialogBg, 15);
        sViewsWithIds.put(R.id.horizontal_guide_14, 16);
        sViewsWithIds.put(R.id.layoutDialog, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.img, 19);
        sViewsWithIds.put(R.id.aiClose, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAiSingleBsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and files them by that map. For example, the
        // aiClose view lands at index 20 and the imageBgNew view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentAiSingleBsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the slots cast and ordered by the parent's alphabetical
        // parameters. bindings[20], the aiClose view, comes first, and imageBgNew from slot 1
        // comes eleventh.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root ConstraintLayout's tag before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding with a pending rebind that changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x1, the only bit used; any
                // non-zero value counts as pending.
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
            // No variables exist, so nothing is stored and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so executing only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
