/*
 * Implements the binding for fragment_ai_video_layout. A static table assigns each of the six id'd
 * views a slot, mapBindings walks the root view to fill a seven-slot array, and the private
 * constructor casts those slots into the parent's fields. A dirty-flag word, read and written
 * under the binding's own lock, tracks whether a rebind is pending; invalidateAll sets it and
 * executeBindings clears it without touching any view.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.VideoPlayExoController;

public class FragmentAiVideoLayoutBindingImpl extends FragmentAiVideoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root ConstraintLayout, so the six ids take slots 1 to 6 and the
        // array size becomes 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.aiTopCallStart, 2);
        sViewsWithIds.put(R.id.aiTopAudio, 3);
        sViewsWithIds.put(R.id.videoLayout, 4);
        sViewsWithIds.put(R.id.videoSet, 5);
        sViewsWithIds.put(R.id.videoNext, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAiVideoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is indexed by slot; for example the videoView found by
        // R.id.videoView ends up in bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAiVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor's parameters rather than slots: aiTopAudio is read
        // from slot 3 first and videoView from slot 1 last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (VideoPlayExoController) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag lets setRootTag then store this binding on the root view so it
        // can be found from there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after all fields are set, turning the all-ones initial flag into a single
        // pending bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used by this layout, so invalidation sets that bit alone.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag means a rebind is still due; this is true from construction until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned whatever id
        // is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, as no expressions are bound to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
