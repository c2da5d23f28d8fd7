/*
 * Exposes the views of the adapter_my_order layout and one bindable variable, Bean, holding an
 * OrderListModel. Callers inflate or bind through the static methods and then call setBean. On the
 * next binding pass the concrete subclass reads the model's fields and writes them into the icon,
 * title, course and price views. Other views, such as orderNum, orderButton and orderSuccess, are
 * left to callers through the public fields.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.OrderListModel;

public abstract class AdapterMyOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView PriceTitle;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView orderButton;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderPriceNew;

  @NonNull
  public final TextView orderSuccess;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  /**
   * Changed only through setBean, so the stored model and the dirty flag agree. getBean returns
   * whatever was last set, which may be null.
   */
  @Bindable
  protected OrderListModel mBean;

  /**
   * Subclasses pass the ten views in this order, including line, which is typed as a plain View.
   * Each view lands in the field of the same name.
   */
  protected AdapterMyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView PriceTitle, TextView courseTitle, View line, TextView orderButton, TextView orderNum,
      TextView orderPrice, TextView orderPriceNew, TextView orderSuccess, ImageView userIcon,
      TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PriceTitle = PriceTitle;
    this.courseTitle = courseTitle;
    this.line = line;
    this.orderButton = orderButton;
    this.orderNum = orderNum;
    this.orderPrice = orderPrice;
    this.orderPriceNew = orderPriceNew;
    this.orderSuccess = orderSuccess;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  /**
   * Implementations store the model, mark it as changed and queue a rebind. Null is accepted.
   */
  public abstract void setBean(@Nullable OrderListModel Bean);

  @Nullable
  public OrderListModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static AdapterMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This resource id is what ties the class to adapter_my_order. Every inflate overload reaches
    // this call or the one below.
    return ViewDataBinding.<AdapterMyOrderBinding>inflateInternal(inflater, R.layout.adapter_my_order, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static AdapterMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterMyOrderBinding>inflateInternal(inflater, R.layout.adapter_my_order, null, false, component);
  }

  public static AdapterMyOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @Deprecated
  public static AdapterMyOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from adapter_my_order.
    return (AdapterMyOrderBinding)bind(component, view, R.layout.adapter_my_order);
  }
}
