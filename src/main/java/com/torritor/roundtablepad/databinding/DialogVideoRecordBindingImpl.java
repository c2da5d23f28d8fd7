/*
 * Concrete binding for the video-record dialog, with twelve views that have ids, no variables and
 * no observed fields. mapBindings fills a thirteen-slot array, and the private constructor passes
 * slot 0, the root, straight into the parent's layout_2 field rather than keeping its own root
 * reference. Afterwards a dirty-flag word, guarded by this object's lock, tracks whether the no-op
 * executeBindings still needs to run.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class DialogVideoRecordBindingImpl extends DialogVideoRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 12; slot 0 is the root, which is why mapBindings is asked for 13
        // entries.
        sViewsWithIds.put(R.id.time1, 1);
        sViewsWithIds.put(R.id.time2, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.time3, 4);
        sViewsWithIds.put(R.id.time4, 5);
        sViewsWithIds.put(R.id.startRecord, 6);
        sViewsWithIds.put(R.id.layoutRecording, 7);
        sViewsWithIds.put(R.id.pauseRecord, 8);
        sViewsWithIds.put(R.id.commitRecord, 9);
        sViewsWithIds.put(R.id.resumeRecord, 10);
        sViewsWithIds.put(R.id.resetRecord, 11);
        sViewsWithIds.put(R.id.progress, 12);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public DialogVideoRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogVideoRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at bindings[0] becomes layout_2, the second argument. The other slots are
        // reordered to match the parameters; for example, commitRecord comes first and is cast
        // from bindings[9].
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[8]
            , (ProgressBar) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // The root is reached through the inherited layout_2 field, since this class has no
        // separate root field. Its mapping tag is cleared before setRootTag attaches the binding
        // and invalidateAll queues the first pass.
        this.layout_2.setTag(null);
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
            // Uses the same lock that invalidateAll and executeBindings hold when they write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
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
