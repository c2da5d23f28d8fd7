/*
 * Gives typed, final access to the fifteen id-bearing views of fragment_ai_chat_audio_new_layout:
 * three text views, eleven images and a nested ConstraintLayout, aiImgLayout, which is a child
 * view and not the root. Callers get an instance from an inflate overload, which builds the tree,
 * or from bind, which wraps an existing one. Both paths reach ViewDataBinding with this layout id,
 * and a subclass constructor fills the fields exactly once.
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

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of fragment_ai_chat_audio_new_layout that its screens use.
 */
public abstract class FragmentAiChatAudioNewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aiChatImg;

  @NonNull
  public final TextView aiCupNum;

  @NonNull
  public final ImageView aiImNext;

  @NonNull
  public final ImageView aiImgDismiss;

  @NonNull
  public final ConstraintLayout aiImgLayout;

  @NonNull
  public final ImageView aiTalkImage;

  @NonNull
  public final TextView aiTalkPrompt;

  @NonNull
  public final TextView aiTime;

  @NonNull
  public final ImageView aiTopAudio;

  @NonNull
  public final ImageView aiTopAudioSet;

  @NonNull
  public final ImageView aiTopCup;

  @NonNull
  public final ImageView aiTopDialog;

  @NonNull
  public final ImageView aiTopImage;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final ImageView imageBgNew;

  /**
   * Views arrive in the same name order as the fields; the subclass is responsible for casting
   * each one to the declared type before the call.
   */
  protected FragmentAiChatAudioNewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView aiChatImg, TextView aiCupNum, ImageView aiImNext,
      ImageView aiImgDismiss, ConstraintLayout aiImgLayout, ImageView aiTalkImage,
      TextView aiTalkPrompt, TextView aiTime, ImageView aiTopAudio, ImageView aiTopAudioSet,
      ImageView aiTopCup, ImageView aiTopDialog, ImageView aiTopImage, ImageView dialogBg,
      ImageView imageBgNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiChatImg = aiChatImg;
    this.aiCupNum = aiCupNum;
    this.aiImNext = aiImNext;
    this.aiImgDismiss = aiImgDismiss;
    this.aiImgLayout = aiImgLayout;
    this.aiTalkImage = aiTalkImage;
    this.aiTalkPrompt = aiTalkPrompt;
    this.aiTime = aiTime;
    this.aiTopAudio = aiTopAudio;
    this.aiTopAudioSet = aiTopAudioSet;
    this.aiTopCup = aiTopCup;
    this.aiTopDialog = aiTopDialog;
    this.aiTopImage = aiTopImage;
    this.dialogBg = dialogBg;
    this.imageBgNew = imageBgNew;
  }

  /**
   * Picks the default binding component, then defers to the overload that also takes one.
   */
  @NonNull
  public static FragmentAiChatAudioNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: true adds the tree to root, false uses root
   * only to build layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentAiChatAudioNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiChatAudioNewLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_chat_audio_new_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiChatAudioNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the top view gets no parent-derived layout parameters and is returned
   * detached.
   */
  @NonNull
  @Deprecated
  public static FragmentAiChatAudioNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiChatAudioNewLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_chat_audio_new_layout, null, false, component);
  }

  /**
   * Suited to a view inflated elsewhere from this layout; the default component is used.
   */
  public static FragmentAiChatAudioNewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view must be the top of a
   * fragment_ai_chat_audio_new_layout tree.
   */
  @Deprecated
  public static FragmentAiChatAudioNewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAiChatAudioNewLayoutBinding)bind(component, view, R.layout.fragment_ai_chat_audio_new_layout);
  }
}
