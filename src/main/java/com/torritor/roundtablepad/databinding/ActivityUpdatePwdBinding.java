/*
 * Holds the views of the password update form and the static methods that inflate
 * activity_update_pwd or bind to a view already built from it. The views are an ImageView named
 * back, four AppCompatEditText inputs named loginPhone, loginCode, loginNewPwd and loginSurePwd, a
 * TextView named send, and a Button named loginBt. The subclass sets every field once through the
 * protected constructor, and all of them are final. Overloads without a component argument pass
 * DataBindingUtil's default component to the ones that take it.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityUpdatePwdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final AppCompatEditText loginCode;

  @NonNull
  public final AppCompatEditText loginNewPwd;

  @NonNull
  public final AppCompatEditText loginPhone;

  @NonNull
  public final AppCompatEditText loginSurePwd;

  @NonNull
  public final TextView send;

  /**
   * Parameters follow the field order, which is alphabetical by name. Four of them are
   * AppCompatEditText, so handing a view to the wrong one compiles without error and only shows up
   * as the wrong input being read.
   */
  protected ActivityUpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, Button loginBt, AppCompatEditText loginCode, AppCompatEditText loginNewPwd,
      AppCompatEditText loginPhone, AppCompatEditText loginSurePwd, TextView send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.loginBt = loginBt;
    this.loginCode = loginCode;
    this.loginNewPwd = loginNewPwd;
    this.loginPhone = loginPhone;
    this.loginSurePwd = loginSurePwd;
    this.send = send;
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; when it is false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePwdBinding>inflateInternal(inflater, R.layout.activity_update_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters on the root element are not resolved against
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePwdBinding>inflateInternal(inflater, R.layout.activity_update_pwd, null, false, component);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View view) {
    // The view must be the root of activity_update_pwd for the cast in the overload below to
    // succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdatePwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpdatePwdBinding)bind(component, view, R.layout.activity_update_pwd);
  }
}
