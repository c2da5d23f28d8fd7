/*
 * Holds the views of the new-password form and the static methods that inflate
 * activity_update_pwd_planet or bind to an existing view from it. The views are an ImageView named
 * close, a Button named loginBt, and two AppCompatEditText inputs named loginNewPwd and
 * loginSurePwd. The subclass sets the four final fields once through the protected constructor.
 * Overloads without a component argument delegate with DataBindingUtil's default component.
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

public abstract class ActivityUpdatePwdPlanetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final AppCompatEditText loginNewPwd;

  @NonNull
  public final AppCompatEditText loginSurePwd;

  /**
   * Parameters follow the alphabetical field order. The two inputs share a type, so swapping them
   * compiles without error.
   */
  protected ActivityUpdatePwdPlanetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, Button loginBt, AppCompatEditText loginNewPwd,
      AppCompatEditText loginSurePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.loginBt = loginBt;
    this.loginNewPwd = loginNewPwd;
    this.loginSurePwd = loginSurePwd;
  }

  @NonNull
  public static ActivityUpdatePwdPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree joins root; when it is false root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePwdPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePwdPlanetBinding>inflateInternal(inflater, R.layout.activity_update_pwd_planet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdatePwdPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the root element are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePwdPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePwdPlanetBinding>inflateInternal(inflater, R.layout.activity_update_pwd_planet, null, false, component);
  }

  @NonNull
  public static ActivityUpdatePwdPlanetBinding bind(@NonNull View view) {
    // The view must be the root of activity_update_pwd_planet for the cast in the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePwdPlanetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdatePwdPlanetBinding)bind(component, view, R.layout.activity_update_pwd_planet);
  }
}
