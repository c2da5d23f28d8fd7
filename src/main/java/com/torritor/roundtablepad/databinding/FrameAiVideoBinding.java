/*
 * Holds the typed views of the frame_ai_video layout. Forty-one public final fields cover a video
 * area, left and right navigation, and several parallel panels. Static inflate and bind factories
 * build an instance from a LayoutInflater or an existing view. Each factory fills in
 * DataBindingUtil's default component and ends in a ViewDataBinding helper keyed by
 * R.layout.frame_ai_video.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.AspectRatioVideoView;

public abstract class FrameAiVideoBinding extends ViewDataBinding {
  /**
   * The fields come in parallel sets marked by suffix. The plain, Three and Five sets each have an
   * icon, title, help, reset, start-video and read-text view. The Send and SendFour sets each have
   * an icon, title, message, audio, help and edit-text view.
   */
  @NonNull
  public final ImageView aiAudioSend;

  @NonNull
  public final ImageView aiAudioSendFour;

  /**
   * Typed as AppCompatEditText so callers can read the entered text without casting.
   */
  @NonNull
  public final AppCompatEditText aiEditText;

  @NonNull
  public final AppCompatEditText aiEditTextFour;

  @NonNull
  public final ImageView aiHelp;

  @NonNull
  public final ImageView aiHelpFive;

  @NonNull
  public final ImageView aiHelpSend;

  @NonNull
  public final ImageView aiHelpSendFour;

  @NonNull
  public final ImageView aiHelpThree;

  @NonNull
  public final ImageView aiMsgSend;

  @NonNull
  public final ImageView aiMsgSendFour;

  /**
   * aiNext is a TextView, while nextLeft and nextRight are ImageViews.
   */
  @NonNull
  public final TextView aiNext;

  @NonNull
  public final TextView aiReadText;

  @NonNull
  public final TextView aiReadTextFive;

  @NonNull
  public final TextView aiReadTextThree;

  @NonNull
  public final ImageView aiReset;

  @NonNull
  public final ImageView aiResetFive;

  @NonNull
  public final ImageView aiResetThree;

  @NonNull
  public final ImageView aiStartVideo;

  @NonNull
  public final ImageView aiStartVideoFive;

  @NonNull
  public final ImageView aiStartVideoThree;

  /**
   * fiveAudioLayout, playAudioLayout, threeAudioLayout, sendMsgLayout and sendMsgLayoutFour are
   * the ConstraintLayouts that the implementation's slot table lists at the head of each suffixed
   * set.
   */
  @NonNull
  public final ConstraintLayout fiveAudioLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSend;

  @NonNull
  public final ImageView iconSendFour;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView nextLeft;

  @NonNull
  public final ImageView nextRight;

  @NonNull
  public final ConstraintLayout playAudioLayout;

  @NonNull
  public final ConstraintLayout sendMsgLayout;

  @NonNull
  public final ConstraintLayout sendMsgLayoutFour;

  @NonNull
  public final ConstraintLayout threeAudioLayout;

  /**
   * title and its suffixed variants are ImageViews, so they take drawables, not text.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final ImageView titleFive;

  @NonNull
  public final ImageView titleSend;

  @NonNull
  public final ImageView titleSendFour;

  @NonNull
  public final ImageView titleThree;

  /**
   * videoCons and videoLayout are the two containers around the video. The implementation's slot
   * table lists videoLayout first, then videoCons, then videoView.
   */
  @NonNull
  public final ConstraintLayout videoCons;

  @NonNull
  public final ConstraintLayout videoLayout;

  /**
   * Its type comes from the app's widget package, and the implementation casts slot 5 to it. The
   * layout must therefore declare that view with this exact class, or the constructor's cast
   * fails.
   */
  @NonNull
  public final AspectRatioVideoView videoView;

  /**
   * The 41 views arrive in alphabetical order of field name. A new view must go in at the same
   * position here, in the field list, and in the implementation's super call, otherwise views land
   * in the wrong fields or a cast fails.
   */
  protected FrameAiVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aiAudioSend, ImageView aiAudioSendFour, AppCompatEditText aiEditText,
      AppCompatEditText aiEditTextFour, ImageView aiHelp, ImageView aiHelpFive,
      ImageView aiHelpSend, ImageView aiHelpSendFour, ImageView aiHelpThree, ImageView aiMsgSend,
      ImageView aiMsgSendFour, TextView aiNext, TextView aiReadText, TextView aiReadTextFive,
      TextView aiReadTextThree, ImageView aiReset, ImageView aiResetFive, ImageView aiResetThree,
      ImageView aiStartVideo, ImageView aiStartVideoFive, ImageView aiStartVideoThree,
      ConstraintLayout fiveAudioLayout, ImageView icon, ImageView iconFive, ImageView iconSend,
      ImageView iconSendFour, ImageView iconThree, ImageView nextLeft, ImageView nextRight,
      ConstraintLayout playAudioLayout, ConstraintLayout sendMsgLayout,
      ConstraintLayout sendMsgLayoutFour, ConstraintLayout threeAudioLayout, ImageView title,
      ImageView titleFive, ImageView titleSend, ImageView titleSendFour, ImageView titleThree,
      ConstraintLayout videoCons, ConstraintLayout videoLayout, AspectRatioVideoView videoView) {
    // The superclass keeps the component, root and local field count; this class only stores the
    // view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiAudioSend = aiAudioSend;
    this.aiAudioSendFour = aiAudioSendFour;
    this.aiEditText = aiEditText;
    this.aiEditTextFour = aiEditTextFour;
    this.aiHelp = aiHelp;
    this.aiHelpFive = aiHelpFive;
    this.aiHelpSend = aiHelpSend;
    this.aiHelpSendFour = aiHelpSendFour;
    this.aiHelpThree = aiHelpThree;
    this.aiMsgSend = aiMsgSend;
    this.aiMsgSendFour = aiMsgSendFour;
    this.aiNext = aiNext;
    this.aiReadText = aiReadText;
    this.aiReadTextFive = aiReadTextFive;
    this.aiReadTextThree = aiReadTextThree;
    this.aiReset = aiReset;
    this.aiResetFive = aiResetFive;
    this.aiResetThree = aiResetThree;
    this.aiStartVideo = aiStartVideo;
    this.aiStartVideoFive = aiStartVideoFive;
    this.aiStartVideoThree = aiStartVideoThree;
    this.fiveAudioLayout = fiveAudioLayout;
    this.icon = icon;
    this.iconFive = iconFive;
    this.iconSend = iconSend;
    this.iconSendFour = iconSendFour;
    this.iconThree = iconThree;
    this.nextLeft = nextLeft;
    this.nextRight = nextRight;
    this.playAudioLayout = playAudioLayout;
    this.sendMsgLayout = sendMsgLayout;
    this.sendMsgLayoutFour = sendMsgLayoutFour;
    this.threeAudioLayout = threeAudioLayout;
    this.title = title;
    this.titleFive = titleFive;
    this.titleSend = titleSend;
    this.titleSendFour = titleSendFour;
    this.titleThree = titleThree;
    this.videoCons = videoCons;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @NonNull
  public static FrameAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater, attachToRoot true adds the inflated tree to root. With false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.frame_ai_video and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<FrameAiVideoBinding>inflateInternal(inflater, R.layout.frame_ai_video, root, attachToRoot, component);
  }

  @NonNull
  public static FrameAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add the returned root to a view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FrameAiVideoBinding>inflateInternal(inflater, R.layout.frame_ai_video, null, false, component);
  }

  @NonNull
  public static FrameAiVideoBinding bind(@NonNull View view) {
    // For a view already inflated from frame_ai_video.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameAiVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is frame_ai_video, since bind looks the binding
    // up by that id.
    return (FrameAiVideoBinding)bind(component, view, R.layout.frame_ai_video);
  }
}
