/*
 * Entry points for the popup_consultant_qr layout; its binding exposes no child views, only the
 * root through getRoot(). Inflate overloads end in ViewDataBinding.inflateInternal and bind
 * overloads in ViewDataBinding.bind, each with R.layout.popup_consultant_qr. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of popup_consultant_qr that its screens use.
 */
public abstract class PopupConsultantQrBinding extends ViewDataBinding {
  /**
   * There are no view fields to assign; the generated subclass passes 0 as _localFieldCount.
   */
  protected PopupConsultantQrBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies the layout params even when attachToRoot is false; true also adds the view to
   * root.
   */
  @NonNull
  public static PopupConsultantQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupConsultantQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupConsultantQrBinding>inflateInternal(inflater, R.layout.popup_consultant_qr, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no container layout params and is not attached.
   */
  @NonNull
  public static PopupConsultantQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupConsultantQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupConsultantQrBinding>inflateInternal(inflater, R.layout.popup_consultant_qr, null, false, component);
  }

  /**
   * The view must be the root of a popup_consultant_qr inflation.
   */
  public static PopupConsultantQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupConsultantQrBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupConsultantQrBinding)bind(component, view, R.layout.popup_consultant_qr);
  }
}
