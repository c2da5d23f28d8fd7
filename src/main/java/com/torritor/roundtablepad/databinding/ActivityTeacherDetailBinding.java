/*
 * Exposes typed references to the views of the teacher detail screen and one bindable model, the
 * bean, that feeds the layout's expressions. The views are an AppBarLayout, image and text views,
 * a RecyclerView, and a video area made of a VideoView, its background and icon images, a
 * ConstraintLayout container and a label. The subclass constructor fills the fields once, and they
 * are final. The static inflate and bind methods create a binding or attach one to an existing
 * view. Callers then supply the model through setBean, which the subclass implements by recording
 * the change and scheduling a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.TeacherInfoRuleModel;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityTeacherDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView imageText;

  @NonNull
  public final ImageView infoBg;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleLeave;

  @NonNull
  public final TextView titleScroll;

  @NonNull
  public final VideoView video;

  @NonNull
  public final ImageView videoBg;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final TextView videoText;

  /**
   * Holds the model last passed to setBean, which the subclass reads when it rebinds. It is null
   * until set, and null is accepted.
   */
  @Bindable
  protected TeacherInfoRuleModel mBean;

  /**
   * Parameters follow the field order, which is alphabetical by name, not slot order. Several
   * parameters share a type (ImageView, TextView), so passing a view to the wrong one still
   * compiles.
   */
  protected ActivityTeacherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView back, TextView imageText, ImageView infoBg,
      RecyclerView recycler, TextView titleLeave, TextView titleScroll, VideoView video,
      ImageView videoBg, ImageView videoIcon, ConstraintLayout videoLayout, TextView videoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.back = back;
    this.imageText = imageText;
    this.infoBg = infoBg;
    this.recycler = recycler;
    this.titleLeave = titleLeave;
    this.titleScroll = titleScroll;
    this.video = video;
    this.videoBg = videoBg;
    this.videoIcon = videoIcon;
    this.videoLayout = videoLayout;
    this.videoText = videoText;
  }

  /**
   * In the subclass the views do not change at once: the model is stored and marked dirty, and the
   * new values appear when the scheduled pass runs.
   */
  public abstract void setBean(@Nullable TeacherInfoRuleModel bean);

  @Nullable
  public TeacherInfoRuleModel getBean() {
    // Returns only the stored reference. Nothing is read back from the views.
    return mBean;
  }

  @NonNull
  public static ActivityTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; when it is false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherDetailBinding>inflateInternal(inflater, R.layout.activity_teacher_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters on the root element are not resolved against
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherDetailBinding>inflateInternal(inflater, R.layout.activity_teacher_detail, null, false, component);
  }

  @NonNull
  public static ActivityTeacherDetailBinding bind(@NonNull View view) {
    // The view must be the root of activity_teacher_detail for the cast in the overload below to
    // match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeacherDetailBinding)bind(component, view, R.layout.activity_teacher_detail);
  }
}
