/*
 * Gives typed access to the seven views of R.layout.dialog_msg_recycler, including an
 * AppCompatEditText, a RecyclerView and two separate View references, and supplies factories that
 * inflate or bind that layout. Inflation runs through ViewDataBinding.inflateInternal with the
 * layout id, and binding an existing view runs through ViewDataBinding.bind followed by a cast.
 * The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. The concrete subclass passes the resolved views into the protected constructor,
 * which assigns each field exactly once.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public abstract class DialogMsgRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatEditText ivEditor;

  /**
   * line and line1 are distinct views; each has its own id and its own field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * Only the reference is held here. An adapter and a layout manager have to be set by the caller
   * before any items render.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView title;

  /**
   * The caller must supply the views in this parameter order and with these types. Nothing here
   * checks which view is which.
   */
  protected DialogMsgRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, AppCompatEditText ivEditor, View line, View line1, RecyclerView recycler,
      Button send, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.ivEditor = ivEditor;
    this.line = line;
    this.line1 = line1;
    this.recycler = recycler;
    this.send = send;
    this.title = title;
  }

  @NonNull
  public static DialogMsgRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only contributes layout parameters and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMsgRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMsgRecyclerBinding>inflateInternal(inflater, R.layout.dialog_msg_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMsgRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMsgRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<DialogMsgRecyclerBinding>inflateInternal(inflater, R.layout.dialog_msg_recycler, null, false, component);
  }

  @NonNull
  public static DialogMsgRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMsgRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a dialog_msg_recycler layout. The layout id selects the
    // binding class, and the result is narrowed to this type.
    return (DialogMsgRecyclerBinding)bind(component, view, R.layout.dialog_msg_recycler);
  }
}
