/*
 * Abstract binding for activity_record_info, holding the back and banner images, a TabLayout and a
 * ViewPager as final non-null fields. No variables are declared. The static inflate overloads
 * inflate R.layout.activity_record_info, and bind wraps a view already inflated from it; each
 * returns the concrete subclass.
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

public abstract class ActivityRecordInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPage;

  /**
   * Receives the views already cast by the subclass, in this fixed order; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ActivityRecordInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView banner, TabLayout tabLayout, ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.banner = banner;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @NonNull
  public static ActivityRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; root may be null, in which
    // case nothing is attached.
    return ViewDataBinding.<ActivityRecordInfoBinding>inflateInternal(inflater, R.layout.activity_record_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ActivityRecordInfoBinding>inflateInternal(inflater, R.layout.activity_record_info, null, false, component);
  }

  @NonNull
  public static ActivityRecordInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_record_info hierarchy; the lookup result is cast to
    // this type.
    return (ActivityRecordInfoBinding)bind(component, view, R.layout.activity_record_info);
  }
}
