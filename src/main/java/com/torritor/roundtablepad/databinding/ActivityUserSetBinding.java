/*
 * Declares typed handles for the views of R.layout.activity_user_set as fourteen public final
 * fields: nine TextViews, a Button, an ImageView, an EditText, a SwitchCompat and a
 * ConstraintLayout that holds the report input and its two actions. A subclass constructor fills
 * the fields from a mapped view array, and the static inflate and bind methods create or attach an
 * instance for that layout. Every overload ends in one of two ViewDataBinding entry points,
 * inflateInternal or bind, with R.layout.activity_user_set as the layout id.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityUserSetBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView destroyUser;

  @NonNull
  public final TextView disUser;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final TextView loginPrivate;

  @NonNull
  public final TextView loginUser;

  @NonNull
  public final TextView phone;

  @NonNull
  public final EditText reportContent;

  @NonNull
  public final TextView reportExit;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final TextView reportSure;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView userName;

  protected ActivityUserSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView code, TextView destroyUser, TextView disUser, ImageView finish,
      TextView loginPrivate, TextView loginUser, TextView phone, EditText reportContent,
      TextView reportExit, ConstraintLayout reportLayout, TextView reportSure,
      SwitchCompat switchButton, TextView userName) {
    // The local field count sets how many observable fields the base class tracks;
    // ActivityUserSetBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.code = code;
    this.destroyUser = destroyUser;
    this.disUser = disUser;
    this.finish = finish;
    this.loginPrivate = loginPrivate;
    this.loginUser = loginUser;
    this.phone = phone;
    this.reportContent = reportContent;
    this.reportExit = reportExit;
    this.reportLayout = reportLayout;
    this.reportSure = reportSure;
    this.switchButton = switchButton;
    this.userName = userName;
  }

  @NonNull
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which the app can change
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new root is not added to root, though root still supplies its
    // layout parameters.
    return ViewDataBinding.<ActivityUserSetBinding>inflateInternal(inflater, R.layout.activity_user_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view has no parent and gets no layout parameters
    // from one.
    return ViewDataBinding.<ActivityUserSetBinding>inflateInternal(inflater, R.layout.activity_user_set, null, false, component);
  }

  @NonNull
  public static ActivityUserSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSetBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds the binding class registered for this layout id around view, so view should be
    // the root of an inflated activity_user_set.
    return (ActivityUserSetBinding)bind(component, view, R.layout.activity_user_set);
  }
}
