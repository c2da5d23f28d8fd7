/*
 * Holds the two typed views of the layout_total_score_dialog layout, a RecyclerView and a Button.
 * Static inflate and bind factories create an instance from a LayoutInflater or an existing view,
 * each passing DataBindingUtil's default component to a ViewDataBinding helper keyed by that
 * layout id.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public abstract class LayoutTotalScoreDialogBinding extends ViewDataBinding {
  /**
   * A RecyclerView shows nothing until the caller sets a layout manager and an adapter; this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No click listener is attached here; callers must set one on this Button.
   */
  @NonNull
  public final Button repay;

  /**
   * The parameter order must match the subclass's super call. _localFieldCount counts the
   * observable fields the subclass watches.
   */
  protected LayoutTotalScoreDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, Button repay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.repay = repay;
  }

  @NonNull
  public static LayoutTotalScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater, attachToRoot true adds the inflated tree to root. With false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTotalScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_total_score_dialog and returns its binding, typed
    // by the explicit type argument.
    return ViewDataBinding.<LayoutTotalScoreDialogBinding>inflateInternal(inflater, R.layout.layout_total_score_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTotalScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTotalScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root, for example as a dialog's
    // content.
    return ViewDataBinding.<LayoutTotalScoreDialogBinding>inflateInternal(inflater, R.layout.layout_total_score_dialog, null, false, component);
  }

  @NonNull
  public static LayoutTotalScoreDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTotalScoreDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view comes from layout_total_score_dialog, because bind resolves
    // the binding by that id.
    return (LayoutTotalScoreDialogBinding)bind(component, view, R.layout.layout_total_score_dialog);
  }
}
