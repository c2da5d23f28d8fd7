/*
 * Exposes four views of the activity_setting_user layout as public final fields: back, bindWX,
 * setExit and userHelp. Static methods inflate that layout or attach to an already inflated root.
 * Every inflate overload ends in inflateInternal with R.layout.activity_setting_user. Both bind
 * overloads cast what ViewDataBinding.bind returns for that id. The component-free overloads
 * supply DataBindingUtil.getDefaultComponent().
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

public abstract class ActivitySettingUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bindWX;

  @NonNull
  public final TextView setExit;

  @NonNull
  public final TextView userHelp;

  /**
   * The views come from the inflated tree and are fixed once in final fields.
   */
  protected ActivitySettingUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView bindWX, TextView setExit, TextView userHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bindWX = bindWX;
    this.setExit = setExit;
    this.userHelp = userHelp;
  }

  @NonNull
  public static ActivitySettingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded as in LayoutInflater: true attaches the tree to root,
    // false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingUserBinding>inflateInternal(inflater, R.layout.activity_setting_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.<ActivitySettingUserBinding>inflateInternal(inflater, R.layout.activity_setting_user, null, false, component);
  }

  @NonNull
  public static ActivitySettingUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of activity_setting_user, because bind picks the binding
    // class by that layout id.
    return (ActivitySettingUserBinding)bind(component, view, R.layout.activity_setting_user);
  }
}
