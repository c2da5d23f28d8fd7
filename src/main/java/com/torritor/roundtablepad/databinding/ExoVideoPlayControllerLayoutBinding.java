/*
 * Abstract binding base for exo_video_play_controller_layout. It gives direct final references to
 * an ExoPlayer PlayerView, a seek bar, current and total time TextViews, start, pause and loading
 * ImageViews, and two containers. Its static inflate and bind factories pass
 * R.layout.exo_video_play_controller_layout to ViewDataBinding, which creates the generated
 * subclass and fills the fields through the protected constructor. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.torritor.roundtablepad.R;

public abstract class ExoVideoPlayControllerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentTime;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final ImageView videoLoading;

  @NonNull
  public final ImageView videoPause;

  @NonNull
  public final ImageView videoStart;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final ConstraintLayout viewProgress;

  /**
   * Parameters are in field-name order. A generated subclass supplies each view from the slot
   * array that ViewDataBinding maps from the inflated tree.
   */
  protected ExoVideoPlayControllerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView currentTime, LinearLayout layout_2,
      AppCompatSeekBar seekBar, TextView totalTime, ImageView videoLoading,
      ImageView videoPause, ImageView videoStart, PlayerView videoView,
      ConstraintLayout viewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentTime = currentTime;
    this.layout_2 = layout_2;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.videoLoading = videoLoading;
    this.videoPause = videoPause;
    this.videoStart = videoStart;
    this.videoView = videoView;
    this.viewProgress = viewProgress;
  }

  /**
   * Delegates with the default component. If attachToRoot is true, the inflated view is added to
   * root; if false, a non-null root only provides layout parameters.
   */
  @NonNull
  public static ExoVideoPlayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExoVideoPlayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExoVideoPlayControllerLayoutBinding>inflateInternal(inflater, R.layout.exo_video_play_controller_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ExoVideoPlayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExoVideoPlayControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no container layout parameters.
    return ViewDataBinding.<ExoVideoPlayControllerLayoutBinding>inflateInternal(inflater, R.layout.exo_video_play_controller_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component.
   */
  public static ExoVideoPlayControllerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExoVideoPlayControllerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding class to build; the result is cast to this base type.
    return (ExoVideoPlayControllerLayoutBinding)bind(component, view, R.layout.exo_video_play_controller_layout);
  }
}
