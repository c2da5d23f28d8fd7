/*
 * Holds typed references to the four views of the teacher layout: two image views named close and
 * search, a TabLayout and a ViewPager. It also offers the static entry points that inflate that
 * layout or attach to one already inflated. The concrete subclass fills the fields once through
 * the protected constructor, and they are final, so the references never change afterwards. Each
 * overload without a component argument routes to the variant that takes one, passing the default
 * component from DataBindingUtil.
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

public abstract class ActivityTeacherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPage;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is forwarded
   * unchanged to ViewDataBinding, and the subclass passes 0 because nothing here is observed.
   */
  protected ActivityTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ImageView search, TabLayout tabLayout, ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.search = search;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument form: with attachToRoot true the inflated tree is added to root, and with
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherBinding>inflateInternal(inflater, R.layout.activity_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout parameters on the root element are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherBinding>inflateInternal(inflater, R.layout.activity_teacher, null, false, component);
  }

  @NonNull
  public static ActivityTeacherBinding bind(@NonNull View view) {
    // For a view inflated elsewhere; the view must be the root of activity_teacher so the cast
    // below gets the matching binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeacherBinding)bind(component, view, R.layout.activity_teacher);
  }
}
