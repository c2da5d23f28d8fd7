/*
 * Abstract binding for the adapter_info_calander layout. It exposes five views, including the root
 * ConstraintLayout as layout_2, and the CourseCalenderModel for one calendar cell. The inflate and
 * bind overloads all reach ViewDataBinding with R.layout.adapter_info_calander. When no component
 * is passed, they fill in DataBindingUtil.getDefaultComponent(). The subclass implements setBean
 * and observes the model for property changes. From it, the subclass drives the week and day texts
 * and the visibility of course.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.CourseCalenderModel;

public abstract class AdapterInfoCalanderBinding extends ViewDataBinding {
  @NonNull
  public final TextView course;

  @NonNull
  public final TextView day;

  /**
   * This is the layout's root view (index 0 of the subclass's bindings), so changing its
   * visibility or layout affects the whole cell.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  /**
   * Located by id only; nothing in these bindings sets its state.
   */
  @NonNull
  public final ImageView liveSelect;

  @NonNull
  public final TextView week;

  /**
   * The subclass registers a listener on this model. Notified changes to week, day or goClass
   * therefore update the views without another setBean.
   */
  @Bindable
  protected CourseCalenderModel mBean;

  protected AdapterInfoCalanderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView course, TextView day, ConstraintLayout layout_2, ImageView liveSelect,
      TextView week) {
    super(_bindingComponent, _root, _localFieldCount);
    this.course = course;
    this.day = day;
    this.layout_2 = layout_2;
    this.liveSelect = liveSelect;
    this.week = week;
  }

  public abstract void setBean(@Nullable CourseCalenderModel bean);

  @Nullable
  public CourseCalenderModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterInfoCalanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default-component overload for ordinary callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static AdapterInfoCalanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterInfoCalanderBinding>inflateInternal(inflater, R.layout.adapter_info_calander, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterInfoCalanderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static AdapterInfoCalanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the caller attaches the returned root view.
    return ViewDataBinding.<AdapterInfoCalanderBinding>inflateInternal(inflater, R.layout.adapter_info_calander, null, false, component);
  }

  public static AdapterInfoCalanderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @Deprecated
  public static AdapterInfoCalanderBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view is the root of an adapter_info_calander layout, because the result is cast
    // to this type.
    return (AdapterInfoCalanderBinding)bind(component, view, R.layout.adapter_info_calander);
  }
}
