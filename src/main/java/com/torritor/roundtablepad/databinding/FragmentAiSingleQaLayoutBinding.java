/*
 * Holds typed references to the thirteen id-bearing views of fragment_ai_single_qa_layout: eleven
 * ImageViews, a TextView and an AppCompatEditText. Static factories inflate that layout or bind a
 * view already inflated from it. The inflate overloads end in ViewDataBinding.inflateInternal with
 * this layout id, and bind goes through the protected ViewDataBinding.bind with the same id. The
 * fields are final and assigned only in the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class FragmentAiSingleQaLayoutBinding extends ViewDataBinding {
  /**
   * Each field below is non-null and assigned once by the constructor, from the view with the
   * matching id.
   */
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
  public final ImageView imageBgNew;

  /**
   * AppCompatEditText, so getText() yields an Editable rather than a String.
   */
  @NonNull
  public final AppCompatEditText qaEdit;

  @NonNull
  public final ImageView qaEnter;

  @NonNull
  public final ImageView qaSend;

  @NonNull
  public final ImageView qaSet;

  /**
   * Parameters follow the alphabetical order of the fields. With eleven ImageView parameters, a
   * subclass that swapped two would still compile but wire the wrong view. _localFieldCount is the
   * number of observable fields the binding tracks.
   */
  protected FragmentAiSingleQaLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aiCupNum, ImageView aiTopAudio, ImageView aiTopAudioSet,
      ImageView aiTopCallStart, ImageView aiTopCup, ImageView aiTopDialog, ImageView dialogBg,
      ImageView imageBg, ImageView imageBgNew, AppCompatEditText qaEdit, ImageView qaEnter,
      ImageView qaSend, ImageView qaSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCupNum = aiCupNum;
    this.aiTopAudio = aiTopAudio;
    this.aiTopAudioSet = aiTopAudioSet;
    this.aiTopCallStart = aiTopCallStart;
    this.aiTopCup = aiTopCup;
    this.aiTopDialog = aiTopDialog;
    this.dialogBg = dialogBg;
    this.imageBg = imageBg;
    this.imageBgNew = imageBgNew;
    this.qaEdit = qaEdit;
    this.qaEnter = qaEnter;
    this.qaSend = qaSend;
    this.qaSet = qaSet;
  }

  @NonNull
  public static FragmentAiSingleQaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent. With attachToParent false, the parent only supplies
    // layout parameters and the root is not added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSingleQaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiSingleQaLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_single_qa_layout, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAiSingleQaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and its XML layout parameters have no
    // ViewGroup to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSingleQaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiSingleQaLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_single_qa_layout, null, false, component);
  }

  public static FragmentAiSingleQaLayoutBinding bind(@NonNull View view) {
    // Expects a view inflated from this same layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiSingleQaLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the lookup resolves a binding for this layout; the cast relies on
    // that.
    return (FragmentAiSingleQaLayoutBinding)bind(component, view, R.layout.fragment_ai_single_qa_layout);
  }
}
