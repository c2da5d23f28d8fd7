/*
 * Abstract binding base for the dialog_video_record layout. It holds final references to four
 * recording-control ImageViews (start, pause, resume and reset) plus a commit image, two
 * ConstraintLayouts, a ProgressBar and five TextViews. The static inflate and bind factories send
 * R.layout.dialog_video_record to ViewDataBinding, which builds the generated subclass; that
 * subclass passes the views through the protected constructor. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;

public abstract class DialogVideoRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commitRecord;

  /**
   * The generated subclass fills this from slot 0, the root view, so this field doubles as the
   * layout's root container.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ConstraintLayout layoutRecording;

  @NonNull
  public final ImageView pauseRecord;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView resetRecord;

  @NonNull
  public final ImageView resumeRecord;

  @NonNull
  public final ImageView startRecord;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView time4;

  /**
   * Parameters follow field-name order. The subclass supplies each one from its slot array, so the
   * two lists must change together.
   */
  protected DialogVideoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commitRecord, ConstraintLayout layout_2, ConstraintLayout layoutRecording,
      ImageView pauseRecord, ProgressBar progress, ImageView resetRecord,
      ImageView resumeRecord, ImageView startRecord, TextView time, TextView time1,
      TextView time2, TextView time3, TextView time4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitRecord = commitRecord;
    this.layout_2 = layout_2;
    this.layoutRecording = layoutRecording;
    this.pauseRecord = pauseRecord;
    this.progress = progress;
    this.resetRecord = resetRecord;
    this.resumeRecord = resumeRecord;
    this.startRecord = startRecord;
    this.time = time;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
    this.time4 = time4;
  }

  /**
   * Uses the default component. When attachToRoot is false, a non-null root only lends its layout
   * parameters to the inflated view.
   */
  @NonNull
  public static DialogVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoRecordBinding>inflateInternal(inflater, R.layout.dialog_video_record, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view that has no container layout
    // parameters.
    return ViewDataBinding.<DialogVideoRecordBinding>inflateInternal(inflater, R.layout.dialog_video_record, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component.
   */
  public static DialogVideoRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which generated binding to create; the result is cast to this base
    // type.
    return (DialogVideoRecordBinding)bind(component, view, R.layout.dialog_video_record);
  }
}
