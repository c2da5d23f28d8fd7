/*
 * Abstract binding base for the dialog_study_bill layout. It exposes two buttons, two plain Views,
 * a RecyclerView, a ConstraintLayout and two TextViews as final fields. Its static inflate and
 * bind factories pass R.layout.dialog_study_bill to ViewDataBinding, which creates the generated
 * subclass and fills these fields through the protected constructor. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public abstract class DialogStudyBillBinding extends ViewDataBinding {
  @NonNull
  public final Button enterCancel;

  @NonNull
  public final Button enterCourse;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout studyLayout;

  @NonNull
  public final TextView title10;

  @NonNull
  public final TextView title11;

  /**
   * Parameters follow field-name order. The subclass maps each one from its slot array, so adding
   * a view means changing both this list and that mapping.
   */
  protected DialogStudyBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button enterCancel, Button enterCourse, View line, View line1, RecyclerView recyclerView,
      ConstraintLayout studyLayout, TextView title10, TextView title11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterCancel = enterCancel;
    this.enterCourse = enterCourse;
    this.line = line;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.studyLayout = studyLayout;
    this.title10 = title10;
    this.title11 = title11;
  }

  /**
   * Delegates with the default component. With attachToRoot false, a non-null root only supplies
   * layout parameters; with true, the new view is added to root.
   */
  @NonNull
  public static DialogStudyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStudyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStudyBillBinding>inflateInternal(inflater, R.layout.dialog_study_bill, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStudyBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStudyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root takes no container layout parameters and is not
    // attached.
    return ViewDataBinding.<DialogStudyBillBinding>inflateInternal(inflater, R.layout.dialog_study_bill, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component.
   */
  public static DialogStudyBillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStudyBillBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to build; the result is cast to this base type.
    return (DialogStudyBillBinding)bind(component, view, R.layout.dialog_study_bill);
  }
}
