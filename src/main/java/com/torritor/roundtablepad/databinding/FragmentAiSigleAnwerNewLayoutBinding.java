/*
 * Holds typed references to the eleven id-bearing views of the fragment_ai_sigle_anwer_new_layout
 * layout, and offers static factories that inflate that layout or bind a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id. The
 * bind overloads go through the protected ViewDataBinding.bind with the same id. The fields are
 * final and set only by the constructor, so a binding keeps pointing at the views of the hierarchy
 * it was built from.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class FragmentAiSigleAnwerNewLayoutBinding extends ViewDataBinding {
  /**
   * Each field below is marked non-null and assigned once by the constructor, from the view with
   * the matching id in the layout.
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
  public final TextView answerText;

  @NonNull
  public final Guideline horizontalGuide16;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline verticalGuide45;

  /**
   * Parameters follow the alphabetical order of the fields, not their order in the layout. Six of
   * them are ImageView, so a subclass that swapped two would still compile but wire the wrong
   * view. _localFieldCount is the number of observable fields the binding tracks.
   */
  protected FragmentAiSigleAnwerNewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aiCupNum, ImageView aiTopAudio, ImageView aiTopAudioSet,
      ImageView aiTopCallStart, ImageView aiTopCup, ImageView aiTopDialog, TextView answerText,
      Guideline horizontalGuide16, ImageView imageBg, NestedScrollView scrollView,
      Guideline verticalGuide45) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCupNum = aiCupNum;
    this.aiTopAudio = aiTopAudio;
    this.aiTopAudioSet = aiTopAudioSet;
    this.aiTopCallStart = aiTopCallStart;
    this.aiTopCup = aiTopCup;
    this.aiTopDialog = aiTopDialog;
    this.answerText = answerText;
    this.horizontalGuide16 = horizontalGuide16;
    this.imageBg = imageBg;
    this.scrollView = scrollView;
    this.verticalGuide45 = verticalGuide45;
  }

  @NonNull
  public static FragmentAiSigleAnwerNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent. With attachToParent false, the parent only supplies
    // layout parameters and the root is not added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSigleAnwerNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiSigleAnwerNewLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_sigle_anwer_new_layout, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAiSigleAnwerNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and its XML layout parameters have no
    // ViewGroup to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSigleAnwerNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiSigleAnwerNewLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_sigle_anwer_new_layout, null, false, component);
  }

  public static FragmentAiSigleAnwerNewLayoutBinding bind(@NonNull View view) {
    // Expects a view inflated from this same layout, such as a fragment's root, and uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiSigleAnwerNewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the lookup resolves a binding for this layout; the cast to this
    // type relies on that.
    return (FragmentAiSigleAnwerNewLayoutBinding)bind(component, view, R.layout.fragment_ai_sigle_anwer_new_layout);
  }
}
