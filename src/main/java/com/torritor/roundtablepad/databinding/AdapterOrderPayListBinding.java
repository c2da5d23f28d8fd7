/*
 * Typed view holder for the adapter_order_pay_list layout. It exposes the layout's views as final
 * fields and keeps the PayRecords bean shown in them. The static inflate and bind methods create
 * or attach a binding through ViewDataBinding. The concrete subclass fills the fields and
 * implements setBean, which stores the bean and schedules a rebind that writes its values into the
 * text views.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.OrderInfoModel;

public abstract class AdapterOrderPayListBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TextView payPerson;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final TextView payPriceTitle;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final TextView payType;

  @NonNull
  public final TextView payTypeTitle;

  @NonNull
  public final TextView title2;

  /**
   * Holds the last value passed to setBean, or null before any call or after null is passed; the
   * subclass reads it on each rebind.
   */
  @Bindable
  protected OrderInfoModel.PayRecords mBean;

  /**
   * The views arrive in the order the subclass takes them out of its mapped bindings array, and
   * each is stored as given.
   */
  protected AdapterOrderPayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TextView payPerson, TextView payPrice, TextView payPriceTitle, TextView payTime,
      TextView payTitle, TextView payType, TextView payTypeTitle, TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.payPerson = payPerson;
    this.payPrice = payPrice;
    this.payPriceTitle = payPriceTitle;
    this.payTime = payTime;
    this.payTitle = payTitle;
    this.payType = payType;
    this.payTypeTitle = payTypeTitle;
    this.title2 = title2;
  }

  public abstract void setBean(@Nullable OrderInfoModel.PayRecords bean);

  @Nullable
  public OrderInfoModel.PayRecords getBean() {
    return mBean;
  }

  /**
   * Inflates the layout with the default binding component; the new root is added to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static AdapterOrderPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOrderPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterOrderPayListBinding>inflateInternal(inflater, R.layout.adapter_order_pay_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static AdapterOrderPayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOrderPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterOrderPayListBinding>inflateInternal(inflater, R.layout.adapter_order_pay_list, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of adapter_order_pay_list, using the
   * default component.
   */
  public static AdapterOrderPayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOrderPayListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterOrderPayListBinding)bind(component, view, R.layout.adapter_order_pay_list);
  }
}
