/*
 * Gives typed access to three views of dialgo_user_introduce through final fields: cancel and sure
 * as TextViews and content as an AppCompatEditText. No bindable variables are declared, so callers
 * use the fields directly. Each inflate and bind overload ends in inflateInternal or the base bind
 * with R.layout.dialgo_user_introduce, with DataBindingUtil.getDefaultComponent() filling in a
 * missing component.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of dialgo_user_introduce that its screens use.
 */
public abstract class DialgoUserIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final TextView sure;

  /**
   * DialgoUserIntroduceBindingImpl passes slots 2, 1 and 3 in this order.
   */
  protected DialgoUserIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, AppCompatEditText content, TextView sure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.sure = sure;
  }

  @NonNull
  public static DialgoUserIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialgoUserIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<DialgoUserIntroduceBinding>inflateInternal(inflater, R.layout.dialgo_user_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static DialgoUserIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialgoUserIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root because the parent is null.
    return ViewDataBinding.<DialgoUserIntroduceBinding>inflateInternal(inflater, R.layout.dialgo_user_introduce, null, false, component);
  }

  public static DialgoUserIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialgoUserIntroduceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of dialgo_user_introduce for the cast to succeed.
    return (DialgoUserIntroduceBinding)bind(component, view, R.layout.dialgo_user_introduce);
  }
}
