/*
 * Holds typed references to the three views of R.layout.dialog_planet_course, one
 * AppCompatCheckBox and two ImageViews, and exposes static factories for inflating or binding that
 * layout. Inflating goes through ViewDataBinding.inflateInternal with the layout id. Binding takes
 * an existing view through ViewDataBinding.bind and casts the result. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), and the overloads that take one
 * are marked deprecated.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class DialogPlanetCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox closeAlert;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconClose;

  /**
   * The three views are assigned once in parameter order. Passing them in another order would
   * compile only where the types match, such as swapping icon and iconClose.
   */
  protected DialogPlanetCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox closeAlert, ImageView icon, ImageView iconClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeAlert = closeAlert;
    this.icon = icon;
    this.iconClose = iconClose;
  }

  @NonNull
  public static DialogPlanetCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot false means root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlanetCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlanetCourseBinding>inflateInternal(inflater, R.layout.dialog_planet_course, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlanetCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlanetCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller adds the returned root view where it is
    // needed.
    return ViewDataBinding.<DialogPlanetCourseBinding>inflateInternal(inflater, R.layout.dialog_planet_course, null, false, component);
  }

  @NonNull
  public static DialogPlanetCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPlanetCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a dialog_planet_course layout. The layout id picks the
    // binding class, and the result is cast to this type.
    return (DialogPlanetCourseBinding)bind(component, view, R.layout.dialog_planet_course);
  }
}
