/*
 * Declares the typed holder for the activity_course_info layout. It keeps sixteen final view
 * references, among them a banner, a web view and an app bar, plus a bindable ClassInfoModel. The
 * inflate and bind overloads supply the default binding component when none is given and delegate
 * to ViewDataBinding, which constructs the concrete binding and passes the located views into the
 * protected constructor. The model is read with getBean and replaced through the abstract setBean,
 * whose subclass decides how a change reaches the views.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.ClassInfoModel;
import com.torritor.roundtablepad.widget.DingBoldTextView;
import com.youth.banner.Banner;

public abstract class ActivityCourseInfoBinding extends ViewDataBinding {
  @NonNull
  public final DingBoldTextView PriceNum;

  @NonNull
  public final TextView PriceTitle;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView infoHelp;

  @NonNull
  public final TextView infoOrder;

  @NonNull
  public final TextView infoPay;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView titleScroll;

  @NonNull
  public final TextView titleSelect;

  @NonNull
  public final TextView titleSelectTime;

  @NonNull
  public final WebView webView;

  /**
   * Holds the model last passed to setBean, or null before any call. The subclass reads it during
   * each binding pass.
   */
  @Bindable
  protected ClassInfoModel mBean;

  /**
   * Parameters come sorted by name, uppercase first, not in layout slot order. The subclass
   * matches each slot to its parameter before calling this.
   */
  protected ActivityCourseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DingBoldTextView PriceNum, TextView PriceTitle, AppBarLayout appbar, ImageView back,
      Banner banner, TextView infoHelp, TextView infoOrder, TextView infoPay, View line,
      View line1, TextView title, TextView title1, TextView titleScroll, TextView titleSelect,
      TextView titleSelectTime, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PriceNum = PriceNum;
    this.PriceTitle = PriceTitle;
    this.appbar = appbar;
    this.back = back;
    this.banner = banner;
    this.infoHelp = infoHelp;
    this.infoOrder = infoOrder;
    this.infoPay = infoPay;
    this.line = line;
    this.line1 = line1;
    this.title = title;
    this.title1 = title1;
    this.titleScroll = titleScroll;
    this.titleSelect = titleSelect;
    this.titleSelectTime = titleSelectTime;
    this.webView = webView;
  }

  /**
   * The subclass implementation stores the model and schedules a pass that rewrites the bound
   * texts.
   */
  public abstract void setBean(@Nullable ClassInfoModel Bean);

  @Nullable
  public ClassInfoModel getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The tree joins root only when attachToRoot is true and root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves R.layout.activity_course_info to its concrete binding class, which gathers the
    // views and runs the constructor.
    return ViewDataBinding.<ActivityCourseInfoBinding>inflateInternal(inflater, R.layout.activity_course_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached and carries no parent layout params.
    return ViewDataBinding.<ActivityCourseInfoBinding>inflateInternal(inflater, R.layout.activity_course_info, null, false, component);
  }

  @NonNull
  public static ActivityCourseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_course_info tree.
    return (ActivityCourseInfoBinding)bind(component, view, R.layout.activity_course_info);
  }
}
