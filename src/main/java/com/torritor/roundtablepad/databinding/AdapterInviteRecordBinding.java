/*
 * Holds one inflated adapter_invite_record layout and an OrderTransportInfoModel slot named bean.
 * The layout's views are the root ConstraintLayout layout_2, the imgStat and userTitle text views,
 * the userIcon image, the line view, the refreshLayout RecyclerView and the inviteCheck CheckBox.
 * Each static factory reaches ViewDataBinding.inflateInternal or bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The subclass finds the views
 * and implements setBean.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;

public abstract class AdapterInviteRecordBinding extends ViewDataBinding {
  /**
   * Model last given to setBean, returned unchanged by getBean. It is null until set.
   */
  @Bindable
  protected OrderTransportInfoModel mBean;

  public final TextView imgStat;

  public final CheckBox inviteCheck;

  /**
   * The layout's own root view, exposed because it carries an id. The subclass passes slot 0 here.
   */
  public final ConstraintLayout layout_2;

  public final View line;

  /**
   * Nested RecyclerView inside each record row. Nothing in this binding fills it.
   */
  public final RecyclerView refreshLayout;

  public final ImageView userIcon;

  public final TextView userTitle;

  /**
   * The subclass passes views it has already looked up and cast, so each field is assigned once.
   */
  protected AdapterInviteRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imgStat, CheckBox inviteCheck, ConstraintLayout layout_2, View line,
      RecyclerView refreshLayout, ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStat = imgStat;
    this.inviteCheck = inviteCheck;
    this.layout_2 = layout_2;
    this.line = line;
    this.refreshLayout = refreshLayout;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  /**
   * The subclass decides whether storing the model triggers any view update.
   */
  public abstract void setBean(@Nullable OrderTransportInfoModel bean);

  @Nullable
  public OrderTransportInfoModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // new view is not added to it.
    return ViewDataBinding.<AdapterInviteRecordBinding>inflateInternal(inflater, R.layout.adapter_invite_record, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root gets no container layout parameters and must be
    // added by the caller.
    return ViewDataBinding.<AdapterInviteRecordBinding>inflateInternal(inflater, R.layout.adapter_invite_record, null, false, component);
  }

  public static AdapterInviteRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterInviteRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an adapter_invite_record layout for the cast to hold.
    return (AdapterInviteRecordBinding)bind(component, view, R.layout.adapter_invite_record);
  }
}
