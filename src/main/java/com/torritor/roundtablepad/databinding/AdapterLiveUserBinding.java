/*
 * Holds typed references to the views of the adapter_live_user layout and offers static ways to
 * build this binding, either by inflating that layout or by attaching to a view already inflated
 * from it. Every inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.adapter_live_user, and the concrete subclass created there supplies the views through
 * the protected constructor. The layout declares no bindable variable, so the binding only exposes
 * views, and callers drive their content directly through the public fields.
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
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class AdapterLiveUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView cup;

  @NonNull
  public final ImageView cupAnim;

  @NonNull
  public final TextView cupImg;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TXCloudVideoView live;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ImageView raiseHand;

  @NonNull
  public final TextView stuName;

  @NonNull
  public final ImageView user;

  /**
   * Subclasses pass the views in this fixed parameter order, and each is stored in the field of
   * the same name. Swapping two arguments of the same view type would compile and attach the wrong
   * view.
   */
  protected AdapterLiveUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cup, ImageView cupAnim, TextView cupImg, ImageView headImage,
      ConstraintLayout layout_2, TXCloudVideoView live, ImageView mute,
      ConstraintLayout nameLayout, ImageView raiseHand, TextView stuName, ImageView user) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cup = cup;
    this.cupAnim = cupAnim;
    this.cupImg = cupImg;
    this.headImage = headImage;
    this.layout_2 = layout_2;
    this.live = live;
    this.mute = mute;
    this.nameLayout = nameLayout;
    this.raiseHand = raiseHand;
    this.stuName = stuName;
    this.user = user;
  }

  @NonNull
  public static AdapterLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent held by DataBindingUtil, so any binding
    // adapters registered there also apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static AdapterLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterLiveUserBinding>inflateInternal(inflater, R.layout.adapter_live_user, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static AdapterLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<AdapterLiveUserBinding>inflateInternal(inflater, R.layout.adapter_live_user, null, false, component);
  }

  /**
   * Expects a view inflated from adapter_live_user, because the overload below casts the library's
   * result to this type.
   */
  public static AdapterLiveUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @Deprecated
  public static AdapterLiveUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterLiveUserBinding)bind(component, view, R.layout.adapter_live_user);
  }
}
