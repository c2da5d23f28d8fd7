/*
 * Exposes the views of the adapter_msg layout plus one bindable variable, Bean, a MsgInfoModel
 * whose fields fill those views. Callers inflate or bind through the static methods and then call
 * setBean. The concrete subclass stores the model, marks the binding dirty, and writes the views
 * on the next binding pass. The layout holds two message blocks, leftMsg and rightMsg, each with
 * its own name, first and content text views.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.MsgInfoModel;

public abstract class AdapterMsgBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout leftMsg;

  @NonNull
  public final TextView rightContent;

  @NonNull
  public final TextView rightFirst;

  @NonNull
  public final ConstraintLayout rightMsg;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final TextView userContent;

  @NonNull
  public final TextView userFirst;

  @NonNull
  public final TextView userName;

  /**
   * Written only through setBean in the subclass, so the dirty flag and the change notification
   * stay in step with the stored value. getBean reads it back.
   */
  @Bindable
  protected MsgInfoModel mBean;

  /**
   * The order of the view parameters fixes which view lands in which field, and subclasses must
   * keep that order.
   */
  protected AdapterMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout leftMsg, TextView rightContent, TextView rightFirst,
      ConstraintLayout rightMsg, TextView rightName, TextView userContent, TextView userFirst,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftMsg = leftMsg;
    this.rightContent = rightContent;
    this.rightFirst = rightFirst;
    this.rightMsg = rightMsg;
    this.rightName = rightName;
    this.userContent = userContent;
    this.userFirst = userFirst;
    this.userName = userName;
  }

  /**
   * Implementations store the model, flag it as changed and queue a rebind. Null is accepted.
   */
  public abstract void setBean(@Nullable MsgInfoModel Bean);

  @Nullable
  public MsgInfoModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static AdapterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This call and the one below are the only places that name R.layout.adapter_msg. The inflated
    // layout is added to root only when attachToRoot is true.
    return ViewDataBinding.<AdapterMsgBinding>inflateInternal(inflater, R.layout.adapter_msg, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static AdapterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterMsgBinding>inflateInternal(inflater, R.layout.adapter_msg, null, false, component);
  }

  public static AdapterMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View, Object)} and pass in a {@link
   * androidx.databinding.DataBindingComponent}
   */
  @Deprecated
  public static AdapterMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from adapter_msg.
    return (AdapterMsgBinding)bind(component, view, R.layout.adapter_msg);
  }
}
