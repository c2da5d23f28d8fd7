/*
 * Holds typed references to the six views of R.layout.dialog_bottom_pay and offers static
 * factories that return a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload ends in
 * ViewDataBinding.bind on a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views
 * through the protected constructor, so callers only read the final fields.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class DialogBottomPayBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox aliPay;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View line;

  @NonNull
  public final Button pay;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox wxPay;

  /**
   * Each view is stored once and never reassigned. The caller must pass the views in this exact
   * order with matching types, or a field would hold the wrong widget.
   */
  protected DialogBottomPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox aliPay, ImageView close, View line, Button pay, TextView title, CheckBox wxPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliPay = aliPay;
    this.close = close;
    this.line = line;
    this.pay = pay;
    this.title = title;
    this.wxPay = wxPay;
  }

  @NonNull
  public static DialogBottomPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomPayBinding>inflateInternal(inflater, R.layout.dialog_bottom_pay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view stays detached
    // until the caller adds it somewhere.
    return ViewDataBinding.<DialogBottomPayBinding>inflateInternal(inflater, R.layout.dialog_bottom_pay, null, false, component);
  }

  @NonNull
  public static DialogBottomPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to build for view, which should be the
    // root of an inflated dialog_bottom_pay layout. The result is then cast back to this type.
    return (DialogBottomPayBinding)bind(component, view, R.layout.dialog_bottom_pay);
  }
}
