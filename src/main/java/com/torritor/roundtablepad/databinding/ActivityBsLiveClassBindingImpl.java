/*
 * Builds the activity_bs_live_class binding by letting mapBindings fill a twenty-three-slot array
 * from a static id-to-slot table and casting each slot into the parent's constructor. Slot 0 is
 * the root, liveLayout, and the twenty-two ids cover slots 1 to 22. With no expressions in the
 * layout, the dirty-flag cycle only tracks whether a rebind is pending: invalidateAll sets 0x1,
 * hasPendingBindings tests for any bit, and executeBindings clears them.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ActivityBsLiveClassBindingImpl extends ActivityBsLiveClassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the index the private constructor reads for the same view; a
        // mismatch either throws ClassCastException at construction or hands a field the wrong
        // widget of the same type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.videoRecord, 5);
        sViewsWithIds.put(R.id.editClass, 6);
        sViewsWithIds.put(R.id.set, 7);
        sViewsWithIds.put(R.id.setVideo, 8);
        sViewsWithIds.put(R.id.setAudio, 9);
        sViewsWithIds.put(R.id.wifi, 10);
        sViewsWithIds.put(R.id.exitRoom, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.userVideo, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.recycler, 15);
        sViewsWithIds.put(R.id.webView, 16);
        sViewsWithIds.put(R.id.moveLayout, 17);
        sViewsWithIds.put(R.id.raiseHand, 18);
        sViewsWithIds.put(R.id.msgRead, 19);
        sViewsWithIds.put(R.id.homeWorkLayout, 20);
        sViewsWithIds.put(R.id.homeAiLayout, 21);
        sViewsWithIds.put(R.id.homeNewAiLayout, 22);
    }

    public ActivityBsLiveClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 equals slot 0 for the root plus the 22 ids below, so every index the private
        // constructor reads exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityBsLiveClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order; editClass comes first and is
        // read from slot 6, where R.id.editClass was placed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[1]
            , (View) bindings[12]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[17]
            , (ImageView) bindings[19]
            , (ImageView) bindings[18]
            , (RecyclerView) bindings[15]
            , (ImageView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TXCloudVideoView) bindings[13]
            , (ImageView) bindings[5]
            , (View) bindings[14]
            , (WebView) bindings[16]
            , (ImageView) bindings[10]
            );
        // Clears the marker tag on the root view, reached through liveLayout because it occupies
        // slot 0.
        this.liveLayout.setTag(null);
        // Records this binding on the root so later ViewDataBinding lookups on that view return
        // it.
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
        // Reads under the same lock as the writers, so a rebind requested on another thread is
        // seen.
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
        // Only clears the flags; with no expressions there is nothing to write into the views.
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
