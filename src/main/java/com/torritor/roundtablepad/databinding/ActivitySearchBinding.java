/*
 * Exposes six views of the activity_search layout: two ImageViews, an AppCompatEditText, a
 * ConstraintLayout, a RefreshLayout and a RecyclerView. It creates instances by inflating
 * R.layout.activity_search or by binding a view that already exists. Component-free overloads
 * obtain DataBindingUtil's default component and delegate to the variants that take one. The
 * protected constructor stores the views that a subclass has located in final fields.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.RefreshLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView del;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final ConstraintLayout locationLayout;

  /**
   * Holds the RefreshLayout, while the field named refreshLayout holds the RecyclerView.
   */
  @NonNull
  public final RefreshLayout refresh;

  /**
   * Typed as RecyclerView; the RefreshLayout is the refresh field.
   */
  @NonNull
  public final RecyclerView refreshLayout;

  /**
   * The parameters are in alphabetical field order, which a subclass must follow when it passes
   * its slots.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ImageView del, AppCompatEditText edit, ConstraintLayout locationLayout,
      RefreshLayout refresh, RecyclerView refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.del = del;
    this.edit = edit;
    this.locationLayout = locationLayout;
    this.refresh = refresh;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout parameters only.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached to any view.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding is not an ActivitySearchBinding.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
