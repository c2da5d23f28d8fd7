/*
 * Declares the typed view holder for the adapter_user_common layout, exposing an icon image and a
 * title text as final fields and holding a nullable UserUtilModel bean. All static inflate and
 * bind overloads end in the data-binding library's inflateInternal or bind with
 * R.layout.adapter_user_common. They return the concrete subclass that fills the fields and
 * implements setBean. Callers set the bean after creation, and the views change on the next
 * binding pass.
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

public abstract class AdapterUserCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  /**
   * Written by setBean in the subclass and returned unchanged by getBean; it is null until the
   * first setBean call.
   */
  @Bindable
  protected UserUtilModel mBean;

  protected AdapterUserCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  public abstract void setBean(@Nullable UserUtilModel bean);

  @Nullable
  public UserUtilModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterUserCommonBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the library's default component to the deprecated overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUserCommonBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterUserCommonBinding>inflateInternal(inflater, R.layout.adapter_user_common, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterUserCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterUserCommonBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root.
    return ViewDataBinding.<AdapterUserCommonBinding>inflateInternal(inflater, R.layout.adapter_user_common, null, false, component);
  }

  public static AdapterUserCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterUserCommonBinding bind(@NonNull View view, Object component) {
    // Binds an existing view of this layout; the layout id makes the library build the matching
    // subclass, so the cast holds.
    return (AdapterUserCommonBinding)bind(component, view, R.layout.adapter_user_common);
  }
}
