/*
 * Holds final references to the views of the fragment_enter_course layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. The
 * factories without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to their component-taking twins, which call ViewDataBinding with R.layout.fragment_enter_course.
 * A concrete subclass hands the views to the protected constructor, and callers then read the
 * public fields instead of looking views up by id.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public abstract class FragmentEnterCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView courseBottomImg;

  @NonNull
  public final Button enterCourse;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Parameters come in field-name order, not layout order, and several share a type (three
   * TextView, two View). A subclass that passed them in another order would still compile but
   * would wire the wrong view to each field.
   */
  protected FragmentEnterCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView courseBottomImg, Button enterCourse, View line, View line1,
      RecyclerView recyclerView, TextView title, TextView title1, TextView title2) {
    // _localFieldCount tells the base class how many observable fields to track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.courseBottomImg = courseBottomImg;
    this.enterCourse = enterCourse;
    this.line = line;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
  }

  @NonNull
  public static FragmentEnterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The @Deprecated overload still does the work here; the mark only discourages callers from
    // passing a component explicitly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnterCourseBinding>inflateInternal(inflater, R.layout.fragment_enter_course, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentEnterCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the returned root belongs to no container, so
    // the caller must add it to one.
    return ViewDataBinding.<FragmentEnterCourseBinding>inflateInternal(inflater, R.layout.fragment_enter_course, null, false, component);
  }

  public static FragmentEnterCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup choose the binding class for this layout; the cast relies
    // on that choice.
    return (FragmentEnterCourseBinding)bind(component, view, R.layout.fragment_enter_course);
  }
}
