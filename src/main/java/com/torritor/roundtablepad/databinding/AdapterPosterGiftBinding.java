/*
 * Typed view holder for the adapter_poster_gift layout, exposing its two images, two text views
 * and root ConstraintLayout. It carries no data variable, so callers must fill the views
 * themselves. The static inflate and bind methods create or attach the binding through
 * ViewDataBinding.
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

import com.torritor.roundtablepad.R;

public abstract class AdapterPosterGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btOneGift;

  @NonNull
  public final ImageView oneGift;

  @NonNull
  public final TextView oneGiftText;

  @NonNull
  public final TextView oneGiftTextNum;

  /**
   * Filled from slot 0 of the mapped bindings, which holds the layout's root view.
   */
  @NonNull
  public final ConstraintLayout oneLayout;

  /**
   * The views arrive in the order the subclass takes them from its bindings array.
   */
  protected AdapterPosterGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btOneGift, ImageView oneGift, TextView oneGiftText, TextView oneGiftTextNum,
      ConstraintLayout oneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btOneGift = btOneGift;
    this.oneGift = oneGift;
    this.oneGiftText = oneGiftText;
    this.oneGiftTextNum = oneGiftTextNum;
    this.oneLayout = oneLayout;
  }

  /**
   * Inflates with the default component, adding the root to root only when attachToRoot is true.
   */
  @NonNull
  public static AdapterPosterGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPosterGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterPosterGiftBinding>inflateInternal(inflater, R.layout.adapter_poster_gift, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is unattached.
   */
  @NonNull
  public static AdapterPosterGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPosterGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterPosterGiftBinding>inflateInternal(inflater, R.layout.adapter_poster_gift, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of adapter_poster_gift.
   */
  public static AdapterPosterGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPosterGiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterPosterGiftBinding)bind(component, view, R.layout.adapter_poster_gift);
  }
}
