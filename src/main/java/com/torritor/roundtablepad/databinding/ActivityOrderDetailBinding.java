/*
 * Holds typed references to the views of activity_order_detail and one bindable OrderInfoModel.
 * The views include order and payment texts, a pay Button, a RecyclerView and a header image. The
 * static inflate and bind overloads all end in library calls keyed on
 * R.layout.activity_order_detail. The view fields are assigned once in the constructor, and the
 * model sits in mBean, read by getBean and written through the abstract setBean.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.OrderInfoModel;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView detailCode;

  @NonNull
  public final TextView detailEnd;

  @NonNull
  public final TextView detailTime;

  @NonNull
  public final TextView detailTimeEnd;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final TextView orderNum;

  /**
   * pay is typed as a Button, while cancelOrder and the other text fields are TextViews.
   */
  @NonNull
  public final Button pay;

  @NonNull
  public final TextView payHelp;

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
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title10;

  @NonNull
  public final TextView title11;

  @NonNull
  public final TextView title12;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title5;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  /**
   * Current model for the layout's expressions; protected so the concrete subclass's setBean can
   * store it, and null until then.
   */
  @Bindable
  protected OrderInfoModel mBean;

  /**
   * The parameter order must match the subclass's call exactly. Most parameters are TextView, so a
   * swap compiles silently and binds the wrong view to a field. _localFieldCount goes to the base
   * class as given.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelOrder, ImageView close, TextView courseTitle, TextView detailCode,
      TextView detailEnd, TextView detailTime, TextView detailTimeEnd, ConstraintLayout layout_2,
      ConstraintLayout layout1, TextView orderNum, Button pay, TextView payHelp, TextView payPrice,
      TextView payPriceTitle, TextView payTime, TextView payTitle, TextView payType,
      TextView payTypeTitle, RecyclerView recyclerView, TextView time, TextView title,
      TextView title1, TextView title10, TextView title11, TextView title12, TextView title2,
      TextView title5, ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelOrder = cancelOrder;
    this.close = close;
    this.courseTitle = courseTitle;
    this.detailCode = detailCode;
    this.detailEnd = detailEnd;
    this.detailTime = detailTime;
    this.detailTimeEnd = detailTimeEnd;
    this.layout_2 = layout_2;
    this.layout1 = layout1;
    this.orderNum = orderNum;
    this.pay = pay;
    this.payHelp = payHelp;
    this.payPrice = payPrice;
    this.payPriceTitle = payPriceTitle;
    this.payTime = payTime;
    this.payTitle = payTitle;
    this.payType = payType;
    this.payTypeTitle = payTypeTitle;
    this.recyclerView = recyclerView;
    this.time = time;
    this.title = title;
    this.title1 = title1;
    this.title10 = title10;
    this.title11 = title11;
    this.title12 = title12;
    this.title2 = title2;
    this.title5 = title5;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  /**
   * Abstract, so a concrete subclass must supply how the bean is stored and how a refresh is
   * scheduled; null is allowed.
   */
  public abstract void setBean(@Nullable OrderInfoModel bean);

  @Nullable
  public OrderInfoModel getBean() {
    // Returns whatever mBean holds, which starts as null.
    return mBean;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated view is added to root
    // or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form that takes an explicit component; the generic call casts the result to this
    // type.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, which is what the one-argument inflate relies on.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    // Wraps an existing view of activity_order_detail with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from activity_order_detail, because that layout id selects
    // the binding class.
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
