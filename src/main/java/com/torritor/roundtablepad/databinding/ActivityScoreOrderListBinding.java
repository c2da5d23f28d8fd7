/*
 * Gives typed access to the close ImageView and the RefreshLayout of the activity_score_order_list
 * layout, with no bindable variables. Each inflate or bind overload without a component looks up
 * DataBindingUtil's default component and forwards to its component-taking partner, which calls
 * ViewDataBinding with R.layout.activity_score_order_list. A subclass finds the two views and
 * passes them to the protected constructor, which keeps them in final fields.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.RefreshLayout;

public abstract class ActivityScoreOrderListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * The subclass passes close first and refreshLayout second, matching this parameter order.
   */
  protected ActivityScoreOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityScoreOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root contributes only layout parameters and does not receive the
    // tree.
    return ViewDataBinding.<ActivityScoreOrderListBinding>inflateInternal(inflater, R.layout.activity_score_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScoreOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree without parent layout parameters.
    return ViewDataBinding.<ActivityScoreOrderListBinding>inflateInternal(inflater, R.layout.activity_score_order_list, null, false, component);
  }

  @NonNull
  public static ActivityScoreOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // A view bound to a different binding class makes this cast throw ClassCastException.
    return (ActivityScoreOrderListBinding)bind(component, view, R.layout.activity_score_order_list);
  }
}
