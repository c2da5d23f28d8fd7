/*
 * Typed view holder for the adapter_qi_job layout, exposing an icon, four text views and a
 * QiJobModel bean. The static inflate and bind methods create or attach a binding through
 * ViewDataBinding. The concrete subclass implements setBean, which stores the bean and schedules a
 * rebind that puts the bean's type name, tip message and score into three of the text views.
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
import com.torritor.roundtablepad.model.QiJobModel;

public abstract class AdapterQiJobBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView jobGo;

  @NonNull
  public final TextView jobNum;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  /**
   * Last bean given to setBean, possibly null; the subclass reads it on each rebind.
   */
  @Bindable
  protected QiJobModel mBean;

  /**
   * The views are taken from the subclass's mapped bindings array in this order and stored
   * unchanged.
   */
  protected AdapterQiJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView jobGo, TextView jobNum, TextView msg, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.jobGo = jobGo;
    this.jobNum = jobNum;
    this.msg = msg;
    this.title = title;
  }

  public abstract void setBean(@Nullable QiJobModel Bean);

  @Nullable
  public QiJobModel getBean() {
    return mBean;
  }

  /**
   * Inflates with the default component; the root is added to root only when attachToRoot is true.
   */
  @NonNull
  public static AdapterQiJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterQiJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterQiJobBinding>inflateInternal(inflater, R.layout.adapter_qi_job, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the returned root unattached.
   */
  @NonNull
  public static AdapterQiJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterQiJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterQiJobBinding>inflateInternal(inflater, R.layout.adapter_qi_job, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of adapter_qi_job.
   */
  public static AdapterQiJobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterQiJobBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterQiJobBinding)bind(component, view, R.layout.adapter_qi_job);
  }
}
