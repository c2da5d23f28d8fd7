/*
 * Connects the invite record layout to its binding. The six id-bearing views go to slots 1 to 6
 * and the root ConstraintLayout to slot 0, and the base class fields are then filled from those
 * slots. A dirty-flag word guarded by synchronized(this) tracks pending work. setBean only stores
 * the model and executeBindings only clears the flags, so no view changes through this binding.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;

public class AdapterInviteRecordBindingImpl extends AdapterInviteRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot index per view id. mapBindings places each found view at its index, which is why the
    // array below has 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userIcon, 1);
    sViewsWithIds.put(R.id.userTitle, 2);
    sViewsWithIds.put(R.id.imgStat, 3);
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.refreshLayout, 5);
    sViewsWithIds.put(R.id.inviteCheck, 6);
  }

  public AdapterInviteRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AdapterInviteRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (CheckBox) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[4]
        , (RecyclerView) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the tag on the root view layout_2. setRootTag then records this binding on the root
    // so it can be found from the view.
    this.layout_2.setTag(null);
    setRootTag(root);
    // Queues the first bind pass. Until it runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. Bit 0x1 for the bean is never set by this class.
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
    // Only variable id 2 is accepted. For any other id, false tells the caller the layout does not
    // declare it.
    boolean variableSet = true;
    // 2: the "bean" variable
    if (2 == variableId) {
      setBean((OrderTransportInfoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable OrderTransportInfoModel Bean) {
    // Stored without marking anything dirty, since executeBindings reads nothing from the bean.
    this.mBean = Bean;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local field was registered, so no change reaches this method with work to do.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Taking the lock keeps this reset consistent with invalidateAll and hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): null
    flag mapping end*/
}
