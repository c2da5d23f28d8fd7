/*
 * Holds the five views of the adapter_reqstudent layout (a check box, a divider view, two text
 * views and a nested list) and one nullable ReqStuModel value, and creates instances by inflating
 * that layout or binding a view already inflated from it. Callers get an instance through inflate
 * or bind, then call setBean; the subclass stores the model and schedules an update of the name
 * and phone text.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.ReqStuModel;

public abstract class AdapterReqstudentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox check;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RecyclerView proRecycler;

  /**
   * Last model passed to setBean and returned by getBean; null until setBean runs.
   */
  @Bindable
  protected ReqStuModel mBean;

  protected AdapterReqstudentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox check, View line, TextView name, TextView phone, RecyclerView proRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.line = line;
    this.name = name;
    this.phone = phone;
    this.proRecycler = proRecycler;
  }

  /**
   * The subclass defers the view update to the next binding pass.
   */
  public abstract void setBean(@Nullable ReqStuModel bean);

  @Nullable
  public ReqStuModel getBean() {
    return mBean;
  }

  @NonNull
  public static AdapterReqstudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only provides layout
    // parameters and the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReqstudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterReqstudentBinding>inflateInternal(inflater, R.layout.adapter_reqstudent, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterReqstudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterReqstudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<AdapterReqstudentBinding>inflateInternal(inflater, R.layout.adapter_reqstudent, null, false, component);
  }

  public static AdapterReqstudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterReqstudentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from adapter_reqstudent.
    return (AdapterReqstudentBinding)bind(component, view, R.layout.adapter_reqstudent);
  }
}
