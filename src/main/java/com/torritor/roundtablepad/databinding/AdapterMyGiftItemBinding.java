/*
 * Exposes the five views of the adapter_my_gift_item layout, whose root is oneLayout, and supplies
 * static ways to inflate that layout or attach to a view already inflated from it. No bindable
 * variable is declared, so callers fill the gift image, text, status and button views themselves
 * through the public fields. Every overload routes to a ViewDataBinding helper called with
 * R.layout.adapter_my_gift_item.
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

public abstract class AdapterMyGiftItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btOneGift;

  @NonNull
  public final ImageView oneGift;

  @NonNull
  public final TextView oneGiftStatus;

  @NonNull
  public final TextView oneGiftText;

  @NonNull
  public final ConstraintLayout oneLayout;

  /**
   * Views arrive in this exact order and are stored in the matching fields. Subclasses depend on
   * that order.
   */
  protected AdapterMyGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btOneGift, ImageView oneGift, TextView oneGiftStatus, TextView oneGiftText,
      ConstraintLayout oneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btOneGift = btOneGift;
    this.oneGift = oneGift;
    this.oneGiftStatus = oneGiftStatus;
    this.oneGiftText = oneGiftText;
    this.oneLayout = oneLayout;
  }

  @NonNull
  public static AdapterMyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static AdapterMyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters for the new root view.
    return ViewDataBinding.<AdapterMyGiftItemBinding>inflateInternal(inflater, R.layout.adapter_my_gift_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMyGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static AdapterMyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<AdapterMyGiftItemBinding>inflateInternal(inflater, R.layout.adapter_my_gift_item, null, false, component);
  }

  /**
   * The view should come from adapter_my_gift_item, because the overload below casts the library's
   * result to this type.
   */
  public static AdapterMyGiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @Deprecated
  public static AdapterMyGiftItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterMyGiftItemBinding)bind(component, view, R.layout.adapter_my_gift_item);
  }
}
