/*
 * Turns a layout resource id plus an inflated root view into the matching binding object, for a
 * fixed set of 174 layouts, and answers the reverse lookups the binding library asks for. A static
 * SparseIntArray maps each R.layout id to a dense local number from 1 to 174. getDataBinder
 * switches on that number, checks that the view's tag names the same layout, and then either
 * constructs the binding class or throws. Numbers 1 to 50 are handled inline, and higher numbers
 * are split into groups of fifty and passed to one of three private helpers. Two nested holder
 * classes serve the other lookups: getLayoutId turns a tag string into a layout id, and
 * convertBrIdToString turns a binding-variable id into its name.
 */
package com.torritor.roundtablepad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torritor.roundtablepad.databinding.ActivityAboutBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityAboutUsBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityAddAddressBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityAgreementListBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityBecomingLeaderBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityBigImageBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityBigImageWebviewBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityBillBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityBindPhoneBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityBindPlanetPhoneBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityBsLiveClassBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityCancelOrderBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityCardInfoBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityCourseInfoBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityCourseListBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityCourseMoreBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityForgetPlanetBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityGiftGetBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityGiftSuccessBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityGoCardBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityHomeBanStudyBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityInviteRecordBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityLiveClassBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityLoginPlanetBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityMainPlanetBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityMyGiftInfoBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityMyGiftListBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityMyOrderBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityOrderDetailBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityOrderPayBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityPdfGliedBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityPlanetWelcomeBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityPosterNewBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityPwdLoginPlanetBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityQiInfoBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityQishiShopBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityQishidunDetailedBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityRealNameBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityRecommentPrizeBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityRecordInfoBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityRecordListBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityReqstudentListBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityRoundCourseBindingImpl;
import com.torritor.roundtablepad.databinding.ActivitySampleScodeBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityScoreOrderInfoBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityScoreOrderListBindingImpl;
import com.torritor.roundtablepad.databinding.ActivitySearchBindingImpl;
import com.torritor.roundtablepad.databinding.ActivitySendCodeBindingImpl;
import com.torritor.roundtablepad.databinding.ActivitySetUserBindingImpl;
import com.torritor.roundtablepad.databinding.ActivitySettingAddressBindingImpl;
import com.torritor.roundtablepad.databinding.ActivitySettingBindingImpl;
import com.torritor.roundtablepad.databinding.ActivitySettingUserBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityShopExchangeBindingImpl;
import com.torritor.roundtablepad.databinding.ActivitySignUpBindingImpl;
import com.torritor.roundtablepad.databinding.ActivitySubmitOrderBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityTaskRulerBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityTeacherBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityTeacherDetailBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityTeacherSearchBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityUpdatePwdBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityUpdatePwdPlanetBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityUserLeaveBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityUserSetBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityUserShareBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityWebviewNotitleBindingImpl;
import com.torritor.roundtablepad.databinding.ActivityWelcomeBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterAddressListBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterAiChatMsgBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterAiSelectBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterAnswerScoreBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterCardSquareBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterCardSquareMoreBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterCourseListBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterDetailBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterDialogBottomBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterEditBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterFlexBoxBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterHomeBookBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterHomeCommonBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterHomeNewBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterHomeNewChangeBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterHomeRecommendBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterHomeTeacherBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterInfoCalanderBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterInviteListItemBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterInviteRecordBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterKnightTaskBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterLitterCalanderBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterLiveUserBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterMsgBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterMyGiftItemBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterMyOrderBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterOrderPayListBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterOtherCommonBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterPosterGiftBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterQiJobBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterQiShopBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterRecordLiveBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterRecordSmallBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterReplyCheckBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterReplyItemBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterReqProgressBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterReqstudentBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterScoreOrderBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterSearchTextBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterShareCheckItemBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterSignUpBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterSmnallTopicBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterSportInfoItemBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterStuCourseInfoBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterStudyBillBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterTeacherBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterTeacherDetailBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterTeacherSearchBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterTkLiveUserBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterTryClassItemBindingImpl;
import com.torritor.roundtablepad.databinding.AdapterUserCommonBindingImpl;
import com.torritor.roundtablepad.databinding.CustomVideoControllerLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.DialgoAddStudentBindingImpl;
import com.torritor.roundtablepad.databinding.DialgoToastBindingImpl;
import com.torritor.roundtablepad.databinding.DialgoUserIntroduceBindingImpl;
import com.torritor.roundtablepad.databinding.DialgoUserSetBindingImpl;
import com.torritor.roundtablepad.databinding.DialogActivityRuleBindingImpl;
import com.torritor.roundtablepad.databinding.DialogAiLeftRuleBindingImpl;
import com.torritor.roundtablepad.databinding.DialogBoschoolEnterBindingImpl;
import com.torritor.roundtablepad.databinding.DialogBottomBillBindingImpl;
import com.torritor.roundtablepad.databinding.DialogBottomPayBindingImpl;
import com.torritor.roundtablepad.databinding.DialogBottomSpecsBindingImpl;
import com.torritor.roundtablepad.databinding.DialogMsgRecyclerBindingImpl;
import com.torritor.roundtablepad.databinding.DialogPlanetCourseBindingImpl;
import com.torritor.roundtablepad.databinding.DialogSmallToolsBindingImpl;
import com.torritor.roundtablepad.databinding.DialogSmallTopicBindingImpl;
import com.torritor.roundtablepad.databinding.DialogStudyBillBindingImpl;
import com.torritor.roundtablepad.databinding.DialogVideoRecordBindingImpl;
import com.torritor.roundtablepad.databinding.ExoVideoPlayControllerLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiAudioLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiChatAudioLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiChatAudioNewLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiChatSummaryLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiImageLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiSelectLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiSigleAnwerLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiSigleAnwerNewLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiSingleBsLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiSingleQaLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentAiVideoLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentBillBannerBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentBillNewBannerBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentBoSchoolPlanetBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentCardSquareBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentCourseBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentCourseIntroductionBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentCourseListBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentCourseLiveBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentEnterCourseBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentHomeBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentHomePlanetBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentJobListBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentKnightGroupBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentRecordListBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentShareImgCommitAiBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentShareImgCommitBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentShoppingBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentUserBindingImpl;
import com.torritor.roundtablepad.databinding.FragmentUserLeaveBindingImpl;
import com.torritor.roundtablepad.databinding.FrameAiClassLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.FrameAiVideoBindingImpl;
import com.torritor.roundtablepad.databinding.LayoutTotalScoreDialogBindingImpl;
import com.torritor.roundtablepad.databinding.LoadingDataLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.MoveLiveUserBindingImpl;
import com.torritor.roundtablepad.databinding.MoveTkLiveUserBindingImpl;
import com.torritor.roundtablepad.databinding.PopupConsultantQrBindingImpl;
import com.torritor.roundtablepad.databinding.StuCourseLayoutBindingImpl;
import com.torritor.roundtablepad.databinding.VideoPlayControllerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static and is filled in class or holder initialisers, so
 * any instance gives the same answers and one instance can serve any number of calls. The LAYOUT_
 * numbers exist only inside this class. Callers pass platform layout ids and tags, never these
 * numbers, so they can be renumbered freely as long as the lookup table, the constants and the
 * switch cases stay in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "layout not registered here". A layout given the number 0 could not
   * be told apart from an unknown layout, so its binding would never be built and the caller would
   * get null.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYABOUTUS = 2;

  private static final int LAYOUT_ACTIVITYADDADDRESS = 3;

  private static final int LAYOUT_ACTIVITYAGREEMENTLIST = 4;

  private static final int LAYOUT_ACTIVITYBECOMINGLEADER = 5;

  private static final int LAYOUT_ACTIVITYBIGIMAGE = 6;

  private static final int LAYOUT_ACTIVITYBIGIMAGEWEBVIEW = 7;

  private static final int LAYOUT_ACTIVITYBILL = 8;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 9;

  private static final int LAYOUT_ACTIVITYBINDPLANETPHONE = 10;

  private static final int LAYOUT_ACTIVITYBSLIVECLASS = 11;

  private static final int LAYOUT_ACTIVITYCANCELORDER = 12;

  private static final int LAYOUT_ACTIVITYCARDINFO = 13;

  private static final int LAYOUT_ACTIVITYCOURSEINFO = 14;

  private static final int LAYOUT_ACTIVITYCOURSELIST = 15;

  private static final int LAYOUT_ACTIVITYCOURSEMORE = 16;

  private static final int LAYOUT_ACTIVITYFORGETPLANET = 17;

  private static final int LAYOUT_ACTIVITYGIFTGET = 18;

  private static final int LAYOUT_ACTIVITYGIFTSUCCESS = 19;

  private static final int LAYOUT_ACTIVITYGOCARD = 20;

  private static final int LAYOUT_ACTIVITYHOMEBANSTUDY = 21;

  private static final int LAYOUT_ACTIVITYINVITERECORD = 22;

  private static final int LAYOUT_ACTIVITYLIVECLASS = 23;

  /**
   * Number 24 goes to activity_main_planet, while activity_login_planet, which sorts just before
   * it, is numbered 174 at the very end. Numbers only need to be unique and to match a case in the
   * right switch, so a break in alphabetical order has no effect on lookups.
   */
  private static final int LAYOUT_ACTIVITYMAINPLANET = 24;

  private static final int LAYOUT_ACTIVITYMYGIFTINFO = 25;

  private static final int LAYOUT_ACTIVITYMYGIFTLIST = 26;

  private static final int LAYOUT_ACTIVITYMYORDER = 27;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 28;

  private static final int LAYOUT_ACTIVITYORDERPAY = 29;

  private static final int LAYOUT_ACTIVITYPDFGLIED = 30;

  private static final int LAYOUT_ACTIVITYPLANETWELCOME = 31;

  private static final int LAYOUT_ACTIVITYPOSTERNEW = 32;

  private static final int LAYOUT_ACTIVITYPWDLOGINPLANET = 33;

  private static final int LAYOUT_ACTIVITYQIINFO = 34;

  private static final int LAYOUT_ACTIVITYQISHISHOP = 35;

  private static final int LAYOUT_ACTIVITYQISHIDUNDETAILED = 36;

  private static final int LAYOUT_ACTIVITYREALNAME = 37;

  private static final int LAYOUT_ACTIVITYRECOMMENTPRIZE = 38;

  private static final int LAYOUT_ACTIVITYRECORDINFO = 39;

  private static final int LAYOUT_ACTIVITYRECORDLIST = 40;

  private static final int LAYOUT_ACTIVITYREQSTUDENTLIST = 41;

  private static final int LAYOUT_ACTIVITYROUNDCOURSE = 42;

  private static final int LAYOUT_ACTIVITYSAMPLESCODE = 43;

  private static final int LAYOUT_ACTIVITYSCOREORDERINFO = 44;

  private static final int LAYOUT_ACTIVITYSCOREORDERLIST = 45;

  private static final int LAYOUT_ACTIVITYSEARCH = 46;

  private static final int LAYOUT_ACTIVITYSENDCODE = 47;

  private static final int LAYOUT_ACTIVITYSETUSER = 48;

  private static final int LAYOUT_ACTIVITYSETTING = 49;

  /**
   * 50 is the last number handled by the inline switch in getDataBinder. (50 - 1) / 50 = 0, and
   * group 0 has no helper, so a layout numbered 50 or below needs its case in that inline switch.
   * Without that case it would fall through to null and never reach a helper.
   */
  private static final int LAYOUT_ACTIVITYSETTINGADDRESS = 50;

  /**
   * 51 opens the first helper range: (51 - 1) / 50 = 1, so getDataBinder hands this layout to
   * internalGetViewDataBinding0. If a layout is renumbered across a multiple of fifty, its case
   * must move to the helper that now owns the number, or that helper's switch will miss it and
   * return null.
   */
  private static final int LAYOUT_ACTIVITYSETTINGUSER = 51;

  private static final int LAYOUT_ACTIVITYSHOPEXCHANGE = 52;

  private static final int LAYOUT_ACTIVITYSIGNUP = 53;

  private static final int LAYOUT_ACTIVITYSUBMITORDER = 54;

  private static final int LAYOUT_ACTIVITYTASKRULER = 55;

  private static final int LAYOUT_ACTIVITYTEACHER = 56;

  private static final int LAYOUT_ACTIVITYTEACHERDETAIL = 57;

  private static final int LAYOUT_ACTIVITYTEACHERSEARCH = 58;

  private static final int LAYOUT_ACTIVITYUPDATEPWD = 59;

  private static final int LAYOUT_ACTIVITYUPDATEPWDPLANET = 60;

  private static final int LAYOUT_ACTIVITYUSERLEAVE = 61;

  private static final int LAYOUT_ACTIVITYUSERSET = 62;

  private static final int LAYOUT_ACTIVITYUSERSHARE = 63;

  private static final int LAYOUT_ACTIVITYWEBVIEWNOTITLE = 64;

  private static final int LAYOUT_ACTIVITYWELCOME = 65;

  /**
   * The adapter_ layouts carry on the same sequence from 66. Numbering is one flat range, so the
   * prefix of a layout name plays no part in choosing a switch. Only the number decides, through
   * the arithmetic (number - 1) / 50.
   */
  private static final int LAYOUT_ADAPTERADDRESSLIST = 66;

  private static final int LAYOUT_ADAPTERAICHATMSG = 67;

  private static final int LAYOUT_ADAPTERAISELECT = 68;

  private static final int LAYOUT_ADAPTERANSWERSCORE = 69;

  private static final int LAYOUT_ADAPTERCARDSQUARE = 70;

  private static final int LAYOUT_ADAPTERCARDSQUAREMORE = 71;

  private static final int LAYOUT_ADAPTERCOURSELIST = 72;

  private static final int LAYOUT_ADAPTERDETAIL = 73;

  private static final int LAYOUT_ADAPTERDIALOGBOTTOM = 74;

  private static final int LAYOUT_ADAPTEREDIT = 75;

  private static final int LAYOUT_ADAPTERFLEXBOX = 76;

  private static final int LAYOUT_ADAPTERHOMEBOOK = 77;

  private static final int LAYOUT_ADAPTERHOMECOMMON = 78;

  private static final int LAYOUT_ADAPTERHOMENEW = 79;

  private static final int LAYOUT_ADAPTERHOMENEWCHANGE = 80;

  private static final int LAYOUT_ADAPTERHOMERECOMMEND = 81;

  private static final int LAYOUT_ADAPTERHOMETEACHER = 82;

  private static final int LAYOUT_ADAPTERINFOCALANDER = 83;

  private static final int LAYOUT_ADAPTERINVITELISTITEM = 84;

  private static final int LAYOUT_ADAPTERINVITERECORD = 85;

  private static final int LAYOUT_ADAPTERKNIGHTTASK = 86;

  private static final int LAYOUT_ADAPTERLITTERCALANDER = 87;

  private static final int LAYOUT_ADAPTERLIVEUSER = 88;

  private static final int LAYOUT_ADAPTERMSG = 89;

  private static final int LAYOUT_ADAPTERMYGIFTITEM = 90;

  private static final int LAYOUT_ADAPTERMYORDER = 91;

  private static final int LAYOUT_ADAPTERORDERPAYLIST = 92;

  private static final int LAYOUT_ADAPTEROTHERCOMMON = 93;

  private static final int LAYOUT_ADAPTERPOSTERGIFT = 94;

  private static final int LAYOUT_ADAPTERQIJOB = 95;

  private static final int LAYOUT_ADAPTERQISHOP = 96;

  private static final int LAYOUT_ADAPTERRECORDLIVE = 97;

  private static final int LAYOUT_ADAPTERRECORDSMALL = 98;

  private static final int LAYOUT_ADAPTERREPLYCHECK = 99;

  /**
   * 100 is the top of the range for internalGetViewDataBinding0: (100 - 1) / 50 = 1. The next
   * number, 101, gives (101 - 1) / 50 = 2, so it belongs to internalGetViewDataBinding1 instead.
   */
  private static final int LAYOUT_ADAPTERREPLYITEM = 100;

  /**
   * First number handled by internalGetViewDataBinding1, which covers 101 through 150. Its case
   * there is the first one in that helper's switch.
   */
  private static final int LAYOUT_ADAPTERREQPROGRESS = 101;

  private static final int LAYOUT_ADAPTERREQSTUDENT = 102;

  private static final int LAYOUT_ADAPTERSCOREORDER = 103;

  private static final int LAYOUT_ADAPTERSEARCHTEXT = 104;

  private static final int LAYOUT_ADAPTERSHARECHECKITEM = 105;

  private static final int LAYOUT_ADAPTERSIGNUP = 106;

  private static final int LAYOUT_ADAPTERSMNALLTOPIC = 107;

  private static final int LAYOUT_ADAPTERSPORTINFOITEM = 108;

  private static final int LAYOUT_ADAPTERSTUCOURSEINFO = 109;

  private static final int LAYOUT_ADAPTERSTUDYBILL = 110;

  private static final int LAYOUT_ADAPTERTEACHER = 111;

  private static final int LAYOUT_ADAPTERTEACHERDETAIL = 112;

  private static final int LAYOUT_ADAPTERTEACHERSEARCH = 113;

  private static final int LAYOUT_ADAPTERTKLIVEUSER = 114;

  private static final int LAYOUT_ADAPTERTRYCLASSITEM = 115;

  private static final int LAYOUT_ADAPTERUSERCOMMON = 116;

  /**
   * Layouts with other prefixes, such as custom_, dialgo_, dialog_ and exo_, share the same
   * numbering. 117 gives (117 - 1) / 50 = 2, so custom_video_controller_layout is resolved in
   * internalGetViewDataBinding1 next to the later adapter_ layouts.
   */
  private static final int LAYOUT_CUSTOMVIDEOCONTROLLERLAYOUT = 117;

  private static final int LAYOUT_DIALGOADDSTUDENT = 118;

  private static final int LAYOUT_DIALGOTOAST = 119;

  private static final int LAYOUT_DIALGOUSERINTRODUCE = 120;

  private static final int LAYOUT_DIALGOUSERSET = 121;

  private static final int LAYOUT_DIALOGACTIVITYRULE = 122;

  private static final int LAYOUT_DIALOGAILEFTRULE = 123;

  private static final int LAYOUT_DIALOGBOSCHOOLENTER = 124;

  private static final int LAYOUT_DIALOGBOTTOMBILL = 125;

  private static final int LAYOUT_DIALOGBOTTOMPAY = 126;

  private static final int LAYOUT_DIALOGBOTTOMSPECS = 127;

  private static final int LAYOUT_DIALOGMSGRECYCLER = 128;

  private static final int LAYOUT_DIALOGPLANETCOURSE = 129;

  private static final int LAYOUT_DIALOGSMALLTOOLS = 130;

  private static final int LAYOUT_DIALOGSMALLTOPIC = 131;

  private static final int LAYOUT_DIALOGSTUDYBILL = 132;

  private static final int LAYOUT_DIALOGVIDEORECORD = 133;

  /**
   * 134 gives (134 - 1) / 50 = 2, so exo_video_play_controller_layout stays in the second helper,
   * like the dialog_ layouts numbered just before it.
   */
  private static final int LAYOUT_EXOVIDEOPLAYCONTROLLERLAYOUT = 134;

  private static final int LAYOUT_FRAGMENTAIAUDIOLAYOUT = 135;

  private static final int LAYOUT_FRAGMENTAICHATAUDIOLAYOUT = 136;

  private static final int LAYOUT_FRAGMENTAICHATAUDIONEWLAYOUT = 137;

  private static final int LAYOUT_FRAGMENTAICHATSUMMARYLAYOUT = 138;

  private static final int LAYOUT_FRAGMENTAIIMAGELAYOUT = 139;

  private static final int LAYOUT_FRAGMENTAISELECTLAYOUT = 140;

  private static final int LAYOUT_FRAGMENTAISIGLEANWERLAYOUT = 141;

  private static final int LAYOUT_FRAGMENTAISIGLEANWERNEWLAYOUT = 142;

  private static final int LAYOUT_FRAGMENTAISINGLEBSLAYOUT = 143;

  private static final int LAYOUT_FRAGMENTAISINGLEQALAYOUT = 144;

  private static final int LAYOUT_FRAGMENTAIVIDEOLAYOUT = 145;

  private static final int LAYOUT_FRAGMENTBILLBANNER = 146;

  private static final int LAYOUT_FRAGMENTBILLNEWBANNER = 147;

  private static final int LAYOUT_FRAGMENTBOSCHOOLPLANET = 148;

  private static final int LAYOUT_FRAGMENTCARDSQUARE = 149;

  /**
   * (150 - 1) / 50 = 2, so 150 is the last number handled by internalGetViewDataBinding1, and
   * fragment_course is the final case in that helper.
   */
  private static final int LAYOUT_FRAGMENTCOURSE = 150;

  /**
   * (151 - 1) / 50 = 3 sends 151 and every number above it to internalGetViewDataBinding2.
   * fragment_course_introduction is therefore the first case there, even though fragment_course
   * sorts right before it.
   */
  private static final int LAYOUT_FRAGMENTCOURSEINTRODUCTION = 151;

  private static final int LAYOUT_FRAGMENTCOURSELIST = 152;

  private static final int LAYOUT_FRAGMENTCOURSELIVE = 153;

  private static final int LAYOUT_FRAGMENTENTERCOURSE = 154;

  private static final int LAYOUT_FRAGMENTHOME = 155;

  private static final int LAYOUT_FRAGMENTHOMEPLANET = 156;

  private static final int LAYOUT_FRAGMENTJOBLIST = 157;

  private static final int LAYOUT_FRAGMENTKNIGHTGROUP = 158;

  private static final int LAYOUT_FRAGMENTRECORDLIST = 159;

  private static final int LAYOUT_FRAGMENTSHAREIMGCOMMIT = 160;

  private static final int LAYOUT_FRAGMENTSHAREIMGCOMMITAI = 161;

  private static final int LAYOUT_FRAGMENTSHOPPING = 162;

  private static final int LAYOUT_FRAGMENTUSER = 163;

  private static final int LAYOUT_FRAGMENTUSERLEAVE = 164;

  private static final int LAYOUT_FRAMEAICLASSLAYOUT = 165;

  private static final int LAYOUT_FRAMEAIVIDEO = 166;

  private static final int LAYOUT_LAYOUTTOTALSCOREDIALOG = 167;

  private static final int LAYOUT_LOADINGDATALAYOUT = 168;

  private static final int LAYOUT_MOVELIVEUSER = 169;

  private static final int LAYOUT_MOVETKLIVEUSER = 170;

  private static final int LAYOUT_POPUPCONSULTANTQR = 171;

  private static final int LAYOUT_STUCOURSELAYOUT = 172;

  /**
   * 173 is the last number in plain alphabetical sequence. The only number above it is the
   * out-of-order activity_login_planet entry that follows.
   */
  private static final int LAYOUT_VIDEOPLAYCONTROLLERLAYOUT = 173;

  /**
   * This is the highest local number. (174 - 1) / 50 = 3, so activity_login_planet is handled in
   * internalGetViewDataBinding2, even though its name sorts among the activity_ layouts and it is
   * registered among them in the static block. A number of 201 or more would give group 4, which
   * getDataBinder does not test, so such a layout would come back as null.
   */
  private static final int LAYOUT_ACTIVITYLOGINPLANET = 174;

  /**
   * Keys are platform R.layout ids and values are the local numbers above. The constructor
   * argument is only an initial capacity, and SparseIntArray grows as entries are put, so
   * registering more layouts needs no change here. The array keeps its keys sorted, so get is a
   * binary search over the registered ids, not a hash lookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(173);

  static {
    // Runs once, when the class is initialised and before any instance method can read the table,
    // so getDataBinder always sees every entry. Each put pairs one resource id with its local
    // number. A later put with the same key would replace the earlier value, so each resource id
    // resolves to exactly one local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_add_address, LAYOUT_ACTIVITYADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_agreement_list, LAYOUT_ACTIVITYAGREEMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_becoming_leader, LAYOUT_ACTIVITYBECOMINGLEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_big_image, LAYOUT_ACTIVITYBIGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_big_image_webview, LAYOUT_ACTIVITYBIGIMAGEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_bill, LAYOUT_ACTIVITYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_bind_planet_phone, LAYOUT_ACTIVITYBINDPLANETPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_bs_live_class, LAYOUT_ACTIVITYBSLIVECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_cancel_order, LAYOUT_ACTIVITYCANCELORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_card_info, LAYOUT_ACTIVITYCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_course_info, LAYOUT_ACTIVITYCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_course_list, LAYOUT_ACTIVITYCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_course_more, LAYOUT_ACTIVITYCOURSEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_forget_planet, LAYOUT_ACTIVITYFORGETPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_gift_get, LAYOUT_ACTIVITYGIFTGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_gift_success, LAYOUT_ACTIVITYGIFTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_go_card, LAYOUT_ACTIVITYGOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_home_ban_study, LAYOUT_ACTIVITYHOMEBANSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_invite_record, LAYOUT_ACTIVITYINVITERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_live_class, LAYOUT_ACTIVITYLIVECLASS);
    // activity_login_planet is registered in its alphabetical slot but mapped to 174. A lookup of
    // its resource id therefore returns 174, and getDataBinder routes it through the group
    // arithmetic to the third helper, whatever the position of this line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_login_planet, LAYOUT_ACTIVITYLOGINPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_main_planet, LAYOUT_ACTIVITYMAINPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_my_gift_info, LAYOUT_ACTIVITYMYGIFTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_my_gift_list, LAYOUT_ACTIVITYMYGIFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_my_order, LAYOUT_ACTIVITYMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_order_pay, LAYOUT_ACTIVITYORDERPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_pdf_glied, LAYOUT_ACTIVITYPDFGLIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_planet_welcome, LAYOUT_ACTIVITYPLANETWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_poster_new, LAYOUT_ACTIVITYPOSTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_pwd_login_planet, LAYOUT_ACTIVITYPWDLOGINPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_qi_info, LAYOUT_ACTIVITYQIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_qishi_shop, LAYOUT_ACTIVITYQISHISHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_qishidun_detailed, LAYOUT_ACTIVITYQISHIDUNDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_real_name, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_recomment_prize, LAYOUT_ACTIVITYRECOMMENTPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_record_info, LAYOUT_ACTIVITYRECORDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_record_list, LAYOUT_ACTIVITYRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_reqstudent_list, LAYOUT_ACTIVITYREQSTUDENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_round_course, LAYOUT_ACTIVITYROUNDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_sample_scode, LAYOUT_ACTIVITYSAMPLESCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_score_order_info, LAYOUT_ACTIVITYSCOREORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_score_order_list, LAYOUT_ACTIVITYSCOREORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_send_code, LAYOUT_ACTIVITYSENDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_set_user, LAYOUT_ACTIVITYSETUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_setting_address, LAYOUT_ACTIVITYSETTINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_setting_user, LAYOUT_ACTIVITYSETTINGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_shop_exchange, LAYOUT_ACTIVITYSHOPEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_submit_order, LAYOUT_ACTIVITYSUBMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_task_ruler, LAYOUT_ACTIVITYTASKRULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_teacher, LAYOUT_ACTIVITYTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_teacher_detail, LAYOUT_ACTIVITYTEACHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_teacher_search, LAYOUT_ACTIVITYTEACHERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_update_pwd, LAYOUT_ACTIVITYUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_update_pwd_planet, LAYOUT_ACTIVITYUPDATEPWDPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_user_leave, LAYOUT_ACTIVITYUSERLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_user_set, LAYOUT_ACTIVITYUSERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_user_share, LAYOUT_ACTIVITYUSERSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_webview_notitle, LAYOUT_ACTIVITYWEBVIEWNOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // The adapter_ registrations begin here, continuing the local numbers at 66. The order of put
    // calls does not affect lookups, because SparseIntArray orders its entries by key, not by
    // insertion.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_address_list, LAYOUT_ADAPTERADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_ai_chat_msg, LAYOUT_ADAPTERAICHATMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_ai_select, LAYOUT_ADAPTERAISELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_answer_score, LAYOUT_ADAPTERANSWERSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_card_square, LAYOUT_ADAPTERCARDSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_card_square_more, LAYOUT_ADAPTERCARDSQUAREMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_course_list, LAYOUT_ADAPTERCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_detail, LAYOUT_ADAPTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_dialog_bottom, LAYOUT_ADAPTERDIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_edit, LAYOUT_ADAPTEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_flex_box, LAYOUT_ADAPTERFLEXBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_home_book, LAYOUT_ADAPTERHOMEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_home_common, LAYOUT_ADAPTERHOMECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_home_new, LAYOUT_ADAPTERHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_home_new_change, LAYOUT_ADAPTERHOMENEWCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_home_recommend, LAYOUT_ADAPTERHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_home_teacher, LAYOUT_ADAPTERHOMETEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_info_calander, LAYOUT_ADAPTERINFOCALANDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_invite_list_item, LAYOUT_ADAPTERINVITELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_invite_record, LAYOUT_ADAPTERINVITERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_knight_task, LAYOUT_ADAPTERKNIGHTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_litter_calander, LAYOUT_ADAPTERLITTERCALANDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_live_user, LAYOUT_ADAPTERLIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_msg, LAYOUT_ADAPTERMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_my_gift_item, LAYOUT_ADAPTERMYGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_my_order, LAYOUT_ADAPTERMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_order_pay_list, LAYOUT_ADAPTERORDERPAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_other_common, LAYOUT_ADAPTEROTHERCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_poster_gift, LAYOUT_ADAPTERPOSTERGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_qi_job, LAYOUT_ADAPTERQIJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_qi_shop, LAYOUT_ADAPTERQISHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_record_live, LAYOUT_ADAPTERRECORDLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_record_small, LAYOUT_ADAPTERRECORDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_reply_check, LAYOUT_ADAPTERREPLYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_reply_item, LAYOUT_ADAPTERREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_req_progress, LAYOUT_ADAPTERREQPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_reqstudent, LAYOUT_ADAPTERREQSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_score_order, LAYOUT_ADAPTERSCOREORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_search_text, LAYOUT_ADAPTERSEARCHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_share_check_item, LAYOUT_ADAPTERSHARECHECKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_sign_up, LAYOUT_ADAPTERSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_smnall_topic, LAYOUT_ADAPTERSMNALLTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_sport_info_item, LAYOUT_ADAPTERSPORTINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_stu_course_info, LAYOUT_ADAPTERSTUCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_study_bill, LAYOUT_ADAPTERSTUDYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_teacher, LAYOUT_ADAPTERTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_teacher_detail, LAYOUT_ADAPTERTEACHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_teacher_search, LAYOUT_ADAPTERTEACHERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_tk_live_user, LAYOUT_ADAPTERTKLIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_try_class_item, LAYOUT_ADAPTERTRYCLASSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.adapter_user_common, LAYOUT_ADAPTERUSERCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.custom_video_controller_layout, LAYOUT_CUSTOMVIDEOCONTROLLERLAYOUT);
    // The dialgo_ layouts are registered under their names exactly as spelled. The same spelling
    // must appear in the tag strings checked in internalGetViewDataBinding1 and in the tag keys of
    // InnerLayoutIdLookup, or the two directions of lookup will disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialgo_add_student, LAYOUT_DIALGOADDSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialgo_toast, LAYOUT_DIALGOTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialgo_user_introduce, LAYOUT_DIALGOUSERINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialgo_user_set, LAYOUT_DIALGOUSERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_activity_rule, LAYOUT_DIALOGACTIVITYRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_ai_left_rule, LAYOUT_DIALOGAILEFTRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_boschool_enter, LAYOUT_DIALOGBOSCHOOLENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_bottom_bill, LAYOUT_DIALOGBOTTOMBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_bottom_pay, LAYOUT_DIALOGBOTTOMPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_bottom_specs, LAYOUT_DIALOGBOTTOMSPECS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_msg_recycler, LAYOUT_DIALOGMSGRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_planet_course, LAYOUT_DIALOGPLANETCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_small_tools, LAYOUT_DIALOGSMALLTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_small_topic, LAYOUT_DIALOGSMALLTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_study_bill, LAYOUT_DIALOGSTUDYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.dialog_video_record, LAYOUT_DIALOGVIDEORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.exo_video_play_controller_layout, LAYOUT_EXOVIDEOPLAYCONTROLLERLAYOUT);
    // The fragment_ai_ layouts, numbers 135 to 145, all fall in group 2 because (135 - 1) / 50 = 2
    // and (145 - 1) / 50 = 2. Their cases live together in internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_audio_layout, LAYOUT_FRAGMENTAIAUDIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_chat_audio_layout, LAYOUT_FRAGMENTAICHATAUDIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_chat_audio_new_layout, LAYOUT_FRAGMENTAICHATAUDIONEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_chat_summary_layout, LAYOUT_FRAGMENTAICHATSUMMARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_image_layout, LAYOUT_FRAGMENTAIIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_select_layout, LAYOUT_FRAGMENTAISELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_sigle_anwer_layout, LAYOUT_FRAGMENTAISIGLEANWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_sigle_anwer_new_layout, LAYOUT_FRAGMENTAISIGLEANWERNEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_single_bs_layout, LAYOUT_FRAGMENTAISINGLEBSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_single_qa_layout, LAYOUT_FRAGMENTAISINGLEQALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_ai_video_layout, LAYOUT_FRAGMENTAIVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_bill_banner, LAYOUT_FRAGMENTBILLBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_bill_new_banner, LAYOUT_FRAGMENTBILLNEWBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_bo_school_planet, LAYOUT_FRAGMENTBOSCHOOLPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_card_square, LAYOUT_FRAGMENTCARDSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_course, LAYOUT_FRAGMENTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_course_introduction, LAYOUT_FRAGMENTCOURSEINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_course_list, LAYOUT_FRAGMENTCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_course_live, LAYOUT_FRAGMENTCOURSELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_enter_course, LAYOUT_FRAGMENTENTERCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_home_planet, LAYOUT_FRAGMENTHOMEPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_job_list, LAYOUT_FRAGMENTJOBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_knight_group, LAYOUT_FRAGMENTKNIGHTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_record_list, LAYOUT_FRAGMENTRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_share_img_commit, LAYOUT_FRAGMENTSHAREIMGCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_share_img_commit_ai, LAYOUT_FRAGMENTSHAREIMGCOMMITAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_shopping, LAYOUT_FRAGMENTSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.fragment_user_leave, LAYOUT_FRAGMENTUSERLEAVE);
    // frame_ layouts, 165 and 166, give (165 - 1) / 50 = 3, so their cases sit in
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.frame_ai_class_layout, LAYOUT_FRAMEAICLASSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.frame_ai_video, LAYOUT_FRAMEAIVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.layout_total_score_dialog, LAYOUT_LAYOUTTOTALSCOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.loading_data_layout, LAYOUT_LOADINGDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.move_live_user, LAYOUT_MOVELIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.move_tk_live_user, LAYOUT_MOVETKLIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.popup_consultant_qr, LAYOUT_POPUPCONSULTANTQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.stu_course_layout, LAYOUT_STUCOURSELAYOUT);
    // This is the last registration. A layout whose resource id is not put in this block gets 0
    // from the lookup, and getDataBinder returns null for it without reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torritor.roundtablepad.R.layout.video_play_controller_layout, LAYOUT_VIDEOPLAYCONTROLLERLAYOUT);
  }

  /**
   * Builds the binding for a single root view. The id is first turned into a local number through
   * INTERNAL_LAYOUT_ID_LOOKUP, and unknown ids return null at once. A known id requires a tag on
   * the view. Numbers 1 to 50 are matched in the switch below, and higher numbers go to the helper
   * chosen by (number - 1) / 50. In every case the tag must equal that layout's expected string
   * exactly. Otherwise an IllegalArgumentException names the layout and reports the tag actually
   * found.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the id has no entry, which is why no layout is numbered 0.
    // For example, a resource id from a layout that is not in the table gives 0, fails the test
    // below, and the method ends with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered. Views of unregistered layouts
      // can therefore carry any tag, or none, without causing an exception here.
      final Object tag = view.getTag();
      // For a registered layout, an untagged root is an error, not a null result, because the tag
      // comparison in each case is the only check that the view matches the layout id. This path
      // throws a plain RuntimeException, while a tag that is present but wrong throws
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Handles local numbers 1 to 50. Each case either returns a new binding or throws, so no
      // case in this switch falls through to the group dispatch that follows it.
      switch(localizedLayoutId) {
        // Worked example: layoutId = R.layout.activity_about maps to 1. If the view's tag is
        // "layout/activity_about_0", a new ActivityAboutBindingImpl is returned. If the tag were
        // "layout/activity_bill_0", the equals test would fail and the message would read "The tag
        // for activity_about is invalid. Received: layout/activity_bill_0".
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, not on the tag, so a tag of another type, such as an
          // Integer, simply compares unequal and leads to the IllegalArgumentException below
          // rather than a ClassCastException.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        // Each case builds a fresh binding object on every call, and nothing here caches it.
        // Passing the same view twice therefore creates two separate ActivityAddAddressBindingImpl
        // instances over that view.
        case  LAYOUT_ACTIVITYADDADDRESS: {
          if ("layout/activity_add_address_0".equals(tag)) {
            return new ActivityAddAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGREEMENTLIST: {
          if ("layout/activity_agreement_list_0".equals(tag)) {
            return new ActivityAgreementListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBECOMINGLEADER: {
          if ("layout/activity_becoming_leader_0".equals(tag)) {
            return new ActivityBecomingLeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_becoming_leader is invalid. Received: " + tag);
        }
        // activity_big_image and activity_big_image_webview, the next case, have separate entries
        // with different tags. A view tagged "layout/activity_big_image_webview_0" but passed with
        // the activity_big_image id throws here, because the test is full string equality and a
        // shared prefix does not count.
        case  LAYOUT_ACTIVITYBIGIMAGE: {
          if ("layout/activity_big_image_0".equals(tag)) {
            return new ActivityBigImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIGIMAGEWEBVIEW: {
          if ("layout/activity_big_image_webview_0".equals(tag)) {
            return new ActivityBigImageWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_image_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILL: {
          if ("layout/activity_bill_0".equals(tag)) {
            return new ActivityBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill is invalid. Received: " + tag);
        }
        // activity_bind_phone and activity_bind_planet_phone, two cases later, resolve to
        // different local numbers, 9 and 10, so each layout id reaches only its own case and only
        // its own tag passes.
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPLANETPHONE: {
          if ("layout/activity_bind_planet_phone_0".equals(tag)) {
            return new ActivityBindPlanetPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_planet_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBSLIVECLASS: {
          if ("layout/activity_bs_live_class_0".equals(tag)) {
            return new ActivityBsLiveClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bs_live_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELORDER: {
          if ("layout/activity_cancel_order_0".equals(tag)) {
            return new ActivityCancelOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDINFO: {
          if ("layout/activity_card_info_0".equals(tag)) {
            return new ActivityCardInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEINFO: {
          if ("layout/activity_course_info_0".equals(tag)) {
            return new ActivityCourseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSELIST: {
          if ("layout/activity_course_list_0".equals(tag)) {
            return new ActivityCourseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_list is invalid. Received: " + tag);
        }
        // The binding's constructor receives the component argument exactly as the caller passed
        // it. This method neither checks nor replaces it, for this case or any other.
        case  LAYOUT_ACTIVITYCOURSEMORE: {
          if ("layout/activity_course_more_0".equals(tag)) {
            return new ActivityCourseMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPLANET: {
          if ("layout/activity_forget_planet_0".equals(tag)) {
            return new ActivityForgetPlanetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_planet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTGET: {
          if ("layout/activity_gift_get_0".equals(tag)) {
            return new ActivityGiftGetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_get is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTSUCCESS: {
          if ("layout/activity_gift_success_0".equals(tag)) {
            return new ActivityGiftSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOCARD: {
          if ("layout/activity_go_card_0".equals(tag)) {
            return new ActivityGoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_go_card is invalid. Received: " + tag);
        }
        // The message built on the throw line uses string concatenation. A tag of any type is
        // turned into text through its toString, so the message shows whatever object was actually
        // set on the view.
        case  LAYOUT_ACTIVITYHOMEBANSTUDY: {
          if ("layout/activity_home_ban_study_0".equals(tag)) {
            return new ActivityHomeBanStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_ban_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITERECORD: {
          if ("layout/activity_invite_record_0".equals(tag)) {
            return new ActivityInviteRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVECLASS: {
          if ("layout/activity_live_class_0".equals(tag)) {
            return new ActivityLiveClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_class is invalid. Received: " + tag);
        }
        // Local number 24 is handled here in the inline switch. activity_login_planet, which sorts
        // just before it, is not in this switch, because its number 174 routes it to the third
        // helper.
        case  LAYOUT_ACTIVITYMAINPLANET: {
          if ("layout/activity_main_planet_0".equals(tag)) {
            return new ActivityMainPlanetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_planet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGIFTINFO: {
          if ("layout/activity_my_gift_info_0".equals(tag)) {
            return new ActivityMyGiftInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_gift_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGIFTLIST: {
          if ("layout/activity_my_gift_list_0".equals(tag)) {
            return new ActivityMyGiftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_gift_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDER: {
          if ("layout/activity_my_order_0".equals(tag)) {
            return new ActivityMyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERPAY: {
          if ("layout/activity_order_pay_0".equals(tag)) {
            return new ActivityOrderPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFGLIED: {
          if ("layout/activity_pdf_glied_0".equals(tag)) {
            return new ActivityPdfGliedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_glied is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANETWELCOME: {
          if ("layout/activity_planet_welcome_0".equals(tag)) {
            return new ActivityPlanetWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_planet_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTERNEW: {
          if ("layout/activity_poster_new_0".equals(tag)) {
            return new ActivityPosterNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poster_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPWDLOGINPLANET: {
          if ("layout/activity_pwd_login_planet_0".equals(tag)) {
            return new ActivityPwdLoginPlanetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pwd_login_planet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQIINFO: {
          if ("layout/activity_qi_info_0".equals(tag)) {
            return new ActivityQiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qi_info is invalid. Received: " + tag);
        }
        // activity_qishi_shop and activity_qishidun_detailed, the next case, start with the same
        // letters, but each case compares against the whole tag string, so neither can match a
        // view inflated from the other.
        case  LAYOUT_ACTIVITYQISHISHOP: {
          if ("layout/activity_qishi_shop_0".equals(tag)) {
            return new ActivityQishiShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qishi_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQISHIDUNDETAILED: {
          if ("layout/activity_qishidun_detailed_0".equals(tag)) {
            return new ActivityQishidunDetailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qishidun_detailed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAME: {
          if ("layout/activity_real_name_0".equals(tag)) {
            return new ActivityRealNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENTPRIZE: {
          if ("layout/activity_recomment_prize_0".equals(tag)) {
            return new ActivityRecommentPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recomment_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDINFO: {
          if ("layout/activity_record_info_0".equals(tag)) {
            return new ActivityRecordInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDLIST: {
          if ("layout/activity_record_list_0".equals(tag)) {
            return new ActivityRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQSTUDENTLIST: {
          if ("layout/activity_reqstudent_list_0".equals(tag)) {
            return new ActivityReqstudentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reqstudent_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUNDCOURSE: {
          if ("layout/activity_round_course_0".equals(tag)) {
            return new ActivityRoundCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_round_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAMPLESCODE: {
          if ("layout/activity_sample_scode_0".equals(tag)) {
            return new ActivitySampleScodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sample_scode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCOREORDERINFO: {
          if ("layout/activity_score_order_info_0".equals(tag)) {
            return new ActivityScoreOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_score_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCOREORDERLIST: {
          if ("layout/activity_score_order_list_0".equals(tag)) {
            return new ActivityScoreOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_score_order_list is invalid. Received: " + tag);
        }
        // As in the other cases, a wrong tag here ends the call with an exception. The helpers are
        // never tried as a fallback once the inline switch has matched the number.
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDCODE: {
          if ("layout/activity_send_code_0".equals(tag)) {
            return new ActivitySendCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUSER: {
          if ("layout/activity_set_user_0".equals(tag)) {
            return new ActivitySetUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_user is invalid. Received: " + tag);
        }
        // activity_setting is number 49 and is handled inline, while activity_setting_address (50)
        // is in the next case and activity_setting_user (51) is in internalGetViewDataBinding0.
        // Similar names can therefore land in different switches, and the number alone decides
        // which.
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // This is the last inline case, number 50, and (50 - 1) / 50 = 0 confirms it belongs here
        // and not to a helper.
        case  LAYOUT_ACTIVITYSETTINGADDRESS: {
          if ("layout/activity_setting_address_0".equals(tag)) {
            return new ActivitySettingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_address is invalid. Received: " + tag);
        }
      }
      // layouts past the first fifty are resolved by the helpers below, fifty per helper
      int group = (localizedLayoutId - 1) / 50;
      // Worked example: activity_setting_user is number 51, so group = (51 - 1) / 50 = 1 and
      // internalGetViewDataBinding0 handles it. Number 100 also gives 1, 101 gives 2, and 174
      // gives 3. Numbers 1 to 50 give 0, but they never reach this line, because the switch above
      // returns or throws for each of them.
      if (group == 1) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Group 2 covers 101 to 150. The helper receives the tag already read and null-checked here,
      // so it does not call getTag on the view again.
      if (group == 2) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      // Group 3 covers 151 and above. The highest registered number is 174, which gives (174 - 1)
      // / 50 = 3, so no registered layout produces a group above 3.
      if (group == 3) {
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the lookup returned 0, when the group matched none of the three branches, or
    // when the chosen helper had no case for the number. In each of these paths the caller gets
    // null, not an exception.
    return null;
  }

  /**
   * Resolves local numbers 51 to 100 and is called only from getDataBinder, after the id lookup
   * and the null-tag check. The split by fifty in the caller and the cases in this switch must
   * agree: a number from 51 to 100 with no case here comes back as null.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51 is the first one past the inline switch, and this is the first case of this
      // helper.
      case  LAYOUT_ACTIVITYSETTINGUSER: {
        if ("layout/activity_setting_user_0".equals(tag)) {
          return new ActivitySettingUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPEXCHANGE: {
        if ("layout/activity_shop_exchange_0".equals(tag)) {
          return new ActivityShopExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBMITORDER: {
        if ("layout/activity_submit_order_0".equals(tag)) {
          return new ActivitySubmitOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKRULER: {
        if ("layout/activity_task_ruler_0".equals(tag)) {
          return new ActivityTaskRulerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_ruler is invalid. Received: " + tag);
      }
      // activity_teacher, activity_teacher_detail and activity_teacher_search, numbers 56, 57 and
      // 58, each need their own full tag. A teacher_detail view passed with the activity_teacher
      // id therefore throws here, even though one name begins with the other.
      case  LAYOUT_ACTIVITYTEACHER: {
        if ("layout/activity_teacher_0".equals(tag)) {
          return new ActivityTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERDETAIL: {
        if ("layout/activity_teacher_detail_0".equals(tag)) {
          return new ActivityTeacherDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEACHERSEARCH: {
        if ("layout/activity_teacher_search_0".equals(tag)) {
          return new ActivityTeacherSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEPWD: {
        if ("layout/activity_update_pwd_0".equals(tag)) {
          return new ActivityUpdatePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_pwd is invalid. Received: " + tag);
      }
      // activity_update_pwd_planet (60) follows activity_update_pwd (59). Exact equality keeps the
      // two bindings from being swapped when a caller mixes up the ids.
      case  LAYOUT_ACTIVITYUPDATEPWDPLANET: {
        if ("layout/activity_update_pwd_planet_0".equals(tag)) {
          return new ActivityUpdatePwdPlanetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_pwd_planet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERLEAVE: {
        if ("layout/activity_user_leave_0".equals(tag)) {
          return new ActivityUserLeaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_leave is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERSET: {
        if ("layout/activity_user_set_0".equals(tag)) {
          return new ActivityUserSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERSHARE: {
        if ("layout/activity_user_share_0".equals(tag)) {
          return new ActivityUserShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEWNOTITLE: {
        if ("layout/activity_webview_notitle_0".equals(tag)) {
          return new ActivityWebviewNotitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview_notitle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // The first adapter_ case, number 66. It sits in the same helper as the last activity_
      // layouts because helpers split by number range, not by layout prefix.
      case  LAYOUT_ADAPTERADDRESSLIST: {
        if ("layout/adapter_address_list_0".equals(tag)) {
          return new AdapterAddressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_address_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAICHATMSG: {
        if ("layout/adapter_ai_chat_msg_0".equals(tag)) {
          return new AdapterAiChatMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_ai_chat_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAISELECT: {
        if ("layout/adapter_ai_select_0".equals(tag)) {
          return new AdapterAiSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_ai_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERANSWERSCORE: {
        if ("layout/adapter_answer_score_0".equals(tag)) {
          return new AdapterAnswerScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_answer_score is invalid. Received: " + tag);
      }
      // adapter_card_square (70) and adapter_card_square_more (71) are separate cases. A tag
      // ending in "_more_0" fails the equality test here and raises the exception, because a
      // shared start does not match.
      case  LAYOUT_ADAPTERCARDSQUARE: {
        if ("layout/adapter_card_square_0".equals(tag)) {
          return new AdapterCardSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_card_square is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCARDSQUAREMORE: {
        if ("layout/adapter_card_square_more_0".equals(tag)) {
          return new AdapterCardSquareMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_card_square_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCOURSELIST: {
        if ("layout/adapter_course_list_0".equals(tag)) {
          return new AdapterCourseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_course_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDETAIL: {
        if ("layout/adapter_detail_0".equals(tag)) {
          return new AdapterDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDIALOGBOTTOM: {
        if ("layout/adapter_dialog_bottom_0".equals(tag)) {
          return new AdapterDialogBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_dialog_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEREDIT: {
        if ("layout/adapter_edit_0".equals(tag)) {
          return new AdapterEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFLEXBOX: {
        if ("layout/adapter_flex_box_0".equals(tag)) {
          return new AdapterFlexBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_flex_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMEBOOK: {
        if ("layout/adapter_home_book_0".equals(tag)) {
          return new AdapterHomeBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMECOMMON: {
        if ("layout/adapter_home_common_0".equals(tag)) {
          return new AdapterHomeCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_common is invalid. Received: " + tag);
      }
      // adapter_home_new (79) and adapter_home_new_change (80) work the same way: each layout id
      // accepts only its own tag string.
      case  LAYOUT_ADAPTERHOMENEW: {
        if ("layout/adapter_home_new_0".equals(tag)) {
          return new AdapterHomeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMENEWCHANGE: {
        if ("layout/adapter_home_new_change_0".equals(tag)) {
          return new AdapterHomeNewChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_new_change is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMERECOMMEND: {
        if ("layout/adapter_home_recommend_0".equals(tag)) {
          return new AdapterHomeRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERHOMETEACHER: {
        if ("layout/adapter_home_teacher_0".equals(tag)) {
          return new AdapterHomeTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERINFOCALANDER: {
        if ("layout/adapter_info_calander_0".equals(tag)) {
          return new AdapterInfoCalanderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_info_calander is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERINVITELISTITEM: {
        if ("layout/adapter_invite_list_item_0".equals(tag)) {
          return new AdapterInviteListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_invite_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERINVITERECORD: {
        if ("layout/adapter_invite_record_0".equals(tag)) {
          return new AdapterInviteRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_invite_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERKNIGHTTASK: {
        if ("layout/adapter_knight_task_0".equals(tag)) {
          return new AdapterKnightTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_knight_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLITTERCALANDER: {
        if ("layout/adapter_litter_calander_0".equals(tag)) {
          return new AdapterLitterCalanderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_litter_calander is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLIVEUSER: {
        if ("layout/adapter_live_user_0".equals(tag)) {
          return new AdapterLiveUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_live_user is invalid. Received: " + tag);
      }
      // This is the shortest tag in this helper. It still follows the same "layout/<name>_0" form
      // as every other tag string in the switches and in InnerLayoutIdLookup, so
      // getLayoutId("layout/adapter_msg_0") gives back the id that leads here.
      case  LAYOUT_ADAPTERMSG: {
        if ("layout/adapter_msg_0".equals(tag)) {
          return new AdapterMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMYGIFTITEM: {
        if ("layout/adapter_my_gift_item_0".equals(tag)) {
          return new AdapterMyGiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_my_gift_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMYORDER: {
        if ("layout/adapter_my_order_0".equals(tag)) {
          return new AdapterMyOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_my_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERORDERPAYLIST: {
        if ("layout/adapter_order_pay_list_0".equals(tag)) {
          return new AdapterOrderPayListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_order_pay_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTEROTHERCOMMON: {
        if ("layout/adapter_other_common_0".equals(tag)) {
          return new AdapterOtherCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_other_common is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPOSTERGIFT: {
        if ("layout/adapter_poster_gift_0".equals(tag)) {
          return new AdapterPosterGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_poster_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERQIJOB: {
        if ("layout/adapter_qi_job_0".equals(tag)) {
          return new AdapterQiJobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_qi_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERQISHOP: {
        if ("layout/adapter_qi_shop_0".equals(tag)) {
          return new AdapterQiShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_qi_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERRECORDLIVE: {
        if ("layout/adapter_record_live_0".equals(tag)) {
          return new AdapterRecordLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_record_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERRECORDSMALL: {
        if ("layout/adapter_record_small_0".equals(tag)) {
          return new AdapterRecordSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_record_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERREPLYCHECK: {
        if ("layout/adapter_reply_check_0".equals(tag)) {
          return new AdapterReplyCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_reply_check is invalid. Received: " + tag);
      }
      // This is the last case of this helper, number 100, since (100 - 1) / 50 = 1.
      // adapter_req_progress, which sorts next, is number 101 and is in
      // internalGetViewDataBinding1.
      case  LAYOUT_ADAPTERREPLYITEM: {
        if ("layout/adapter_reply_item_0".equals(tag)) {
          return new AdapterReplyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_reply_item is invalid. Received: " + tag);
      }
    }
    // Returns null for a number with no case here, and getDataBinder passes that value straight
    // back to its own caller.
    return null;
  }

  /**
   * Resolves numbers 101 to 150: the remaining adapter_ layouts, the custom_, dialgo_, dialog_ and
   * exo_ layouts, and the fragment_ layouts up to fragment_course. Its arguments and outcomes
   * match internalGetViewDataBinding0: a new binding, an IllegalArgumentException for a wrong tag,
   * or null for a number with no case.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 101 gives (101 - 1) / 50 = 2, which is why adapter_req_progress opens this helper
      // instead of closing the previous one.
      case  LAYOUT_ADAPTERREQPROGRESS: {
        if ("layout/adapter_req_progress_0".equals(tag)) {
          return new AdapterReqProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_req_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERREQSTUDENT: {
        if ("layout/adapter_reqstudent_0".equals(tag)) {
          return new AdapterReqstudentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_reqstudent is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSCOREORDER: {
        if ("layout/adapter_score_order_0".equals(tag)) {
          return new AdapterScoreOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_score_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHTEXT: {
        if ("layout/adapter_search_text_0".equals(tag)) {
          return new AdapterSearchTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSHARECHECKITEM: {
        if ("layout/adapter_share_check_item_0".equals(tag)) {
          return new AdapterShareCheckItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_share_check_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSIGNUP: {
        if ("layout/adapter_sign_up_0".equals(tag)) {
          return new AdapterSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSMNALLTOPIC: {
        if ("layout/adapter_smnall_topic_0".equals(tag)) {
          return new AdapterSmnallTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_smnall_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSPORTINFOITEM: {
        if ("layout/adapter_sport_info_item_0".equals(tag)) {
          return new AdapterSportInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_sport_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSTUCOURSEINFO: {
        if ("layout/adapter_stu_course_info_0".equals(tag)) {
          return new AdapterStuCourseInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_stu_course_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSTUDYBILL: {
        if ("layout/adapter_study_bill_0".equals(tag)) {
          return new AdapterStudyBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_study_bill is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTEACHER: {
        if ("layout/adapter_teacher_0".equals(tag)) {
          return new AdapterTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTEACHERDETAIL: {
        if ("layout/adapter_teacher_detail_0".equals(tag)) {
          return new AdapterTeacherDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_teacher_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTEACHERSEARCH: {
        if ("layout/adapter_teacher_search_0".equals(tag)) {
          return new AdapterTeacherSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_teacher_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTKLIVEUSER: {
        if ("layout/adapter_tk_live_user_0".equals(tag)) {
          return new AdapterTkLiveUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_tk_live_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTRYCLASSITEM: {
        if ("layout/adapter_try_class_item_0".equals(tag)) {
          return new AdapterTryClassItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_try_class_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERUSERCOMMON: {
        if ("layout/adapter_user_common_0".equals(tag)) {
          return new AdapterUserCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_user_common is invalid. Received: " + tag);
      }
      // custom_video_controller_layout (117) has no adapter_ prefix but shares this helper,
      // because only its number, through (117 - 1) / 50 = 2, decides where it is resolved.
      case  LAYOUT_CUSTOMVIDEOCONTROLLERLAYOUT: {
        if ("layout/custom_video_controller_layout_0".equals(tag)) {
          return new CustomVideoControllerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_video_controller_layout is invalid. Received: " + tag);
      }
      // The dialgo_ cases compare against tags and name bindings spelled exactly as the
      // registrations above. A tag spelled "dialog_add_student" would not match here and would
      // throw.
      case  LAYOUT_DIALGOADDSTUDENT: {
        if ("layout/dialgo_add_student_0".equals(tag)) {
          return new DialgoAddStudentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialgo_add_student is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALGOTOAST: {
        if ("layout/dialgo_toast_0".equals(tag)) {
          return new DialgoToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialgo_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALGOUSERINTRODUCE: {
        if ("layout/dialgo_user_introduce_0".equals(tag)) {
          return new DialgoUserIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialgo_user_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALGOUSERSET: {
        if ("layout/dialgo_user_set_0".equals(tag)) {
          return new DialgoUserSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialgo_user_set is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGACTIVITYRULE: {
        if ("layout/dialog_activity_rule_0".equals(tag)) {
          return new DialogActivityRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_activity_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAILEFTRULE: {
        if ("layout/dialog_ai_left_rule_0".equals(tag)) {
          return new DialogAiLeftRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ai_left_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOSCHOOLENTER: {
        if ("layout/dialog_boschool_enter_0".equals(tag)) {
          return new DialogBoschoolEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_boschool_enter is invalid. Received: " + tag);
      }
      // dialog_bottom_bill, dialog_bottom_pay and dialog_bottom_specs, numbers 125 to 127, share a
      // prefix. Each still needs its full tag, so mixing their ids and views fails with the
      // invalid-tag exception.
      case  LAYOUT_DIALOGBOTTOMBILL: {
        if ("layout/dialog_bottom_bill_0".equals(tag)) {
          return new DialogBottomBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_bill is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMPAY: {
        if ("layout/dialog_bottom_pay_0".equals(tag)) {
          return new DialogBottomPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMSPECS: {
        if ("layout/dialog_bottom_specs_0".equals(tag)) {
          return new DialogBottomSpecsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_specs is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMSGRECYCLER: {
        if ("layout/dialog_msg_recycler_0".equals(tag)) {
          return new DialogMsgRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_msg_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPLANETCOURSE: {
        if ("layout/dialog_planet_course_0".equals(tag)) {
          return new DialogPlanetCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_planet_course is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSMALLTOOLS: {
        if ("layout/dialog_small_tools_0".equals(tag)) {
          return new DialogSmallToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_small_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSMALLTOPIC: {
        if ("layout/dialog_small_topic_0".equals(tag)) {
          return new DialogSmallTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_small_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTUDYBILL: {
        if ("layout/dialog_study_bill_0".equals(tag)) {
          return new DialogStudyBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_study_bill is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEORECORD: {
        if ("layout/dialog_video_record_0".equals(tag)) {
          return new DialogVideoRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_record is invalid. Received: " + tag);
      }
      // The tag for this case is checked against the whole string, including the "exo_" start,
      // just like every other case.
      case  LAYOUT_EXOVIDEOPLAYCONTROLLERLAYOUT: {
        if ("layout/exo_video_play_controller_layout_0".equals(tag)) {
          return new ExoVideoPlayControllerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exo_video_play_controller_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIAUDIOLAYOUT: {
        if ("layout/fragment_ai_audio_layout_0".equals(tag)) {
          return new FragmentAiAudioLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_audio_layout is invalid. Received: " + tag);
      }
      // fragment_ai_chat_audio_layout (136) and fragment_ai_chat_audio_new_layout (137) are
      // distinct layouts. A view carrying the "_new_layout_0" tag but passed with this id throws
      // here.
      case  LAYOUT_FRAGMENTAICHATAUDIOLAYOUT: {
        if ("layout/fragment_ai_chat_audio_layout_0".equals(tag)) {
          return new FragmentAiChatAudioLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_chat_audio_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAICHATAUDIONEWLAYOUT: {
        if ("layout/fragment_ai_chat_audio_new_layout_0".equals(tag)) {
          return new FragmentAiChatAudioNewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_chat_audio_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAICHATSUMMARYLAYOUT: {
        if ("layout/fragment_ai_chat_summary_layout_0".equals(tag)) {
          return new FragmentAiChatSummaryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_chat_summary_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIIMAGELAYOUT: {
        if ("layout/fragment_ai_image_layout_0".equals(tag)) {
          return new FragmentAiImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAISELECTLAYOUT: {
        if ("layout/fragment_ai_select_layout_0".equals(tag)) {
          return new FragmentAiSelectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_select_layout is invalid. Received: " + tag);
      }
      // fragment_ai_sigle_anwer_layout and its "_new_" variant, the next case, are matched by
      // their exact spelling. The names must stay identical across the registration block, these
      // strings and InnerLayoutIdLookup.
      case  LAYOUT_FRAGMENTAISIGLEANWERLAYOUT: {
        if ("layout/fragment_ai_sigle_anwer_layout_0".equals(tag)) {
          return new FragmentAiSigleAnwerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_sigle_anwer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAISIGLEANWERNEWLAYOUT: {
        if ("layout/fragment_ai_sigle_anwer_new_layout_0".equals(tag)) {
          return new FragmentAiSigleAnwerNewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_sigle_anwer_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAISINGLEBSLAYOUT: {
        if ("layout/fragment_ai_single_bs_layout_0".equals(tag)) {
          return new FragmentAiSingleBsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_single_bs_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAISINGLEQALAYOUT: {
        if ("layout/fragment_ai_single_qa_layout_0".equals(tag)) {
          return new FragmentAiSingleQaLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_single_qa_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIVIDEOLAYOUT: {
        if ("layout/fragment_ai_video_layout_0".equals(tag)) {
          return new FragmentAiVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_video_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLBANNER: {
        if ("layout/fragment_bill_banner_0".equals(tag)) {
          return new FragmentBillBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bill_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLNEWBANNER: {
        if ("layout/fragment_bill_new_banner_0".equals(tag)) {
          return new FragmentBillNewBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bill_new_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOSCHOOLPLANET: {
        if ("layout/fragment_bo_school_planet_0".equals(tag)) {
          return new FragmentBoSchoolPlanetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bo_school_planet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDSQUARE: {
        if ("layout/fragment_card_square_0".equals(tag)) {
          return new FragmentCardSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_square is invalid. Received: " + tag);
      }
      // This is the last case in this helper, number 150, since (150 - 1) / 50 = 2.
      // fragment_course_introduction, numbered 151, is resolved in internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTCOURSE: {
        if ("layout/fragment_course_0".equals(tag)) {
          return new FragmentCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
      }
    }
    // Returns null for a number with no case in this switch. As with the first helper,
    // getDataBinder returns that null unchanged.
    return null;
  }

  /**
   * Resolves numbers 151 to 174: the later fragment_ layouts, the frame_ layouts, the remaining
   * layouts from layout_ to video_, and activity_login_planet, whose number 174 falls in this
   * range even though its name is an activity_ one.
   */
  private  ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 151 gives (151 - 1) / 50 = 3, so fragment_course_introduction opens this helper.
      case  LAYOUT_FRAGMENTCOURSEINTRODUCTION: {
        if ("layout/fragment_course_introduction_0".equals(tag)) {
          return new FragmentCourseIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSELIST: {
        if ("layout/fragment_course_list_0".equals(tag)) {
          return new FragmentCourseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSELIVE: {
        if ("layout/fragment_course_live_0".equals(tag)) {
          return new FragmentCourseLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERCOURSE: {
        if ("layout/fragment_enter_course_0".equals(tag)) {
          return new FragmentEnterCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPLANET: {
        if ("layout/fragment_home_planet_0".equals(tag)) {
          return new FragmentHomePlanetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_planet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOBLIST: {
        if ("layout/fragment_job_list_0".equals(tag)) {
          return new FragmentJobListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKNIGHTGROUP: {
        if ("layout/fragment_knight_group_0".equals(tag)) {
          return new FragmentKnightGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_knight_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDLIST: {
        if ("layout/fragment_record_list_0".equals(tag)) {
          return new FragmentRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_list is invalid. Received: " + tag);
      }
      // fragment_share_img_commit (160) and fragment_share_img_commit_ai (161) differ only by the
      // "_ai" suffix. Exact equality sends each view only to its own binding.
      case  LAYOUT_FRAGMENTSHAREIMGCOMMIT: {
        if ("layout/fragment_share_img_commit_0".equals(tag)) {
          return new FragmentShareImgCommitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_img_commit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREIMGCOMMITAI: {
        if ("layout/fragment_share_img_commit_ai_0".equals(tag)) {
          return new FragmentShareImgCommitAiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_img_commit_ai is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPPING: {
        if ("layout/fragment_shopping_0".equals(tag)) {
          return new FragmentShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping is invalid. Received: " + tag);
      }
      // fragment_user (163) and fragment_user_leave (164) are separate cases. A view tagged for
      // one but passed with the other's id fails the test and throws.
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new FragmentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERLEAVE: {
        if ("layout/fragment_user_leave_0".equals(tag)) {
          return new FragmentUserLeaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_leave is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAMEAICLASSLAYOUT: {
        if ("layout/frame_ai_class_layout_0".equals(tag)) {
          return new FrameAiClassLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_ai_class_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAMEAIVIDEO: {
        if ("layout/frame_ai_video_0".equals(tag)) {
          return new FrameAiVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frame_ai_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOTALSCOREDIALOG: {
        if ("layout/layout_total_score_dialog_0".equals(tag)) {
          return new LayoutTotalScoreDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_total_score_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGDATALAYOUT: {
        if ("layout/loading_data_layout_0".equals(tag)) {
          return new LoadingDataLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_data_layout is invalid. Received: " + tag);
      }
      // move_live_user (169) and move_tk_live_user (170) follow the same rule: the whole tag must
      // match.
      case  LAYOUT_MOVELIVEUSER: {
        if ("layout/move_live_user_0".equals(tag)) {
          return new MoveLiveUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for move_live_user is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVETKLIVEUSER: {
        if ("layout/move_tk_live_user_0".equals(tag)) {
          return new MoveTkLiveUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for move_tk_live_user is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCONSULTANTQR: {
        if ("layout/popup_consultant_qr_0".equals(tag)) {
          return new PopupConsultantQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_consultant_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_STUCOURSELAYOUT: {
        if ("layout/stu_course_layout_0".equals(tag)) {
          return new StuCourseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stu_course_layout is invalid. Received: " + tag);
      }
      // Number 173, the last layout in alphabetical sequence. The only case after it is the
      // out-of-order login layout.
      case  LAYOUT_VIDEOPLAYCONTROLLERLAYOUT: {
        if ("layout/video_play_controller_layout_0".equals(tag)) {
          return new VideoPlayControllerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_play_controller_layout is invalid. Received: " + tag);
      }
      // Number 174: (174 - 1) / 50 = 3 brings activity_login_planet here. Moving this case back to
      // the inline switch would require giving the layout a number from 1 to 50 and updating its
      // constant to match.
      case  LAYOUT_ACTIVITYLOGINPLANET: {
        if ("layout/activity_login_planet_0".equals(tag)) {
          return new ActivityLoginPlanetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_planet is invalid. Received: " + tag);
      }
    }
    // Returns null when no case matches, which includes any number above 174 that reaches this
    // helper through group 3.
    return null;
  }

  /**
   * Variant for layouts whose root is a set of views. It returns nothing useful for any registered
   * layout: after the checks below, every path ends either in an exception or in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view getDataBinder. An id missing from the table gives 0
    // and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      // As in the single-view path, a registered layout whose first view has no tag raises a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This line is reached with any tag on the first view, or with an unregistered id. Even a
    // correctly tagged view yields null here.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: it turns a tag such as
   * "layout/activity_about_0" back into R.layout.activity_about. A null tag returns 0 without
   * touching the map, and 0 is also the result for any tag that is not registered.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The ternary returns 0 in that case, and it
    // unboxes only a non-null Integer, so an unknown tag cannot cause a NullPointerException.
    // First use of sKeys also triggers initialisation of InnerLayoutIdLookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id in InnerBrLookup. SparseArray.get returns null for
   * an id with no entry, so any id outside 0 to 10 yields null instead of an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initialises InnerBrLookup, so its eleven puts run on first use, not when
    // this mapper class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the other mappers this one declares as dependencies. The list holds a single entry, the
   * mapper from the data binding library's baseAdapters package, so that its layouts and ids are
   * consulted along with the ones registered here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below. Each call builds a new list and a
    // new dependency mapper, so callers may keep or change the list without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id names. As a static nested class it is initialised only when sKeys
   * is first read, in convertBrIdToString, so apps that never ask for these names never fill the
   * array.
   */
  private static class InnerBrLookup {
    /**
     * Eleven slots for the eleven puts below, ids 0 through 10. Keys are dense and start at 0,
     * unlike the layout numbers, because absence is signalled here by a null return, not by 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 maps to "_all". Every id from 0 to 10 has exactly one name, and ids outside that
      // range have none.
      sKeys.put(0, "_all");
      sKeys.put(1, "addressBean");
      // The names here are stored and returned exactly as spelled. A lookup with id 2 returns
      // "bean", and id 9 returns "vm".
      sKeys.put(2, "bean");
      sKeys.put(3, "click");
      // "currMoth" is stored with this exact spelling, so convertBrIdToString(4) returns
      // "currMoth".
      sKeys.put(4, "currMoth");
      sKeys.put(5, "day");
      sKeys.put(6, "goClass");
      sKeys.put(7, "poster");
      sKeys.put(8, "today");
      sKeys.put(9, "vm");
      sKeys.put(10, "week");
    }
  }

  /**
   * Holder for the tag-to-id map used by getLayoutId. As with InnerBrLookup, its static block runs
   * only on first access to sKeys, which defers building 174 map entries until a tag lookup is
   * actually requested.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 173 is an initial capacity only. HashMap grows as needed, so all 174 entries below are kept
     * whatever this argument is.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(173);

    static {
      // Keys use the same "layout/<name>_0" strings that the switches in getDataBinder compare
      // against, and values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
      // For example, "layout/activity_about_0" leads back to the id that maps to local number 1.
      sKeys.put("layout/activity_about_0", com.torritor.roundtablepad.R.layout.activity_about);
      sKeys.put("layout/activity_about_us_0", com.torritor.roundtablepad.R.layout.activity_about_us);
      sKeys.put("layout/activity_add_address_0", com.torritor.roundtablepad.R.layout.activity_add_address);
      sKeys.put("layout/activity_agreement_list_0", com.torritor.roundtablepad.R.layout.activity_agreement_list);
      sKeys.put("layout/activity_becoming_leader_0", com.torritor.roundtablepad.R.layout.activity_becoming_leader);
      sKeys.put("layout/activity_big_image_0", com.torritor.roundtablepad.R.layout.activity_big_image);
      sKeys.put("layout/activity_big_image_webview_0", com.torritor.roundtablepad.R.layout.activity_big_image_webview);
      sKeys.put("layout/activity_bill_0", com.torritor.roundtablepad.R.layout.activity_bill);
      sKeys.put("layout/activity_bind_phone_0", com.torritor.roundtablepad.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_bind_planet_phone_0", com.torritor.roundtablepad.R.layout.activity_bind_planet_phone);
      sKeys.put("layout/activity_bs_live_class_0", com.torritor.roundtablepad.R.layout.activity_bs_live_class);
      sKeys.put("layout/activity_cancel_order_0", com.torritor.roundtablepad.R.layout.activity_cancel_order);
      sKeys.put("layout/activity_card_info_0", com.torritor.roundtablepad.R.layout.activity_card_info);
      sKeys.put("layout/activity_course_info_0", com.torritor.roundtablepad.R.layout.activity_course_info);
      sKeys.put("layout/activity_course_list_0", com.torritor.roundtablepad.R.layout.activity_course_list);
      sKeys.put("layout/activity_course_more_0", com.torritor.roundtablepad.R.layout.activity_course_more);
      sKeys.put("layout/activity_forget_planet_0", com.torritor.roundtablepad.R.layout.activity_forget_planet);
      sKeys.put("layout/activity_gift_get_0", com.torritor.roundtablepad.R.layout.activity_gift_get);
      sKeys.put("layout/activity_gift_success_0", com.torritor.roundtablepad.R.layout.activity_gift_success);
      sKeys.put("layout/activity_go_card_0", com.torritor.roundtablepad.R.layout.activity_go_card);
      sKeys.put("layout/activity_home_ban_study_0", com.torritor.roundtablepad.R.layout.activity_home_ban_study);
      sKeys.put("layout/activity_invite_record_0", com.torritor.roundtablepad.R.layout.activity_invite_record);
      sKeys.put("layout/activity_live_class_0", com.torritor.roundtablepad.R.layout.activity_live_class);
      // The login layout's tag key is registered here in alphabetical order. getLayoutId resolves
      // it no matter which helper later builds its binding.
      sKeys.put("layout/activity_login_planet_0", com.torritor.roundtablepad.R.layout.activity_login_planet);
      sKeys.put("layout/activity_main_planet_0", com.torritor.roundtablepad.R.layout.activity_main_planet);
      sKeys.put("layout/activity_my_gift_info_0", com.torritor.roundtablepad.R.layout.activity_my_gift_info);
      sKeys.put("layout/activity_my_gift_list_0", com.torritor.roundtablepad.R.layout.activity_my_gift_list);
      sKeys.put("layout/activity_my_order_0", com.torritor.roundtablepad.R.layout.activity_my_order);
      sKeys.put("layout/activity_order_detail_0", com.torritor.roundtablepad.R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_pay_0", com.torritor.roundtablepad.R.layout.activity_order_pay);
      sKeys.put("layout/activity_pdf_glied_0", com.torritor.roundtablepad.R.layout.activity_pdf_glied);
      sKeys.put("layout/activity_planet_welcome_0", com.torritor.roundtablepad.R.layout.activity_planet_welcome);
      sKeys.put("layout/activity_poster_new_0", com.torritor.roundtablepad.R.layout.activity_poster_new);
      sKeys.put("layout/activity_pwd_login_planet_0", com.torritor.roundtablepad.R.layout.activity_pwd_login_planet);
      sKeys.put("layout/activity_qi_info_0", com.torritor.roundtablepad.R.layout.activity_qi_info);
      sKeys.put("layout/activity_qishi_shop_0", com.torritor.roundtablepad.R.layout.activity_qishi_shop);
      sKeys.put("layout/activity_qishidun_detailed_0", com.torritor.roundtablepad.R.layout.activity_qishidun_detailed);
      sKeys.put("layout/activity_real_name_0", com.torritor.roundtablepad.R.layout.activity_real_name);
      sKeys.put("layout/activity_recomment_prize_0", com.torritor.roundtablepad.R.layout.activity_recomment_prize);
      sKeys.put("layout/activity_record_info_0", com.torritor.roundtablepad.R.layout.activity_record_info);
      sKeys.put("layout/activity_record_list_0", com.torritor.roundtablepad.R.layout.activity_record_list);
      sKeys.put("layout/activity_reqstudent_list_0", com.torritor.roundtablepad.R.layout.activity_reqstudent_list);
      sKeys.put("layout/activity_round_course_0", com.torritor.roundtablepad.R.layout.activity_round_course);
      sKeys.put("layout/activity_sample_scode_0", com.torritor.roundtablepad.R.layout.activity_sample_scode);
      sKeys.put("layout/activity_score_order_info_0", com.torritor.roundtablepad.R.layout.activity_score_order_info);
      sKeys.put("layout/activity_score_order_list_0", com.torritor.roundtablepad.R.layout.activity_score_order_list);
      sKeys.put("layout/activity_search_0", com.torritor.roundtablepad.R.layout.activity_search);
      sKeys.put("layout/activity_send_code_0", com.torritor.roundtablepad.R.layout.activity_send_code);
      sKeys.put("layout/activity_set_user_0", com.torritor.roundtablepad.R.layout.activity_set_user);
      sKeys.put("layout/activity_setting_0", com.torritor.roundtablepad.R.layout.activity_setting);
      sKeys.put("layout/activity_setting_address_0", com.torritor.roundtablepad.R.layout.activity_setting_address);
      // The tag key for activity_setting_user is "layout/activity_setting_user_0", the same string
      // tested in internalGetViewDataBinding0. Changing one without the other would break the
      // round trip between getLayoutId and getDataBinder.
      sKeys.put("layout/activity_setting_user_0", com.torritor.roundtablepad.R.layout.activity_setting_user);
      sKeys.put("layout/activity_shop_exchange_0", com.torritor.roundtablepad.R.layout.activity_shop_exchange);
      sKeys.put("layout/activity_sign_up_0", com.torritor.roundtablepad.R.layout.activity_sign_up);
      sKeys.put("layout/activity_submit_order_0", com.torritor.roundtablepad.R.layout.activity_submit_order);
      sKeys.put("layout/activity_task_ruler_0", com.torritor.roundtablepad.R.layout.activity_task_ruler);
      sKeys.put("layout/activity_teacher_0", com.torritor.roundtablepad.R.layout.activity_teacher);
      sKeys.put("layout/activity_teacher_detail_0", com.torritor.roundtablepad.R.layout.activity_teacher_detail);
      sKeys.put("layout/activity_teacher_search_0", com.torritor.roundtablepad.R.layout.activity_teacher_search);
      sKeys.put("layout/activity_update_pwd_0", com.torritor.roundtablepad.R.layout.activity_update_pwd);
      sKeys.put("layout/activity_update_pwd_planet_0", com.torritor.roundtablepad.R.layout.activity_update_pwd_planet);
      sKeys.put("layout/activity_user_leave_0", com.torritor.roundtablepad.R.layout.activity_user_leave);
      sKeys.put("layout/activity_user_set_0", com.torritor.roundtablepad.R.layout.activity_user_set);
      sKeys.put("layout/activity_user_share_0", com.torritor.roundtablepad.R.layout.activity_user_share);
      sKeys.put("layout/activity_webview_notitle_0", com.torritor.roundtablepad.R.layout.activity_webview_notitle);
      sKeys.put("layout/activity_welcome_0", com.torritor.roundtablepad.R.layout.activity_welcome);
      sKeys.put("layout/adapter_address_list_0", com.torritor.roundtablepad.R.layout.adapter_address_list);
      sKeys.put("layout/adapter_ai_chat_msg_0", com.torritor.roundtablepad.R.layout.adapter_ai_chat_msg);
      sKeys.put("layout/adapter_ai_select_0", com.torritor.roundtablepad.R.layout.adapter_ai_select);
      sKeys.put("layout/adapter_answer_score_0", com.torritor.roundtablepad.R.layout.adapter_answer_score);
      sKeys.put("layout/adapter_card_square_0", com.torritor.roundtablepad.R.layout.adapter_card_square);
      sKeys.put("layout/adapter_card_square_more_0", com.torritor.roundtablepad.R.layout.adapter_card_square_more);
      sKeys.put("layout/adapter_course_list_0", com.torritor.roundtablepad.R.layout.adapter_course_list);
      sKeys.put("layout/adapter_detail_0", com.torritor.roundtablepad.R.layout.adapter_detail);
      sKeys.put("layout/adapter_dialog_bottom_0", com.torritor.roundtablepad.R.layout.adapter_dialog_bottom);
      sKeys.put("layout/adapter_edit_0", com.torritor.roundtablepad.R.layout.adapter_edit);
      sKeys.put("layout/adapter_flex_box_0", com.torritor.roundtablepad.R.layout.adapter_flex_box);
      sKeys.put("layout/adapter_home_book_0", com.torritor.roundtablepad.R.layout.adapter_home_book);
      sKeys.put("layout/adapter_home_common_0", com.torritor.roundtablepad.R.layout.adapter_home_common);
      sKeys.put("layout/adapter_home_new_0", com.torritor.roundtablepad.R.layout.adapter_home_new);
      sKeys.put("layout/adapter_home_new_change_0", com.torritor.roundtablepad.R.layout.adapter_home_new_change);
      sKeys.put("layout/adapter_home_recommend_0", com.torritor.roundtablepad.R.layout.adapter_home_recommend);
      sKeys.put("layout/adapter_home_teacher_0", com.torritor.roundtablepad.R.layout.adapter_home_teacher);
      sKeys.put("layout/adapter_info_calander_0", com.torritor.roundtablepad.R.layout.adapter_info_calander);
      sKeys.put("layout/adapter_invite_list_item_0", com.torritor.roundtablepad.R.layout.adapter_invite_list_item);
      sKeys.put("layout/adapter_invite_record_0", com.torritor.roundtablepad.R.layout.adapter_invite_record);
      sKeys.put("layout/adapter_knight_task_0", com.torritor.roundtablepad.R.layout.adapter_knight_task);
      sKeys.put("layout/adapter_litter_calander_0", com.torritor.roundtablepad.R.layout.adapter_litter_calander);
      sKeys.put("layout/adapter_live_user_0", com.torritor.roundtablepad.R.layout.adapter_live_user);
      sKeys.put("layout/adapter_msg_0", com.torritor.roundtablepad.R.layout.adapter_msg);
      sKeys.put("layout/adapter_my_gift_item_0", com.torritor.roundtablepad.R.layout.adapter_my_gift_item);
      sKeys.put("layout/adapter_my_order_0", com.torritor.roundtablepad.R.layout.adapter_my_order);
      sKeys.put("layout/adapter_order_pay_list_0", com.torritor.roundtablepad.R.layout.adapter_order_pay_list);
      sKeys.put("layout/adapter_other_common_0", com.torritor.roundtablepad.R.layout.adapter_other_common);
      sKeys.put("layout/adapter_poster_gift_0", com.torritor.roundtablepad.R.layout.adapter_poster_gift);
      sKeys.put("layout/adapter_qi_job_0", com.torritor.roundtablepad.R.layout.adapter_qi_job);
      sKeys.put("layout/adapter_qi_shop_0", com.torritor.roundtablepad.R.layout.adapter_qi_shop);
      sKeys.put("layout/adapter_record_live_0", com.torritor.roundtablepad.R.layout.adapter_record_live);
      sKeys.put("layout/adapter_record_small_0", com.torritor.roundtablepad.R.layout.adapter_record_small);
      sKeys.put("layout/adapter_reply_check_0", com.torritor.roundtablepad.R.layout.adapter_reply_check);
      sKeys.put("layout/adapter_reply_item_0", com.torritor.roundtablepad.R.layout.adapter_reply_item);
      sKeys.put("layout/adapter_req_progress_0", com.torritor.roundtablepad.R.layout.adapter_req_progress);
      sKeys.put("layout/adapter_reqstudent_0", com.torritor.roundtablepad.R.layout.adapter_reqstudent);
      sKeys.put("layout/adapter_score_order_0", com.torritor.roundtablepad.R.layout.adapter_score_order);
      sKeys.put("layout/adapter_search_text_0", com.torritor.roundtablepad.R.layout.adapter_search_text);
      sKeys.put("layout/adapter_share_check_item_0", com.torritor.roundtablepad.R.layout.adapter_share_check_item);
      sKeys.put("layout/adapter_sign_up_0", com.torritor.roundtablepad.R.layout.adapter_sign_up);
      sKeys.put("layout/adapter_smnall_topic_0", com.torritor.roundtablepad.R.layout.adapter_smnall_topic);
      sKeys.put("layout/adapter_sport_info_item_0", com.torritor.roundtablepad.R.layout.adapter_sport_info_item);
      sKeys.put("layout/adapter_stu_course_info_0", com.torritor.roundtablepad.R.layout.adapter_stu_course_info);
      sKeys.put("layout/adapter_study_bill_0", com.torritor.roundtablepad.R.layout.adapter_study_bill);
      sKeys.put("layout/adapter_teacher_0", com.torritor.roundtablepad.R.layout.adapter_teacher);
      sKeys.put("layout/adapter_teacher_detail_0", com.torritor.roundtablepad.R.layout.adapter_teacher_detail);
      sKeys.put("layout/adapter_teacher_search_0", com.torritor.roundtablepad.R.layout.adapter_teacher_search);
      sKeys.put("layout/adapter_tk_live_user_0", com.torritor.roundtablepad.R.layout.adapter_tk_live_user);
      sKeys.put("layout/adapter_try_class_item_0", com.torritor.roundtablepad.R.layout.adapter_try_class_item);
      sKeys.put("layout/adapter_user_common_0", com.torritor.roundtablepad.R.layout.adapter_user_common);
      sKeys.put("layout/custom_video_controller_layout_0", com.torritor.roundtablepad.R.layout.custom_video_controller_layout);
      // The dialgo_ keys match the dialgo_ tag strings in internalGetViewDataBinding1 letter for
      // letter. A lookup with "layout/dialog_add_student_0" finds no entry and returns 0.
      sKeys.put("layout/dialgo_add_student_0", com.torritor.roundtablepad.R.layout.dialgo_add_student);
      sKeys.put("layout/dialgo_toast_0", com.torritor.roundtablepad.R.layout.dialgo_toast);
      sKeys.put("layout/dialgo_user_introduce_0", com.torritor.roundtablepad.R.layout.dialgo_user_introduce);
      sKeys.put("layout/dialgo_user_set_0", com.torritor.roundtablepad.R.layout.dialgo_user_set);
      sKeys.put("layout/dialog_activity_rule_0", com.torritor.roundtablepad.R.layout.dialog_activity_rule);
      sKeys.put("layout/dialog_ai_left_rule_0", com.torritor.roundtablepad.R.layout.dialog_ai_left_rule);
      sKeys.put("layout/dialog_boschool_enter_0", com.torritor.roundtablepad.R.layout.dialog_boschool_enter);
      sKeys.put("layout/dialog_bottom_bill_0", com.torritor.roundtablepad.R.layout.dialog_bottom_bill);
      sKeys.put("layout/dialog_bottom_pay_0", com.torritor.roundtablepad.R.layout.dialog_bottom_pay);
      sKeys.put("layout/dialog_bottom_specs_0", com.torritor.roundtablepad.R.layout.dialog_bottom_specs);
      sKeys.put("layout/dialog_msg_recycler_0", com.torritor.roundtablepad.R.layout.dialog_msg_recycler);
      sKeys.put("layout/dialog_planet_course_0", com.torritor.roundtablepad.R.layout.dialog_planet_course);
      sKeys.put("layout/dialog_small_tools_0", com.torritor.roundtablepad.R.layout.dialog_small_tools);
      sKeys.put("layout/dialog_small_topic_0", com.torritor.roundtablepad.R.layout.dialog_small_topic);
      sKeys.put("layout/dialog_study_bill_0", com.torritor.roundtablepad.R.layout.dialog_study_bill);
      sKeys.put("layout/dialog_video_record_0", com.torritor.roundtablepad.R.layout.dialog_video_record);
      sKeys.put("layout/exo_video_play_controller_layout_0", com.torritor.roundtablepad.R.layout.exo_video_play_controller_layout);
      sKeys.put("layout/fragment_ai_audio_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_audio_layout);
      sKeys.put("layout/fragment_ai_chat_audio_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_chat_audio_layout);
      sKeys.put("layout/fragment_ai_chat_audio_new_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_chat_audio_new_layout);
      sKeys.put("layout/fragment_ai_chat_summary_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_chat_summary_layout);
      sKeys.put("layout/fragment_ai_image_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_image_layout);
      sKeys.put("layout/fragment_ai_select_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_select_layout);
      sKeys.put("layout/fragment_ai_sigle_anwer_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_sigle_anwer_layout);
      sKeys.put("layout/fragment_ai_sigle_anwer_new_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_sigle_anwer_new_layout);
      sKeys.put("layout/fragment_ai_single_bs_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_single_bs_layout);
      sKeys.put("layout/fragment_ai_single_qa_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_single_qa_layout);
      sKeys.put("layout/fragment_ai_video_layout_0", com.torritor.roundtablepad.R.layout.fragment_ai_video_layout);
      sKeys.put("layout/fragment_bill_banner_0", com.torritor.roundtablepad.R.layout.fragment_bill_banner);
      sKeys.put("layout/fragment_bill_new_banner_0", com.torritor.roundtablepad.R.layout.fragment_bill_new_banner);
      sKeys.put("layout/fragment_bo_school_planet_0", com.torritor.roundtablepad.R.layout.fragment_bo_school_planet);
      sKeys.put("layout/fragment_card_square_0", com.torritor.roundtablepad.R.layout.fragment_card_square);
      sKeys.put("layout/fragment_course_0", com.torritor.roundtablepad.R.layout.fragment_course);
      sKeys.put("layout/fragment_course_introduction_0", com.torritor.roundtablepad.R.layout.fragment_course_introduction);
      sKeys.put("layout/fragment_course_list_0", com.torritor.roundtablepad.R.layout.fragment_course_list);
      sKeys.put("layout/fragment_course_live_0", com.torritor.roundtablepad.R.layout.fragment_course_live);
      sKeys.put("layout/fragment_enter_course_0", com.torritor.roundtablepad.R.layout.fragment_enter_course);
      sKeys.put("layout/fragment_home_0", com.torritor.roundtablepad.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_planet_0", com.torritor.roundtablepad.R.layout.fragment_home_planet);
      sKeys.put("layout/fragment_job_list_0", com.torritor.roundtablepad.R.layout.fragment_job_list);
      sKeys.put("layout/fragment_knight_group_0", com.torritor.roundtablepad.R.layout.fragment_knight_group);
      sKeys.put("layout/fragment_record_list_0", com.torritor.roundtablepad.R.layout.fragment_record_list);
      sKeys.put("layout/fragment_share_img_commit_0", com.torritor.roundtablepad.R.layout.fragment_share_img_commit);
      sKeys.put("layout/fragment_share_img_commit_ai_0", com.torritor.roundtablepad.R.layout.fragment_share_img_commit_ai);
      sKeys.put("layout/fragment_shopping_0", com.torritor.roundtablepad.R.layout.fragment_shopping);
      sKeys.put("layout/fragment_user_0", com.torritor.roundtablepad.R.layout.fragment_user);
      sKeys.put("layout/fragment_user_leave_0", com.torritor.roundtablepad.R.layout.fragment_user_leave);
      sKeys.put("layout/frame_ai_class_layout_0", com.torritor.roundtablepad.R.layout.frame_ai_class_layout);
      sKeys.put("layout/frame_ai_video_0", com.torritor.roundtablepad.R.layout.frame_ai_video);
      sKeys.put("layout/layout_total_score_dialog_0", com.torritor.roundtablepad.R.layout.layout_total_score_dialog);
      sKeys.put("layout/loading_data_layout_0", com.torritor.roundtablepad.R.layout.loading_data_layout);
      sKeys.put("layout/move_live_user_0", com.torritor.roundtablepad.R.layout.move_live_user);
      sKeys.put("layout/move_tk_live_user_0", com.torritor.roundtablepad.R.layout.move_tk_live_user);
      sKeys.put("layout/popup_consultant_qr_0", com.torritor.roundtablepad.R.layout.popup_consultant_qr);
      sKeys.put("layout/stu_course_layout_0", com.torritor.roundtablepad.R.layout.stu_course_layout);
      // This is the last entry. A tag that is not added to this map returns 0 from getLayoutId
      // even if its layout is registered in INTERNAL_LAYOUT_ID_LOOKUP, so the two tables must be
      // updated together.
      sKeys.put("layout/video_play_controller_layout_0", com.torritor.roundtablepad.R.layout.video_play_controller_layout);
    }
  }
}
