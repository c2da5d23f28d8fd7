/*
 * Concrete binding for fragment_ai_chat_audio_new_layout. Construction maps the tree once into a
 * sixteen-slot array and hands fifteen of those views to the parent class, while the root stays in
 * a private field. Because the layout binds no variables, the dirty flag is the only state:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it, all under the
 * same lock.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class FragmentAiChatAudioNewLayoutBindingImpl extends FragmentAiChatAudioNewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 15 hold the id-bearing views; slot 0 is reserved for the root, which is why
        // the array below has 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageBgNew, 1);
        sViewsWithIds.put(R.id.aiTopImage, 2);
        sViewsWithIds.put(R.id.aiTopDialog, 3);
        sViewsWithIds.put(R.id.aiTopAudioSet, 4);
        sViewsWithIds.put(R.id.aiTopAudio, 5);
        sViewsWithIds.put(R.id.aiTopCup, 6);
        sViewsWithIds.put(R.id.aiCupNum, 7);
        sViewsWithIds.put(R.id.aiTime, 8);
        sViewsWithIds.put(R.id.aiTalkImage, 9);
        sViewsWithIds.put(R.id.aiTalkPrompt, 10);
        sViewsWithIds.put(R.id.aiImNext, 11);
        sViewsWithIds.put(R.id.dialogBg, 12);
        sViewsWithIds.put(R.id.aiImgLayout, 13);
        sViewsWithIds.put(R.id.aiChatImg, 14);
        sViewsWithIds.put(R.id.aiImgDismiss, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAiChatAudioNewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The order of arguments follows the parent's parameters, not the slots: aiChatImg from slot
     * 14 comes first and imageBgNew from slot 1 comes last, so renumbering an id above means
     * changing its cast here too.
     */
    private FragmentAiChatAudioNewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (TextView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[15]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[12]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled, so a pending binding exists right
        // after construction.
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

    /**
     * The layout defines no variables, so the id and value are ignored and true is always
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0 nothing is observed, so no change ever calls for a rebind.
     */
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
