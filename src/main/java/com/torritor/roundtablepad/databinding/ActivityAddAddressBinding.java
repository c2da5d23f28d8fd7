/*
 * Typed handle on the activity_add_address layout. It exposes the title, back image, three
 * AppCompatEditText inputs, a CheckBox and two TextViews as final fields, so callers read input
 * text and check state directly from them. The plain inflate and bind overloads forward
 * DataBindingUtil's default component to the deprecated overloads. Those build or attach the
 * binding through ViewDataBinding keyed by R.layout.activity_add_address.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityAddAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView add;

  @NonNull
  public final TextView addRes;

  @NonNull
  public final AppCompatEditText addResName;

  @NonNull
  public final AppCompatEditText addResNum;

  @NonNull
  public final AppCompatEditText addResPhone;

  @NonNull
  public final CheckBox addressCheck;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  /**
   * Takes the eight views already located in the layout; _localFieldCount is the number of
   * observable fields tracked.
   */
  protected ActivityAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, TextView addRes, AppCompatEditText addResName, AppCompatEditText addResNum,
      AppCompatEditText addResPhone, CheckBox addressCheck, ImageView back, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addRes = addRes;
    this.addResName = addResName;
    this.addResNum = addResNum;
    this.addResPhone = addResPhone;
    this.addressCheck = addressCheck;
    this.back = back;
    this.title = title;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the attachToRoot rule matches LayoutInflater's.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityAddAddressBinding>inflateInternal(inflater, R.layout.activity_add_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout parameters from a container and no attachment; the caller adds
    // the view.
    return ViewDataBinding.<ActivityAddAddressBinding>inflateInternal(inflater, R.layout.activity_add_address, null, false, component);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, selects the binding class, so the view should be the root of an
    // activity_add_address layout.
    return (ActivityAddAddressBinding)bind(component, view, R.layout.activity_add_address);
  }
}
