/*
 * Holds the views of the adapter_reply_item layout together with one nullable
 * CourseAnswerModel.Dtos value, and creates instances either by inflating that layout or by
 * binding a view already inflated from it. Callers get an instance from inflate or bind, then pass
 * data through setBean, which the concrete subclass implements by storing the value and scheduling
 * a view refresh. The four public view fields are assigned once in the constructor and never
 * reassigned, so adapters can hold on to them for the lifetime of the row.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.CourseAnswerModel;

public abstract class AdapterReplyItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView checkRecycler;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView itemAudio;

  @NonNull
  public final ImageView itemResetAudio;

  /**
   * Last value passed to setBean, read back by getBean and by the subclass when it refreshes the
   * views; it stays null until setBean is called.
   */
  @Bindable
  protected CourseAnswerModel.Dtos mBean;

  protected AdapterReplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView checkRecycler, TextView content, ImageView itemAudio,
      ImageView itemResetAudio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkRecycler = checkRecycler;
    this.content = content;
    this.itemAudio = itemAudio;
    this.itemResetAudio = itemResetAudio;
  }

  /**
   * The subclass stores the value and requests a rebind, so the views change on the next binding
   * pass rather than inside this call.
   */
  public abstract void setBean(@Nullable CourseAnswerModel.Dtos bean);

  @Nullable
  public CourseAnswerModel.Dtos getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; giving a parent with
    // attachToRoot false lets the inflater take layout parameters from the parent without adding
    // the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterReplyItemBinding>inflateInternal(inflater, R.layout.adapter_reply_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root view is standalone and the caller must add
    // it to a container.
    return ViewDataBinding.<AdapterReplyItemBinding>inflateInternal(inflater, R.layout.adapter_reply_item, null, false, component);
  }

  public static AdapterReplyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterReplyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast holds only for
    // views inflated from adapter_reply_item.
    return (AdapterReplyItemBinding)bind(component, view, R.layout.adapter_reply_item);
  }
}
