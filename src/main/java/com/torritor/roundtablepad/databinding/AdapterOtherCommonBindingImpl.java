/*
 * Concrete binding for adapter_other_common that copies a UserUtilModel's res and title into the
 * icon and text views. setBean sets dirty bit 0x1 and invalidateAll sets 0x2, and both request a
 * rebind. executeBindings takes and clears the bits under the binding's lock. When either bit is
 * set, it passes the bean's res to ImageDataBindingAdapter.setImageRes and its title to the text
 * view.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class AdapterOtherCommonBindingImpl extends AdapterOtherCommonBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because both child views are found through their binding tags rather than by id alone.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AdapterOtherCommonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root at 0, userIcon at 1 and userTitle at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterOtherCommonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.userIcon.setTag(null);
    this.userTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Resets the flags to the full-refresh bit alone, replacing the all-ones starting value.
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
    // Only id 2, the bean, is accepted; other ids return false and change nothing.
    if (2 == variableId) {
      setBean((com.torritor.roundtablepad.model.UserUtilModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.torritor.roundtablepad.model.UserUtilModel Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed in one locked step, so a setBean during binding schedules its
    // own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torritor.roundtablepad.model.UserUtilModel Bean = mBean;
    int beanRes = 0;
    java.lang.String beanTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null bean, res stays 0 and title stays null, and those defaults are still passed
        // to the views below.
        if (Bean != null) {
          // read bean.res
          beanRes = Bean.res;
          // read bean.title
          beanTitle = Bean.title;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.torritor.roundtablepad.glide.ImageDataBindingAdapter.setImageRes(this.userIcon, beanRes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTitle, beanTitle);
    }
  }
}
