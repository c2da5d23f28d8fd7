/*
 * Builds the concrete binding for adapter_live_user by collecting the layout's views into an array
 * and handing them to the parent constructor. The layout binds no expressions, so executeBindings
 * only clears the dirty flags. The flag field serves only to report whether a binding pass is
 * still pending.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class AdapterLiveUserBindingImpl extends AdapterLiveUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which the
    // constructor hands over as layout_2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headImage, 1);
    sViewsWithIds.put(R.id.live, 2);
    sViewsWithIds.put(R.id.user, 3);
    sViewsWithIds.put(R.id.cupImg, 4);
    sViewsWithIds.put(R.id.cup, 5);
    sViewsWithIds.put(R.id.cupAnim, 6);
    sViewsWithIds.put(R.id.raiseHand, 7);
    sViewsWithIds.put(R.id.nameLayout, 8);
    sViewsWithIds.put(R.id.mute, 9);
    sViewsWithIds.put(R.id.stuName, 10);
  }

  public AdapterLiveUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots cover the root plus the ten id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AdapterLiveUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        );
    // Tagging the root with this binding lets DataBindingUtil.getBinding on that view return this
    // instance.
    this.layout_2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding defines. Setting it keeps hasPendingBindings true
        // until the scheduled pass runs executeBindings.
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
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
