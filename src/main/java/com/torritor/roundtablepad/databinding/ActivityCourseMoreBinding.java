/*
 * Declares the typed holder for the activity_course_more layout, with no model variable. Its views
 * include an app bar with a collapsing toolbar, a CalendarNowMonthUtils view, a RecyclerView for
 * courses, and several text and divider views. Callers create it through inflate or bind.
 * Overloads without a component use DataBindingUtil's default, and every path goes through
 * ViewDataBinding, which builds the concrete binding for R.layout.activity_course_more and hands
 * the located views to the protected constructor.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.CalendarNowMonthUtils;

public abstract class ActivityCourseMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CalendarNowMonthUtils calendar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView courseRecycler;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView infoTime;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  /**
   * Each reference is final and set here once, so every caller of one binding sees the same view
   * instances. The local field count is supplied by the subclass.
   */
  protected ActivityCourseMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CalendarNowMonthUtils calendar, ImageView close,
      RecyclerView courseRecycler, TextView data, TextView infoTime,
      ConstraintLayout layout_2, View line, TextView title, CollapsingToolbarLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.calendar = calendar;
    this.close = close;
    this.courseRecycler = courseRecycler;
    this.data = data;
    this.infoTime = infoTime;
    this.layout_2 = layout_2;
    this.line = line;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCourseMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The tree joins root only when attachToRoot is true and root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves R.layout.activity_course_more to its concrete binding, which gathers the views and
    // calls the constructor above.
    return ViewDataBinding.<ActivityCourseMoreBinding>inflateInternal(inflater, R.layout.activity_course_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached and the caller must attach it.
    return ViewDataBinding.<ActivityCourseMoreBinding>inflateInternal(inflater, R.layout.activity_course_more, null, false, component);
  }

  @NonNull
  public static ActivityCourseMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_course_more tree.
    return (ActivityCourseMoreBinding)bind(component, view, R.layout.activity_course_more);
  }
}
