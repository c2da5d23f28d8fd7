/*
 * Concrete binding for the study-bill dialog, with eight views that have ids and no variables. The
 * static table assigns slots 1 to 8, mapBindings fills a nine-entry array from the view tree with
 * the root at index 0, and the private constructor casts those entries into the parent's fields.
 * The rest of the class only maintains the dirty-flag word that drives requestRebind and
 * executeBindings.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public class DialogStudyBillBindingImpl extends DialogStudyBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is left for the root, so the ids here take indices 1 through 8, and the array
        // size passed below is 9.
        sViewsWithIds.put(R.id.studyLayout, 1);
        sViewsWithIds.put(R.id.title10, 2);
        sViewsWithIds.put(R.id.title11, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.enterCancel, 7);
        sViewsWithIds.put(R.id.enterCourse, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All bits set at start, so a new binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    public DialogStudyBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogStudyBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order. For example, enterCancel comes first
        // and is cast from bindings[7], the slot given to R.id.enterCancel above.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (View) bindings[4]
            , (View) bindings[6]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then records this binding on the root
        // view before the first invalidateAll.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Checked under the same lock that invalidateAll and executeBindings hold when
            // writing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and returns true; nothing is stored because the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This layout binds no variables, so only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
