/*
 * Binding for activity_home_ban_study, exposing three text views, a close image and a
 * RefreshLayout from the app's own widget package. The constructor only stores the views its
 * subclass locates. The static factories all delegate to ViewDataBinding.inflateInternal or bind
 * with the activity_home_ban_study id. The component-free overloads first obtain DataBindingUtil's
 * default component.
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

public abstract class ActivityHomeBanStudyBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkStu;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView fullName;

  /**
   * Declared as the app's RefreshLayout, not a RecyclerView; the subclass casts the view with id
   * recyclerView to this type.
   */
  @NonNull
  public final RefreshLayout recyclerView;

  /**
   * Views are taken alphabetically by field name: checkStu, close, firstName, fullName,
   * recyclerView. The subclass must map its slots into exactly this sequence.
   */
  protected ActivityHomeBanStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkStu, ImageView close, TextView firstName, TextView fullName,
      RefreshLayout recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkStu = checkStu;
    this.close = close;
    this.firstName = firstName;
    this.fullName = fullName;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityHomeBanStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBanStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBanStudyBinding>inflateInternal(inflater, R.layout.activity_home_ban_study, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBanStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBanStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree because the parent is null and attachToRoot is false; the caller is
    // responsible for adding getRoot() somewhere.
    return ViewDataBinding.<ActivityHomeBanStudyBinding>inflateInternal(inflater, R.layout.activity_home_ban_study, null, false, component);
  }

  @NonNull
  public static ActivityHomeBanStudyBinding bind(@NonNull View view) {
    // Works only on a root view of this layout, because activity_home_ban_study is the sole layout
    // id passed along.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBanStudyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBanStudyBinding)bind(component, view, R.layout.activity_home_ban_study);
  }
}
