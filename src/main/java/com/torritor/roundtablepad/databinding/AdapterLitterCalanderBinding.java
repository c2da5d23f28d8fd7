/*
 * Holds one inflated adapter_litter_calander layout and an observable CourseCalenderModel slot
 * named bean. The layout's views are the week, day and course text views, the liveSelect image and
 * the root layout_2. Unlike a binding that only stores its model, the subclass reads the bean's
 * week, day and goClass values into the views. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

public abstract class AdapterLitterCalanderBinding extends ViewDataBinding {
  /**
   * Bean last given to setBean. It is null until set, and null again if null is passed.
   */
  @Bindable
  protected CourseCalenderModel mBean;

  public final TextView course;

  public final TextView day;

  /**
   * The layout's root view, filled from slot 0 by the subclass.
   */
  public final ConstraintLayout layout_2;

  /**
   * Found by id. No bean value is bound to it, so callers change it directly.
   */
  public final ImageView liveSelect;

  public final TextView week;

  /**
   * Views arrive already found and cast, so each field is assigned once.
   */
  protected AdapterLitterCalanderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView course, TextView day, ConstraintLayout layout_2, ImageView liveSelect,
      TextView week) {
    super(_bindingComponent, _root, _localFieldCount);
    this.course = course;
    this.day = day;
    this.layout_2 = layout_2;
    this.liveSelect = liveSelect;
    this.week = week;
  }

  /**
   * The subclass moves the change listener to the new bean and schedules a rebind. Passing null
   * removes the listener, and the next pass clears day and week and hides course.
   */
  public abstract void setBean(@Nullable CourseCalenderModel bean);

  @Nullable
  public CourseCalenderModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterLitterCalanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLitterCalanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // view is not added to it.
    return ViewDataBinding.<AdapterLitterCalanderBinding>inflateInternal(inflater, R.layout.adapter_litter_calander, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLitterCalanderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLitterCalanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<AdapterLitterCalanderBinding>inflateInternal(inflater, R.layout.adapter_litter_calander, null, false, component);
  }

  public static AdapterLitterCalanderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLitterCalanderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an adapter_litter_calander layout for the cast to hold.
    return (AdapterLitterCalanderBinding)bind(component, view, R.layout.adapter_litter_calander);
  }
}
