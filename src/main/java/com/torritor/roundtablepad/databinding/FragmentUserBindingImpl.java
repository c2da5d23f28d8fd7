/*
 * Wires fragment_user's views to the abstract binding and writes the bound user's nickname into
 * title. Construction maps 21 slots, passes them to the parent and calls invalidateAll. setVm, or
 * setVariable with id 9, stores the model, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings takes and clears the flags under the lock, then writes the text outside it. Bit
 * 0x2 stands for a full refresh, so either bit triggers the same write.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.UserInfoModel;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 has no entry in this table. title carries a binding expression, so mapBindings
        // fills slot 1 from the view's binding tag rather than from an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userMsg, 2);
        sViewsWithIds.put(R.id.userSet, 3);
        sViewsWithIds.put(R.id.loginLayout, 4);
        sViewsWithIds.put(R.id.userIcon, 5);
        sViewsWithIds.put(R.id.title1, 6);
        sViewsWithIds.put(R.id.topLayout, 7);
        sViewsWithIds.put(R.id.layout10, 8);
        sViewsWithIds.put(R.id.userIconLeave, 9);
        sViewsWithIds.put(R.id.leaveName, 10);
        sViewsWithIds.put(R.id.progressNum, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.scoreText, 13);
        sViewsWithIds.put(R.id.userImageAdTop, 14);
        sViewsWithIds.put(R.id.userIconQi, 15);
        sViewsWithIds.put(R.id.userIconZjk, 16);
        sViewsWithIds.put(R.id.iconPrize, 17);
        sViewsWithIds.put(R.id.jumpQiShop, 18);
        sViewsWithIds.put(R.id.common, 19);
        sViewsWithIds.put(R.id.other, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers slot 0 for the root plus slots 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[19]
            , (ImageView) bindings[17]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[20]
            , (ProgressBar) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[14]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            );
        // Sets title's plain tag to null once mapping has used it, so getTag on title returns null
        // afterwards.
        this.title.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass. With no model set yet, that pass leaves title untouched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone covers a full refresh: executeBindings tests 0x3, and 0x2 & 0x3 = 2,
                // so the next pass reconsiders title.
                mDirtyFlags = 0x2L;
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
        // 9 is the id that setVm reports through notifyPropertyChanged. Any other id returns false
        // so the caller knows nothing was applied.
        if (9 == variableId) {
            setVm((UserInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable UserInfoModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps a pending full-refresh bit. For example, 0x2 | 0x1 = 0x3 still passes the
            // 0x3 test in a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setVm arriving during the write sets the bit
            // again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the null check and setText use the same model even if setVm runs
        // meanwhile.
        UserInfoModel vm = mVm;
        // Only a bound user writes the name; without one the texts set by UserFragment stay.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            TextViewBindingAdapter.setText(this.title, vm.nickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
