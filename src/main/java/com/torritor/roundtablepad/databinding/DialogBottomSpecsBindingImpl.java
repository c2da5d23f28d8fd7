/*
 * Concrete binding for dialog_bottom_specs. The constructor has mapBindings fill a fifteen-slot
 * array from the inflated tree, using the id-to-slot table in sViewsWithIds. It casts each slot to
 * the type the parent constructor declares and attaches itself to the root view. The root is a
 * NestedScrollView kept only in mboundView0. No variables are declared, so the dirty flags only
 * record whether a rebind is pending, and executeBindings simply resets them.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public class DialogBottomSpecsBindingImpl extends DialogBottomSpecsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids are numbered from 1 in layout order. Fourteen ids plus the root in slot 0 give the array
    // size of 15 passed to mapBindings.
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.specsIcon, 2);
    sViewsWithIds.put(R.id.specsTitle, 3);
    sViewsWithIds.put(R.id.PriceTitle, 4);
    sViewsWithIds.put(R.id.priceNum, 5);
    sViewsWithIds.put(R.id.line, 6);
    sViewsWithIds.put(R.id.specsRecycler, 7);
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(R.id.specsSurplusNum, 9);
    sViewsWithIds.put(R.id.spaceLayout, 10);
    sViewsWithIds.put(R.id.specsDel, 11);
    sViewsWithIds.put(R.id.specsNum, 12);
    sViewsWithIds.put(R.id.specsAdd, 13);
    sViewsWithIds.put(R.id.specsPay, 14);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public DialogBottomSpecsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private DialogBottomSpecsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, PriceTitle is
    // the first argument but comes from slot 4, and title comes last from slot 8. Reordering
    // either side without the other would make a cast fail or bind the wrong view.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageView) bindings[1]
      , (android.view.View) bindings[6]
      , (com.torritor.roundtablepad.widget.DingBoldTextView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
      , (android.widget.ImageButton) bindings[13]
      , (android.widget.ImageButton) bindings[11]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[12]
      , (android.widget.Button) bindings[14]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[8]
      );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Drops the root's tag before setRootTag stores this binding on the root, so the binding can
    // be retrieved from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 1 and requests a rebind. hasPendingBindings then
    // returns true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lock guards mDirtyFlags, which this method, hasPendingBindings and executeBindings
        // all touch.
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
    // Reports success for any variable id and ignores the value, because the layout has no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (zero local fields were passed to the parent), so no change ever
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resetting the flags is needed, because there are no expressions to evaluate or push
      // into views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
