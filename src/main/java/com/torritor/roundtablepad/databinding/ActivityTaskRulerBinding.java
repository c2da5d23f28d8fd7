/*
 * Exposes four views of the activity_task_ruler layout as public final fields: back, imageView,
 * sure and title. Static methods inflate that layout or wrap an already inflated root. The inflate
 * overloads all end in inflateInternal with R.layout.activity_task_ruler, and the bind overloads
 * cast the result of ViewDataBinding.bind for that id. Overloads without a component argument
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

public abstract class ActivityTaskRulerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  /**
   * The views must already come from the inflated tree. They are assigned once to final fields and
   * never change afterwards.
   */
  protected ActivityTaskRulerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView imageView, TextView sure, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.imageView = imageView;
    this.sure = sure;
    this.title = title;
  }

  @NonNull
  public static ActivityTaskRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged with their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskRulerBinding>inflateInternal(inflater, R.layout.activity_task_ruler, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityTaskRulerBinding>inflateInternal(inflater, R.layout.activity_task_ruler, null, false, component);
  }

  @NonNull
  public static ActivityTaskRulerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskRulerBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of activity_task_ruler, because bind picks the binding
    // class by that layout id before the cast.
    return (ActivityTaskRulerBinding)bind(component, view, R.layout.activity_task_ruler);
  }
}
