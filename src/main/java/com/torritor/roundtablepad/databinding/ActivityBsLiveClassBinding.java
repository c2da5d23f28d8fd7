/*
 * Exposes typed references to the twenty-three views of R.layout.activity_bs_live_class, among
 * them a WebView, a RecyclerView and a TXCloudVideoView, together with static factories that
 * inflate the layout or bind a view already inflated from it. The factories all funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id and cast the
 * result to this type. No binding variables are declared, so callers use the binding only to reach
 * views; each field is final and filled once by the protected constructor.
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
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class ActivityBsLiveClassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editClass;

  @NonNull
  public final TextView exitRoom;

  @NonNull
  public final LinearLayout homeAiLayout;

  @NonNull
  public final LinearLayout homeNewAiLayout;

  @NonNull
  public final LinearLayout homeWorkLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * liveLayout is the root of the layout, not a child: the subclass fills it from slot 0 and
   * leaves it out of its id table.
   */
  @NonNull
  public final ConstraintLayout liveLayout;

  @NonNull
  public final ConstraintLayout moveLayout;

  @NonNull
  public final ImageView msgRead;

  @NonNull
  public final ImageView raiseHand;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView set;

  @NonNull
  public final TextView setAudio;

  @NonNull
  public final TextView setVideo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  /**
   * Declared with the concrete TXCloudVideoView type, so callers can hand it to that library
   * without a cast.
   */
  @NonNull
  public final TXCloudVideoView userVideo;

  @NonNull
  public final ImageView videoRecord;

  @NonNull
  public final View view;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView wifi;

  /**
   * Parameters arrive in alphabetical order of field name, not layout order; the subclass picks
   * each from the mapBindings array by the slot its id table assigns, so adding a view shifts
   * every later argument.
   */
  protected ActivityBsLiveClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editClass, TextView exitRoom, LinearLayout homeAiLayout,
      LinearLayout homeNewAiLayout, LinearLayout homeWorkLayout, ImageView icon, View line,
      View line1, ConstraintLayout liveLayout, ConstraintLayout moveLayout, ImageView msgRead,
      ImageView raiseHand, RecyclerView recycler, ImageView set, TextView setAudio,
      TextView setVideo, TextView time, TextView userName, TXCloudVideoView userVideo,
      ImageView videoRecord, View view, WebView webView, ImageView wifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editClass = editClass;
    this.exitRoom = exitRoom;
    this.homeAiLayout = homeAiLayout;
    this.homeNewAiLayout = homeNewAiLayout;
    this.homeWorkLayout = homeWorkLayout;
    this.icon = icon;
    this.line = line;
    this.line1 = line1;
    this.liveLayout = liveLayout;
    this.moveLayout = moveLayout;
    this.msgRead = msgRead;
    this.raiseHand = raiseHand;
    this.recycler = recycler;
    this.set = set;
    this.setAudio = setAudio;
    this.setVideo = setVideo;
    this.time = time;
    this.userName = userName;
    this.userVideo = userVideo;
    this.videoRecord = videoRecord;
    this.view = view;
    this.webView = webView;
    this.wifi = wifi;
  }

  @NonNull
  public static ActivityBsLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBsLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, but the binding still wraps the
    // layout's own root view.
    return ViewDataBinding.<ActivityBsLiveClassBinding>inflateInternal(inflater, R.layout.activity_bs_live_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBsLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBsLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout parameters are not resolved against any container and
    // the view stays detached until the caller adds getRoot().
    return ViewDataBinding.<ActivityBsLiveClassBinding>inflateInternal(inflater, R.layout.activity_bs_live_class, null, false, component);
  }

  public static ActivityBsLiveClassBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_bs_live_class, such as an Activity's content
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBsLiveClassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing the subclass registered for this layout
    // id.
    return (ActivityBsLiveClassBinding)bind(component, view, R.layout.activity_bs_live_class);
  }
}
