/*
 * Serves as the binding base for R.layout.activity_webview_notitle, a layout with no views exposed
 * as fields, so the class adds nothing beyond the constructor and the static factories. Callers
 * use inflate to build the layout or bind to wrap an existing root. Each overload without a
 * component fills in DataBindingUtil's default and forwards, and the overloads that take a
 * component hand off to ViewDataBinding.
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

public abstract class ActivityWebviewNotitleBinding extends ViewDataBinding {
  protected ActivityWebviewNotitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWebviewNotitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewNotitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is also added to root as a child.
    return ViewDataBinding.<ActivityWebviewNotitleBinding>inflateInternal(inflater, R.layout.activity_webview_notitle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewNotitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewNotitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not applied by a parent.
    return ViewDataBinding.<ActivityWebviewNotitleBinding>inflateInternal(inflater, R.layout.activity_webview_notitle, null, false, component);
  }

  @NonNull
  public static ActivityWebviewNotitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewNotitleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the layout's own root, since the library picks the binding class from the
    // layout id given here.
    return (ActivityWebviewNotitleBinding)bind(component, view, R.layout.activity_webview_notitle);
  }
}
