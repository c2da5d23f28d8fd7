/*
 * Gives typed access to four views of dialgo_toast through final fields: content, sure and title
 * as TextViews and icon as an ImageView. No bindable variables are declared, so callers fill these
 * views directly. Each inflate and bind overload ends in inflateInternal or the base bind with
 * R.layout.dialgo_toast, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of dialgo_toast that its screens use.
 */
public abstract class DialgoToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  /**
   * DialgoToastBindingImpl supplies slots 3, 1, 4 and 2 in this parameter order.
   */
  protected DialgoToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, ImageView icon, TextView sure, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
    this.sure = sure;
    this.title = title;
  }

  @NonNull
  public static DialgoToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialgoToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent. Either way root supplies layout
    // params.
    return ViewDataBinding.<DialgoToastBinding>inflateInternal(inflater, R.layout.dialgo_toast, root, attachToRoot, component);
  }

  @NonNull
  public static DialgoToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialgoToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the returned root is detached.
    return ViewDataBinding.<DialgoToastBinding>inflateInternal(inflater, R.layout.dialgo_toast, null, false, component);
  }

  public static DialgoToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialgoToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of dialgo_toast.
    return (DialgoToastBinding)bind(component, view, R.layout.dialgo_toast);
  }
}
