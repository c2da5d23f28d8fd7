/*
 * Declares typed handles for a button, two ConstraintLayouts, a RecyclerView and a TextView from
 * dialog_boschool_enter. It also provides static entry points that create or attach a binding. The
 * inflate overloads either use DataBindingUtil.getDefaultComponent() or pass the caller's
 * component to inflateInternal with the layout id. The bind overloads do the same for an existing
 * view. A subclass must pass the five views in the order the constructor lists them.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of dialog_boschool_enter that its screens use.
 */
public abstract class DialogBoschoolEnterBinding extends ViewDataBinding {
  @NonNull
  public final Button boschoolEnterBtn;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout studyLayout;

  @NonNull
  public final TextView title10;

  /**
   * Parameter order is boschoolEnterBtn, emptyLayout, recyclerView, studyLayout, title10. A
   * subclass passing views in another order would store them in the wrong fields or fail on a
   * cast.
   */
  protected DialogBoschoolEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button boschoolEnterBtn, ConstraintLayout emptyLayout, RecyclerView recyclerView,
      ConstraintLayout studyLayout, TextView title10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boschoolEnterBtn = boschoolEnterBtn;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.studyLayout = studyLayout;
    this.title10 = title10;
  }

  @NonNull
  public static DialogBoschoolEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBoschoolEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_boschool_enter and returns its binding typed as this class.
    return ViewDataBinding.<DialogBoschoolEnterBinding>inflateInternal(inflater, R.layout.dialog_boschool_enter, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBoschoolEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBoschoolEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the view is returned detached.
    return ViewDataBinding.<DialogBoschoolEnterBinding>inflateInternal(inflater, R.layout.dialog_boschool_enter, null, false, component);
  }

  public static DialogBoschoolEnterBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBoschoolEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, cast here to this type.
    return (DialogBoschoolEnterBinding)bind(component, view, R.layout.dialog_boschool_enter);
  }
}
