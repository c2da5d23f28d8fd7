/*
 * Describes the activity_score_order_info layout, exposing five located views and holding one
 * bindable OrderTransportInfoModel. Callers hand a model to setBean, which a subclass implements
 * to store it in mBean and schedule a binding pass. getBean reads that same field back. Instances
 * come from inflating R.layout.activity_score_order_info or from binding an existing view from it.
 * The overloads without a component fill in DataBindingUtil's default component and forward to the
 * component-taking versions.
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
import com.torritor.roundtablepad.model.OrderTransportInfoModel;
import com.torritor.roundtablepad.widget.RefreshLayout;

public abstract class ActivityScoreOrderInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imgStat;

  @NonNull
  public final TextView orderCopy;

  @NonNull
  public final TextView orderTopCopy;

  @NonNull
  public final RefreshLayout refreshLayout;

  @Bindable
  protected OrderTransportInfoModel mBean;

  /**
   * The view parameters come in alphabetical order, and the subclass has to match that order when
   * it passes its slots.
   */
  protected ActivityScoreOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ImageView imgStat, TextView orderCopy, TextView orderTopCopy,
      RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.imgStat = imgStat;
    this.orderCopy = orderCopy;
    this.orderTopCopy = orderTopCopy;
    this.refreshLayout = refreshLayout;
  }

  /**
   * An implementation must store the model in mBean and trigger a rebind, so that the views
   * reflect the new values.
   */
  public abstract void setBean(@Nullable OrderTransportInfoModel bean);

  @Nullable
  public OrderTransportInfoModel getBean() {
    // Returns null before any setBean call, or after setBean(null).
    return mBean;
  }

  @NonNull
  public static ActivityScoreOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true; otherwise root just provides
    // layout parameters.
    return ViewDataBinding.<ActivityScoreOrderInfoBinding>inflateInternal(inflater, R.layout.activity_score_order_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScoreOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the tree is returned detached.
    return ViewDataBinding.<ActivityScoreOrderInfoBinding>inflateInternal(inflater, R.layout.activity_score_order_info, null, false, component);
  }

  @NonNull
  public static ActivityScoreOrderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreOrderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view carries a binding of another type.
    return (ActivityScoreOrderInfoBinding)bind(component, view, R.layout.activity_score_order_info);
  }
}
