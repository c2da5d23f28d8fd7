/*
 * Exposes the addClass TextView and the back and scode ImageViews of the activity_sample_scode
 * layout. It builds instances by inflating that layout or by attaching to an existing view. The
 * overloads without a component delegate to the component-taking variants, which pass
 * R.layout.activity_sample_scode to ViewDataBinding. The protected constructor receives the three
 * views from a subclass and keeps them in final fields.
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

public abstract class ActivitySampleScodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView addClass;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView scode;

  /**
   * The view arguments follow alphabetical field order, so a subclass must pass them in that order
   * whatever their slot numbers are.
   */
  protected ActivitySampleScodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addClass, ImageView back, ImageView scode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addClass = addClass;
    this.back = back;
    this.scode = scode;
  }

  @NonNull
  public static ActivitySampleScodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySampleScodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout parameters and the result is not
    // added to it.
    return ViewDataBinding.<ActivitySampleScodeBinding>inflateInternal(inflater, R.layout.activity_sample_scode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySampleScodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySampleScodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree stands alone and carries no parent layout
    // parameters.
    return ViewDataBinding.<ActivitySampleScodeBinding>inflateInternal(inflater, R.layout.activity_sample_scode, null, false, component);
  }

  @NonNull
  public static ActivitySampleScodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySampleScodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with ClassCastException if the view's binding is of a different type.
    return (ActivitySampleScodeBinding)bind(component, view, R.layout.activity_sample_scode);
  }
}
