/*
 * Typed handle on the activity_agreement_list layout. It exposes a close image and three TextViews
 * named topCG, topNew and topSG. The static inflate and bind overloads without a component supply
 * DataBindingUtil's default component to the deprecated overloads. Those create or attach the
 * binding through ViewDataBinding keyed by R.layout.activity_agreement_list.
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

public abstract class ActivityAgreementListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView topCG;

  @NonNull
  public final TextView topNew;

  @NonNull
  public final TextView topSG;

  /**
   * Receives the four views already located in the layout; _localFieldCount is the number of
   * observable fields tracked.
   */
  protected ActivityAgreementListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView topCG, TextView topNew, TextView topSG) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.topCG = topCG;
    this.topNew = topNew;
    this.topSG = topSG;
  }

  @NonNull
  public static ActivityAgreementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot behaves as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; with false, root only lends its layout
    // parameters.
    return ViewDataBinding.<ActivityAgreementListBinding>inflateInternal(inflater, R.layout.activity_agreement_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivityAgreementListBinding>inflateInternal(inflater, R.layout.activity_agreement_list, null, false, component);
  }

  @NonNull
  public static ActivityAgreementListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding class, so the view should be the root of an
    // activity_agreement_list layout.
    return (ActivityAgreementListBinding)bind(component, view, R.layout.activity_agreement_list);
  }
}
