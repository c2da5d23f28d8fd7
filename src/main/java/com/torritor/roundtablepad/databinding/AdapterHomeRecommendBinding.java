/*
 * Abstract binding for the adapter_home_recommend layout. It exposes six views (a price view,
 * three labels, an icon and a title) and the ShopClassModel shown by one row. The static inflate
 * and bind overloads resolve through ViewDataBinding with R.layout.adapter_home_recommend. When no
 * component is given, they pass DataBindingUtil.getDefaultComponent(). The subclass implements
 * setBean and decides which views receive the model's values.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.ShopClassModel;
import com.torritor.roundtablepad.widget.DingBoldTextView;

public abstract class AdapterHomeRecommendBinding extends ViewDataBinding {
  /**
   * This is a DingBoldTextView. The subclass sets its text through TextViewBindingAdapter.setText,
   * so that call treats it as a TextView.
   */
  @NonNull
  public final DingBoldTextView PriceNum;

  @NonNull
  public final TextView PriceTitle;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView entryTitle;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  /**
   * The subclass reads this once per binding pass and registers no listener on it. Later edits to
   * the model's fields therefore do not appear until setBean or invalidateAll runs again.
   */
  @Bindable
  protected ShopClassModel mBean;

  protected AdapterHomeRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DingBoldTextView PriceNum, TextView PriceTitle, TextView courseTitle, TextView entryTitle,
      ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PriceNum = PriceNum;
    this.PriceTitle = PriceTitle;
    this.courseTitle = courseTitle;
    this.entryTitle = entryTitle;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  /**
   * Null is accepted. The subclass then gives the price, the title and the icon a null value on
   * the next pass.
   */
  public abstract void setBean(@Nullable ShopClassModel bean);

  @Nullable
  public ShopClassModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The common overload, which passes the default component so callers need none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static AdapterHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeRecommendBinding>inflateInternal(inflater, R.layout.adapter_home_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static AdapterHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used (root null, attachToRoot false), leaving the caller to attach the returned
    // root view.
    return ViewDataBinding.<AdapterHomeRecommendBinding>inflateInternal(inflater, R.layout.adapter_home_recommend, null, false, component);
  }

  public static AdapterHomeRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent()
   */
  @Deprecated
  public static AdapterHomeRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from adapter_home_recommend, because the result is cast to
    // this type.
    return (AdapterHomeRecommendBinding)bind(component, view, R.layout.adapter_home_recommend);
  }
}
