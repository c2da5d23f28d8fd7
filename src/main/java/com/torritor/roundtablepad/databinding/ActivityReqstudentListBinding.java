/*
 * Abstract binding for activity_reqstudent_list, exposing the back image, the marqueeTitle text
 * view and a RefreshLayout as final fields, with no bindable variables. Its static inflate
 * overloads inflate R.layout.activity_reqstudent_list, and bind wraps a view already inflated from
 * that layout; each returns the concrete subclass.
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

public abstract class ActivityReqstudentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView marqueeTitle;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Views arrive from the subclass already resolved and cast, in this order; _localFieldCount
   * passes to ViewDataBinding unchanged.
   */
  protected ActivityReqstudentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView marqueeTitle, RefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.marqueeTitle = marqueeTitle;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityReqstudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReqstudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root joins root only when attachToRoot is true; a null root leaves it detached.
    return ViewDataBinding.<ActivityReqstudentListBinding>inflateInternal(inflater, R.layout.activity_reqstudent_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReqstudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReqstudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must place the returned root in a container.
    return ViewDataBinding.<ActivityReqstudentListBinding>inflateInternal(inflater, R.layout.activity_reqstudent_list, null, false, component);
  }

  @NonNull
  public static ActivityReqstudentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReqstudentListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_reqstudent_list hierarchy; the lookup result is cast to
    // this type.
    return (ActivityReqstudentListBinding)bind(component, view, R.layout.activity_reqstudent_list);
  }
}
