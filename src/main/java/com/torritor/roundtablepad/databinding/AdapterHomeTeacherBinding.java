/*
 * Abstract binding for the adapter_home_teacher layout, giving typed access to four views and the
 * TeacherListModel shown in one row. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.adapter_home_teacher. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The subclass implements setBean and fills teacherName and
 * userIcon from the model. stage and teacherTitle are exposed to callers but are not bound.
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

public abstract class AdapterHomeTeacherBinding extends ViewDataBinding {
  @NonNull
  public final TextView stage;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView teacherTitle;

  @NonNull
  public final ImageView userIcon;

  /**
   * Read once per binding pass, with no change listener registered on it. Later edits to the
   * model's fields need another setBean or invalidateAll before they appear.
   */
  @Bindable
  protected TeacherListModel mBean;

  protected AdapterHomeTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stage, TextView teacherName, TextView teacherTitle, ImageView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stage = stage;
    this.teacherName = teacherName;
    this.teacherTitle = teacherTitle;
    this.userIcon = userIcon;
  }

  /**
   * Null is accepted. On the next pass it leaves teacherName with null text and hands the icon
   * loader a null source.
   */
  public abstract void setBean(@Nullable TeacherListModel bean);

  @Nullable
  public TeacherListModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterHomeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The common entry point, which passes the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static AdapterHomeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeTeacherBinding>inflateInternal(inflater, R.layout.adapter_home_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached (root null, attachToRoot false), so the caller places the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static AdapterHomeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeTeacherBinding>inflateInternal(inflater, R.layout.adapter_home_teacher, null, false, component);
  }

  public static AdapterHomeTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @Deprecated
  public static AdapterHomeTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an adapter_home_teacher layout and casts the result to this type.
    return (AdapterHomeTeacherBinding)bind(component, view, R.layout.adapter_home_teacher);
  }
}
