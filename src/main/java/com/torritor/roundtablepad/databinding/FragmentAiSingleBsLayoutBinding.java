/*
 * Holds typed references to the twenty id-bearing views of fragment_ai_single_bs_layout. Among
 * them are a SubsamplingScaleImageView, an AppCompatEditText, a NestedScrollView, a nested
 * ConstraintLayout and three Guidelines. Static factories inflate that layout or attach to a view
 * already inflated from it. Every inflate overload funnels into ViewDataBinding.inflateInternal
 * with this layout id, while bind goes through the protected ViewDataBinding.bind with the same
 * id. The fields are final and assigned only in the constructor, so they keep pointing at the
 * hierarchy the binding was made for.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torritor.roundtablepad.R;

public abstract class FragmentAiSingleBsLayoutBinding extends ViewDataBinding {
  /**
   * Each field below is non-null and assigned once by the constructor, from the view with the
   * matching id.
   */
  @NonNull
  public final ImageView aiClose;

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
  public final Guideline horizontalGuide14;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageBgNew;

  /**
   * Typed as SubsamplingScaleImageView, not ImageView, so images are set through that library's
   * own methods.
   */
  @NonNull
  public final SubsamplingScaleImageView img;

  /**
   * A nested ConstraintLayout, separate from the root view, which has no field in this class.
   */
  @NonNull
  public final ConstraintLayout layoutDialog;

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

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline verticalGuide39;

  @NonNull
  public final Guideline verticalGuide46;

  /**
   * Parameters follow the alphabetical order of the fields, not the layout order. With twelve
   * ImageView parameters, a subclass that swapped two would compile but wire the wrong view.
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected FragmentAiSingleBsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView aiClose, TextView aiCupNum, ImageView aiTopAudio,
      ImageView aiTopAudioSet, ImageView aiTopCallStart, ImageView aiTopCup, ImageView aiTopDialog,
      ImageView dialogBg, Guideline horizontalGuide14, ImageView imageBg, ImageView imageBgNew,
      SubsamplingScaleImageView img, ConstraintLayout layoutDialog, AppCompatEditText qaEdit,
      ImageView qaEnter, ImageView qaSend, ImageView qaSet, NestedScrollView scrollView,
      Guideline verticalGuide39, Guideline verticalGuide46) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiClose = aiClose;
    this.aiCupNum = aiCupNum;
    this.aiTopAudio = aiTopAudio;
    this.aiTopAudioSet = aiTopAudioSet;
    this.aiTopCallStart = aiTopCallStart;
    this.aiTopCup = aiTopCup;
    this.aiTopDialog = aiTopDialog;
    this.dialogBg = dialogBg;
    this.horizontalGuide14 = horizontalGuide14;
    this.imageBg = imageBg;
    this.imageBgNew = imageBgNew;
    this.img = img;
    this.layoutDialog = layoutDialog;
    this.qaEdit = qaEdit;
    this.qaEnter = qaEnter;
    this.qaSend = qaSend;
    this.qaSet = qaSet;
    this.scrollView = scrollView;
    this.verticalGuide39 = verticalGuide39;
    this.verticalGuide46 = verticalGuide46;
  }

  @NonNull
  public static FragmentAiSingleBsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent. With attachToParent false, the parent only supplies
    // layout parameters and the root is not added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSingleBsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiSingleBsLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_single_bs_layout, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAiSingleBsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and its XML layout parameters have no
    // ViewGroup to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSingleBsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiSingleBsLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_single_bs_layout, null, false, component);
  }

  public static FragmentAiSingleBsLayoutBinding bind(@NonNull View view) {
    // Expects a view inflated from this same layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiSingleBsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the lookup resolves a binding for this layout; the cast relies on
    // that.
    return (FragmentAiSingleBsLayoutBinding)bind(component, view, R.layout.fragment_ai_single_bs_layout);
  }
}
