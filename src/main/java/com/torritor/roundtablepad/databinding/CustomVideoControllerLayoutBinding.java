/*
 * Gives typed access to custom_video_controller_layout through three final fields: two ImageViews,
 * videoLoading and videoPause, and an ExoVideoView. No bindable variables are declared, so callers
 * reach the views only through these fields. Every static inflate and bind overload ends in
 * inflateInternal or the base bind with R.layout.custom_video_controller_layout. Those without a
 * component argument use DataBindingUtil.getDefaultComponent().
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

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.ExoVideoView;

/**
 * Typed holder for the views of custom_video_controller_layout that its screens use.
 */
public abstract class CustomVideoControllerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView videoLoading;

  @NonNull
  public final ImageView videoPause;

  @NonNull
  public final ExoVideoView videoView;

  /**
   * Subclasses pass the views in this order. CustomVideoControllerLayoutBindingImpl hands in slots
   * 3, 2 and 1 of its mapped array.
   */
  protected CustomVideoControllerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView videoLoading, ImageView videoPause, ExoVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLoading = videoLoading;
    this.videoPause = videoPause;
    this.videoView = videoView;
  }

  @NonNull
  public static CustomVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params and the caller attaches the view
    // later.
    return ViewDataBinding.<CustomVideoControllerLayoutBinding>inflateInternal(inflater, R.layout.custom_video_controller_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomVideoControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the returned root must be added to a container by the caller.
    return ViewDataBinding.<CustomVideoControllerLayoutBinding>inflateInternal(inflater, R.layout.custom_video_controller_layout, null, false, component);
  }

  public static CustomVideoControllerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomVideoControllerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a custom_video_controller_layout.
    return (CustomVideoControllerLayoutBinding)bind(component, view, R.layout.custom_video_controller_layout);
  }
}
