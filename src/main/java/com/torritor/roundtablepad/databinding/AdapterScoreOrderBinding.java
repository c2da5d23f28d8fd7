/*
 * Holds the four views of the adapter_score_order layout and one nullable ScoreOrderModel value,
 * and creates instances by inflating that layout or binding an existing view of it. Callers obtain
 * an instance through inflate or bind and then call setBean; the subclass stores the model and
 * schedules a refresh of the price text, icon and title.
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
import com.torritor.roundtablepad.model.ScoreOrderModel;
import com.torritor.roundtablepad.widget.DingBoldTextView;

public abstract class AdapterScoreOrderBinding extends ViewDataBinding {
  @NonNull
  public final DingBoldTextView PriceNum;

  @NonNull
  public final ImageView imgStat;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userTitle;

  /**
   * Last model given to setBean and returned by getBean; null until the first call.
   */
  @Bindable
  protected ScoreOrderModel mBean;

  protected AdapterScoreOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DingBoldTextView PriceNum, ImageView imgStat, ImageView userIcon, TextView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PriceNum = PriceNum;
    this.imgStat = imgStat;
    this.userIcon = userIcon;
    this.userTitle = userTitle;
  }

  /**
   * The views change on the next binding pass rather than during this call.
   */
  public abstract void setBean(@Nullable ScoreOrderModel bean);

  @Nullable
  public ScoreOrderModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterScoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; a parent given with attachToRoot false only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterScoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterScoreOrderBinding>inflateInternal(inflater, R.layout.adapter_score_order, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterScoreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterScoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must attach it.
    return ViewDataBinding.<AdapterScoreOrderBinding>inflateInternal(inflater, R.layout.adapter_score_order, null, false, component);
  }

  public static AdapterScoreOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterScoreOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from adapter_score_order.
    return (AdapterScoreOrderBinding)bind(component, view, R.layout.adapter_score_order);
  }
}
