/*
 * Abstract binding base for the dialog_small_topic layout. It holds one final, non-null reference
 * for each view with an id, so callers reach those views directly without findViewById. Its static
 * factories inflate or bind that layout, and all of them end in ViewDataBinding's inflateInternal
 * or bind with R.layout.dialog_small_topic, which produce the generated subclass. The overloads
 * without a component argument simply supply DataBindingUtil's default component.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public abstract class DialogSmallTopicBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout selectLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleSingle;

  /**
   * Called only by the generated subclass, which passes views already cast from its slot array.
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected DialogSmallTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, View line, RecyclerView recycler, ConstraintLayout selectLayout,
      TextView title, TextView title1, TextView title2, ConstraintLayout titleLayout,
      TextView titleSingle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.line = line;
    this.recycler = recycler;
    this.selectLayout = selectLayout;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.titleLayout = titleLayout;
    this.titleSingle = titleSingle;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters for the inflated
   * view. With true, the inflated view is added to root.
   */
  @NonNull
  public static DialogSmallTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSmallTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSmallTopicBinding>inflateInternal(inflater, R.layout.dialog_small_topic, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSmallTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSmallTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root takes no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<DialogSmallTopicBinding>inflateInternal(inflater, R.layout.dialog_small_topic, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The layout id passed on below tells bind which binding
   * class to build for that view.
   */
  public static DialogSmallTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSmallTopicBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSmallTopicBinding)bind(component, view, R.layout.dialog_small_topic);
  }
}
