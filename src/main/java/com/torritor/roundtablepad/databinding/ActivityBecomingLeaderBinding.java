/*
 * Typed handle for the activity_becoming_leader layout, exposing its close ImageView and commit
 * TextView as final fields that the constructor sets once. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. Since the class is abstract, callers always receive an instance of a
 * concrete subclass.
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

public abstract class ActivityBecomingLeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. The views must arrive in the order close, commit.
   */
  protected ActivityBecomingLeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView commit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.commit = commit;
  }

  @NonNull
  public static ActivityBecomingLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component from DataBindingUtil before delegating to the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBecomingLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBecomingLeaderBinding>inflateInternal(inflater, R.layout.activity_becoming_leader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBecomingLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBecomingLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view unattached, so the caller adds
    // getRoot() to a parent itself.
    return ViewDataBinding.<ActivityBecomingLeaderBinding>inflateInternal(inflater, R.layout.activity_becoming_leader, null, false, component);
  }

  @NonNull
  public static ActivityBecomingLeaderBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_becoming_leader, rather than inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBecomingLeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBecomingLeaderBinding)bind(component, view, R.layout.activity_becoming_leader);
  }
}
