/*
 * Exposes the four named views of the job list layout as final fields and offers static inflate
 * and bind entry points. All of them lead to ViewDataBinding with R.layout.fragment_job_list. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which do the actual inflating or binding.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.RefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentJobListBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Called by the concrete binding after it has located every view. The fields are then fixed for
   * the binding's life.
   */
  protected FragmentJobListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView close, RefreshLayout refreshLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.close = close;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same meaning of root and attachToRoot as LayoutInflater.inflate: when attachToRoot is true,
    // the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root view.
    return ViewDataBinding.<FragmentJobListBinding>inflateInternal(inflater, R.layout.fragment_job_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentJobListBinding>inflateInternal(inflater, R.layout.fragment_job_list, null, false, component);
  }

  public static FragmentJobListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJobListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a fragment_job_list inflation; the layout id tells
    // the library which binding class to produce.
    return (FragmentJobListBinding)bind(component, view, R.layout.fragment_job_list);
  }
}
