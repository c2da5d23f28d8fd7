/*
 * Exposes three views of the activity_setting_address layout as public final fields: the add text,
 * the back image and a RefreshLayout named addressRecycler. Static methods inflate that layout or
 * wrap an existing root. All inflate overloads end in inflateInternal with
 * R.layout.activity_setting_address, and the bind overloads cast the result of
 * ViewDataBinding.bind for that layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
import com.torritor.roundtablepad.widget.RefreshLayout;

public abstract class ActivitySettingAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView add;

  @NonNull
  public final RefreshLayout addressRecycler;

  @NonNull
  public final ImageView back;

  /**
   * The three views must already come from the inflated tree. They are stored once in final
   * fields, so they cannot be replaced later.
   */
  protected ActivitySettingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, RefreshLayout addressRecycler, ImageView back) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addressRecycler = addressRecycler;
    this.back = back;
  }

  @NonNull
  public static ActivitySettingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged, with the usual LayoutInflater meaning for
    // attaching to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingAddressBinding>inflateInternal(inflater, R.layout.activity_setting_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent, so the caller must place the returned root into a
    // hierarchy.
    return ViewDataBinding.<ActivitySettingAddressBinding>inflateInternal(inflater, R.layout.activity_setting_address, null, false, component);
  }

  @NonNull
  public static ActivitySettingAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of activity_setting_address, because bind picks
    // the binding class by that layout id.
    return (ActivitySettingAddressBinding)bind(component, view, R.layout.activity_setting_address);
  }
}
