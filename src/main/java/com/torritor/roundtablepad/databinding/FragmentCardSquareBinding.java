/*
 * Keeps direct references to the five id-bearing views of the fragment_card_square layout and
 * offers static entry points that either inflate that layout or attach to a view tree that is
 * already inflated. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and forwards to its deprecated counterpart. That counterpart
 * hands the layout id to ViewDataBinding's inflation or binding routine. The instance returned is
 * a subclass that fills the final fields once in its constructor, so callers only read them.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.RefreshLayout;

public abstract class FragmentCardSquareBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ConstraintLayout layoutTouch;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final Button send;

  /**
   * Only a subclass calls this, passing views it has already located. The local field count tells
   * ViewDataBinding how many observable fields to track.
   */
  protected FragmentCardSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edit, ConstraintLayout layout_2, ConstraintLayout layoutTouch,
      RefreshLayout refreshLayout, Button send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.layout_2 = layout_2;
    this.layoutTouch = layoutTouch;
    this.refreshLayout = refreshLayout;
    this.send = send;
  }

  @NonNull
  public static FragmentCardSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentCardSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardSquareBinding>inflateInternal(inflater, R.layout.fragment_card_square, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentCardSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the returned root is detached and gets no layout
    // parameters from a container until the caller adds it somewhere.
    return ViewDataBinding.<FragmentCardSquareBinding>inflateInternal(inflater, R.layout.fragment_card_square, null, false, component);
  }

  public static FragmentCardSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentCardSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_card_square, since that layout id is
    // what the lookup is keyed on.
    return (FragmentCardSquareBinding)bind(component, view, R.layout.fragment_card_square);
  }
}
