/*
 * Declares the typed view holder for the adapter_try_class_item layout: an enterClass image, three
 * text views and a tryLine view are exposed as final fields, and a nullable HomeTyClassModel bean
 * is held for display. Every static inflate and bind overload ends in the data-binding library's
 * inflateInternal or bind with R.layout.adapter_try_class_item. Each returns the concrete
 * subclass, which fills the fields and implements setBean. After creation a caller sets the bean,
 * and the text views change on the next binding pass.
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
import com.torritor.roundtablepad.model.HomeTyClassModel;

public abstract class AdapterTryClassItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView enterClass;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View tryLine;

  @NonNull
  public final TextView tryName;

  @NonNull
  public final TextView tryTime;

  /**
   * Read by getBean and written by setBean in the subclass; it is null until a bean is set.
   */
  @Bindable
  protected HomeTyClassModel mBean;

  protected AdapterTryClassItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView enterClass, TextView title, View tryLine, TextView tryName, TextView tryTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterClass = enterClass;
    this.title = title;
    this.tryLine = tryLine;
    this.tryName = tryName;
    this.tryTime = tryTime;
  }

  public abstract void setBean(@Nullable HomeTyClassModel bean);

  @Nullable
  public HomeTyClassModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterTryClassItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component; the overload that takes an explicit component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTryClassItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterTryClassItemBinding>inflateInternal(inflater, R.layout.adapter_try_class_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterTryClassItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterTryClassItemBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false returns a root that is not yet in any hierarchy.
    return ViewDataBinding.<AdapterTryClassItemBinding>inflateInternal(inflater, R.layout.adapter_try_class_item, null, false, component);
  }

  public static AdapterTryClassItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterTryClassItemBinding bind(@NonNull View view, Object component) {
    // Binds an existing view of this layout; the layout id selects the subclass, which makes the
    // cast hold.
    return (AdapterTryClassItemBinding)bind(component, view, R.layout.adapter_try_class_item);
  }
}
