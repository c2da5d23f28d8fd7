/*
 * Exposes the views of the activity_set_user layout as public final fields, and offers static ways
 * to inflate that layout or attach to an already inflated view. Every inflate overload ends in
 * inflateInternal with R.layout.activity_set_user. Both bind overloads go through
 * ViewDataBinding.bind with the same layout id and cast the result. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivitySetUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView check;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView setNick;

  @NonNull
  public final TextView sex;

  @NonNull
  public final TextView userHelp;

  /**
   * Subclasses pass views that were already found in the inflated tree. Each one is assigned to a
   * final field once, so the fields cannot be re-pointed later.
   */
  protected ActivitySetUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView check, ImageView icon, TextView name, TextView setNick, TextView sex,
      TextView userHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.check = check;
    this.icon = icon;
    this.name = name;
    this.setNick = setNick;
    this.sex = sex;
    this.userHelp = userHelp;
  }

  @NonNull
  public static ActivitySetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: with true the new tree is added to
    // root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetUserBinding>inflateInternal(inflater, R.layout.activity_set_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attachment, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySetUserBinding>inflateInternal(inflater, R.layout.activity_set_user, null, false, component);
  }

  @NonNull
  public static ActivitySetUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_set_user, because bind chooses the
    // binding class from that layout id.
    return (ActivitySetUserBinding)bind(component, view, R.layout.activity_set_user);
  }
}
