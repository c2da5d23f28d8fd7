/*
 * Holds typed references to the ten id-carrying views of the activity_login_planet layout and
 * gives static ways to get a binding for that layout. Callers either inflate the layout through an
 * inflate overload or wrap an already-inflated view through a bind overload. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_login_planet. Every view field is
 * final and is set once, by a subclass constructor that has already located the views.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityLoginPlanetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView loginAnd;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final AppCompatCheckBox loginCheck;

  @NonNull
  public final AppCompatEditText loginPhone;

  @NonNull
  public final TextView loginPrivate;

  @NonNull
  public final TextView loginUser;

  @NonNull
  public final TextView loginUserPhone;

  @NonNull
  public final ImageView wxLogin;

  /**
   * _localFieldCount goes to ViewDataBinding and is the number of observable fields this binding
   * watches. The view arguments come in this fixed order, and each is stored unchanged in the
   * field of the same name.
   */
  protected ActivityLoginPlanetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ImageView icon, TextView loginAnd, Button loginBt,
      AppCompatCheckBox loginCheck, AppCompatEditText loginPhone, TextView loginPrivate,
      TextView loginUser, TextView loginUserPhone, ImageView wxLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.icon = icon;
    this.loginAnd = loginAnd;
    this.loginBt = loginBt;
    this.loginCheck = loginCheck;
    this.loginPhone = loginPhone;
    this.loginPrivate = loginPrivate;
    this.loginUser = loginUser;
    this.loginUserPhone = loginUserPhone;
    this.wxLogin = wxLogin;
  }

  @NonNull
  public static ActivityLoginPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the four-argument overload with
    // DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Consider using
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} unless using binding adapters with
   * Observable fields.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityLoginPlanetBinding>inflateInternal(inflater, R.layout.activity_login_planet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Consider using
   * {@link #inflate(LayoutInflater)} unless using binding adapters with Observable fields.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is attached nowhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityLoginPlanetBinding>inflateInternal(inflater, R.layout.activity_login_planet, null, false, component);
  }

  public static ActivityLoginPlanetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Consider using
   * {@link #bind(View)} unless using binding adapters with Observable fields.
   */
  @Deprecated
  public static ActivityLoginPlanetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the view. The cast
    // fixes the return type to this class.
    return (ActivityLoginPlanetBinding)bind(component, view, R.layout.activity_login_planet);
  }
}
