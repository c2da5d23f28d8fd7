/*
 * Holds typed, final references to the nine id-bearing views of fragment_ai_select_layout: one
 * text view, seven images and a list. Instances come from an inflate overload, which creates the
 * tree, or from bind, which wraps one already created. The overloads without a component fill in
 * DataBindingUtil's default, and all of them end in ViewDataBinding helpers keyed by this layout
 * id.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of fragment_ai_select_layout that its screens use.
 */
public abstract class FragmentAiSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiCupNum;

  @NonNull
  public final ImageView aiTopAudio;

  @NonNull
  public final ImageView aiTopAudioSet;

  @NonNull
  public final ImageView aiTopCallStart;

  @NonNull
  public final ImageView aiTopCup;

  @NonNull
  public final ImageView aiTopDialog;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses supply the views they located, in this name order; the base class records the
   * component, root and count of observable fields.
   */
  protected FragmentAiSelectLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aiCupNum, ImageView aiTopAudio, ImageView aiTopAudioSet,
      ImageView aiTopCallStart, ImageView aiTopCup, ImageView aiTopDialog, ImageView dialogBg,
      ImageView imageBg, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCupNum = aiCupNum;
    this.aiTopAudio = aiTopAudio;
    this.aiTopAudioSet = aiTopAudioSet;
    this.aiTopCallStart = aiTopCallStart;
    this.aiTopCup = aiTopCup;
    this.aiTopDialog = aiTopDialog;
    this.dialogBg = dialogBg;
    this.imageBg = imageBg;
    this.recyclerView = recyclerView;
  }

  /**
   * When attachToRoot is false, root is used only to build layout parameters and the tree is
   * returned unattached.
   */
  @NonNull
  public static FragmentAiSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the tree has no parent and no parent-derived layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentAiSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_select_layout, null, false, component);
  }

  /**
   * Shortcut using the default component.
   */
  public static FragmentAiSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only for a view at the top of a fragment_ai_select_layout tree.
   */
  @Deprecated
  public static FragmentAiSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAiSelectLayoutBinding)bind(component, view, R.layout.fragment_ai_select_layout);
  }
}
