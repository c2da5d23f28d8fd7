/*
 * Abstract holder for the views of the activity_poster_new layout: each view with an id is a
 * public final field. The static methods either inflate that layout or attach to a tree already
 * inflated from it. A generated subclass finds the views and passes them to the protected
 * constructor in a fixed order, so each field is assigned once and never changes. Every factory
 * ends in the data binding runtime, which picks the concrete subclass from the layout resource id
 * and returns it cast to this type.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

public abstract class ActivityPosterNewBinding extends ViewDataBinding {
  /**
   * Callers reach views such as back or giftRecyclerView through these fields instead of looking
   * them up; each field belongs to the single tree this binding was created for.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView four;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final ImageView jumpBill;

  @NonNull
  public final ImageView jumpUp;

  @NonNull
  public final ConstraintLayout layoutBack;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutPosterNew;

  @NonNull
  public final ImageView myGift;

  @NonNull
  public final ImageView newCheck;

  @NonNull
  public final ImageView newRecord;

  @NonNull
  public final ImageView newRule;

  @NonNull
  public final ImageView noPoster;

  @NonNull
  public final ImageView one;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView three;

  @NonNull
  public final ImageView top;

  @NonNull
  public final ImageView two;

  protected ActivityPosterNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView countText, ImageView four, RecyclerView giftRecyclerView,
      ImageView jumpBill, ImageView jumpUp, ConstraintLayout layoutBack,
      ConstraintLayout layoutOne, ConstraintLayout layoutPosterNew, ImageView myGift,
      ImageView newCheck, ImageView newRecord, ImageView newRule, ImageView noPoster, ImageView one,
      NestedScrollView scrollView, ImageView three, ImageView top, ImageView two) {
    // The base class takes the component, root and local field count first; each view is then
    // stored from the parameter in the same position. Many parameters share the ImageView type, so
    // swapping two arguments would still compile but wire the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.countText = countText;
    this.four = four;
    this.giftRecyclerView = giftRecyclerView;
    this.jumpBill = jumpBill;
    this.jumpUp = jumpUp;
    this.layoutBack = layoutBack;
    this.layoutOne = layoutOne;
    this.layoutPosterNew = layoutPosterNew;
    this.myGift = myGift;
    this.newCheck = newCheck;
    this.newRecord = newRecord;
    this.newRule = newRule;
    this.noPoster = noPoster;
    this.one = one;
    this.scrollView = scrollView;
    this.three = three;
    this.top = top;
    this.two = two;
  }

  @NonNull
  public static ActivityPosterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated layout
    // is not added to it.
    return ViewDataBinding.<ActivityPosterNewBinding>inflateInternal(inflater, R.layout.activity_poster_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPosterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameter attributes have nothing to be generated
    // against, so the inflated tree is detached until someone adds it.
    return ViewDataBinding.<ActivityPosterNewBinding>inflateInternal(inflater, R.layout.activity_poster_new, null, false, component);
  }

  public static ActivityPosterNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPosterNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_poster_new tree; the runtime's binding for
    // it is cast to this type.
    return (ActivityPosterNewBinding)bind(component, view, R.layout.activity_poster_new);
  }
}
