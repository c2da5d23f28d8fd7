/*
 * Binding for activity_invite_record, exposing a close image, a material TabLayout and a
 * ViewPager. The constructor only keeps the views passed in. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with the activity_invite_record id. The overloads
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * deprecated ones.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;

public abstract class ActivityInviteRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPage;

  /**
   * Views are stored exactly as given; the caller must pass close, tabLayout and viewPage in this
   * order.
   */
  protected ActivityInviteRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TabLayout tabLayout, ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true with a non-null root adds the tree to root; passing false uses
    // root only for layout params.
    return ViewDataBinding.<ActivityInviteRecordBinding>inflateInternal(inflater, R.layout.activity_invite_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteRecordBinding>inflateInternal(inflater, R.layout.activity_invite_record, null, false, component);
  }

  @NonNull
  public static ActivityInviteRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view belongs to activity_invite_record, the only
    // id supplied.
    return (ActivityInviteRecordBinding)bind(component, view, R.layout.activity_invite_record);
  }
}
