/*
 * Gives typed access to the close ImageView, the loginBt Button and the loginCode CodeView of the
 * activity_send_code layout. Instances are made by inflating R.layout.activity_send_code or by
 * binding an existing view from it. Overloads that take no component fetch DataBindingUtil's
 * default one and forward to the component-taking versions, which call ViewDataBinding. A subclass
 * locates the three views and passes them to the protected constructor, which keeps them in final
 * fields.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.CodeView;

public abstract class ActivitySendCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final CodeView loginCode;

  /**
   * The subclass must pass the views in this order: close, then loginBt, then loginCode.
   */
  protected ActivitySendCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, Button loginBt, CodeView loginCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.loginBt = loginBt;
    this.loginCode = loginCode;
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the new tree to root only when attachToRoot is true; otherwise root just shapes the
    // layout parameters.
    return ViewDataBinding.<ActivitySendCodeBinding>inflateInternal(inflater, R.layout.activity_send_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree comes back detached with no parent layout
    // parameters.
    return ViewDataBinding.<ActivitySendCodeBinding>inflateInternal(inflater, R.layout.activity_send_code, null, false, component);
  }

  @NonNull
  public static ActivitySendCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's binding belongs to another class, this cast throws ClassCastException.
    return (ActivitySendCodeBinding)bind(component, view, R.layout.activity_send_code);
  }
}
