/*
 * Concrete binding for dialog_msg_recycler. Its constructor runs mapBindings over the inflated
 * tree into an eight-slot array keyed by sViewsWithIds, casts the slots into the order the parent
 * constructor wants, and attaches itself to the root ConstraintLayout. With no layout variables or
 * observed fields, the dirty-flag methods only mark whether a rebind is pending, and
 * executeBindings only clears that mark.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class DialogMsgRecyclerBindingImpl extends DialogMsgRecyclerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to a slot starting at 1. Slot 0 is the root, so seven ids need the 8 slots
    // requested from mapBindings.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.line, 3);
    sViewsWithIds.put(R.id.recycler, 4);
    sViewsWithIds.put(R.id.line1, 5);
    sViewsWithIds.put(R.id.ivEditor, 6);
    sViewsWithIds.put(R.id.send, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogMsgRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogMsgRecyclerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Constructor order and slot order differ. For example, ivEditor is the second argument but
    // reads slot 6, and title is the last argument but reads slot 1. A mismatch would throw
    // ClassCastException or wire the wrong view.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
      , (android.view.View) bindings[3]
      , (android.view.View) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (android.widget.Button) bindings[7]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on the root so it can be fetched
    // from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the all-ones flags become 1 and a rebind is requested.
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
      // Returns true whenever invalidateAll has run more recently than executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and its value ignored, because the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, because the parent was told there are zero observed local fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags under the same lock used elsewhere is the entire rebind, since no view
    // values are computed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
