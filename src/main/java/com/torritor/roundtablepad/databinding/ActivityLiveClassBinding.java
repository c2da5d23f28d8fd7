/*
 * Binding for activity_live_class, the largest layout in this set, exposing sixteen views: five
 * text views, three linear layouts, two constraint layouts, three image views, a RecyclerView, a
 * WebView and a plain View. The abstract class holds only these fields, a storing constructor and
 * the static factories. Each factory ends in ViewDataBinding.inflateInternal or bind with the
 * activity_live_class id. The overloads without a component argument substitute DataBindingUtil's
 * default component first.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public abstract class ActivityLiveClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView exitRoom;

  @NonNull
  public final LinearLayout homeAiLayout;

  @NonNull
  public final LinearLayout homeNewAiLayout;

  @NonNull
  public final LinearLayout homeWorkLayout;

  @NonNull
  public final ConstraintLayout moveLayout;

  @NonNull
  public final ImageView msgRead;

  @NonNull
  public final ImageView raiseHand;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView setAudio;

  @NonNull
  public final TextView setVideo;

  @NonNull
  public final ConstraintLayout sideButtonLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The WebView is stored as passed; nothing in this class configures it, so settings and page
   * loading are left to the caller.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView wifi;

  /**
   * The sixteen views must be supplied alphabetically by field name, from exitRoom through wifi.
   * Several parameters share a type, for example five TextViews and three LinearLayouts, so two
   * swapped arguments of the same type would still compile but would fill the wrong fields.
   */
  protected ActivityLiveClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exitRoom, LinearLayout homeAiLayout, LinearLayout homeNewAiLayout,
      LinearLayout homeWorkLayout, ConstraintLayout moveLayout, ImageView msgRead,
      ImageView raiseHand, RecyclerView recycler, TextView setAudio, TextView setVideo,
      ConstraintLayout sideButtonLayout, TextView time, TextView userName, View view,
      WebView webView, ImageView wifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitRoom = exitRoom;
    this.homeAiLayout = homeAiLayout;
    this.homeNewAiLayout = homeNewAiLayout;
    this.homeWorkLayout = homeWorkLayout;
    this.moveLayout = moveLayout;
    this.msgRead = msgRead;
    this.raiseHand = raiseHand;
    this.recycler = recycler;
    this.setAudio = setAudio;
    this.setVideo = setVideo;
    this.sideButtonLayout = sideButtonLayout;
    this.time = time;
    this.userName = userName;
    this.view = view;
    this.webView = webView;
    this.wifi = wifi;
  }

  @NonNull
  public static ActivityLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, attachToRoot decides whether the tree is added to root or only sized
    // with its layout params.
    return ViewDataBinding.<ActivityLiveClassBinding>inflateInternal(inflater, R.layout.activity_live_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned tree is not attached
    // anywhere yet.
    return ViewDataBinding.<ActivityLiveClassBinding>inflateInternal(inflater, R.layout.activity_live_class, null, false, component);
  }

  @NonNull
  public static ActivityLiveClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view's binding being for activity_live_class, the only layout id
    // this overload passes.
    return (ActivityLiveClassBinding)bind(component, view, R.layout.activity_live_class);
  }
}
