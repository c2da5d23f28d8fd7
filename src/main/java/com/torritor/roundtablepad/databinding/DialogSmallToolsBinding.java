/*
 * Lets code reach every view of R.layout.dialog_small_tools by a typed field and produce that
 * binding either by inflating the layout or by binding a view that already exists. Each inflate
 * overload resolves to ViewDataBinding.inflateInternal with the layout id. Each bind overload
 * resolves to ViewDataBinding.bind plus a cast. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass collects the views from the tree and
 * hands them to the protected constructor.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed view holder for R.layout.dialog_small_tools. It has sixteen view fields, each set once in
 * the constructor.
 */
public abstract class DialogSmallToolsBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  /**
   * Exposed as a ConstraintLayout container, so its children can be shown, hidden or rearranged
   * through this field as a group.
   */
  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final View line;

  /**
   * A LinearLayout container is held here in addition to the text views userName and userNameLeft.
   */
  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView tenTimeMin;

  @NonNull
  public final TextView tenTimeS;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView time1;

  /**
   * A second container, also typed as ConstraintLayout. Code that toggles groups of views can
   * address timeLayout and imageLayout separately.
   */
  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView timeMin;

  @NonNull
  public final TextView timeS;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNameLeft;

  /**
   * The parameters follow name order, and several share the TextView type. Passing two of them in
   * swapped order would compile and silently mislabel the fields.
   */
  protected DialogSmallToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView image, ConstraintLayout imageLayout, View line,
      LinearLayout nameLayout, TextView tenTimeMin, TextView tenTimeS, TextView time,
      TextView time1, ConstraintLayout timeLayout, TextView timeMin, TextView timeS,
      TextView timeTitle, TextView title, TextView userName, TextView userNameLeft) {
    // The binding component, the root and the observed-field count go to ViewDataBinding before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
    this.imageLayout = imageLayout;
    this.line = line;
    this.nameLayout = nameLayout;
    this.tenTimeMin = tenTimeMin;
    this.tenTimeS = tenTimeS;
    this.time = time;
    this.time1 = time1;
    this.timeLayout = timeLayout;
    this.timeMin = timeMin;
    this.timeS = timeS;
    this.timeTitle = timeTitle;
    this.title = title;
    this.userName = userName;
    this.userNameLeft = userNameLeft;
  }

  @NonNull
  public static DialogSmallToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. With attachToRoot false, root only shapes layout parameters
    // and the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSmallToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated entry that accepts an explicit component. The non-deprecated overloads reach this
    // with the default one.
    return ViewDataBinding.<DialogSmallToolsBinding>inflateInternal(inflater, R.layout.dialog_small_tools, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSmallToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSmallToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the returned root must be added to a
    // container by the caller.
    return ViewDataBinding.<DialogSmallToolsBinding>inflateInternal(inflater, R.layout.dialog_small_tools, null, false, component);
  }

  @NonNull
  public static DialogSmallToolsBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSmallToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a dialog_small_tools layout. The layout id picks the binding class, and
    // the result is narrowed to this type.
    return (DialogSmallToolsBinding)bind(component, view, R.layout.dialog_small_tools);
  }
}
