/*
 * Typed handle for the adapter_study_bill layout. Five public final TextView fields keep its
 * views, and mBean keeps a StudyPosterModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.adapter_study_bill, so the
 * library builds the concrete subclass. setBean is left abstract for that subclass.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.StudyPosterModel;

public abstract class AdapterStudyBillBinding extends ViewDataBinding {
  @NonNull
  public final TextView billShow;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView studyBillStatus;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @Bindable
  protected StudyPosterModel mBean;

  /**
   * Stores the five views already located by the subclass; _localFieldCount is passed through to
   * ViewDataBinding unchanged.
   */
  protected AdapterStudyBillBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView billShow, TextView name, TextView studyBillStatus,
      TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billShow = billShow;
    this.name = name;
    this.studyBillStatus = studyBillStatus;
    this.time = time;
    this.title = title;
  }

  public abstract void setBean(@Nullable StudyPosterModel bean);

  @Nullable
  public StudyPosterModel getBean() {
    return mBean;
  }

  /**
   * Uses the default DataBindingComponent; the view is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static AdapterStudyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStudyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterStudyBillBinding>inflateInternal(inflater, R.layout.adapter_study_bill, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterStudyBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStudyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root view has no parent.
    return ViewDataBinding.<AdapterStudyBillBinding>inflateInternal(inflater, R.layout.adapter_study_bill, null, false, component);
  }

  public static AdapterStudyBillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterStudyBillBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from adapter_study_bill, because that layout id selects the binding the
    // library builds.
    return (AdapterStudyBillBinding)bind(component, view, R.layout.adapter_study_bill);
  }
}
