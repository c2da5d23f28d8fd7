/*
 * Exposes the ten id-bearing views of the fragment_course_live layout as final fields: two lists,
 * several text views, an image, a scroll container and a layout. It also provides static inflate
 * and bind entry points for that layout. Every overload without a component looks up
 * DataBindingUtil's default component and delegates to a deprecated overload taking an Object.
 * That overload passes R.layout.fragment_course_live to ViewDataBinding and returns the subclass
 * with all fields filled.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.DingBoldTextView;

public abstract class FragmentCourseLiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calendarRecycler;

  @NonNull
  public final RecyclerView courseRecycler;

  @NonNull
  public final TextView data;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ImageView liveBottomImg;

  @NonNull
  public final TextView liveMore;

  @NonNull
  public final DingBoldTextView liveNum;

  @NonNull
  public final TextView livePricePay;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final TextView title;

  /**
   * A subclass passes the ten views in this parameter order, which is alphabetical by field name
   * and not the order the views take in its lookup array. Each value is assigned once to its final
   * field.
   */
  protected FragmentCourseLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calendarRecycler, RecyclerView courseRecycler, TextView data,
      ConstraintLayout layout_2, ImageView liveBottomImg, TextView liveMore,
      DingBoldTextView liveNum, TextView livePricePay, NestedScrollView nestScrollview,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarRecycler = calendarRecycler;
    this.courseRecycler = courseRecycler;
    this.data = data;
    this.layout_2 = layout_2;
    this.liveBottomImg = liveBottomImg;
    this.liveMore = liveMore;
    this.liveNum = liveNum;
    this.livePricePay = livePricePay;
    this.nestScrollview = nestScrollview;
    this.title = title;
  }

  @NonNull
  public static FragmentCourseLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the tree to root and using root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseLiveBinding>inflateInternal(inflater, R.layout.fragment_course_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and the caller must place it.
    return ViewDataBinding.<FragmentCourseLiveBinding>inflateInternal(inflater, R.layout.fragment_course_live, null, false, component);
  }

  public static FragmentCourseLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentCourseLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view tree inflated from fragment_course_live.
    return (FragmentCourseLiveBinding)bind(component, view, R.layout.fragment_course_live);
  }
}
