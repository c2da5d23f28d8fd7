/*
 * Typed handle for the adapter_teacher_detail layout. Public final fields keep the icon ImageView
 * and three TextViews, and mBean keeps a TeacherShopModel. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.adapter_teacher_detail, so the library builds the concrete subclass. That subclass
 * implements setBean.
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
import com.torritor.roundtablepad.model.TeacherShopModel;

public abstract class AdapterTeacherDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @Bindable
  protected TeacherShopModel mBean;

  /**
   * Only stores views the subclass has already found; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected AdapterTeacherDetailBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView icon, TextView price, TextView title, TextView title1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.price = price;
    this.title = title;
    this.title1 = title1;
  }

  public abstract void setBean(@Nullable TeacherShopModel bean);

  @Nullable
  public TeacherShopModel getBean() {
    return mBean;
  }

  /**
   * Uses the default DataBindingComponent; root becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static AdapterTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterTeacherDetailBinding>inflateInternal(inflater, R.layout.adapter_teacher_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTeacherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<AdapterTeacherDetailBinding>inflateInternal(inflater, R.layout.adapter_teacher_detail, null, false, component);
  }

  public static AdapterTeacherDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTeacherDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from adapter_teacher_detail, since that layout id decides which binding
    // the library builds.
    return (AdapterTeacherDetailBinding)bind(component, view, R.layout.adapter_teacher_detail);
  }
}
