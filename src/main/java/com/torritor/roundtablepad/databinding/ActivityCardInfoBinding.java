/*
 * Declares the typed view holder for the activity_card_info layout. It keeps one final reference
 * for each view that has an id, plus a bindable QiShopModel slot. Callers get an instance through
 * an inflate or bind overload. Each overload either fills in DataBindingUtil's default component
 * or passes the given one to the ViewDataBinding helpers, which resolve the layout to its concrete
 * binding and hand it the located views through the protected constructor. The model is read back
 * with getBean and written through the abstract setBean.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.widget.RefreshLayout;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView content;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView start;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final ImageView video;

  @NonNull
  public final VideoView videoView;

  /**
   * Holds whatever the subclass's setBean last stored; it is null until the first call.
   */
  @Bindable
  protected QiShopModel mBean;

  /**
   * Only the concrete subclass calls this. It passes the number of observable fields it tracks (0
   * in ActivityCardInfoBindingImpl) and each view already cast to its type. The references are set
   * here once and never reassigned.
   */
  protected ActivityCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView content, EditText edit, ConstraintLayout layout_2,
      ConstraintLayout layout1, RefreshLayout refreshLayout, Button send, TextView start,
      ImageView thumb, TextView title, TextView title1, ImageView video, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.content = content;
    this.edit = edit;
    this.layout_2 = layout_2;
    this.layout1 = layout1;
    this.refreshLayout = refreshLayout;
    this.send = send;
    this.start = start;
    this.thumb = thumb;
    this.title = title;
    this.title1 = title1;
    this.video = video;
    this.videoView = videoView;
  }

  /**
   * Abstract, so the concrete binding decides what storing a new model does beyond filling mBean.
   */
  public abstract void setBean(@Nullable QiShopModel Bean);

  @Nullable
  public QiShopModel getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The new tree is added to root only when attachToRoot is true and
    // root is non-null, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardInfoBinding>inflateInternal(inflater, R.layout.activity_card_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityCardInfoBinding>inflateInternal(inflater, R.layout.activity_card_info, null, false, component);
  }

  @NonNull
  public static ActivityCardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_card_info tree.
    return (ActivityCardInfoBinding)bind(component, view, R.layout.activity_card_info);
  }
}
