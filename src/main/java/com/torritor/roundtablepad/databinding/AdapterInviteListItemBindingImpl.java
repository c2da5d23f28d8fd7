/*
 * Completes the invite list item binding. It maps the point, time and line views into slots of a
 * bindings array, then hands those slots to the base constructor. It keeps a dirty-flag word
 * guarded by synchronized(this) and answers the binding framework's callbacks. The bean is only
 * stored, and executeBindings updates no view, so a bind pass just clears the pending flags.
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
import com.torritor.roundtablepad.model.OrderTransportInfoModel;

public class AdapterInviteListItemBindingImpl extends AdapterInviteListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot index for each view found by id. Slot 0 is the root, which gives four slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.point, 1);
    sViewsWithIds.put(R.id.time, 2);
    sViewsWithIds.put(R.id.line, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public AdapterInviteListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The four-slot array built here is passed to the private constructor, which casts each slot
    // to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AdapterInviteListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so nothing in the model is observed for changes.
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be found from the view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first bind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. Any nonzero value keeps hasPendingBindings true until
        // executeBindings clears it.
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
    // Returns true only for variable id 2. Any other id is reported as not handled, so the caller
    // can tell the layout has no such variable.
    boolean variableSet = true;
    // 2: the "bean" variable
    if (2 == variableId) {
      setBean((OrderTransportInfoModel.TransportPath) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable OrderTransportInfoModel.TransportPath Bean) {
    // Only stored. No dirty bit is set and no rebind is requested, since no view reads the bean.
    this.mBean = Bean;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so there is nothing to mark dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The reset happens under the lock, so an invalidateAll running at the same time sets a
      // fresh bit for the next pass.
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
