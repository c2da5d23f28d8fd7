/*
 * Typed access to the activity_forget_planet layout, exposing its close image, login button and
 * phone edit text as final fields. Every static entry point ends in
 * ViewDataBinding.inflateInternal or bind with that single layout id, and DataBindingUtil resolves
 * the concrete subclass that is returned. The overloads without a component argument only fill in
 * DataBindingUtil's default component, then hand off to the overloads marked deprecated.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityForgetPlanetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final AppCompatEditText loginPhone;

  /**
   * The subclass has already located the views; this constructor only stores them. Arguments must
   * arrive in this parameter order, which is alphabetical by field name rather than the order of
   * the views in the layout.
   */
  protected ActivityForgetPlanetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, Button loginBt, AppCompatEditText loginPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.loginBt = loginBt;
    this.loginPhone = loginPhone;
  }

  @NonNull
  public static ActivityForgetPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root; the binding
    // is returned in either case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPlanetBinding>inflateInternal(inflater, R.layout.activity_forget_planet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the tree comes back detached and the caller
    // must place getRoot() itself.
    return ViewDataBinding.<ActivityForgetPlanetBinding>inflateInternal(inflater, R.layout.activity_forget_planet, null, false, component);
  }

  @NonNull
  public static ActivityForgetPlanetBinding bind(@NonNull View view) {
    // The view must be the root of an activity_forget_planet hierarchy, because this path only
    // ever supplies that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPlanetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgetPlanetBinding)bind(component, view, R.layout.activity_forget_planet);
  }
}
