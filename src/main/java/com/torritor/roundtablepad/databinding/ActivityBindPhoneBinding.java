/*
 * Typed handle for the activity_bind_phone layout, exposing ten views: the loginPhone and
 * loginCode AppCompatEditTexts, a loginBt Button, a loginCheck CheckBox and six TextViews. The
 * constructor stores each view once in a final field. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.activity_bind_phone, and the bind overloads go
 * through ViewDataBinding.bind. The deprecated forms take the component as a plain Object, and the
 * others supply DataBindingUtil's default.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final CheckBox loginCheck;

  @NonNull
  public final AppCompatEditText loginCode;

  @NonNull
  public final AppCompatEditText loginPhone;

  @NonNull
  public final TextView loginPrivate;

  @NonNull
  public final TextView loginUser;

  @NonNull
  public final TextView pwdTv;

  @NonNull
  public final TextView send;

  /**
   * The ten view parameters are in alphabetical order of the field names, from codeTv to send. A
   * subclass must pass the views in this order; the two AppCompatEditText parameters take
   * loginCode first and loginPhone second, so swapped arguments of the same type would still
   * compile but give each field the wrong view.
   */
  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeTv, TextView forgetPwd, Button loginBt, CheckBox loginCheck,
      AppCompatEditText loginCode, AppCompatEditText loginPhone, TextView loginPrivate,
      TextView loginUser, TextView pwdTv, TextView send) {
    // The local field count is passed through so ViewDataBinding can size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeTv = codeTv;
    this.forgetPwd = forgetPwd;
    this.loginBt = loginBt;
    this.loginCheck = loginCheck;
    this.loginCode = loginCode;
    this.loginPhone = loginPhone;
    this.loginPrivate = loginPrivate;
    this.loginUser = loginUser;
    this.pwdTv = pwdTv;
    this.send = send;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_bind_phone and returns its binding, cast by the
    // type argument to this class.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag produce a view that is not in any parent until the
    // caller adds it.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    // For a view that already exists, this attaches a binding rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if ViewDataBinding.bind returns a binding of another
    // type.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
