/*
 * Typed handle for the activity_big_image layout, holding the btJump and title TextViews, the
 * close and gifImage ImageViews, and a SubsamplingScaleImageView named imageView. The constructor
 * stores each view once in a final field. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with R.layout.activity_big_image, and the bind overloads resolve
 * to ViewDataBinding.bind with the same id.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torritor.roundtablepad.R;

public abstract class ActivityBigImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btJump;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * The view parameters are in alphabetical order of the field names (btJump, close, gifImage,
   * imageView, title), and a subclass must pass the views in exactly this order.
   */
  protected ActivityBigImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btJump, ImageView close, ImageView gifImage, SubsamplingScaleImageView imageView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btJump = btJump;
    this.close = close;
    this.gifImage = gifImage;
    this.imageView = imageView;
    this.title = title;
  }

  @NonNull
  public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; the layout id is fixed, so only
    // this layout can be produced.
    return ViewDataBinding.<ActivityBigImageBinding>inflateInternal(inflater, R.layout.activity_big_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the inflated tree stands alone until the caller places
    // getRoot() somewhere.
    return ViewDataBinding.<ActivityBigImageBinding>inflateInternal(inflater, R.layout.activity_big_image, null, false, component);
  }

  @NonNull
  public static ActivityBigImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast down to this type.
    return (ActivityBigImageBinding)bind(component, view, R.layout.activity_big_image);
  }
}
