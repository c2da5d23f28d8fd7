/*
 * Holds typed references to the views of the activity_my_gift_info layout and one bindable
 * OrderTransportInfoModel, and offers static factories that inflate that layout or wrap an
 * existing view of it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_my_gift_info, and each bind overload ends in the library's bind with the same
 * id. The object returned is whatever concrete binding the library maps to that layout. The view
 * fields are final and fixed once the constructor assigns them, while the model sits in mBean,
 * read by getBean and written through the abstract setBean.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;
import com.torritor.roundtablepad.widget.DingBoldTextView;
import com.torritor.roundtablepad.widget.RefreshLayout;

public abstract class ActivityMyGiftInfoBinding extends ViewDataBinding {
  @NonNull
  public final DingBoldTextView PriceNum;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView imgStat;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView orderCopy;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderTopCopy;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView sportNum;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  /**
   * Current model behind the layout's expressions; protected so the concrete subclass's setBean
   * can write it, and null until a bean is set.
   */
  @Bindable
  protected OrderTransportInfoModel mBean;

  /**
   * Receives view references already resolved by the subclass, in exactly this parameter order.
   * Several parameters share a type (layout_2 and layout2, line and line1, the many TextViews), so
   * swapped arguments would compile but point fields at the wrong views. _localFieldCount is
   * passed to the base class unchanged.
   */
  protected ActivityMyGiftInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DingBoldTextView PriceNum, ConstraintLayout agreementLayout, ImageView close,
      TextView imgStat, ConstraintLayout layout_2, ConstraintLayout layout2, View line, View line1,
      TextView orderCopy, TextView orderNum, TextView orderTime, TextView orderTopCopy,
      RefreshLayout refreshLayout, TextView sportNum, TextView title, TextView title2,
      TextView title3, TextView title4, ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PriceNum = PriceNum;
    this.agreementLayout = agreementLayout;
    this.close = close;
    this.imgStat = imgStat;
    this.layout_2 = layout_2;
    this.layout2 = layout2;
    this.line = line;
    this.line1 = line1;
    this.orderCopy = orderCopy;
    this.orderNum = orderNum;
    this.orderTime = orderTime;
    this.orderTopCopy = orderTopCopy;
    this.refreshLayout = refreshLayout;
    this.sportNum = sportNum;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  /**
   * Abstract, so the concrete class decides how a new bean marks bindings dirty and schedules a
   * refresh; a null bean is accepted.
   */
  public abstract void setBean(@Nullable OrderTransportInfoModel bean);

  @Nullable
  public OrderTransportInfoModel getBean() {
    // Returns whatever mBean holds, which starts as null.
    return mBean;
  }

  @NonNull
  public static ActivityMyGiftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true the inflated view is added to
    // root; otherwise root only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGiftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form that lets a caller pass its own component; the result is cast to this type
    // by the generic call.
    return ViewDataBinding.<ActivityMyGiftInfoBinding>inflateInternal(inflater, R.layout.activity_my_gift_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyGiftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGiftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyGiftInfoBinding>inflateInternal(inflater, R.layout.activity_my_gift_info, null, false, component);
  }

  public static ActivityMyGiftInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_my_gift_info instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGiftInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_my_gift_info, since that layout id is
    // what selects the binding class.
    return (ActivityMyGiftInfoBinding)bind(component, view, R.layout.activity_my_gift_info);
  }
}
