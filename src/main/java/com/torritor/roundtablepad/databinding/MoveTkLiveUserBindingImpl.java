/*
 * Concrete binding for move_tk_live_user. Construction walks the inflated tree once, using the id
 * table from the static block, and hands each view it finds to MoveTkLiveUserBinding. No bound
 * expressions exist, so the rebind cycle only moves a dirty flag: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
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
import org.tkwebrtc.TextureViewRenderer;

public class MoveTkLiveUserBindingImpl extends MoveTkLiveUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Slot 0 is the root, so the ten ids take
        // slots 1 to 10; for example, R.id.live goes to slot 1 and comes back as the live
        // renderer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live, 1);
        sViewsWithIds.put(R.id.user, 2);
        sViewsWithIds.put(R.id.headImage, 3);
        sViewsWithIds.put(R.id.cupImg, 4);
        sViewsWithIds.put(R.id.cup, 5);
        sViewsWithIds.put(R.id.raiseHand, 6);
        sViewsWithIds.put(R.id.cupAnim, 7);
        sViewsWithIds.put(R.id.nameLayout, 8);
        sViewsWithIds.put(R.id.mute, 9);
        sViewsWithIds.put(R.id.stuName, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public MoveTkLiveUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots hold the root plus the ten mapped views; sIncludes is null because no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MoveTkLiveUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: cup is
        // bindings[5] and user is bindings[2]. The leading 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextureViewRenderer) bindings[1]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[6]
            , (TextView) bindings[10]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The all-ones initializer of mDirtyFlags runs before the constructor body, so the
     * constructor's call here leaves the flag at 1.
     */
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
