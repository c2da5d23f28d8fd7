/*
 * Builds the concrete binding for dialog_bottom_pay. The constructor has mapBindings walk the
 * inflated tree into a seven-slot array, casts each slot to the field type the parent expects, and
 * tags the root with this binding. The layout declares no variables or observed fields, so the
 * dirty-flag methods only track whether a rebind is pending, and executeBindings just clears that
 * state.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class DialogBottomPayBindingImpl extends DialogBottomPayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each view id maps to its slot in the bindings array. Slot 0 is reserved for the root, so
    // mapBindings is asked for 7 slots for these six ids.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.line, 3);
    sViewsWithIds.put(R.id.aliPay, 4);
    sViewsWithIds.put(R.id.wxPay, 5);
    sViewsWithIds.put(R.id.pay, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogBottomPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogBottomPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, which matches onFieldChange observing nothing. Slot indices must line
    // up with sViewsWithIds, or these casts throw ClassCastException.
    super(bindingComponent, root, 0
      , (android.widget.CheckBox) bindings[4]
      , (android.widget.ImageView) bindings[2]
      , (android.view.View) bindings[3]
      , (android.widget.Button) bindings[6]
      , (android.widget.TextView) bindings[1]
      , (android.widget.CheckBox) bindings[5]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag. setRootTag then records this binding on the root view so the binding
    // can be found from that view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers have already run at this point, so this replaces the all-ones starting
    // value of mDirtyFlags with 1 and schedules a rebind.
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
      // Returns true from construction, or from any invalidateAll call, until executeBindings
      // resets the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set and the value is dropped, because there is no layout
    // variable to store it in.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so clearing the flags under the lock is the whole
    // rebind. After this, hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
