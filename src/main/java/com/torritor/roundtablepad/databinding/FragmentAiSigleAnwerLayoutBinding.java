/*
 * Exposes eight views of the fragment_ai_sigle_anwer_layout layout as public final fields and
 * offers static ways to get a binding for them. The inflate overloads build a new view tree from
 * R.layout.fragment_ai_sigle_anwer_layout, while bind wraps a tree that is already inflated.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the component-taking overloads, which pass the layout id to ViewDataBinding. The fields are
 * set once, in the protected constructor that FragmentAiSigleAnwerLayoutBindingImpl calls with
 * views it has already found by id.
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
 * Typed holder for the views of fragment_ai_sigle_anwer_layout that its screens use.
 */
public abstract class FragmentAiSigleAnwerLayoutBinding extends ViewDataBinding {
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
  public final TextView answerText;

  @NonNull
  public final TextView answerTitle;

  @NonNull
  public final ImageView imageBg;

  /**
   * The views arrive already located and cast by the subclass, so this constructor only stores
   * them; FragmentAiSigleAnwerLayoutBindingImpl passes 0 for _localFieldCount because the layout
   * observes no fields.
   */
  protected FragmentAiSigleAnwerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aiCupNum, ImageView aiTopAudio, ImageView aiTopAudioSet,
      ImageView aiTopCallStart, ImageView aiTopCup, TextView answerText, TextView answerTitle,
      ImageView imageBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCupNum = aiCupNum;
    this.aiTopAudio = aiTopAudio;
    this.aiTopAudioSet = aiTopAudioSet;
    this.aiTopCallStart = aiTopCallStart;
    this.aiTopCup = aiTopCup;
    this.answerText = answerText;
    this.answerTitle = answerTitle;
    this.imageBg = imageBg;
  }

  @NonNull
  public static FragmentAiSigleAnwerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the global default component makes this call behave like the four-argument
    // overload without the caller choosing a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSigleAnwerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the new tree to root, while false uses root
    // only for layout parameters and leaves attaching to the caller.
    return ViewDataBinding.<FragmentAiSigleAnwerLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_sigle_anwer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiSigleAnwerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiSigleAnwerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FragmentAiSigleAnwerLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_sigle_anwer_layout, null, false, component);
  }

  public static FragmentAiSigleAnwerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiSigleAnwerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a tree inflated from this layout, because the result
    // is cast to this binding type.
    return (FragmentAiSigleAnwerLayoutBinding)bind(component, view, R.layout.fragment_ai_sigle_anwer_layout);
  }
}
