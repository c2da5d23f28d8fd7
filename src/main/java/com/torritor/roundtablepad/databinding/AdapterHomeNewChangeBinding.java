/*
 * Abstract Android data binding for the adapter_home_new_change layout, holding its two text views
 * and the news item shown in one row. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.adapter_home_new_change.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent() instead. A
 * concrete subclass supplies setBean, which stores the item in mBean and schedules the views to be
 * refreshed.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.NewListModel;

public abstract class AdapterHomeNewChangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView newTitle;

  @NonNull
  public final TextView newType;

  @Bindable
  protected NewListModel.NewsItem mBean;

  protected AdapterHomeNewChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newTitle, TextView newType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newTitle = newTitle;
    this.newType = newType;
  }

  /**
   * Implementations store the item and request a rebind. Null is accepted, and both texts then
   * receive null on the next binding pass.
   */
  public abstract void setBean(@Nullable NewListModel.NewsItem bean);

  @Nullable
  public NewListModel.NewsItem getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterHomeNewChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static AdapterHomeNewChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeNewChangeBinding>inflateInternal(inflater, R.layout.adapter_home_new_change, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeNewChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: root is null and attachToRoot is false, so the caller must add
    // the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static AdapterHomeNewChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeNewChangeBinding>inflateInternal(inflater, R.layout.adapter_home_new_change, null, false, component);
  }

  public static AdapterHomeNewChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @Deprecated
  public static AdapterHomeNewChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an adapter_home_new_change layout, because the result is cast
    // to this type.
    return (AdapterHomeNewChangeBinding)bind(component, view, R.layout.adapter_home_new_change);
  }
}
