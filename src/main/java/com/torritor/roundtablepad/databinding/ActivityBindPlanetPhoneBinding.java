/*
 * Holds typed references to the views of R.layout.activity_bind_planet_phone and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id,
 * and the result is cast to this type. No binding variables are declared, so callers use the
 * binding only to reach views through the final fields the protected constructor fills once.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityBindPlanetPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  /**
   * layout_2 holds the view whose id is R.id.layout: the subclass passes slot 3, which its id
   * table assigns to R.id.layout.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final AppCompatEditText loginCode;

  @NonNull
  public final AppCompatEditText loginPhone;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView title;

  /**
   * Receives views the subclass already looked up; _localFieldCount is handed straight to
   * ViewDataBinding as the number of observed fields.
   */
  protected ActivityBindPlanetPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ConstraintLayout layout_2, Button loginBt, AppCompatEditText loginCode,
      AppCompatEditText loginPhone, TextView send, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.layout_2 = layout_2;
    this.loginBt = loginBt;
    this.loginCode = loginCode;
    this.loginPhone = loginPhone;
    this.send = send;
    this.title = title;
  }

  @NonNull
  public static ActivityBindPlanetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPlanetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPlanetPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_planet_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPlanetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPlanetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the layout detached, so the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityBindPlanetPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_planet_phone, null, false, component);
  }

  public static ActivityBindPlanetPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPlanetPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root inflated from activity_bind_planet_phone for the cast to hold.
    return (ActivityBindPlanetPhoneBinding)bind(component, view, R.layout.activity_bind_planet_phone);
  }
}
