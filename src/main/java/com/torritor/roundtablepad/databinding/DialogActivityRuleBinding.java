/*
 * Declares typed handles to the button, image and scroll view of dialog_activity_rule, plus static
 * entry points that produce a binding for that layout. Each inflate overload either fills in
 * DataBindingUtil.getDefaultComponent() or passes the caller's component to inflateInternal with
 * the layout id. The bind overloads do the same for a view that is already inflated. A subclass
 * must supply the three views in the order button, img, scrollView.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of dialog_activity_rule that its screens use.
 */
public abstract class DialogActivityRuleBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView img;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * _localFieldCount goes straight to the base class; each view is stored once and never
   * reassigned.
   */
  protected DialogActivityRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView img, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.img = img;
    this.scrollView = scrollView;
  }

  @NonNull
  public static DialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; when attachToRoot is true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_activity_rule and returns its binding, typed here
    // as DialogActivityRuleBinding.
    return ViewDataBinding.<DialogActivityRuleBinding>inflateInternal(inflater, R.layout.dialog_activity_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, so the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent layout params are applied and the view is not
    // attached anywhere.
    return ViewDataBinding.<DialogActivityRuleBinding>inflateInternal(inflater, R.layout.dialog_activity_rule, null, false, component);
  }

  public static DialogActivityRuleBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_activity_rule, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActivityRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (DialogActivityRuleBinding)bind(component, view, R.layout.dialog_activity_rule);
  }
}
