/*
 * Gives typed inflate and bind entry points for dialog_ai_left_rule. The binding exposes no view
 * fields, only what the base ViewDataBinding offers. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The others hand the caller's component to
 * inflateInternal or bind together with the layout id.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of dialog_ai_left_rule that its screens use.
 */
public abstract class DialogAiLeftRuleBinding extends ViewDataBinding {
  /**
   * Takes no views, only the base class arguments, because no child of this layout is exposed.
   */
  protected DialogAiLeftRuleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAiLeftRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot behave as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiLeftRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_ai_left_rule and returns its binding as this type.
    return ViewDataBinding.<DialogAiLeftRuleBinding>inflateInternal(inflater, R.layout.dialog_ai_left_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAiLeftRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiLeftRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the inflated view detached.
    return ViewDataBinding.<DialogAiLeftRuleBinding>inflateInternal(inflater, R.layout.dialog_ai_left_rule, null, false, component);
  }

  public static DialogAiLeftRuleBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiLeftRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type.
    return (DialogAiLeftRuleBinding)bind(component, view, R.layout.dialog_ai_left_rule);
  }
}
