/*
 * Holds typed references to the thirty views of the order-submission layout, the bindable address
 * model, and static factories that inflate R.layout.activity_submit_order or bind a view already
 * inflated from it. The constructor only stores views that the implementing subclass has already
 * located. The address is read through getAddressBean and written through the abstract
 * setAddressBean; its implementation marks the address views dirty and schedules a rebind. Factory
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.widget.DingBoldTextView;

public abstract class ActivitySubmitOrderBinding extends ViewDataBinding {
  @NonNull
  public final DingBoldTextView PriceNum;

  @NonNull
  public final TextView PriceTitle;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final CheckBox aliPay;

  @NonNull
  public final DingBoldTextView allPrice;

  @NonNull
  public final TextView allTitle;

  @NonNull
  public final ImageView back1;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView jsonRecycler;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView orderAddress;

  @NonNull
  public final TextView orderContent;

  @NonNull
  public final ConstraintLayout orderInfo;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderSelect;

  @NonNull
  public final TextView orderStudent;

  @NonNull
  public final Button submit;

  @NonNull
  public final ConstraintLayout submitLayout;

  @NonNull
  public final EditText submitRemark;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  @NonNull
  public final CheckBox wxPay;

  @Bindable
  protected AddressListModel mAddressBean;

  /**
   * The parameter order must match the order of the casts in the subclass constructor, because
   * each located view is passed by position.
   */
  protected ActivitySubmitOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DingBoldTextView PriceNum, TextView PriceTitle, ConstraintLayout addressLayout,
      CheckBox aliPay, DingBoldTextView allPrice, TextView allTitle, ImageView back1,
      ImageView close, ImageView icon, RecyclerView jsonRecycler, View line, View line1,
      TextView orderAddress, TextView orderContent, ConstraintLayout orderInfo, TextView orderName,
      TextView orderNum, TextView orderSelect, TextView orderStudent, Button submit,
      ConstraintLayout submitLayout, EditText submitRemark, TextView title, TextView title1,
      TextView title2, TextView title4, TextView title5, ImageView userIcon, TextView userTitle,
      CheckBox wxPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PriceNum = PriceNum;
    this.PriceTitle = PriceTitle;
    this.addressLayout = addressLayout;
    this.aliPay = aliPay;
    this.allPrice = allPrice;
    this.allTitle = allTitle;
    this.back1 = back1;
    this.close = close;
    this.icon = icon;
    this.jsonRecycler = jsonRecycler;
    this.line = line;
    this.line1 = line1;
    this.orderAddress = orderAddress;
    this.orderContent = orderContent;
    this.orderInfo = orderInfo;
    this.orderName = orderName;
    this.orderNum = orderNum;
    this.orderSelect = orderSelect;
    this.orderStudent = orderStudent;
    this.submit = submit;
    this.submitLayout = submitLayout;
    this.submitRemark = submitRemark;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title4 = title4;
    this.title5 = title5;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
    this.wxPay = wxPay;
  }

  /**
   * The implementation stores the model, marks the address group dirty and requests a rebind. Null
   * is accepted: it shows orderSelect and hides the name and address lines.
   */
  public abstract void setAddressBean(@Nullable AddressListModel addressBean);

  @Nullable
  public AddressListModel getAddressBean() {
    // Returns the last model set, or null if none has been set yet.
    return mAddressBean;
  }

  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_submit_order, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent. A non-null parent also
    // supplies the root's layout params.
    return ViewDataBinding.<ActivitySubmitOrderBinding>inflateInternal(inflater, R.layout.activity_submit_order, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_submit_order, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivitySubmitOrderBinding>inflateInternal(inflater, R.layout.activity_submit_order, null, false, component);
  }

  public static ActivitySubmitOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySubmitOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout inflated from activity_submit_order.
    return (ActivitySubmitOrderBinding)bind(component, view, R.layout.activity_submit_order);
  }
}
