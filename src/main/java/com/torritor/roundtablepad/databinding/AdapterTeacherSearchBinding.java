/*
 * Declares the typed view holder for the adapter_teacher_search layout: four views from the
 * inflated tree are exposed as final fields, and a nullable TeacherListModel bean is held for
 * display. Every static inflate and bind overload ends in the data-binding library's
 * inflateInternal or bind with R.layout.adapter_teacher_search. Each returns the concrete subclass
 * the library builds for that layout, which fills the fields and implements setBean. Callers
 * create an instance through these factories and then call setBean; the views update on the next
 * binding pass.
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

public abstract class AdapterTeacherSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView jobGo;

  @NonNull
  public final TextView jobNum;

  @NonNull
  public final TextView title;

  /**
   * Holds the item shown by the views; setBean in the concrete subclass writes it, getBean returns
   * it unchanged, and it stays null until a bean is set.
   */
  @Bindable
  protected TeacherListModel mBean;

  protected AdapterTeacherSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView jobGo, TextView jobNum, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.jobGo = jobGo;
    this.jobNum = jobNum;
    this.title = title;
  }

  public abstract void setBean(@Nullable TeacherListModel bean);

  @Nullable
  public TeacherListModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterTeacherSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component; the overload that takes an explicit component is
    // marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTeacherSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterTeacherSearchBinding>inflateInternal(inflater, R.layout.adapter_teacher_search, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTeacherSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTeacherSearchBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false returns a root that is not yet in any hierarchy, so
    // the caller attaches it.
    return ViewDataBinding.<AdapterTeacherSearchBinding>inflateInternal(inflater, R.layout.adapter_teacher_search, null, false, component);
  }

  public static AdapterTeacherSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTeacherSearchBinding bind(@NonNull View view, Object component) {
    // Wraps a view already inflated from adapter_teacher_search; the layout id selects this
    // binding's subclass, which is why the cast holds.
    return (AdapterTeacherSearchBinding)bind(component, view, R.layout.adapter_teacher_search);
  }
}
