/*
 * Typed handle for the adapter_teacher layout. Public final fields keep four TextViews and the
 * userIcon ImageView, and mBean keeps a TeacherListModel. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.adapter_teacher,
 * so the library builds the concrete subclass. That subclass implements setBean.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.TeacherListModel;

public abstract class AdapterTeacherBinding extends ViewDataBinding {
  @NonNull
  public final TextView CourseTitle;

  @NonNull
  public final TextView PriceTitle;

  @NonNull
  public final TextView entryTitle;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  @Bindable
  protected TeacherListModel mBean;

  /**
   * Only stores views the subclass has already found; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected AdapterTeacherBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView CourseTitle, TextView PriceTitle, TextView entryTitle,
      ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CourseTitle = CourseTitle;
    this.PriceTitle = PriceTitle;
    this.entryTitle = entryTitle;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  public abstract void setBean(@Nullable TeacherListModel bean);

  @Nullable
  public TeacherListModel getBean() {
    return mBean;
  }

  /**
   * Uses the default DataBindingComponent; root becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static AdapterTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTeacherBinding>inflateInternal(inflater, R.layout.adapter_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<AdapterTeacherBinding>inflateInternal(inflater, R.layout.adapter_teacher, null, false, component);
  }

  public static AdapterTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from adapter_teacher, since that layout id is what the
    // library uses to choose the binding it builds.
    return (AdapterTeacherBinding)bind(component, view, R.layout.adapter_teacher);
  }
}
