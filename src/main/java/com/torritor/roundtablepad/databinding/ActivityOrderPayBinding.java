/*
 * Declares the typed handle for the order payment layout. Nine public views, two images and seven
 * text views, are supplied by a subclass through the constructor and kept for the binding's
 * lifetime. The static overloads inflate R.layout.activity_order_pay or bind an existing view of
 * it. The non-deprecated inflate and bind overloads fill in DataBindingUtil's default component
 * and delegate to the deprecated forms, which call ViewDataBinding.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityOrderPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView payBg;

  @NonNull
  public final TextView payCode;

  @NonNull
  public final TextView payGoHome;

  @NonNull
  public final TextView payHelp;

  @NonNull
  public final TextView payOrder;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final TextView payWay;

  @NonNull
  public final TextView priceNum;

  /**
   * Parameters arrive in alphabetical field order. Each one is assigned to the field of the same
   * name, so a subclass must pass the views in exactly this order; swapping two TextViews would
   * still compile.
   */
  protected ActivityOrderPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView payBg, TextView payCode, TextView payGoHome, TextView payHelp,
      TextView payOrder, TextView payTime, TextView payWay, TextView priceNum) {
    // The local field count is forwarded to ViewDataBinding, which sizes its observed-field
    // tracking with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.payBg = payBg;
    this.payCode = payCode;
    this.payGoHome = payGoHome;
    this.payHelp = payHelp;
    this.payOrder = payOrder;
    this.payTime = payTime;
    this.payWay = payWay;
    this.priceNum = priceNum;
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ActivityOrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is left unattached for the caller to add.
    return ViewDataBinding.<ActivityOrderPayBinding>inflateInternal(inflater, R.layout.activity_order_pay, null, false, component);
  }

  @NonNull
  public static ActivityOrderPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_order_pay; the result is cast to this type.
    return (ActivityOrderPayBinding)bind(component, view, R.layout.activity_order_pay);
  }
}
