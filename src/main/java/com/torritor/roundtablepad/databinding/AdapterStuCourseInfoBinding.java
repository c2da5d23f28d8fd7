/*
 * Typed handle for the adapter_stu_course_info layout. Six public final fields keep views of that
 * layout, and mBean keeps the StudentCheckModel.ListStuInfo they display. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.adapter_stu_course_info, so the data binding library picks and builds the concrete
 * subclass. setBean is abstract; the subclass uses it to store the bean and schedule a rebind.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.StudentCheckModel;

public abstract class AdapterStuCourseInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView fullNameTitle;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneTitle;

  @Bindable
  protected StudentCheckModel.ListStuInfo mBean;

  /**
   * Only stores views the subclass has already located; nothing here inflates or looks them up,
   * and _localFieldCount goes straight to ViewDataBinding.
   */
  protected AdapterStuCourseInfoBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView firstName, TextView fullName, TextView fullNameTitle,
      ConstraintLayout layout2, TextView phone, TextView phoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstName = firstName;
    this.fullName = fullName;
    this.fullNameTitle = fullNameTitle;
    this.layout_2 = layout2;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
  }

  public abstract void setBean(@Nullable StudentCheckModel.ListStuInfo bean);

  @Nullable
  public StudentCheckModel.ListStuInfo getBean() {
    return mBean;
  }

  /**
   * Uses the default DataBindingComponent; root supplies layout parameters and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static AdapterStuCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStuCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterStuCourseInfoBinding>inflateInternal(inflater, R.layout.adapter_stu_course_info, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterStuCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStuCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is not attached to
    // any parent.
    return ViewDataBinding.<AdapterStuCourseInfoBinding>inflateInternal(inflater, R.layout.adapter_stu_course_info, null, false, component);
  }

  public static AdapterStuCourseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterStuCourseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from adapter_stu_course_info, because that layout id is
    // what the library uses to choose which binding to build.
    return (AdapterStuCourseInfoBinding)bind(component, view, R.layout.adapter_stu_course_info);
  }
}
