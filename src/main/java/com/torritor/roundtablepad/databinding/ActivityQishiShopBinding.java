/*
 * Declares the view fields and static factories for the activity_qishi_shop layout, plus a
 * bindable QiShopModel. A subclass constructor supplies every view. bind attaches to an already
 * inflated view and inflate creates the hierarchy; both use the default binding component unless
 * one is passed. Storing the bean and turning it into view updates are left to the subclass.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.QiShopModel;
import com.torritor.roundtablepad.widget.DingBoldTextView;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.youth.banner.Banner;

public abstract class ActivityQishiShopBinding
  extends ViewDataBinding
{
  public final ImageView back;
  @NonNull
  public final Banner banner;
  public final ImageView icon;
  public final ConstraintLayout layout_2;
  public final ConstraintLayout layout1;
  public final ConstraintLayout layoutShop;
  public final TextView more;
  @NonNull
  public final TextView name;
  @NonNull
  public final DingBoldTextView price;
  public final Button qiPay;
  @NonNull
  public final ImageView reqImg;
  @NonNull
  public final ImageView reqImgBg;
  public final ConstraintLayout shareLayout;
  public final TextView shopInfo;
  public final ImageView shopLeave;
  public final DingBoldTextView shopNum;
  public final TextView shopRule;
  public final TabLayout tabLayout;
  public final TextView tile1;
  public final TextView title;
  public final Toolbar toolbar;
  public final VerticalTextview tvBig;
  public final VerticalTextview tvSmall;
  public final ViewPager viewPage;
  /**
   * Backing field for the bean property, written by setBean in a subclass and read by getBean, so
   * it is null until setBean runs.
   */
  @Bindable
  protected QiShopModel mBean;
  
  /**
   * Assigns each view argument to its field. Subclasses must pass the views in exactly this
   * parameter order: several share a type, so a swap would compile but bind the wrong view.
   */
  protected ActivityQishiShopBinding(Object bindingComponent, View root, int localFieldCount, ImageView back, Banner banner, ImageView icon, ConstraintLayout layout_2, ConstraintLayout layout1, ConstraintLayout layoutShop, TextView more, TextView name, DingBoldTextView price, Button qiPay, ImageView reqImg, ImageView reqImgBg, ConstraintLayout shareLayout, TextView shopInfo, ImageView shopLeave, DingBoldTextView shopNum, TextView shopRule, TabLayout tabLayout, TextView tile1, TextView title, Toolbar toolbar, VerticalTextview tvBig, VerticalTextview tvSmall, ViewPager viewPage)
  {
    super(bindingComponent, root, localFieldCount);
    this.back = back;
    this.banner = banner;
    this.icon = icon;
    this.layout_2 = layout_2;
    this.layout1 = layout1;
    this.layoutShop = layoutShop;
    this.more = more;
    this.name = name;
    this.price = price;
    this.qiPay = qiPay;
    this.reqImg = reqImg;
    this.reqImgBg = reqImgBg;
    this.shareLayout = shareLayout;
    this.shopInfo = shopInfo;
    this.shopLeave = shopLeave;
    this.shopNum = shopNum;
    this.shopRule = shopRule;
    this.tabLayout = tabLayout;
    this.tile1 = tile1;
    this.title = title;
    this.toolbar = toolbar;
    this.tvBig = tvBig;
    this.tvSmall = tvSmall;
    this.viewPage = viewPage;
  }
  
  public static ActivityQishiShopBinding bind(@NonNull View view)
  {
    // Uses the app-wide default component, as the other non-deprecated overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityQishiShopBinding bind(@NonNull View view, @Nullable Object component)
  {
    // The result is cast to this type, which assumes the view was inflated from
    // activity_qishi_shop.
    return (ActivityQishiShopBinding)bind(component, view, R.layout.activity_qishi_shop);
  }
  
  @NonNull
  public static ActivityQishiShopBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityQishiShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityQishiShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    // Inflates activity_qishi_shop under root and attaches it only when attachToRoot is true.
    return (ActivityQishiShopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qishi_shop, root, attachToRoot, component);
  }
  
  @NonNull
  @Deprecated
  public static ActivityQishiShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // No parent is given, so the root view is not attached and gets no layout params from a
    // container.
    return (ActivityQishiShopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qishi_shop, null, false, component);
  }
  
  /**
   * Returns null until setBean has stored a model.
   */
  public QiShopModel getBean() {
    return this.mBean;
  }
  
  /**
   * Implemented in the subclass to store the model and schedule a rebind.
   */
  public abstract void setBean(@Nullable QiShopModel bean);
}
