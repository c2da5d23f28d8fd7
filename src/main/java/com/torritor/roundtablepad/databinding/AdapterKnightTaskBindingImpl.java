/*
 * Completes the knight task item binding. It maps userIcon, newTitle, newTime and newType to slots
 * 1 to 4, with the root ConstraintLayout in slot 0, and passes them to the base constructor. A
 * dirty-flag word guarded by synchronized(this) records pending work. setBean only stores the item
 * and executeBindings only clears the flags, so the views keep whatever the caller sets on them
 * directly.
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
import com.torritor.roundtablepad.model.NewListModel;

public class AdapterKnightTaskBindingImpl extends AdapterKnightTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot index per view id. With the root in slot 0, mapBindings needs five slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userIcon, 1);
    sViewsWithIds.put(R.id.newTitle, 2);
    sViewsWithIds.put(R.id.newTime, 3);
    sViewsWithIds.put(R.id.newType, 4);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public AdapterKnightTaskBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterKnightTaskBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order: newTime is slot 3, newTitle 2, newType 4 and
    // userIcon 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (ImageView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root is held privately because the layout gives it no id. Its tag is cleared once it is
    // in a field.
    this.mboundView0.setTag(null);
    // Records this binding on the root so it can be found from the view later.
    setRootTag(root);
    // Schedules the first bind pass. hasPendingBindings stays true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. It is assigned, so no earlier bits survive.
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
    // Accepts only variable id 2. Any other id returns false so the caller knows it was not
    // applied.
    boolean variableSet = true;
    // 2: the "bean" variable
    if (2 == variableId) {
      setBean((NewListModel.NewsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable NewListModel.NewsItem Bean) {
    // Only stored. No dirty bit or rebind follows, since no view reads the item.
    this.mBean = Bean;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered, no observed change needs handling.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the lock, so a concurrent invalidateAll leaves a fresh bit for the next
      // pass.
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
