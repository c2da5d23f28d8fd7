/*
 * Declares the typed view holder for the adapter_tk_live_user layout and exposes its eleven views
 * as final fields, among them a TextureViewRenderer named live. No bindable variable is declared,
 * so the class only locates views, and callers set text, images and rendering on the fields
 * directly. The static factories go to the data-binding library's inflateInternal or bind with
 * R.layout.adapter_tk_live_user. They return the layout's concrete subclass, which supplies the
 * views to the constructor.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

import org.tkwebrtc.TextureViewRenderer;

public abstract class AdapterTkLiveUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView cup;

  @NonNull
  public final ImageView cupAnim;

  @NonNull
  public final TextView cupImg;

  @NonNull
  public final ImageView headImage;

  /**
   * The root of the layout; the concrete subclass passes slot 0 of the mapped array here.
   */
  @NonNull
  public final ConstraintLayout layout_2;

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
   * Receives views that the subclass has already cast, in the order of this parameter list, which
   * differs from their slot order in the mapped array.
   */
  protected AdapterTkLiveUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cup, ImageView cupAnim, TextView cupImg, ImageView headImage,
      ConstraintLayout layout_2, TextureViewRenderer live, ImageView mute,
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
  public static AdapterTkLiveUserBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the library's default component; the overload that takes an explicit
    // component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTkLiveUserBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterTkLiveUserBinding>inflateInternal(inflater, R.layout.adapter_tk_live_user, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTkLiveUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTkLiveUserBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<AdapterTkLiveUserBinding>inflateInternal(inflater, R.layout.adapter_tk_live_user, null, false, component);
  }

  public static AdapterTkLiveUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTkLiveUserBinding bind(@NonNull View view, Object component) {
    // Binds a view already inflated from this layout; the layout id tells the library which
    // subclass to build, which makes the cast hold.
    return (AdapterTkLiveUserBinding)bind(component, view, R.layout.adapter_tk_live_user);
  }
}
