/*
 * Exposes the single WebView of fragment_bo_school_planet as a public final field, with static
 * factories to create or attach a binding. The inflate overloads build a new tree from
 * R.layout.fragment_bo_school_planet, and bind wraps one that already exists. Calls without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the component-taking
 * overloads, which pass the layout id to ViewDataBinding.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of fragment_bo_school_planet that its screens use.
 */
public abstract class FragmentBoSchoolPlanetBinding extends ViewDataBinding {
  /**
   * The only view held; FragmentBoSchoolPlanetBindingImpl reads it from slot 1 of its mapped
   * array.
   */
  @NonNull
  public final WebView boschoolWebview;

  /**
   * Receives the WebView already found and cast by FragmentBoSchoolPlanetBindingImpl, which passes
   * 0 for _localFieldCount because nothing is observed.
   */
  protected FragmentBoSchoolPlanetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView boschoolWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boschoolWebview = boschoolWebview;
  }

  @NonNull
  public static FragmentBoSchoolPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the global default component so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoSchoolPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As in LayoutInflater, attachToRoot true adds the tree to root and false uses root only for
    // layout parameters.
    return ViewDataBinding.<FragmentBoSchoolPlanetBinding>inflateInternal(inflater, R.layout.fragment_bo_school_planet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoSchoolPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoSchoolPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the returned root view.
    return ViewDataBinding.<FragmentBoSchoolPlanetBinding>inflateInternal(inflater, R.layout.fragment_bo_school_planet, null, false, component);
  }

  public static FragmentBoSchoolPlanetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBoSchoolPlanetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_bo_school_planet tree, since the result is cast to
    // this class.
    return (FragmentBoSchoolPlanetBinding)bind(component, view, R.layout.fragment_bo_school_planet);
  }
}
