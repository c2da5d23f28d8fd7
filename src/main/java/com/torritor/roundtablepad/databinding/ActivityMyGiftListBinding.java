/*
 * Exposes the close image, title text and RefreshLayout of activity_my_gift_list, plus static
 * factories that inflate that layout or wrap an existing view of it. The layout declares no
 * bindable variable, so the object only holds these views for callers.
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

public abstract class ActivityMyGiftListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Stores the three views resolved by the concrete subclass; they are final and never reassigned.
   */
  protected ActivityMyGiftListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, RefreshLayout refreshLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @NonNull
  public static ActivityMyGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The deprecated four-argument form lets a caller pass its own
    // component, and both forms end in inflateInternal with R.layout.activity_my_gift_list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyGiftListBinding>inflateInternal(inflater, R.layout.activity_my_gift_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyGiftListBinding>inflateInternal(inflater, R.layout.activity_my_gift_list, null, false, component);
  }

  public static ActivityMyGiftListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGiftListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this layout id, so the view must come from
    // activity_my_gift_list.
    return (ActivityMyGiftListBinding)bind(component, view, R.layout.activity_my_gift_list);
  }
}
