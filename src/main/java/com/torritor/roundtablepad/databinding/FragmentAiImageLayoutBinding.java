/*
 * Binding for fragment_ai_image_layout, which exposes no views of its own. Callers use it to
 * inflate the layout or to wrap an inflated tree, then reach the tree through the base class, for
 * example via its root. Every overload ends in a ViewDataBinding helper keyed by this layout id.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of fragment_ai_image_layout that its screens use.
 */
public abstract class FragmentAiImageLayoutBinding extends ViewDataBinding {
  /**
   * No view parameters exist, so subclasses pass only the component, root and observable field
   * count.
   */
  protected FragmentAiImageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAiImageLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a detached tree, as the parent is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static FragmentAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiImageLayoutBinding>inflateInternal(inflater, R.layout.fragment_ai_image_layout, null, false, component);
  }

  public static FragmentAiImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only valid for a view at the top of a fragment_ai_image_layout tree, given the cast.
   */
  @Deprecated
  public static FragmentAiImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAiImageLayoutBinding)bind(component, view, R.layout.fragment_ai_image_layout);
  }
}
