/*
 * Declares the binding for R.layout.activity_cancel_order: seventeen view references and one
 * bindable OrderInfoModel kept in mBean. Callers obtain an instance from the static inflate or
 * bind factories, each passing this layout id to ViewDataBinding and casting the result, then
 * supply the model through setBean, which the subclass implements by flagging a rebind that writes
 * the model's fields into the views. getBean only returns what setBean last stored.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.OrderInfoModel;

public abstract class ActivityCancelOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelCode;

  @NonNull
  public final AppCompatEditText cancelContent;

  @NonNull
  public final AppCompatEditText cancelPhone;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView courseTitle;

  /**
   * Holds the view with id R.id.layout; the subclass passes slot 5, which its id table gives
   * R.id.layout, while layout1 and layout2 come from their own ids.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title0;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  /**
   * In the shown code only setBean assigns this, and it also marks the binding dirty; a direct
   * assignment would not schedule a rebind.
   */
  @Bindable
  protected OrderInfoModel mBean;

  /**
   * Views arrive alphabetically by field name; the subclass takes each from its mapBindings array,
   * for example cancelCode from slot 1 and submit from slot 17.
   */
  protected ActivityCancelOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelCode, AppCompatEditText cancelContent, AppCompatEditText cancelPhone,
      ImageView close, TextView courseTitle, ConstraintLayout layout_2, ConstraintLayout layout1,
      ConstraintLayout layout2, TextView orderNum, TextView payPrice, Button submit, TextView title,
      TextView title0, TextView title1, TextView title2, ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelCode = cancelCode;
    this.cancelContent = cancelContent;
    this.cancelPhone = cancelPhone;
    this.close = close;
    this.courseTitle = courseTitle;
    this.layout_2 = layout_2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.orderNum = orderNum;
    this.payPrice = payPrice;
    this.submit = submit;
    this.title = title;
    this.title0 = title0;
    this.title1 = title1;
    this.title2 = title2;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  /**
   * The subclass stores the model, sets dirty bit 0x1, notifies property id 2 and requests a
   * rebind; null is accepted.
   */
  public abstract void setBean(@Nullable OrderInfoModel bean);

  @Nullable
  public OrderInfoModel getBean() {
    // Returns the model last passed to setBean, or null before any call.
    return mBean;
  }

  @NonNull
  public static ActivityCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; either way the binding wraps the
    // layout's own root view.
    return ViewDataBinding.<ActivityCancelOrderBinding>inflateInternal(inflater, R.layout.activity_cancel_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; values reach the views only when the pending rebind runs or
    // executePendingBindings is called.
    return ViewDataBinding.<ActivityCancelOrderBinding>inflateInternal(inflater, R.layout.activity_cancel_order, null, false, component);
  }

  public static ActivityCancelOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root inflated from activity_cancel_order for ViewDataBinding.bind to yield
    // this type.
    return (ActivityCancelOrderBinding)bind(component, view, R.layout.activity_cancel_order);
  }
}
