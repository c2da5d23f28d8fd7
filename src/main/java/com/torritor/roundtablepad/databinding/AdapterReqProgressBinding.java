/*
 * Holds the two text views of the adapter_req_progress layout and one nullable ReqStuModel.Item
 * value, and creates instances by inflating that layout or by binding an existing view of it.
 * Callers obtain an instance through inflate or bind and then call setBean, which the subclass
 * implements by storing the value and scheduling a refresh of both views.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.ReqStuModel;

public abstract class AdapterReqProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView knightNum;

  /**
   * Last value given to setBean; getBean returns it, and it is null until the first call.
   */
  @Bindable
  protected ReqStuModel.Item mBean;

  protected AdapterReqProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView knightNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.knightNum = knightNum;
  }

  /**
   * The views update on the next binding pass, not during this call.
   */
  public abstract void setBean(@Nullable ReqStuModel.Item bean);

  @Nullable
  public ReqStuModel.Item getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterReqProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; a parent passed with attachToRoot false only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReqProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterReqProgressBinding>inflateInternal(inflater, R.layout.adapter_req_progress, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterReqProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReqProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent and must be attached by the caller.
    return ViewDataBinding.<AdapterReqProgressBinding>inflateInternal(inflater, R.layout.adapter_req_progress, null, false, component);
  }

  public static AdapterReqProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterReqProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from adapter_req_progress.
    return (AdapterReqProgressBinding)bind(component, view, R.layout.adapter_req_progress);
  }
}
