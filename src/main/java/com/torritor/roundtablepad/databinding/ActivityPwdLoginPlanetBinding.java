/*
 * Abstract holder for the views of the activity_pwd_login_planet layout: two AppCompatEditText
 * inputs, a Button, an AppCompatCheckBox, text and image views, and the containers around them,
 * each a public final non-null field. The layout declares no binding variables, so callers read
 * and write these views directly. A generated subclass finds the views and passes them to the
 * protected constructor, which only stores them. The static inflate and bind methods all go
 * through the data binding runtime, which picks that subclass by layout resource id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityPwdLoginPlanetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView codeTv;

  @NonNull
  public final TextView forgetPwd;

  /**
   * The field is named layout_2 but is filled from the view whose id is layout, so searching the
   * XML for the field name will not find it.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView loginAnd;

  @NonNull
  public final Button loginBt;

  /**
   * The checkbox's checked state is read straight from this field; nothing in the binding ties it
   * to data.
   */
  @NonNull
  public final AppCompatCheckBox loginCheck;

  /**
   * Text typed into loginCode and loginPhone lives only in these views, so callers must read it
   * from them.
   */
  @NonNull
  public final AppCompatEditText loginCode;

  @NonNull
  public final AppCompatEditText loginPhone;

  @NonNull
  public final TextView loginPrivate;

  @NonNull
  public final TextView loginUser;

  @NonNull
  public final ImageView pwdTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView send;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final ImageView wxLogin;

  protected ActivityPwdLoginPlanetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView banner, ImageView close, ImageView codeTv,
      TextView forgetPwd, ConstraintLayout layout_2, ConstraintLayout layoutBottom,
      ConstraintLayout layoutLogin, ImageView line, TextView loginAnd, Button loginBt,
      AppCompatCheckBox loginCheck, AppCompatEditText loginCode, AppCompatEditText loginPhone,
      TextView loginPrivate, TextView loginUser, ImageView pwdTv, NestedScrollView scrollView,
      TextView send, ConstraintLayout title, ImageView wxLogin) {
    // Each view is stored from the parameter in the same position. Several parameters share a type
    // (ImageView, TextView, ConstraintLayout), so swapped arguments compile but attach the wrong
    // view to a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.close = close;
    this.codeTv = codeTv;
    this.forgetPwd = forgetPwd;
    this.layout_2 = layout_2;
    this.layoutBottom = layoutBottom;
    this.layoutLogin = layoutLogin;
    this.line = line;
    this.loginAnd = loginAnd;
    this.loginBt = loginBt;
    this.loginCheck = loginCheck;
    this.loginCode = loginCode;
    this.loginPhone = loginPhone;
    this.loginPrivate = loginPrivate;
    this.loginUser = loginUser;
    this.pwdTv = pwdTv;
    this.scrollView = scrollView;
    this.send = send;
    this.title = title;
    this.wxLogin = wxLogin;
  }

  @NonNull
  public static ActivityPwdLoginPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, null unless one has been installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdLoginPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the parent only supplies layout parameters; the inflated layout
    // is not added to it.
    return ViewDataBinding.<ActivityPwdLoginPlanetBinding>inflateInternal(inflater, R.layout.activity_pwd_login_planet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPwdLoginPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the two-argument path below, so the result is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdLoginPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root element's layout parameter attributes are not applied, so the
    // tree stays detached until it is added somewhere.
    return ViewDataBinding.<ActivityPwdLoginPlanetBinding>inflateInternal(inflater, R.layout.activity_pwd_login_planet, null, false, component);
  }

  public static ActivityPwdLoginPlanetBinding bind(@NonNull View view) {
    // Binds the given view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPwdLoginPlanetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_pwd_login_planet; the runtime's
    // binding for it is cast to this type.
    return (ActivityPwdLoginPlanetBinding)bind(component, view, R.layout.activity_pwd_login_planet);
  }
}
