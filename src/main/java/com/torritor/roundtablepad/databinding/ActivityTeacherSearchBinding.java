/*
 * Gives typed access to the teacher search screen's views: an ImageView named close, an
 * AppCompatEditText named edit and a RefreshLayout. It also supplies the static methods that
 * inflate activity_teacher_search or bind to a view already inflated from it. The subclass sets
 * the three final fields once through the protected constructor. Overloads without a component
 * argument delegate to the ones that take one, passing DataBindingUtil's default component.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.RefreshLayout;

public abstract class ActivityTeacherSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed fields, and the
   * subclass passes 0. The views arrive in field order.
   */
  protected ActivityTeacherSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, AppCompatEditText edit, RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.edit = edit;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityTeacherSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree joins root; when it is false root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherSearchBinding>inflateInternal(inflater, R.layout.activity_teacher_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the root element are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherSearchBinding>inflateInternal(inflater, R.layout.activity_teacher_search, null, false, component);
  }

  @NonNull
  public static ActivityTeacherSearchBinding bind(@NonNull View view) {
    // The view must be the root of activity_teacher_search so the cast in the overload below
    // yields this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeacherSearchBinding)bind(component, view, R.layout.activity_teacher_search);
  }
}
