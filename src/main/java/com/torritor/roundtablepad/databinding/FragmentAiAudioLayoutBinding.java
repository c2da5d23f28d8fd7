/*
 * Declares typed handles for one TextView and six ImageViews of fragment_ai_audio_layout, plus
 * static entry points that create or attach a binding. The inflate overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). The others pass the caller's component with the
 * layout id to inflateInternal. bind applies the same choice to an existing view. A subclass must
 * pass the views in the constructor's parameter order.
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

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of fragment_ai_audio_layout that its screens use.
 */
public abstract class FragmentAiAudioLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiCupNum;

  @NonNull
  public final ImageView aiTopAudioPause;

  @NonNull
  public final ImageView aiTopAudioSet;

  @NonNull
  public final ImageView aiTopAudioStart;

  @NonNull
  public final ImageView aiTopCallStart;

  @NonNull
  public final ImageView aiTopCup;

  @NonNull
  public final ImageView imageBg;

  /**
   * Order is aiCupNum, aiTopAudioPause, aiTopAudioSet, aiTopAudioStart, aiTopCallStart, aiTopCup,
   * imageBg. The last six are all ImageViews, so a swapped argument still compiles and lands in
   * the wrong field.
   */
  protected FragmentAiAudioLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aiCupNum, ImageView aiTopAudioPause, ImageView aiTopAudioSet,
      ImageView aiTopAudioStart, ImageView aiTopCallStart, ImageView aiTopCup, ImageView imageBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCupNum = aiCupNum;
    this.aiTopAudioPause = aiTopAudioPause;
    this.aiTopAudioSet = aiTopAudioSet;
    this.aiTopAudioStart = aiTopAudioStart;
    this.aiTopCallStart = aiTopCallStart;
    this.aiTopCup = aiTopCup;
    this.imageBg = imageBg;
  }

  @NonNull
  public static FragmentAiAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_ai_audio_layout and returns its binding as this type.
    return ViewDataBinding.<FragmentAiAudioLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_audio_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the view detached.
    return ViewDataBinding.<FragmentAiAudioLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_audio_layout, null, false, component);
  }

  public static FragmentAiAudioLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiAudioLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type.
    return (FragmentAiAudioLayoutBinding)bind(component, view, R.layout.fragment_ai_audio_layout);
  }
}
