/*
 * Exposes the fourteen views of R.layout.dialog_bottom_specs as public final fields and provides
 * inflate and bind factories for that layout. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with the layout id. The bind overloads hand an existing view to
 * ViewDataBinding.bind and cast the result. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(); the overloads that accept one are marked deprecated. A
 * concrete subclass resolves the views from the inflated tree and passes them to the protected
 * constructor, after which the fields never change.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.DingBoldTextView;

public abstract class DialogBottomSpecsBinding extends ViewDataBinding {
  @NonNull
  public final TextView PriceTitle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View line;

  /**
   * Typed as the project widget DingBoldTextView, so the layout must declare this view with that
   * class for the subclass cast to succeed.
   */
  @NonNull
  public final DingBoldTextView priceNum;

  /**
   * Declared as a ConstraintLayout field, so code can reach this inner container directly as well
   * as its children.
   */
  @NonNull
  public final ConstraintLayout spaceLayout;

  @NonNull
  public final ImageButton specsAdd;

  @NonNull
  public final ImageButton specsDel;

  @NonNull
  public final ImageView specsIcon;

  @NonNull
  public final TextView specsNum;

  @NonNull
  public final Button specsPay;

  /**
   * This class holds only the reference and sets neither an adapter nor a layout manager. The
   * caller must attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView specsRecycler;

  @NonNull
  public final TextView specsSurplusNum;

  @NonNull
  public final TextView specsTitle;

  @NonNull
  public final TextView title;

  /**
   * The parameters come in name order, not layout order, so a caller building this from a slot
   * array has to pick each slot by view rather than by position.
   */
  protected DialogBottomSpecsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView PriceTitle, ImageView close, View line, DingBoldTextView priceNum,
      ConstraintLayout spaceLayout, ImageButton specsAdd, ImageButton specsDel, ImageView specsIcon,
      TextView specsNum, Button specsPay, RecyclerView specsRecycler, TextView specsSurplusNum,
      TextView specsTitle, TextView title) {
    // The binding component, the root and the observed-field count go to ViewDataBinding before
    // any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.PriceTitle = PriceTitle;
    this.close = close;
    this.line = line;
    this.priceNum = priceNum;
    this.spaceLayout = spaceLayout;
    this.specsAdd = specsAdd;
    this.specsDel = specsDel;
    this.specsIcon = specsIcon;
    this.specsNum = specsNum;
    this.specsPay = specsPay;
    this.specsRecycler = specsRecycler;
    this.specsSurplusNum = specsSurplusNum;
    this.specsTitle = specsTitle;
    this.title = title;
  }

  @NonNull
  public static DialogBottomSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomSpecsBinding>inflateInternal(inflater, R.layout.dialog_bottom_specs, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomSpecsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view's layout parameters are not resolved against any
    // container until it is added.
    return ViewDataBinding.<DialogBottomSpecsBinding>inflateInternal(inflater, R.layout.dialog_bottom_specs, null, false, component);
  }

  @NonNull
  public static DialogBottomSpecsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSpecsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from dialog_bottom_specs, and
    // narrows it to this type.
    return (DialogBottomSpecsBinding)bind(component, view, R.layout.dialog_bottom_specs);
  }
}
