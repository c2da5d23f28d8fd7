/*
 * Exposes six views of fragment_ai_video_layout, among them the app's VideoPlayExoController, as
 * public final fields, with static factories to create or attach a binding. The inflate overloads
 * create a fresh tree from R.layout.fragment_ai_video_layout, and bind wraps a tree that already
 * exists. Calls without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * overloads that take one, which hand the layout id to ViewDataBinding. Fields are assigned once
 * by the protected constructor, which FragmentAiVideoLayoutBindingImpl calls with views it has
 * found by id.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.VideoPlayExoController;

/**
 * Typed holder for the views of fragment_ai_video_layout that its screens use.
 */
public abstract class FragmentAiVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aiTopAudio;

  @NonNull
  public final ImageView aiTopCallStart;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final ImageView videoNext;

  @NonNull
  public final ImageView videoSet;

  /**
   * The view under R.id.videoView must really be a VideoPlayExoController, because
   * FragmentAiVideoLayoutBindingImpl casts it to that type before storing it here.
   */
  @NonNull
  public final VideoPlayExoController videoView;

  /**
   * Stores views that the subclass has already located; _localFieldCount is 0 as passed by
   * FragmentAiVideoLayoutBindingImpl, since nothing is observed.
   */
  protected FragmentAiVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aiTopAudio, ImageView aiTopCallStart, ConstraintLayout videoLayout,
      ImageView videoNext, ImageView videoSet, VideoPlayExoController videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiTopAudio = aiTopAudio;
    this.aiTopCallStart = aiTopCallStart;
    this.videoLayout = videoLayout;
    this.videoNext = videoNext;
    this.videoSet = videoSet;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentAiVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the global default component so callers that do not care about components need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: true adds the tree to root, false uses root only
    // to size the returned view.
    return ViewDataBinding.<FragmentAiVideoLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used here, so the caller is responsible for adding the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentAiVideoLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_video_layout, null, false, component);
  }

  public static FragmentAiVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a tree inflated from fragment_ai_video_layout, since the result is
    // cast to this class.
    return (FragmentAiVideoLayoutBinding)bind(component, view, R.layout.fragment_ai_video_layout);
  }
}
