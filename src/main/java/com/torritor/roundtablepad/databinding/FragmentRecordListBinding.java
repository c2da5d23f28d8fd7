/*
 * Gives typed access to the single named view of the record list layout, its RefreshLayout. Static
 * inflate and bind methods reach ViewDataBinding with R.layout.fragment_record_list. The short
 * overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * inflateInternal or bind.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.RefreshLayout;

public abstract class FragmentRecordListBinding extends ViewDataBinding {
  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Set once by the concrete binding with the view it found; the field is final after that.
   */
  protected FragmentRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_record_list and returns the binding created for its root.
    return ViewDataBinding.<FragmentRecordListBinding>inflateInternal(inflater, R.layout.fragment_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root.
    return ViewDataBinding.<FragmentRecordListBinding>inflateInternal(inflater, R.layout.fragment_record_list, null, false, component);
  }

  public static FragmentRecordListBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from fragment_record_list, reusing one already
    // stored on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library producing this binding class for this layout id.
    return (FragmentRecordListBinding)bind(component, view, R.layout.fragment_record_list);
  }
}
