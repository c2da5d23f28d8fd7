/*
 * Concrete binding for dialog_planet_course. The constructor lets mapBindings fill a four-slot
 * array from the inflated tree using sViewsWithIds, casts the slots in the parent's parameter
 * order, and records itself on the root ConstraintLayout. No variables or observed fields exist,
 * so the dirty flags only show whether a rebind is queued, and executeBindings just resets them.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class DialogPlanetCourseBindingImpl extends DialogPlanetCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Three ids take slots 1 to 3, and slot 0 holds the root, which gives the 4 slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.iconClose, 2);
    sViewsWithIds.put(R.id.closeAlert, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogPlanetCourseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogPlanetCourseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The first argument, closeAlert, comes from slot 3 and not slot 1. Slots and parameters must
    // stay matched, or the casts fail.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view, after its existing tag has been cleared.
    setRootTag(root);
    // Replaces the all-ones initial flags with 1 and queues a rebind. hasPendingBindings stays
    // true until executeBindings runs.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id is reported as set and the value is discarded, because there are no variables to hold
    // it.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so resetting the flags under the lock completes the rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
