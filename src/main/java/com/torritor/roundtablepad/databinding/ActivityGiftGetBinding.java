/*
 * Binding for the activity_gift_get layout, which exposes no child views; only the root, held by
 * the base class, is reachable. Each inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with the activity_gift_get id. The shorter overloads
 * first supply DataBindingUtil's default component, and DataBindingUtil chooses the concrete
 * subclass.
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

public abstract class ActivityGiftGetBinding extends ViewDataBinding {
  /**
   * There are no view fields, so the only state passed up is the component, the root and the count
   * of observed fields.
   */
  protected ActivityGiftGetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGiftGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGiftGetBinding>inflateInternal(inflater, R.layout.activity_gift_get, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the caller must attach the returned
    // tree, for example through setContentView on getRoot().
    return ViewDataBinding.<ActivityGiftGetBinding>inflateInternal(inflater, R.layout.activity_gift_get, null, false, component);
  }

  @NonNull
  public static ActivityGiftGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftGetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGiftGetBinding)bind(component, view, R.layout.activity_gift_get);
  }
}
