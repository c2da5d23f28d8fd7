/*
 * Binding for activity_go_card, exposing two image views, an edit text, a nested ConstraintLayout
 * and a button. The constructor stores whatever views the subclass hands it. Every static factory
 * ends in ViewDataBinding.inflateInternal or bind with the activity_go_card id. The short
 * overloads substitute DataBindingUtil's default component before delegating.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class ActivityGoCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final Button send;

  /**
   * Parameters run back, edit, img, layout_2, send, alphabetically by field name, which differs
   * from the slot order the subclass's id table assigns.
   */
  protected ActivityGoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, EditText edit, ImageView img, ConstraintLayout layout_2, Button send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.edit = edit;
    this.img = img;
    this.layout_2 = layout_2;
    this.send = send;
  }

  @NonNull
  public static ActivityGoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the tree
    // is not added to it.
    return ViewDataBinding.<ActivityGoCardBinding>inflateInternal(inflater, R.layout.activity_go_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoCardBinding>inflateInternal(inflater, R.layout.activity_go_card, null, false, component);
  }

  @NonNull
  public static ActivityGoCardBinding bind(@NonNull View view) {
    // The view passed in must be the root of an activity_go_card tree, since that is the only
    // layout id this path supplies.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoCardBinding)bind(component, view, R.layout.activity_go_card);
  }
}
