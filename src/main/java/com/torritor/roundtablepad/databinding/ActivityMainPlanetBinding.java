/*
 * Declares the typed handle for the main planet layout: it holds the bottom navigation view that a
 * subclass passes in. Its static inflate and bind overloads route to ViewDataBinding with
 * R.layout.activity_main_planet. The non-deprecated overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones, which do the actual work.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torritor.roundtablepad.R;

public abstract class ActivityMainPlanetBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the slot the subclass maps to this view.
   */
  @NonNull
  public final BottomNavigationView bottomNavigat;

  protected ActivityMainPlanetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigat = bottomNavigat;
  }

  @NonNull
  public static ActivityMainPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and returns the binding for it; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<ActivityMainPlanetBinding>inflateInternal(inflater, R.layout.activity_main_planet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller has to add binding.getRoot() to a view
    // tree itself.
    return ViewDataBinding.<ActivityMainPlanetBinding>inflateInternal(inflater, R.layout.activity_main_planet, null, false, component);
  }

  @NonNull
  public static ActivityMainPlanetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainPlanetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout and casts the result to this type.
    return (ActivityMainPlanetBinding)bind(component, view, R.layout.activity_main_planet);
  }
}
