/*
 * Gives typed access to the eight views of dialgo_add_student through final public fields. Five
 * are TextViews (cancel, man, sure, title, woman) and three are AppCompatEditTexts (leave, name,
 * phone). There are no bindable variables, so callers read and write these views directly. Each
 * static inflate or bind overload ends in inflateInternal or the base bind with
 * R.layout.dialgo_add_student. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of dialgo_add_student that its screens use.
 */
public abstract class DialgoAddStudentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final AppCompatEditText leave;

  @NonNull
  public final TextView man;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final AppCompatEditText phone;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView woman;

  /**
   * The parameter order is fixed. DialgoAddStudentBindingImpl supplies slots 7, 5, 3, 2, 6, 8, 1
   * and 4 in this sequence, so reordering here without changing that call would swap views.
   */
  protected DialgoAddStudentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, AppCompatEditText leave, TextView man, AppCompatEditText name,
      AppCompatEditText phone, TextView sure, TextView title, TextView woman) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.leave = leave;
    this.man = man;
    this.name = name;
    this.phone = phone;
    this.sure = sure;
    this.title = title;
    this.woman = woman;
  }

  @NonNull
  public static DialgoAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialgoAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params. It becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<DialgoAddStudentBinding>inflateInternal(inflater, R.layout.dialgo_add_student, root, attachToRoot, component);
  }

  @NonNull
  public static DialgoAddStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialgoAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached.
    return ViewDataBinding.<DialgoAddStudentBinding>inflateInternal(inflater, R.layout.dialgo_add_student, null, false, component);
  }

  public static DialgoAddStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialgoAddStudentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of dialgo_add_student for the cast to hold.
    return (DialgoAddStudentBinding)bind(component, view, R.layout.dialgo_add_student);
  }
}
