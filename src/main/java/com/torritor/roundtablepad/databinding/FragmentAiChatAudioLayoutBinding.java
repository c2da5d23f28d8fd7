/*
 * Exposes the ten id-bearing views of fragment_ai_chat_audio_layout as typed fields: one text
 * view, one checkbox, one edit box, one list and six images. An instance comes from a static
 * inflate overload, which builds the tree, or from bind, which wraps a tree that is already
 * inflated. Every route ends in a ViewDataBinding helper keyed by the layout id. The fields are
 * final and are set once by a subclass constructor.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of fragment_ai_chat_audio_layout that its screens use.
 */
public abstract class FragmentAiChatAudioLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiCupNum;

  @NonNull
  public final ImageView aiTopAudio;

  @NonNull
  public final ImageView aiTopAudioSet;

  @NonNull
  public final ImageView aiTopCup;

  @NonNull
  public final ImageView aiTopDialog;

  @NonNull
  public final ImageView imageBgNew;

  @NonNull
  public final CheckBox playAudio;

  @NonNull
  public final AppCompatEditText qaEnter;

  @NonNull
  public final ImageView qaSend;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only subclasses call this, passing views they have already found in the tree; _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected FragmentAiChatAudioLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aiCupNum, ImageView aiTopAudio, ImageView aiTopAudioSet,
      ImageView aiTopCup, ImageView aiTopDialog, ImageView imageBgNew, CheckBox playAudio,
      AppCompatEditText qaEnter, ImageView qaSend, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCupNum = aiCupNum;
    this.aiTopAudio = aiTopAudio;
    this.aiTopAudioSet = aiTopAudioSet;
    this.aiTopCup = aiTopCup;
    this.aiTopDialog = aiTopDialog;
    this.imageBgNew = imageBgNew;
    this.playAudio = playAudio;
    this.qaEnter = qaEnter;
    this.qaSend = qaSend;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters for the tree's top view.
   */
  @NonNull
  public static FragmentAiChatAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiChatAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiChatAudioLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_chat_audio_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiChatAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static FragmentAiChatAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiChatAudioLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_chat_audio_layout, null, false, component);
  }

  public static FragmentAiChatAudioLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the top of a tree inflated from
   * fragment_ai_chat_audio_layout.
   */
  @Deprecated
  public static FragmentAiChatAudioLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAiChatAudioLayoutBinding)bind(component, view, R.layout.fragment_ai_chat_audio_layout);
  }
}
