/*
 * Holds final references to the 33 id-bearing views of the fragment_home layout and supplies
 * static factories to inflate that layout or bind to one that is already inflated. The views
 * include a SmartRefreshLayout, an AppBarLayout, a Banner, five RecyclerViews, six
 * ConstraintLayouts, fourteen ImageViews, four TextViews and one DingBoldTextView. The factories
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * component-taking overloads, which pass R.layout.fragment_home to ViewDataBinding. A concrete
 * subclass supplies every view through the protected constructor.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.DingBoldTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adBottomClose;

  @NonNull
  public final ImageView adBottomImg;

  @NonNull
  public final ImageView adBottomImgRight;

  /**
   * appbar is typed as Material's AppBarLayout, so callers get its API without a cast.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * banner is declared with com.youth.banner's Banner type; callers that configure it work against
   * that library's class.
   */
  @NonNull
  public final Banner banner;

  /**
   * homeAdBottom is a ConstraintLayout container, not an image; the three adBottom image fields
   * are typed separately.
   */
  @NonNull
  public final ConstraintLayout homeAdBottom;

  /**
   * homeDun is declared as the app's DingBoldTextView, so code reaching it gets that subclass
   * directly.
   */
  @NonNull
  public final DingBoldTextView homeDun;

  @NonNull
  public final ImageView homeFire;

  @NonNull
  public final ImageView homeFoxInfo;

  @NonNull
  public final ImageView homeFoxTest;

  @NonNull
  public final ImageView homeFoxTop;

  @NonNull
  public final ImageView homeImageAdTop;

  @NonNull
  public final ImageView homeMore;

  /**
   * This is one of five RecyclerView fields; each needs its own adapter and layout manager set by
   * the caller before it shows items.
   */
  @NonNull
  public final RecyclerView homeNewRecycler;

  @NonNull
  public final ImageView homeProgress;

  @NonNull
  public final TextView homeTeacherMore;

  @NonNull
  public final RecyclerView homeTeacherRecycler;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layoutClass;

  @NonNull
  public final ConstraintLayout layoutTY;

  @NonNull
  public final RecyclerView recommendRecycler;

  /**
   * refreshLayout has the SmartRefreshLayout type, so pull-to-refresh handling is configured on
   * this field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView search;

  /**
   * title is an ImageView, title1 a TextView and title2 an ImageView. Go by each field's declared
   * type, not by the shared name stem.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final ImageView title2;

  @NonNull
  public final RecyclerView titleRecycler;

  /**
   * titleTY is an ImageView while titleTY1 and titleTYNum are TextViews, so only the last two
   * accept text.
   */
  @NonNull
  public final ImageView titleTY;

  @NonNull
  public final TextView titleTY1;

  @NonNull
  public final TextView titleTYNum;

  @NonNull
  public final RecyclerView tyRecycler;

  /**
   * The 33 view parameters follow field-name order. Since many share a type (fourteen ImageView,
   * six ConstraintLayout, five RecyclerView), a caller that swapped two of them would compile and
   * silently wire the wrong views.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adBottomClose, ImageView adBottomImg, ImageView adBottomImgRight,
      AppBarLayout appbar, Banner banner, ConstraintLayout homeAdBottom,
      DingBoldTextView homeDun, ImageView homeFire, ImageView homeFoxInfo,
      ImageView homeFoxTest, ImageView homeFoxTop, ImageView homeImageAdTop, ImageView homeMore,
      RecyclerView homeNewRecycler, ImageView homeProgress, TextView homeTeacherMore,
      RecyclerView homeTeacherRecycler, ConstraintLayout layout1, ConstraintLayout layout2,
      ConstraintLayout layout3, ConstraintLayout layoutClass, ConstraintLayout layoutTY,
      RecyclerView recommendRecycler, SmartRefreshLayout refreshLayout, ImageView search,
      ImageView title, TextView title1, ImageView title2, RecyclerView titleRecycler,
      ImageView titleTY, TextView titleTY1, TextView titleTYNum, RecyclerView tyRecycler) {
    // _localFieldCount is the number of observable fields the base class tracks; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBottomClose = adBottomClose;
    this.adBottomImg = adBottomImg;
    this.adBottomImgRight = adBottomImgRight;
    this.appbar = appbar;
    this.banner = banner;
    this.homeAdBottom = homeAdBottom;
    this.homeDun = homeDun;
    this.homeFire = homeFire;
    this.homeFoxInfo = homeFoxInfo;
    this.homeFoxTest = homeFoxTest;
    this.homeFoxTop = homeFoxTop;
    this.homeImageAdTop = homeImageAdTop;
    this.homeMore = homeMore;
    this.homeNewRecycler = homeNewRecycler;
    this.homeProgress = homeProgress;
    this.homeTeacherMore = homeTeacherMore;
    this.homeTeacherRecycler = homeTeacherRecycler;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutClass = layoutClass;
    this.layoutTY = layoutTY;
    this.recommendRecycler = recommendRecycler;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.titleRecycler = titleRecycler;
    this.titleTY = titleTY;
    this.titleTY1 = titleTY1;
    this.titleTYNum = titleTYNum;
    this.tyRecycler = tyRecycler;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; the @Deprecated overload it calls is still where the
    // work happens.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false yields a root that belongs to no container; the
    // caller attaches it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing R.layout.fragment_home lets the base lookup pick the binding class for this layout,
    // which the cast relies on.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
