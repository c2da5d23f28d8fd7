/*
 * Abstract holder for the views of the activity_qi_info layout, plus one bindable variable of type
 * QiShopModel. The views include DingBoldTextView labels, an AppBarLayout, a WebView and
 * countdown-style text views, each exposed as a public final non-null field. A generated subclass
 * locates the views, passes them to the protected constructor in a fixed order, and supplies
 * setBean; the base class only keeps the bean in mBean and returns it from getBean. The static
 * inflate and bind methods go through the data binding runtime, which selects the concrete
 * subclass from the layout resource id.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.widget.DingBoldTextView;

public abstract class ActivityQiInfoBinding extends ViewDataBinding {
  /**
   * PriceNum and PriceNum1 are DingBoldTextView instances, the project's own TextView type, so
   * code that treats them as plain TextView still compiles against these fields.
   */
  @NonNull
  public final DingBoldTextView PriceNum;

  @NonNull
  public final DingBoldTextView PriceNum1;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView downTimeDay;

  @NonNull
  public final TextView downTimeHour;

  @NonNull
  public final TextView downTimeMin;

  @NonNull
  public final TextView downTimeMiss;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageJump;

  @NonNull
  public final ImageView infoBg;

  @NonNull
  public final TextView infoHelp;

  @NonNull
  public final TextView infoOrder;

  @NonNull
  public final TextView infoPay;

  @NonNull
  public final TextView jobGo;

  @NonNull
  public final TextView jobNum;

  /**
   * Holds the view with id layout; the field is named layout_2 rather than after that id.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ConstraintLayout layout10;

  /**
   * line and line1 are plain View objects, not ImageView or TextView, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final DingBoldTextView priceTitle;

  @NonNull
  public final DingBoldTextView priceTitle1;

  @NonNull
  public final ImageView redClock;

  @NonNull
  public final TextView shopNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title10;

  @NonNull
  public final LinearLayout title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView titleScroll;

  /**
   * The WebView is only exposed here; nothing in this class loads content into it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Holds the current bean and stays null until something assigns it; it is protected so the
   * concrete subclass can store the value that setBean receives.
   */
  @Bindable
  protected QiShopModel mBean;

  protected ActivityQiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DingBoldTextView PriceNum, DingBoldTextView PriceNum1, AppBarLayout appbar, ImageView back,
      TextView downTimeDay, TextView downTimeHour, TextView downTimeMin, TextView downTimeMiss,
      ImageView flash, TextView goodsTitle, ImageView icon, ImageView imageJump, ImageView infoBg,
      TextView infoHelp, TextView infoOrder, TextView infoPay, TextView jobGo, TextView jobNum,
      ConstraintLayout layout_2, ConstraintLayout layout10, View line, View line1,
      ConstraintLayout priceLayout, DingBoldTextView priceTitle, DingBoldTextView priceTitle1,
      ImageView redClock, TextView shopNum, TextView time, TextView time1, TextView time2,
      TextView time3, TextView title, TextView title10, LinearLayout title2, TextView title3,
      TextView titleScroll, WebView webView) {
    // Views are stored from parameters in the same position. With 38 views, many of them TextView,
    // swapping arguments of the same type compiles but puts the wrong view in a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.PriceNum = PriceNum;
    this.PriceNum1 = PriceNum1;
    this.appbar = appbar;
    this.back = back;
    this.downTimeDay = downTimeDay;
    this.downTimeHour = downTimeHour;
    this.downTimeMin = downTimeMin;
    this.downTimeMiss = downTimeMiss;
    this.flash = flash;
    this.goodsTitle = goodsTitle;
    this.icon = icon;
    this.imageJump = imageJump;
    this.infoBg = infoBg;
    this.infoHelp = infoHelp;
    this.infoOrder = infoOrder;
    this.infoPay = infoPay;
    this.jobGo = jobGo;
    this.jobNum = jobNum;
    this.layout_2 = layout_2;
    this.layout10 = layout10;
    this.line = line;
    this.line1 = line1;
    this.priceLayout = priceLayout;
    this.priceTitle = priceTitle;
    this.priceTitle1 = priceTitle1;
    this.redClock = redClock;
    this.shopNum = shopNum;
    this.time = time;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
    this.title = title;
    this.title10 = title10;
    this.title2 = title2;
    this.title3 = title3;
    this.titleScroll = titleScroll;
    this.webView = webView;
  }

  /**
   * The concrete binding decides how the bean is stored and which views are refreshed; null is
   * allowed by the annotation.
   */
  public abstract void setBean(@Nullable QiShopModel bean);

  @Nullable
  public QiShopModel getBean() {
    // Returns the field as it stands, so the result is null before any bean is set.
    return mBean;
  }

  @NonNull
  public static ActivityQiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only provides layout parameters; the inflated layout is
    // not added to it.
    return ViewDataBinding.<ActivityQiInfoBinding>inflateInternal(inflater, R.layout.activity_qi_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, so the layout is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout parameter attributes are not applied, and the
    // tree stays detached until it is added somewhere.
    return ViewDataBinding.<ActivityQiInfoBinding>inflateInternal(inflater, R.layout.activity_qi_info, null, false, component);
  }

  public static ActivityQiInfoBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQiInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_qi_info; the runtime's binding
    // for it is cast to this type, and the bean starts unset unless one was already assigned to
    // that binding.
    return (ActivityQiInfoBinding)bind(component, view, R.layout.activity_qi_info);
  }
}
