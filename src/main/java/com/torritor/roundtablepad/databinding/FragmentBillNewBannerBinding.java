/*
 * Exposes nine views of fragment_bill_new_banner as public final fields: a Banner from the
 * com.youth.banner library, a ConstraintLayout container, two images, two buttons and three text
 * views. Static inflate overloads build a new tree from R.layout.fragment_bill_new_banner, while
 * bind wraps an existing tree. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to those that take one, which give the layout
 * id to ViewDataBinding. FragmentBillNewBannerBindingImpl finds the views by id and hands them to
 * the protected constructor, which sets each field once.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.youth.banner.Banner;

/**
 * Typed holder for the views of fragment_bill_new_banner that its screens use.
 */
public abstract class FragmentBillNewBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bannerCode;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final ImageView bannerZxing;

  @NonNull
  public final Button button;

  @NonNull
  public final Button shareButton;

  /**
   * textGold, textName and textTime are the text views this layout adds on top of the fields
   * shared in name with fragment_bill_banner.
   */
  @NonNull
  public final TextView textGold;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  /**
   * Stores views that the subclass has already located and cast; FragmentBillNewBannerBindingImpl
   * passes 0 for _localFieldCount as no fields are observed.
   */
  protected FragmentBillNewBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout bannerCode, ImageView bannerImg, ImageView bannerZxing,
      Button button, Button shareButton, TextView textGold, TextView textName, TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerCode = bannerCode;
    this.bannerImg = bannerImg;
    this.bannerZxing = bannerZxing;
    this.button = button;
    this.shareButton = shareButton;
    this.textGold = textGold;
    this.textName = textName;
    this.textTime = textTime;
  }

  @NonNull
  public static FragmentBillNewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the global default component makes this equivalent to the four-argument overload for
    // callers that do not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBillNewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: true adds the tree to root, false only takes layout
    // parameters from root.
    return ViewDataBinding.<FragmentBillNewBannerBinding>inflateInternal(inflater, R.layout.fragment_bill_new_banner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBillNewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBillNewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view still has to be added to a hierarchy by
    // the caller.
    return ViewDataBinding.<FragmentBillNewBannerBinding>inflateInternal(inflater, R.layout.fragment_bill_new_banner, null, false, component);
  }

  public static FragmentBillNewBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBillNewBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root view of a fragment_bill_new_banner tree fits here, as the result is cast to
    // this binding class.
    return (FragmentBillNewBannerBinding)bind(component, view, R.layout.fragment_bill_new_banner);
  }
}
