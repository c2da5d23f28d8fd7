/*
 * Concrete binding for adapter_order_pay_list that turns a PayRecords bean into text on four
 * views. setBean stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings later takes and clears the bits under the binding's lock
 * and, if either bit is set, reads the bean and writes its member phone, amount, completion time
 * and a pay-style label into the views. The bit field is shared by these methods and guarded by
 * synchronizing on the binding.
 */
package com.torritor.roundtablepad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torritor.roundtablepad.R;

public class AdapterOrderPayListBindingImpl extends AdapterOrderPayListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that have no bound expression to their slots 5 to 9 in the bindings
   * array; the four bound text views take slots 1 to 4 through their layout tags, and the root
   * takes slot 0.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.line, 5);
    sViewsWithIds.put(R.id.title2, 6);
    sViewsWithIds.put(R.id.payTitle, 7);
    sViewsWithIds.put(R.id.payTypeTitle, 8);
    sViewsWithIds.put(R.id.payPriceTitle, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AdapterOrderPayListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots are mapped: the root, four bound text views and five id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AdapterOrderPayListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tags on the root and the bound views removes the markers used to find them;
    // setRootTag then tags the root with this binding.
    this.mboundView0.setTag(null);
    this.payPerson.setTag(null);
    this.payPrice.setTag(null);
    this.payTime.setTag(null);
    this.payType.setTag(null);
    setRootTag(root);
    // Starts with a full rebind pending, so the first executeBindings fills every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, so any earlier bits, including the all-ones starting value,
          // collapse to the single full-refresh bit.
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
    // Only id 2, the bean, is accepted; any other id leaves the binding untouched and returns
    // false.
    if (2 == variableId) {
      setBean((com.torritor.roundtablepad.model.OrderInfoModel.PayRecords) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.torritor.roundtablepad.model.OrderInfoModel.PayRecords Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners that id 2 changed before the rebind is requested.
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
    // Reading and zeroing the flags in one locked step means a setBean that runs during binding
    // sets a fresh bit and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String beanPayStyle0String = null;
    java.lang.String beanCompleteTime = null;
    com.torritor.roundtablepad.model.OrderInfoModel.PayRecords Bean = mBean;
    int beanPayStyle = 0;
    boolean beanPayStylePayStyle1 = false;
    java.lang.String beanMemberPhone = null;
    java.lang.String beanAmount = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null bean the four locals keep their defaults: null strings and payStyle 0.
        if (Bean != null) {
          // read bean.memberPhone
          beanMemberPhone = Bean.memberPhone;
          // read bean.completeTime
          beanCompleteTime = Bean.completeTime;
          // read bean.payStyle
          beanPayStyle = Bean.payStyle;
          // read bean.amount
          beanAmount = Bean.amount;
        }


        // read bean.payStyle == 0
        beanPayStylePayStyle1 = (beanPayStyle) == (0);
        if ((dirtyFlags & 0x3L) != 0) {
          if (beanPayStylePayStyle1) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
      // read @{@string/str_wx : @string/str_ali}
      beanPayStyle0String = payType.getResources().getString(beanPayStylePayStyle1 ? R.string.str_wx : R.string.str_ali);
    }
    // All four texts are written together. payType gets str_wx when payStyle is 0 and str_ali for
    // any other value. For example, payStyle 1 gives str_ali, and a null bean shows str_wx while
    // the other three views get null.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payPerson, beanMemberPhone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payPrice, beanAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payTime, beanCompleteTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payType, beanPayStyle0String);
    }
  }
}
