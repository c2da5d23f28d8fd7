/*
 * Declares seven typed TextView handles from dialog_bottom_bill and static entry points that
 * produce a binding for that layout. The inflate overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The others pass the caller's component with the layout id
 * to inflateInternal. bind works the same way on an existing view. A subclass must hand over the
 * seven TextViews in the constructor's parameter order.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of dialog_bottom_bill that its screens use.
 */
public abstract class DialogBottomBillBinding extends ViewDataBinding {
  @NonNull
  public final TextView billBitmap;

  @NonNull
  public final TextView billNext;

  @NonNull
  public final TextView billRandomTitle;

  @NonNull
  public final TextView billWx;

  @NonNull
  public final TextView billWxFriend;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView copyTitle;

  /**
   * Order is billBitmap, billNext, billRandomTitle, billWx, billWxFriend, cancel, copyTitle. All
   * seven are TextViews, so a subclass that swaps two arguments compiles and runs but stores them
   * in the wrong fields.
   */
  protected DialogBottomBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billBitmap, TextView billNext, TextView billRandomTitle, TextView billWx,
      TextView billWxFriend, TextView cancel, TextView copyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billBitmap = billBitmap;
    this.billNext = billNext;
    this.billRandomTitle = billRandomTitle;
    this.billWx = billWx;
    this.billWxFriend = billWxFriend;
    this.cancel = cancel;
    this.copyTitle = copyTitle;
  }

  @NonNull
  public static DialogBottomBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_bottom_bill and returns its binding as this type.
    return ViewDataBinding.<DialogBottomBillBinding>inflateInternal(inflater, R.layout.dialog_bottom_bill, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false return a detached view.
    return ViewDataBinding.<DialogBottomBillBinding>inflateInternal(inflater, R.layout.dialog_bottom_bill, null, false, component);
  }

  public static DialogBottomBillBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomBillBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type.
    return (DialogBottomBillBinding)bind(component, view, R.layout.dialog_bottom_bill);
  }
}
