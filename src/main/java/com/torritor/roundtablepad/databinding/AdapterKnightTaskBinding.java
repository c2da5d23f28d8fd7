/*
 * Wraps one inflated adapter_knight_task layout. It keeps references to the newTime, newTitle and
 * newType text views and the userIcon image, and holds a NewListModel.NewsItem slot named bean.
 * Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout
 * id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The subclass
 * supplies the views and implements setBean.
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
import com.torritor.roundtablepad.model.NewListModel;

public abstract class AdapterKnightTaskBinding extends ViewDataBinding {
  /**
   * Model last given to setBean. getBean returns it unchanged, and it is null until set.
   */
  @Bindable
  protected NewListModel.NewsItem mBean;

  public final TextView newTime;

  public final TextView newTitle;

  public final TextView newType;

  public final ImageView userIcon;

  /**
   * The subclass calls this with views already found and cast, so each final field is filled once.
   */
  protected AdapterKnightTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newTime, TextView newTitle, TextView newType, ImageView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newTime = newTime;
    this.newTitle = newTitle;
    this.newType = newType;
    this.userIcon = userIcon;
  }

  /**
   * The subclass decides whether storing the item triggers a view update.
   */
  public abstract void setBean(@Nullable NewListModel.NewsItem bean);

  @Nullable
  public NewListModel.NewsItem getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterKnightTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterKnightTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // new view is not added to it.
    return ViewDataBinding.<AdapterKnightTaskBinding>inflateInternal(inflater, R.layout.adapter_knight_task, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterKnightTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterKnightTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<AdapterKnightTaskBinding>inflateInternal(inflater, R.layout.adapter_knight_task, null, false, component);
  }

  public static AdapterKnightTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterKnightTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an adapter_knight_task layout for the cast to hold.
    return (AdapterKnightTaskBinding)bind(component, view, R.layout.adapter_knight_task);
  }
}
