/*
 * Abstract binding for the activity_real_name layout. It keeps final references to the back image,
 * the six AppCompatEditText inputs, the login button and two text views, plus a bindable
 * RealNameModel. The static inflate and bind methods resolve the layout id and return a concrete
 * instance, whose setBean stores the model and refreshes the inputs. The overloads without a
 * component use DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.RealNameModel;

public abstract class ActivityRealNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatEditText bankCode;

  @NonNull
  public final AppCompatEditText bankNum;

  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final AppCompatEditText leave;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final AppCompatEditText phone;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView title4;

  /**
   * Current model, null until setBean is called; getBean returns it as is.
   */
  @Bindable
  protected RealNameModel mBean;

  /**
   * Views arrive already resolved and cast by the subclass, in this argument order;
   * _localFieldCount sizes the superclass's table of observed fields.
   */
  protected ActivityRealNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, AppCompatEditText bankCode, AppCompatEditText bankNum, AppCompatEditText code,
      AppCompatEditText leave, Button loginBt, AppCompatEditText name, AppCompatEditText phone,
      TextView send, TextView title4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bankCode = bankCode;
    this.bankNum = bankNum;
    this.code = code;
    this.leave = leave;
    this.loginBt = loginBt;
    this.name = name;
    this.phone = phone;
    this.send = send;
    this.title4 = title4;
  }

  /**
   * Implementations store the model into mBean, mark it dirty and schedule a rebind, so views
   * update on the next binding pass rather than at once.
   */
  public abstract void setBean(@Nullable RealNameModel bean);

  @Nullable
  public RealNameModel getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_real_name under root and adds it there only when
   * attachToRoot is true; with a null root the result stays detached.
   */
  @NonNull
  @Deprecated
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityRealNameBinding>inflateInternal(inflater, R.layout.activity_real_name, null, false, component);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealNameBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_real_name hierarchy; the result of the
    // layout-id lookup is cast to this type.
    return (ActivityRealNameBinding)bind(component, view, R.layout.activity_real_name);
  }
}
