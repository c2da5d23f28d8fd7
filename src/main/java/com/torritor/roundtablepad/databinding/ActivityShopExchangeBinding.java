/*
 * Exposes the seventeen views of the activity_shop_exchange layout as public final fields and
 * holds two @Bindable properties: a QiShopModel bean and an AddressListModel addressBean. The
 * getters here return the protected fields. The setters are abstract, so a concrete subclass
 * decides how a new value is stored and how the views are rebound from it. Static methods inflate
 * the layout or wrap an existing root, all ending in inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_shop_exchange. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.widget.DingBoldTextView;

public abstract class ActivityShopExchangeBinding extends ViewDataBinding {
  /**
   * The field name keeps its leading capital, so callers must write PriceNum and PriceTitle
   * exactly as shown.
   */
  @NonNull
  public final DingBoldTextView PriceNum;

  @NonNull
  public final ImageView PriceTitle;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final DingBoldTextView allPrice;

  @NonNull
  public final ImageView back1;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView orderAddress;

  @NonNull
  public final TextView orderContent;

  @NonNull
  public final ConstraintLayout orderInfo;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderSelect;

  @NonNull
  public final Button submit;

  @NonNull
  public final ConstraintLayout submitLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  @Bindable
  protected QiShopModel mBean;

  @Bindable
  protected AddressListModel mAddressBean;

  /**
   * The seventeen views are already found in the inflated tree and are stored once in final
   * fields. _localFieldCount tells ViewDataBinding how many observable slots a subclass will
   * track.
   */
  protected ActivityShopExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DingBoldTextView PriceNum, ImageView PriceTitle, ConstraintLayout addressLayout,
      DingBoldTextView allPrice, ImageView back1, ImageView close, ImageView icon,
      TextView orderAddress, TextView orderContent, ConstraintLayout orderInfo, TextView orderName,
      TextView orderSelect, Button submit, ConstraintLayout submitLayout, TextView title,
      ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PriceNum = PriceNum;
    this.PriceTitle = PriceTitle;
    this.addressLayout = addressLayout;
    this.allPrice = allPrice;
    this.back1 = back1;
    this.close = close;
    this.icon = icon;
    this.orderAddress = orderAddress;
    this.orderContent = orderContent;
    this.orderInfo = orderInfo;
    this.orderName = orderName;
    this.orderSelect = orderSelect;
    this.submit = submit;
    this.submitLayout = submitLayout;
    this.title = title;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  /**
   * A subclass implementation is expected to store bean in mBean and schedule a rebind. The value
   * may be null.
   */
  public abstract void setBean(@Nullable QiShopModel bean);

  @Nullable
  public QiShopModel getBean() {
    return mBean;
  }

  /**
   * Like setBean, this is abstract: storing into mAddressBean and refreshing the views depend on
   * the subclass.
   */
  public abstract void setAddressBean(@Nullable AddressListModel addressBean);

  @Nullable
  public AddressListModel getAddressBean() {
    return mAddressBean;
  }

  @NonNull
  public static ActivityShopExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater: true adds the tree to root, false only borrows
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopExchangeBinding>inflateInternal(inflater, R.layout.activity_shop_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must insert the returned root.
    // Neither bean is set yet, and both getters return null.
    return ViewDataBinding.<ActivityShopExchangeBinding>inflateInternal(inflater, R.layout.activity_shop_exchange, null, false, component);
  }

  @NonNull
  public static ActivityShopExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShopExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of activity_shop_exchange, since bind chooses
    // the binding class from that layout id.
    return (ActivityShopExchangeBinding)bind(component, view, R.layout.activity_shop_exchange);
  }
}
