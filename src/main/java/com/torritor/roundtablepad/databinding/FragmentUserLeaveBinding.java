/*
 * Gives typed access to five views of fragment_user_leave: one ImageView and four TextViews. The
 * protected constructor assigns them once and exposes them as public final fields. No bindable
 * variable exists, so callers fill these views directly. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.fragment_user_leave, and the shorter ones supply DataBindingUtil's
 * default component.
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

/**
 * Typed holder for the views of fragment_user_leave that its screens use.
 */
public abstract class FragmentUserLeaveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Views arrive in alphabetical field order, and the subclass has to pass them in that same
   * order. title, title1 and title2 share a type, so a swap would still compile.
   */
  protected FragmentUserLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView time, TextView title, TextView title1, TextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.time = time;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
  }

  @NonNull
  public static FragmentUserLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false borrows root only for layout parameters.
    return ViewDataBinding.<FragmentUserLeaveBinding>inflateInternal(inflater, R.layout.fragment_user_leave, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<FragmentUserLeaveBinding>inflateInternal(inflater, R.layout.fragment_user_leave, null, false, component);
  }

  public static FragmentUserLeaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserLeaveBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of an inflated fragment_user_leave tree.
    return (FragmentUserLeaveBinding)bind(component, view, R.layout.fragment_user_leave);
  }
}
