/*
 * Builds the concrete binding for fragment_ai_single_qa_layout. The constructor gathers the root
 * and thirteen id-bearing views into an array, passes them to the parent constructor in its
 * parameter order and stores the binding on the root view. With no variables or observed fields,
 * rebinding reduces to one dirty bit that invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, leaving every view as it is. Each access to the flag holds the instance
 * lock.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class FragmentAiSingleQaLayoutBindingImpl extends FragmentAiSingleQaLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a slot from 1 to 13, with slot 0 reserved for the root, so the count
     * passed to mapBindings is 14.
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
        sViewsWithIds.put(R.id.qaEdit, 9);
        sViewsWithIds.put(R.id.qaSet, 10);
        sViewsWithIds.put(R.id.qaEnter, 11);
        sViewsWithIds.put(R.id.qaSend, 12);
        sViewsWithIds.put(R.id.dialogBg, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAiSingleQaLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the views under root. For example, the dialogBg view
        // lands at index 13 and the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAiSingleQaLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the slots in the parent's alphabetical order.
        // bindings[6], the aiCupNum view, comes first, and dialogBg from slot 13 comes seventh.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root ConstraintLayout's tag before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
