/*
 * Holds final references to the 44 id-bearing views of the fragment_home_planet layout, and
 * provides static factories that inflate the layout or bind to an existing view. The views are a
 * mix of ImageViews, TextViews, ConstraintLayout areas, three LinearLayouts, a NestedScrollView, a
 * HorizontalScrollView, a SmartRefreshLayout and two plain Views. The factories without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the component-taking
 * overloads, which pass R.layout.fragment_home_planet to ViewDataBinding. A concrete subclass
 * supplies every view through the protected constructor.
 */
package com.torritor.roundtablepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomePlanetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView astronautIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView classIconIv;

  @NonNull
  public final TextView classNameTv;

  @NonNull
  public final ImageView clockIv;

  /**
   * consultantArea is a ConstraintLayout container; its image and name are held separately by
   * consultantBgImg and consultantNameTv.
   */
  @NonNull
  public final ConstraintLayout consultantArea;

  @NonNull
  public final ImageView consultantBgImg;

  @NonNull
  public final TextView consultantNameTv;

  /**
   * contactBtn is typed only as View, so callers can attach listeners or change visibility but get
   * no Button or TextView API.
   */
  @NonNull
  public final View contactBtn;

  @NonNull
  public final TextView courseBadgeTv;

  @NonNull
  public final ConstraintLayout courseCardArea;

  @NonNull
  public final TextView courseTimeLabelTv;

  /**
   * courseTitleTv is typed as ImageView despite the Tv suffix, so it takes images, not text.
   */
  @NonNull
  public final ImageView courseTitleTv;

  /**
   * defaultArea is an ImageView, not a container, even though its name matches the
   * ConstraintLayout areas.
   */
  @NonNull
  public final ImageView defaultArea;

  /**
   * enterBtn is a LinearLayout, so any click handling is attached to the layout rather than to a
   * Button.
   */
  @NonNull
  public final LinearLayout enterBtn;

  @NonNull
  public final ImageView friendImg;

  @NonNull
  public final TextView headerSubTv;

  @NonNull
  public final TextView headerTitleTv;

  /**
   * homeScroll has the NestedScrollView type; scroll position and listeners are handled on this
   * field.
   */
  @NonNull
  public final NestedScrollView homeScroll;

  @NonNull
  public final ConstraintLayout innerCard;

  @NonNull
  public final ImageView inviteImg;

  @NonNull
  public final ConstraintLayout layoutCourse;

  @NonNull
  public final ConstraintLayout layoutWelcome;

  @NonNull
  public final TextView lessonCountTv;

  @NonNull
  public final TextView lessonDurationTv;

  @NonNull
  public final TextView lessonNameTv;

  @NonNull
  public final TextView lessonTimeTv;

  /**
   * Like enterBtn, mallBtn is a LinearLayout rather than a Button.
   */
  @NonNull
  public final LinearLayout mallBtn;

  @NonNull
  public final ConstraintLayout pointsArea;

  @NonNull
  public final TextView pointsTv;

  /**
   * refreshLayout is a SmartRefreshLayout, so pull-to-refresh is configured and finished on this
   * field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout roundBannerArea;

  @NonNull
  public final TextView statusBadgeTv;

  @NonNull
  public final ImageView studentIconIv;

  @NonNull
  public final TextView studentNameTv;

  /**
   * studentScrollView is a HorizontalScrollView, so its content scrolls sideways.
   */
  @NonNull
  public final HorizontalScrollView studentScrollView;

  /**
   * studentTabContainer is a LinearLayout that children can be added to or removed from at run
   * time through the ViewGroup API.
   */
  @NonNull
  public final LinearLayout studentTabContainer;

  /**
   * timeDivider is a plain View, so only its generic properties such as visibility can be changed.
   */
  @NonNull
  public final View timeDivider;

  @NonNull
  public final ConstraintLayout trialBannerArea;

  @NonNull
  public final ImageView trialBannerImg;

  /**
   * videoBannerArea is typed as ImageView even though the other Area fields are ConstraintLayout.
   */
  @NonNull
  public final ImageView videoBannerArea;

  @NonNull
  public final ImageView welcomeCard1;

  @NonNull
  public final ImageView welcomeCard2;

  @NonNull
  public final ConstraintLayout whitePanel;

  /**
   * The 44 view parameters follow field-name order. Many share a type (for example the TextViews
   * lessonCountTv, lessonDurationTv, lessonNameTv and lessonTimeTv are adjacent), so a subclass
   * that passed them out of order would compile and bind the wrong views.
   */
  protected FragmentHomePlanetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView astronautIv, ImageView avatarIv, ImageView classIconIv, TextView classNameTv,
      ImageView clockIv, ConstraintLayout consultantArea, ImageView consultantBgImg,
      TextView consultantNameTv, View contactBtn, TextView courseBadgeTv,
      ConstraintLayout courseCardArea, TextView courseTimeLabelTv, ImageView courseTitleTv,
      ImageView defaultArea, LinearLayout enterBtn, ImageView friendImg, TextView headerSubTv,
      TextView headerTitleTv, NestedScrollView homeScroll, ConstraintLayout innerCard,
      ImageView inviteImg, ConstraintLayout layoutCourse, ConstraintLayout layoutWelcome,
      TextView lessonCountTv, TextView lessonDurationTv, TextView lessonNameTv,
      TextView lessonTimeTv, LinearLayout mallBtn, ConstraintLayout pointsArea, TextView pointsTv,
      SmartRefreshLayout refreshLayout, ConstraintLayout roundBannerArea, TextView statusBadgeTv,
      ImageView studentIconIv, TextView studentNameTv, HorizontalScrollView studentScrollView,
      LinearLayout studentTabContainer, View timeDivider, ConstraintLayout trialBannerArea,
      ImageView trialBannerImg, ImageView videoBannerArea, ImageView welcomeCard1,
      ImageView welcomeCard2, ConstraintLayout whitePanel) {
    // _localFieldCount tells the base class how many observable fields to track before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.astronautIv = astronautIv;
    this.avatarIv = avatarIv;
    this.classIconIv = classIconIv;
    this.classNameTv = classNameTv;
    this.clockIv = clockIv;
    this.consultantArea = consultantArea;
    this.consultantBgImg = consultantBgImg;
    this.consultantNameTv = consultantNameTv;
    this.contactBtn = contactBtn;
    this.courseBadgeTv = courseBadgeTv;
    this.courseCardArea = courseCardArea;
    this.courseTimeLabelTv = courseTimeLabelTv;
    this.courseTitleTv = courseTitleTv;
    this.defaultArea = defaultArea;
    this.enterBtn = enterBtn;
    this.friendImg = friendImg;
    this.headerSubTv = headerSubTv;
    this.headerTitleTv = headerTitleTv;
    this.homeScroll = homeScroll;
    this.innerCard = innerCard;
    this.inviteImg = inviteImg;
    this.layoutCourse = layoutCourse;
    this.layoutWelcome = layoutWelcome;
    this.lessonCountTv = lessonCountTv;
    this.lessonDurationTv = lessonDurationTv;
    this.lessonNameTv = lessonNameTv;
    this.lessonTimeTv = lessonTimeTv;
    this.mallBtn = mallBtn;
    this.pointsArea = pointsArea;
    this.pointsTv = pointsTv;
    this.refreshLayout = refreshLayout;
    this.roundBannerArea = roundBannerArea;
    this.statusBadgeTv = statusBadgeTv;
    this.studentIconIv = studentIconIv;
    this.studentNameTv = studentNameTv;
    this.studentScrollView = studentScrollView;
    this.studentTabContainer = studentTabContainer;
    this.timeDivider = timeDivider;
    this.trialBannerArea = trialBannerArea;
    this.trialBannerImg = trialBannerImg;
    this.videoBannerArea = videoBannerArea;
    this.welcomeCard1 = welcomeCard1;
    this.welcomeCard2 = welcomeCard2;
    this.whitePanel = whitePanel;
  }

  @NonNull
  public static FragmentHomePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; the @Deprecated overload it calls is still the one
    // that inflates.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent now or only measured
    // against it.
    return ViewDataBinding.<FragmentHomePlanetBinding>inflateInternal(inflater, R.layout.fragment_home_planet, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHomePlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's layout parameters come from no container; the
    // caller adds it somewhere later.
    return ViewDataBinding.<FragmentHomePlanetBinding>inflateInternal(inflater, R.layout.fragment_home_planet, null, false, component);
  }

  public static FragmentHomePlanetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePlanetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup pick the binding class for fragment_home_planet, which
    // the cast depends on.
    return (FragmentHomePlanetBinding)bind(component, view, R.layout.fragment_home_planet);
  }
}
