/*
 * Declares the view fields and static factories for the activity_qishidun_detailed layout. A
 * subclass passes all fourteen views to the constructor. bind wraps a view already inflated from
 * that layout and inflate creates one; each uses the default binding component unless one is
 * given. No bindable variable is declared here.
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

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.DingBoldTextView;
import com.torritor.roundtablepad.widget.RefreshLayout;

public abstract class ActivityQishidunDetailedBinding
  extends ViewDataBinding
{
  public final ImageView close;
  @NonNull
  public final DingBoldTextView detailInPrice;
  @NonNull
  public final TextView detailMoth;
  @NonNull
  public final DingBoldTextView detailOutPrice;
  public final ImageView icon;
  @NonNull
  public final ConstraintLayout layout_2;
  public final ConstraintLayout layoutMoth;
  public final RefreshLayout refreshLayout;
  public final TextView title;
  public final TextView title1;
  public final TextView title2;
  public final TextView title3;
  public final TextView title4;
  public final TextView title5;
  
  /**
   * Stores each view argument in its field. The order must match the subclass's casts: the
   * TextView parameters share a type, so a swap compiles but wires the wrong view.
   */
  protected ActivityQishidunDetailedBinding(Object bindingComponent, View root, int localFieldCount, ImageView close, DingBoldTextView detailInPrice, TextView detailMoth, DingBoldTextView detailOutPrice, ImageView icon, ConstraintLayout layout_2, ConstraintLayout layoutMoth, RefreshLayout refreshLayout, TextView title, TextView title1, TextView title2, TextView title3, TextView title4, TextView title5)
  {
    super(bindingComponent, root, localFieldCount);
    this.close = close;
    this.detailInPrice = detailInPrice;
    this.detailMoth = detailMoth;
    this.detailOutPrice = detailOutPrice;
    this.icon = icon;
    this.layout_2 = layout_2;
    this.layoutMoth = layoutMoth;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
  }
  
  public static ActivityQishidunDetailedBinding bind(@NonNull View view)
  {
    // Delegates with the app-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityQishidunDetailedBinding bind(@NonNull View view, @Nullable Object component)
  {
    // Casts the binding found for the view to this type, which assumes the view was inflated from
    // activity_qishidun_detailed.
    return (ActivityQishidunDetailedBinding)bind(component, view, R.layout.activity_qishidun_detailed);
  }
  
  @NonNull
  public static ActivityQishidunDetailedBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityQishidunDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityQishidunDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    // Attaches the inflated hierarchy to root only when attachToRoot is true.
    return (ActivityQishidunDetailedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qishidun_detailed, root, attachToRoot, component);
  }
  
  @NonNull
  @Deprecated
  public static ActivityQishidunDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // Inflates with no parent, so the view is detached and gets no container layout params.
    return (ActivityQishidunDetailedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qishidun_detailed, null, false, component);
  }
}
