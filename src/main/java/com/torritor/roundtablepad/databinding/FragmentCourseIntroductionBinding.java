/*
 * Holds the zoomable image view and the scroll container of the fragment_course_introduction
 * layout. It also supplies the static inflate and bind entry points for that layout. The overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * Object-component overloads. Those pass the layout id to ViewDataBinding and return the subclass
 * that sets both fields in its constructor.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torritor.roundtablepad.R;

public abstract class FragmentCourseIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final SubsamplingScaleImageView imageViewShow;

  @NonNull
  public final NestedScrollView layout_2;

  /**
   * Both views are passed in by a subclass that has already located them, and each is assigned
   * once to a final field.
   */
  protected FragmentCourseIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubsamplingScaleImageView imageViewShow, NestedScrollView layout_2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewShow = imageViewShow;
    this.layout_2 = layout_2;
  }

  @NonNull
  public static FragmentCourseIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree joins root or whether root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseIntroductionBinding>inflateInternal(inflater, R.layout.fragment_course_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the result is a detached view tree.
    return ViewDataBinding.<FragmentCourseIntroductionBinding>inflateInternal(inflater, R.layout.fragment_course_introduction, null, false, component);
  }

  public static FragmentCourseIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentCourseIntroductionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views whose tree was inflated from fragment_course_introduction.
    return (FragmentCourseIntroductionBinding)bind(component, view, R.layout.fragment_course_introduction);
  }
}
