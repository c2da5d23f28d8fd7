/*
 * Typed access to the fifteen views of the stu_course_layout layout: text views, images, a
 * RecyclerView and two CustomVideoView instances. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind, with
 * R.layout.stu_course_layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). StuCourseLayoutBindingImpl in this package supplies the
 * views through the protected constructor.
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

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.CustomVideoView;

/**
 * Typed holder for the views of stu_course_layout that its screens use.
 */
public abstract class StuCourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView asset;

  @NonNull
  public final ConstraintLayout assetContent;

  @NonNull
  public final TextView assetContentText;

  @NonNull
  public final RecyclerView courseRecycler;

  @NonNull
  public final ImageView imageBig;

  @NonNull
  public final ImageView imageSmall;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView replyTest;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoBg;

  /**
   * videoView and videoViewSmall share the CustomVideoView type but are separate views with
   * separate ids.
   */
  @NonNull
  public final CustomVideoView videoView;

  @NonNull
  public final CustomVideoView videoViewSmall;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must match that order
   * when it passes its mapped views. _localFieldCount is the number of observable fields the base
   * tracks.
   */
  protected StuCourseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView asset, ConstraintLayout assetContent, TextView assetContentText,
      RecyclerView courseRecycler, ImageView imageBig, ImageView imageSmall, ImageView last,
      ImageView next, TextView reply, TextView replyTest, TextView time, TextView title,
      ImageView videoBg, CustomVideoView videoView, CustomVideoView videoViewSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asset = asset;
    this.assetContent = assetContent;
    this.assetContentText = assetContentText;
    this.courseRecycler = courseRecycler;
    this.imageBig = imageBig;
    this.imageSmall = imageSmall;
    this.last = last;
    this.next = next;
    this.reply = reply;
    this.replyTest = replyTest;
    this.time = time;
    this.title = title;
    this.videoBg = videoBg;
    this.videoView = videoView;
    this.videoViewSmall = videoViewSmall;
  }

  /**
   * root gives the layout params even with attachToRoot false; with true, the view is also added
   * to root.
   */
  @NonNull
  public static StuCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StuCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StuCourseLayoutBinding>inflateInternal(inflater, R.layout.stu_course_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params apply and nothing is attached; the
   * caller places getRoot() itself.
   */
  @NonNull
  public static StuCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StuCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StuCourseLayoutBinding>inflateInternal(inflater, R.layout.stu_course_layout, null, false, component);
  }

  /**
   * The view must already be inflated from stu_course_layout, because the binding is looked up and
   * cast for that layout.
   */
  public static StuCourseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StuCourseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (StuCourseLayoutBinding)bind(component, view, R.layout.stu_course_layout);
  }
}
