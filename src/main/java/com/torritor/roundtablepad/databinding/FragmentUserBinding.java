/*
 * Declares the typed view handles and the single bindable model for fragment_user. The protected
 * constructor assigns twenty public final view fields once, from the views the subclass maps. The
 * bindable vm holds a UserInfoModel that the subclass writes through setVm and getVm reads back.
 * Every static inflate and bind overload ends in ViewDataBinding with R.layout.fragment_user; the
 * shorter ones supply DataBindingUtil's default component.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.UserInfoModel;

/**
 * Typed holder for the views of fragment_user that its screens use.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView common;

  @NonNull
  public final ImageView iconPrize;

  @NonNull
  public final TextView jumpQiShop;

  @NonNull
  public final ConstraintLayout layout10;

  @NonNull
  public final TextView leaveName;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final RecyclerView other;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressNum;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView userIconLeave;

  @NonNull
  public final ImageView userIconQi;

  @NonNull
  public final ImageView userIconZjk;

  @NonNull
  public final ImageView userImageAdTop;

  @NonNull
  public final ImageView userMsg;

  @NonNull
  public final ImageView userSet;

  /**
   * Only the subclass's setVm changes this field, and it also flags and schedules a rebind.
   * Assigning mVm directly would leave title unchanged until some other rebind ran.
   */
  @Bindable
  protected UserInfoModel mVm;

  /**
   * Parameters follow alphabetical field order and have to match the casts in the subclass
   * constructor. Swapping two same-typed arguments, such as title and title1, would still compile
   * but wire the wrong views.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView common, ImageView iconPrize, TextView jumpQiShop, ConstraintLayout layout10,
      TextView leaveName, ConstraintLayout loginLayout, RecyclerView other, ProgressBar progress,
      TextView progressNum, TextView scoreText, TextView title, TextView title1,
      ConstraintLayout topLayout, ImageView userIcon, ImageView userIconLeave, ImageView userIconQi,
      ImageView userIconZjk, ImageView userImageAdTop, ImageView userMsg, ImageView userSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.common = common;
    this.iconPrize = iconPrize;
    this.jumpQiShop = jumpQiShop;
    this.layout10 = layout10;
    this.leaveName = leaveName;
    this.loginLayout = loginLayout;
    this.other = other;
    this.progress = progress;
    this.progressNum = progressNum;
    this.scoreText = scoreText;
    this.title = title;
    this.title1 = title1;
    this.topLayout = topLayout;
    this.userIcon = userIcon;
    this.userIconLeave = userIconLeave;
    this.userIconQi = userIconQi;
    this.userIconZjk = userIconZjk;
    this.userImageAdTop = userImageAdTop;
    this.userMsg = userMsg;
    this.userSet = userSet;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind. null is accepted, and
   * then the bound text is left as it was.
   */
  public abstract void setVm(@Nullable UserInfoModel vm);

  @Nullable
  public UserInfoModel getVm() {
    // Returns null until setVm has been called.
    return mVm;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only uses root for layout parameters.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of an inflated fragment_user tree.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
