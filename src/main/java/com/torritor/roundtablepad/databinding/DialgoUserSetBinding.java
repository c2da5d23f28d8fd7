/*
 * Gives typed access to nine views of dialgo_user_set through final fields. Four are TextViews
 * (cancel, man, sure, woman), two are AppCompatEditTexts (name, nick) and three are
 * ConstraintLayouts (nameLayout, nickLayout, sexLayout). No bindable variables are declared, so
 * callers reach the views only through these fields. Each static inflate or bind overload ends in
 * inflateInternal or the base bind with R.layout.dialgo_user_set. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of dialgo_user_set that its screens use.
 */
public abstract class DialgoUserSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView man;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final AppCompatEditText nick;

  @NonNull
  public final ConstraintLayout nickLayout;

  @NonNull
  public final ConstraintLayout sexLayout;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView woman;

  /**
   * Subclasses must pass the nine views in this order, with each field assigned once here.
   */
  protected DialgoUserSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView man, AppCompatEditText name, ConstraintLayout nameLayout,
      AppCompatEditText nick, ConstraintLayout nickLayout, ConstraintLayout sexLayout,
      TextView sure, TextView woman) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.man = man;
    this.name = name;
    this.nameLayout = nameLayout;
    this.nick = nick;
    this.nickLayout = nickLayout;
    this.sexLayout = sexLayout;
    this.sure = sure;
    this.woman = woman;
  }

  @NonNull
  public static DialgoUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialgoUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; it becomes the parent only if attachToRoot is true.
    return ViewDataBinding.<DialgoUserSetBinding>inflateInternal(inflater, R.layout.dialgo_user_set, root, attachToRoot, component);
  }

  @NonNull
  public static DialgoUserSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialgoUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false yields a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<DialgoUserSetBinding>inflateInternal(inflater, R.layout.dialgo_user_set, null, false, component);
  }

  public static DialgoUserSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialgoUserSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of dialgo_user_set.
    return (DialgoUserSetBinding)bind(component, view, R.layout.dialgo_user_set);
  }
}
