/*
 * Typed handle for the activity_bill layout, exposing a back ImageView, the newRecord and newRule
 * ImageViews, a TabLayout and a ViewPager. The final fields are set once by the constructor.
 * Inflate calls with a parent honour attachToRoot; those without one inflate detached. All of them
 * reach ViewDataBinding.inflateInternal with R.layout.activity_bill. The bind overloads wrap an
 * existing view through ViewDataBinding.bind.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;

public abstract class ActivityBillBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView newRecord;

  @NonNull
  public final ImageView newRule;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPage;

  /**
   * The views come in the order back, newRecord, newRule, tabLayout, viewPage, and a subclass must
   * pass them that way.
   */
  protected ActivityBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView newRecord, ImageView newRule, TabLayout tabLayout,
      ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.newRecord = newRecord;
    this.newRule = newRule;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this class can only describe activity_bill.
    return ViewDataBinding.<ActivityBillBinding>inflateInternal(inflater, R.layout.activity_bill, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a view that belongs to no parent.
    return ViewDataBinding.<ActivityBillBinding>inflateInternal(inflater, R.layout.activity_bill, null, false, component);
  }

  @NonNull
  public static ActivityBillBinding bind(@NonNull View view) {
    // Uses the default component for an already-inflated activity_bill view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic ViewDataBinding.bind result is narrowed to this type by the cast.
    return (ActivityBillBinding)bind(component, view, R.layout.activity_bill);
  }
}
