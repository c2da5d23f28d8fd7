/*
 * Wraps one inflated adapter_invite_list_item layout. It keeps direct references to the line,
 * point and time views and holds a TransportPath model slot named bean. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with this one layout id. Overloads
 * that take no component pass DataBindingUtil.getDefaultComponent(). The concrete subclass looks
 * up the views and implements setBean.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;

public abstract class AdapterInviteListItemBinding extends ViewDataBinding {
  /**
   * Model last passed to setBean. getBean returns it unchanged, and it is null until the first
   * call.
   */
  @Bindable
  protected OrderTransportInfoModel.TransportPath mBean;

  public final View line;

  public final ImageView point;

  public final TextView time;

  /**
   * The subclass calls this with views it has already found and cast from the inflated layout, so
   * each final field is filled once.
   */
  protected AdapterInviteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, ImageView point, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.point = point;
    this.time = time;
  }

  /**
   * The subclass decides what storing the model triggers.
   */
  public abstract void setBean(@Nullable OrderTransportInfoModel.TransportPath bean);

  @Nullable
  public OrderTransportInfoModel.TransportPath getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterInviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterInviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // new view is not added to it.
    return ViewDataBinding.<AdapterInviteListItemBinding>inflateInternal(inflater, R.layout.adapter_invite_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterInviteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterInviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<AdapterInviteListItemBinding>inflateInternal(inflater, R.layout.adapter_invite_list_item, null, false, component);
  }

  public static AdapterInviteListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterInviteListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated adapter_invite_list_item layout for the cast to hold.
    return (AdapterInviteListItemBinding)bind(component, view, R.layout.adapter_invite_list_item);
  }
}
