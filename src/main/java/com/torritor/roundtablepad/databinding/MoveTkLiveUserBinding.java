/*
 * Typed access to the ten views of the move_tk_live_user layout, plus static entry points that
 * create it. Every inflate overload ends in ViewDataBinding.inflateInternal, and every bind
 * overload ends in ViewDataBinding.bind, both with R.layout.move_tk_live_user. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 * MoveTkLiveUserBindingImpl in this package fills the final fields through the protected
 * constructor.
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
import org.tkwebrtc.TextureViewRenderer;

/**
 * Typed holder for the views of move_tk_live_user that its screens use.
 */
public abstract class MoveTkLiveUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView cup;

  @NonNull
  public final ImageView cupAnim;

  @NonNull
  public final TextView cupImg;

  @NonNull
  public final ImageView headImage;

  /**
   * This is the only field whose type comes from an outside library, org.tkwebrtc's
   * TextureViewRenderer; the other fields are framework or AndroidX widgets.
   */
  @NonNull
  public final TextureViewRenderer live;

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
   * Receives views already found in the inflated tree. _localFieldCount is the number of
   * observable fields the base class tracks, and the Impl passes 0.
   */
  protected MoveTkLiveUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cup, ImageView cupAnim, TextView cupImg, ImageView headImage,
      TextureViewRenderer live, ImageView mute, ConstraintLayout nameLayout, ImageView raiseHand,
      TextView stuName, ImageView user) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cup = cup;
    this.cupAnim = cupAnim;
    this.cupImg = cupImg;
    this.headImage = headImage;
    this.live = live;
    this.mute = mute;
    this.nameLayout = nameLayout;
    this.raiseHand = raiseHand;
    this.stuName = stuName;
    this.user = user;
  }

  /**
   * With attachToRoot false, root still supplies the layout params; with true, the new view is
   * also added to root.
   */
  @NonNull
  public static MoveTkLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoveTkLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoveTkLiveUserBinding>inflateInternal(inflater, R.layout.move_tk_live_user, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container and is not
   * attached; the caller adds getRoot() where it belongs.
   */
  @NonNull
  public static MoveTkLiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoveTkLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoveTkLiveUserBinding>inflateInternal(inflater, R.layout.move_tk_live_user, null, false, component);
  }

  /**
   * The view must already be inflated from move_tk_live_user, because the overload below casts the
   * binding made for that layout.
   */
  public static MoveTkLiveUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoveTkLiveUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (MoveTkLiveUserBinding)bind(component, view, R.layout.move_tk_live_user);
  }
}
