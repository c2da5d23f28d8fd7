/*
 * Abstract binding for the activity_recomment_prize layout. It exposes the back and zxing images,
 * two SubsamplingScaleImageView widgets, a save text view and the scrollCode ConstraintLayout as
 * final fields. It declares no variables, so callers drive these views directly. The static
 * inflate overloads inflate R.layout.activity_recomment_prize, and bind wraps an already inflated
 * root of it; both return the concrete subclass.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torritor.roundtablepad.R;

public abstract class ActivityRecommentPrizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final SubsamplingScaleImageView imageViewShow;

  @NonNull
  public final TextView save;

  @NonNull
  public final ConstraintLayout scrollCode;

  @NonNull
  public final ImageView zxing;

  /**
   * The subclass passes views in this order after resolving them from its bindings array;
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ActivityRecommentPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, SubsamplingScaleImageView imageView, SubsamplingScaleImageView imageViewShow,
      TextView save, ConstraintLayout scrollCode, ImageView zxing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.imageView = imageView;
    this.imageViewShow = imageViewShow;
    this.save = save;
    this.scrollCode = scrollCode;
    this.zxing = zxing;
  }

  @NonNull
  public static ActivityRecommentPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommentPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated root to root only when attachToRoot is true; the returned binding
    // holds the layout's root either way.
    return ViewDataBinding.<ActivityRecommentPrizeBinding>inflateInternal(inflater, R.layout.activity_recomment_prize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecommentPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommentPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ActivityRecommentPrizeBinding>inflateInternal(inflater, R.layout.activity_recomment_prize, null, false, component);
  }

  @NonNull
  public static ActivityRecommentPrizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommentPrizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_recomment_prize hierarchy; the lookup result is
    // cast to this type.
    return (ActivityRecommentPrizeBinding)bind(component, view, R.layout.activity_recomment_prize);
  }
}
