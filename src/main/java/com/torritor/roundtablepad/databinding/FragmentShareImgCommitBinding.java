/*
 * Exposes the commit Button and img ImageView of fragment_share_img_commit as public final fields,
 * with static factories to create or attach a binding. The inflate overloads build a new tree from
 * R.layout.fragment_share_img_commit, and bind wraps a tree that already exists. Overloads without
 * a component use DataBindingUtil.getDefaultComponent() and forward to the component-taking
 * overloads, which pass the layout id to ViewDataBinding.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

/**
 * Typed holder for the views of fragment_share_img_commit that its screens use.
 */
public abstract class FragmentShareImgCommitBinding extends ViewDataBinding {
  /**
   * Typed as Button, so the view under this id in fragment_share_img_commit must be a Button for a
   * subclass's cast to succeed.
   */
  @NonNull
  public final Button commit;

  @NonNull
  public final ImageView img;

  /**
   * Only stores the two views; a subclass is responsible for finding and casting them before
   * calling this constructor.
   */
  protected FragmentShareImgCommitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button commit, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commit = commit;
    this.img = img;
  }

  @NonNull
  public static FragmentShareImgCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the global default component so this behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareImgCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: true adds the tree to root, false only borrows
    // layout parameters from it.
    return ViewDataBinding.<FragmentShareImgCommitBinding>inflateInternal(inflater, R.layout.fragment_share_img_commit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareImgCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareImgCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<FragmentShareImgCommitBinding>inflateInternal(inflater, R.layout.fragment_share_img_commit, null, false, component);
  }

  public static FragmentShareImgCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareImgCommitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_share_img_commit tree, because the result is cast to
    // this binding class.
    return (FragmentShareImgCommitBinding)bind(component, view, R.layout.fragment_share_img_commit);
  }
}
