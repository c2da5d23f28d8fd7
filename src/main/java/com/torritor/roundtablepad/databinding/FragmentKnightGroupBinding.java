/*
 * Exposes eleven views of the knight group layout as final fields for code that fills them by
 * hand. Static inflate and bind methods open R.layout.fragment_knight_group through
 * ViewDataBinding. The overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated component-taking versions. Instances are created through these
 * methods rather than the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public abstract class FragmentKnightGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView allShop;

  @NonNull
  public final TextView newTime;

  @NonNull
  public final TextView newTitle;

  @NonNull
  public final ImageView reqImg;

  @NonNull
  public final ImageView shareImg;

  /**
   * The list view inside the layout; its adapter and layout manager are set elsewhere, since this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView shopRecycler;

  @NonNull
  public final ImageView timeImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ImageView userIcon;

  /**
   * Receives already located views in a fixed order. A subclass passing them in another order
   * would bind fields to the wrong views with no error when the types agree, as with the several
   * TextView and ImageView parameters.
   */
  protected FragmentKnightGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allShop, TextView newTime, TextView newTitle, ImageView reqImg, ImageView shareImg,
      RecyclerView shopRecycler, ImageView timeImg, TextView title, TextView title1, TextView title2,
      ImageView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allShop = allShop;
    this.newTime = newTime;
    this.newTitle = newTitle;
    this.reqImg = reqImg;
    this.shareImg = shareImg;
    this.shopRecycler = shopRecycler;
    this.timeImg = timeImg;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.userIcon = userIcon;
  }

  @NonNull
  public static FragmentKnightGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot controls whether the inflated root is added to
    // root, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKnightGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_knight_group and returns the binding attached to its root.
    return ViewDataBinding.<FragmentKnightGroupBinding>inflateInternal(inflater, R.layout.fragment_knight_group, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKnightGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKnightGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<FragmentKnightGroupBinding>inflateInternal(inflater, R.layout.fragment_knight_group, null, false, component);
  }

  public static FragmentKnightGroupBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view that must be the root of fragment_knight_group.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKnightGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose this binding for the view; the cast assumes it did.
    return (FragmentKnightGroupBinding)bind(component, view, R.layout.fragment_knight_group);
  }
}
