/*
 * Typed access to the six views of video_play_controller_layout: a SeekBar, three ImageViews, an
 * AspectRatioVideoView and a ConstraintLayout. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, each with
 * R.layout.video_play_controller_layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). VideoPlayControllerLayoutBindingImpl fills the fields
 * through the protected constructor.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.AspectRatioVideoView;

/**
 * Typed holder for the views of video_play_controller_layout that its screens use.
 */
public abstract class VideoPlayControllerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView videoLoading;

  @NonNull
  public final ImageView videoPause;

  @NonNull
  public final ImageView videoStart;

  /**
   * Here videoView is an AspectRatioVideoView, while the videoView in StuCourseLayoutBinding is a
   * CustomVideoView.
   */
  @NonNull
  public final AspectRatioVideoView videoView;

  @NonNull
  public final ConstraintLayout viewProgress;

  /**
   * Parameters follow alphabetical field order, and the subclass matches that order when it casts
   * its mapped slots. _localFieldCount sizes the base class's observer slots.
   */
  protected VideoPlayControllerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar seekBar, ImageView videoLoading, ImageView videoPause,
      ImageView videoStart, AspectRatioVideoView videoView, ConstraintLayout viewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.videoLoading = videoLoading;
    this.videoPause = videoPause;
    this.videoStart = videoStart;
    this.videoView = videoView;
    this.viewProgress = viewProgress;
  }

  /**
   * root gives the layout params even when attachToRoot is false; true also adds the view to root.
   */
  @NonNull
  public static VideoPlayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPlayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoPlayControllerLayoutBinding>inflateInternal(inflater, R.layout.video_play_controller_layout, root, attachToRoot, component);
  }

  /**
   * With no parent there are no container layout params and no attaching; the caller places
   * getRoot() itself.
   */
  @NonNull
  public static VideoPlayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPlayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoPlayControllerLayoutBinding>inflateInternal(inflater, R.layout.video_play_controller_layout, null, false, component);
  }

  /**
   * The view must already be inflated from video_play_controller_layout.
   */
  public static VideoPlayControllerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayControllerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoPlayControllerLayoutBinding)bind(component, view, R.layout.video_play_controller_layout);
  }
}
