/*
 * Exposes eight views of the activity_setting layout as public final fields: seven TextViews and
 * the back ImageView. Static methods either inflate that layout or wrap an already inflated root.
 * All inflate overloads end in inflateInternal with R.layout.activity_setting, and the bind
 * overloads cast the result of ViewDataBinding.bind for that id. The overloads that take no
 * component argument pass DataBindingUtil.getDefaultComponent() in its place.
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

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView setAbout;

  @NonNull
  public final TextView setCodeNum;

  @NonNull
  public final TextView setExit;

  @NonNull
  public final TextView setMange;

  @NonNull
  public final TextView setMsg;

  @NonNull
  public final TextView setPwd;

  /**
   * The arguments are views already found in the inflated tree. Each is assigned once to its final
   * field, so code holding a binding always sees the same view objects.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, ImageView back, TextView setAbout, TextView setCodeNum, TextView setExit,
      TextView setMange, TextView setMsg, TextView setPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.back = back;
    this.setAbout = setAbout;
    this.setCodeNum = setCodeNum;
    this.setExit = setExit;
    this.setMange = setMange;
    this.setMsg = setMsg;
    this.setPwd = setPwd;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: true adds the new tree to root,
    // false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must insert the returned root into
    // a view hierarchy.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // This only works when view is the root of activity_setting, because bind chooses the binding
    // class from that layout id before the cast.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
