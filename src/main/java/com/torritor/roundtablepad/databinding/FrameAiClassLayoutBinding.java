/*
 * Holds the typed views of the frame_ai_class_layout layout. Fourteen public final fields give
 * direct access to them. Static inflate and bind factories turn either a LayoutInflater or an
 * already inflated view into an instance. Every factory goes through DataBindingUtil's default
 * component to the ViewDataBinding helpers, which look the binding up by this layout id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.torritor.roundtablepad.R;

public abstract class FrameAiClassLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView aiCupNum;

  @NonNull
  public final ImageView aiTopAudio;

  @NonNull
  public final ImageView aiTopAudioSet;

  @NonNull
  public final ImageView aiTopCup;

  @NonNull
  public final ImageView aiTopDialog;

  @NonNull
  public final TextView callStatHangup;

  @NonNull
  public final ConstraintLayout callStatLayout;

  @NonNull
  public final TextView callStatLookup;

  @NonNull
  public final TextView callStatText;

  /**
   * Holds the layout's root ConstraintLayout. The implementation passes slot 0 here and clears its
   * tag through this field.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView nextBottom;

  @NonNull
  public final ImageView progressIcon;

  /**
   * A ViewPager2 needs an adapter set by the caller before it shows any pages. Nothing in this
   * binding sets one.
   */
  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Parameters arrive in alphabetical order of field name. A new view must be added at the same
   * position here, in the field list, and in the implementation's super call. _localFieldCount is
   * the number of observable fields the subclass watches; the implementation passes 0.
   */
  protected FrameAiClassLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aiCupNum, ImageView aiTopAudio, ImageView aiTopAudioSet, ImageView aiTopCup,
      ImageView aiTopDialog, TextView callStatHangup, ConstraintLayout callStatLayout,
      TextView callStatLookup, TextView callStatText, ConstraintLayout layout_2, ImageView next,
      ImageView nextBottom, ImageView progressIcon, ViewPager2 viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCupNum = aiCupNum;
    this.aiTopAudio = aiTopAudio;
    this.aiTopAudioSet = aiTopAudioSet;
    this.aiTopCup = aiTopCup;
    this.aiTopDialog = aiTopDialog;
    this.callStatHangup = callStatHangup;
    this.callStatLayout = callStatLayout;
    this.callStatLookup = callStatLookup;
    this.callStatText = callStatText;
    this.layout_2 = layout_2;
    this.next = next;
    this.nextBottom = nextBottom;
    this.progressIcon = progressIcon;
    this.viewPage = viewPage;
  }

  @NonNull
  public static FrameAiClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Per LayoutInflater, attachToRoot true adds the inflated tree to root. With false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameAiClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.frame_ai_class_layout and returns its binding, typed by
    // the explicit type argument. A null component is allowed by the annotation.
    return ViewDataBinding.<FrameAiClassLayoutBinding>inflateInternal(inflater, R.layout.frame_ai_class_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FrameAiClassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached. The
    // caller must add it to a view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameAiClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FrameAiClassLayoutBinding>inflateInternal(inflater, R.layout.frame_ai_class_layout, null, false, component);
  }

  @NonNull
  public static FrameAiClassLayoutBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, for example one set up without going
    // through inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameAiClassLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view comes from frame_ai_class_layout, because bind resolves the
    // binding by that layout id.
    return (FrameAiClassLayoutBinding)bind(component, view, R.layout.frame_ai_class_layout);
  }
}
