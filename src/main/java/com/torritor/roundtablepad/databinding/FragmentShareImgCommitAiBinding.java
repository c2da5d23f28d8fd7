/*
 * Exposes the views of the AI commit share layout as final fields: two ConstraintLayouts, two
 * ImageViews and five Guidelines. Static inflate and bind methods open
 * R.layout.fragment_share_img_commit_ai through ViewDataBinding. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated versions, which do the work. No
 * variables are declared here.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class FragmentShareImgCommitAiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bgContainer;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ConstraintLayout commit;

  /**
   * Each Guideline is a ConstraintLayout helper, so code can move it to shift the views
   * constrained to it.
   */
  @NonNull
  public final Guideline guidelineDivider;

  @NonNull
  public final Guideline guidelineWhiteBottom;

  @NonNull
  public final Guideline guidelineWhiteLeft;

  @NonNull
  public final Guideline guidelineWhiteRight;

  @NonNull
  public final Guideline guidelineWhiteTop;

  @NonNull
  public final ImageView img;

  /**
   * Receives the views in a fixed order. Five parameters share the Guideline type, so a subclass
   * passing them in the wrong order would bind the wrong guideline with no error.
   */
  protected FragmentShareImgCommitAiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bgContainer, ImageView bgImage,
      ConstraintLayout commit, Guideline guidelineDivider, Guideline guidelineWhiteBottom,
      Guideline guidelineWhiteLeft, Guideline guidelineWhiteRight, Guideline guidelineWhiteTop,
      ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgContainer = bgContainer;
    this.bgImage = bgImage;
    this.commit = commit;
    this.guidelineDivider = guidelineDivider;
    this.guidelineWhiteBottom = guidelineWhiteBottom;
    this.guidelineWhiteLeft = guidelineWhiteLeft;
    this.guidelineWhiteRight = guidelineWhiteRight;
    this.guidelineWhiteTop = guidelineWhiteTop;
    this.img = img;
  }

  @NonNull
  public static FragmentShareImgCommitAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used. With attachToRoot true, the inflated tree is added to root,
    // as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareImgCommitAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_share_img_commit_ai and returns the binding on its root.
    return ViewDataBinding.<FragmentShareImgCommitAiBinding>inflateInternal(inflater, R.layout.fragment_share_img_commit_ai, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareImgCommitAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareImgCommitAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root and its layout params are not
    // taken from a container.
    return ViewDataBinding.<FragmentShareImgCommitAiBinding>inflateInternal(inflater, R.layout.fragment_share_img_commit_ai, null, false, component);
  }

  public static FragmentShareImgCommitAiBinding bind(@NonNull View view) {
    // Returns the binding for a view that must be the root of fragment_share_img_commit_ai,
    // reusing any binding already stored on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareImgCommitAiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to produce; this cast depends on that
    // match.
    return (FragmentShareImgCommitAiBinding)bind(component, view, R.layout.fragment_share_img_commit_ai);
  }
}
