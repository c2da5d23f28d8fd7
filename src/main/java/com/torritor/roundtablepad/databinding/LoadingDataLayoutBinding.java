/*
 * Supplies typed inflate and bind entry points for loading_data_layout, with no view fields or
 * variables, so a caller reaches the views only through the root. The overloads without a
 * component use DataBindingUtil's default, and all of them pass R.layout.loading_data_layout to
 * ViewDataBinding.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of loading_data_layout that its screens use.
 */
public abstract class LoadingDataLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected LoadingDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoadingDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only borrows root for layout parameters.
    return ViewDataBinding.<LoadingDataLayoutBinding>inflateInternal(inflater, R.layout.loading_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container.
    return ViewDataBinding.<LoadingDataLayoutBinding>inflateInternal(inflater, R.layout.loading_data_layout, null, false, component);
  }

  public static LoadingDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingDataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of an inflated loading_data_layout tree.
    return (LoadingDataLayoutBinding)bind(component, view, R.layout.loading_data_layout);
  }
}
