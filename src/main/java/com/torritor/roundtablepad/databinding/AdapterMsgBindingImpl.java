/*
 * Concrete binding for adapter_msg that turns a MsgInfoModel into text and visibility on two
 * message blocks. setBean and invalidateAll each raise a bit in mDirtyFlags and ask for a rebind.
 * executeBindings then snapshots and clears the flags and the model under the instance lock, and
 * writes all views outside it. Both blocks receive the same name, first and content values, and
 * isUser decides which block is visible.
 */
package com.torritor.roundtablepad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.model.MsgInfoModel;

public class AdapterMsgBindingImpl extends AdapterMsgBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id map is needed here, because every non-root view carries a binding expression and is
   * located through its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 and the eight tagged views at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AdapterMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.leftMsg.setTag(null);
    // The root ConstraintLayout has no field in the parent class, so it is kept here. Clearing
    // each tag after mapping removes the marker that was used to find the view.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rightContent.setTag(null);
    this.rightFirst.setTag(null);
    this.rightMsg.setTag(null);
    this.rightName.setTag(null);
    this.userContent.setTag(null);
    this.userFirst.setTag(null);
    this.userName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so either this bit or
        // the Bean bit causes every view to be rewritten.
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
    // 2 is the binding id of Bean
    if (2 == variableId) {
      setBean((MsgInfoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable MsgInfoModel Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // Bit 0x1 marks Bean as changed. notifyPropertyChanged(2) then informs observers of property
      // 2 before the rebind is queued.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String beanContent = null;
    boolean beanIsUser = false;
    int androidxDatabindingViewDataBindingSafeUnboxBeanIsUserViewGONEViewVISIBLE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxBeanIsUserViewVISIBLEViewGONE = 0;
    String beanName = null;
    String beanFirst = null;
    MsgInfoModel bean = null;

    synchronized(this) {
      // The flags and mBean are copied and the flags zeroed in one locked step. A setBean that
      // arrives during the pass therefore sets a fresh bit and queues another pass.
      dirtyFlags = mDirtyFlags;
      bean = mBean;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {



      // With a null bean all four values keep their defaults, so isUser counts as false.
      if (bean != null) {
        // read Bean.content
        beanContent = bean.content;
        // read Bean.isUser
        beanIsUser = bean.isUser;
        // read Bean.name
        beanName = bean.name;
        // read Bean.first
        beanFirst = bean.first;
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(beanIsUser) {
            dirtyFlags |= 0x28L;
        }
        else {
            dirtyFlags |= 0x14L;
        }
      }
      // Example: isUser true gives leftMsg GONE and rightMsg VISIBLE. isUser false, or a null
      // bean, gives leftMsg VISIBLE and rightMsg GONE.
      if((dirtyFlags & 0x3L) != 0) {

            // read Bean.isUser ? View.GONE : View.VISIBLE
        androidxDatabindingViewDataBindingSafeUnboxBeanIsUserViewGONEViewVISIBLE = ((beanIsUser) ? (View.GONE) : (View.VISIBLE));
            // read Bean.isUser ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxBeanIsUserViewVISIBLEViewGONE = ((beanIsUser) ? (View.VISIBLE) : (View.GONE));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.leftMsg.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBeanIsUserViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightContent, beanContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightFirst, beanFirst);
      this.rightMsg.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBeanIsUserViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightName, beanName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userContent, beanContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userFirst, beanFirst);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, beanName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Bean
      flag 1 (0x2L): null
    flag mapping end*/
}
