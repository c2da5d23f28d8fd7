/*
 * Typed view holder for the adapter_other_common layout, exposing its icon and title views and
 * keeping a UserUtilModel bean. The static inflate and bind methods build or attach a binding
 * through ViewDataBinding. The concrete subclass implements setBean to store the bean and schedule
 * a rebind that puts the bean's image resource and title into the two views.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.UserUtilModel;

public abstract class AdapterOtherCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  /**
   * Last bean given to setBean, possibly null; the subclass reads it on each rebind.
   */
  @Bindable
  protected UserUtilModel mBean;

  /**
   * The two views come from the subclass's mapped bindings array and are stored as given.
   */
  protected AdapterOtherCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  public abstract void setBean(@Nullable UserUtilModel Bean);

  @Nullable
  public UserUtilModel getBean() {
    return mBean;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the new root is added to
   * root.
   */
  @NonNull
  public static AdapterOtherCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOtherCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterOtherCommonBinding>inflateInternal(inflater, R.layout.adapter_other_common, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the returned root unattached.
   */
  @NonNull
  public static AdapterOtherCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterOtherCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterOtherCommonBinding>inflateInternal(inflater, R.layout.adapter_other_common, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of adapter_other_common, using the default
   * component.
   */
  public static AdapterOtherCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterOtherCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterOtherCommonBinding)bind(component, view, R.layout.adapter_other_common);
  }
}
