/*
 * Wires the home fragment's layout into its fields and click handlers. The constructor looks up
 * each required view by id, casts it where the field has a narrower type, stores it on the target,
 * and on clickable views installs a debouncing listener that calls a fragment method. Each
 * clickable view is also kept in a private field so that unbind can detach its listener later.
 * unbind nulls the target's view fields, clears those listeners and drops the target, so the
 * constructor must run first and unbind only once.
 */
package com.peltaren.teacher.activity.main.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import banner.BannerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.CustomNestedScrollView;
import com.zennotor.common.widget.VpSwipeRefreshLayout;
import com.peltaren.teacher.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and cleared at the end of unbind, and a
   * null value is what marks the bindings as already released.
   */
  protected T target;

  /**
   * Each private View field holds one clicked view so unbind can remove the listener set on it;
   * the fields pair one to one with the setOnClickListener calls in the constructor.
   */
  private View viewHomeBanner;

  private View viewHeadIcon4;

  private View viewHomePageCompleteProfile;

  private View viewJoinProcess;

  private View viewHaveClassProcess;

  private View viewIWantToOpenCourse;

  private View viewHomeTeachLogin;

  private View viewHomeTeacherOpenCourse;

  private View viewWithdrawProcess;

  private View viewRewardPunishments;

  private View viewTeachingStandardLl;

  private View viewNeedDeal;

  private View viewMyStudents;

  private View viewSchedule;

  private View viewCourseSetting;

  private View viewMyWallet;

  private View viewFeedback;

  private View viewTeachingStandard;

  private View viewConsultAssistant;

  private View viewNormalQuestion;

  private View viewHomeAttract;

  /**
   * Requires source to contain every id used below: findRequiredView throws if one is missing, and
   * the quoted description, which names the field or method, goes into that error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view, so every one is copied into its own
    // field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that need a typed
    // field but no listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    // The banner needs both a typed field and a click handler, so it is found once as a plain
    // View, and castView then checks that it really is a BannerView, failing with the description
    // if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.home_banner, "field 'homeBanner' and method 'gotoAd'");
    target.homeBanner = Utils.castView(view, R.id.home_banner, "field 'homeBanner'", BannerView.class);
    viewHomeBanner = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches gotoAd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAd();
      }
    });
    target.homeLoginAccessArea = Utils.findRequiredViewAsType(source, R.id.home_go_login_access_area, "field 'homeLoginAccessArea'", ViewGroup.class);
    target.homeTeacherOpenCourse = Utils.findRequiredViewAsType(source, R.id.home_teacher_go_open_course, "field 'homeTeacherOpenCourse'", ViewGroup.class);
    target.homeTeachInfoArea = Utils.findRequiredViewAsType(source, R.id.home_teach_info_area, "field 'homeTeachInfoArea'", ViewGroup.class);
    target.headIcon3 = Utils.findRequiredViewAsType(source, R.id.favicon_profile_3_rciv, "field 'headIcon3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favicon_profile_4_rciv, "field 'headIcon4' and method 'gotoEditHomePageActivity'");
    target.headIcon4 = Utils.castView(view, R.id.favicon_profile_4_rciv, "field 'headIcon4'", ImageView.class);
    viewHeadIcon4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoEditHomePageActivity();
      }
    });
    target.homePageStarCount0Tv = Utils.findRequiredViewAsType(source, R.id.home_page_star_count_0_tv, "field 'homePageStarCount0Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_page_complete_profile_v, "field 'homePageCompleteProfileV' and method 'completeProfile'");
    // The field is typed as plain View, so the found view is assigned without a cast.
    target.homePageCompleteProfileV = view;
    viewHomePageCompleteProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeProfile();
      }
    });
    target.homeFragmentScrollView = Utils.findRequiredViewAsType(source, R.id.home_fragment_scroll_view, "field 'homeFragmentScrollView'", CustomNestedScrollView.class);
    target.homePageStarCountTv = Utils.findRequiredViewAsType(source, R.id.home_page_star_count_tv, "field 'homePageStarCountTv'", TextView.class);
    // Fields typed as View use findRequiredView directly; only TextView, ImageView and other
    // narrower fields go through a cast.
    target.currentMonthIncomeBtn = Utils.findRequiredView(source, R.id.current_month_income_btn, "field 'currentMonthIncomeBtn'");
    target.currentMonthIncomeTv = Utils.findRequiredViewAsType(source, R.id.current_month_income_tv, "field 'currentMonthIncomeTv'", TextView.class);
    target.commentScoreBtn = Utils.findRequiredView(source, R.id.comment_score_btn, "field 'commentScoreBtn'");
    target.commentScoreTv = Utils.findRequiredViewAsType(source, R.id.comment_score_tv, "field 'commentScoreTv'", TextView.class);
    target.commentScoreNullTv = Utils.findRequiredViewAsType(source, R.id.comment_score_null_tv, "field 'commentScoreNullTv'", TextView.class);
    target.commentScoreTitleTv = Utils.findRequiredView(source, R.id.comment_score_title_tv, "field 'commentScoreTitleTv'");
    target.teachingStudentCountBtn = Utils.findRequiredView(source, R.id.teaching_student_count_btn, "field 'teachingStudentCountBtn'");
    target.teachingStudentCount = Utils.findRequiredViewAsType(source, R.id.teaching_student_count_tv, "field 'teachingStudentCount'", TextView.class);
    target.homePageNeedDealHintV = Utils.findRequiredViewAsType(source, R.id.home_page_need_deal_hint, "field 'homePageNeedDealHintV'", TextView.class);
    target.homePageScheduleHintV = Utils.findRequiredViewAsType(source, R.id.home_page_schedule_hint, "field 'homePageScheduleHintV'", TextView.class);
    target.homePageCourseSettingHintV = Utils.findRequiredViewAsType(source, R.id.home_page_course_setting_hint, "field 'homePageCourseSettingHintV'", TextView.class);
    // Views bound only to a method get no field on the target; the private field here is the sole
    // reference kept, and it exists only for unbind.
    view = Utils.findRequiredView(source, R.id.home_page_i_want_to_open_course_2, "method 'iWantToOpenCourse'");
    viewIWantToOpenCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iWantToOpenCourse();
      }
    });
    // The login view and the open-course view both call the shared onClick with the clicked view,
    // so the fragment has to tell them apart by v, for example by its id.
    view = Utils.findRequiredView(source, R.id.home_teach_login, "method 'onClick'");
    viewHomeTeachLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_teacher_open_course, "method 'onClick'");
    viewHomeTeacherOpenCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_need_deal, "method 'needDeal'");
    viewNeedDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.needDeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_my_students, "method 'myStudents'");
    viewMyStudents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myStudents();
      }
    });
    // Four option views share onOptionClick and are likewise distinguished only by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.home_page_schedule, "method 'onOptionClick'");
    viewSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_course_setting, "method 'onOptionClick'");
    viewCourseSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_ll, "method 'onOptionClick'");
    viewMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_feedback, "method 'onOptionClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionClick(v);
      }
    });
    // This one view runs two handlers in a fixed order: gotoTeachingStandard first, then
    // showHelpViews with the same view.
    view = Utils.findRequiredView(source, R.id.teaching_standard, "method 'gotoTeachingStandard' and method 'showHelpViews'");
    viewTeachingStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoTeachingStandard();
        target.showHelpViews(v);
      }
    });
    // Only the consult assistant image triggers dial.
    view = Utils.findRequiredView(source, R.id.home_consult_assitant_iv, "method 'dial'");
    viewConsultAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dial();
      }
    });
    // The help entries from here on all call showHelpViews, which must branch on the passed view
    // to know which entry was tapped.
    view = Utils.findRequiredView(source, R.id.normal_question, "method 'showHelpViews'");
    viewNormalQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelpViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_process_ll, "method 'showHelpViews'");
    viewJoinProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelpViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_class_process_ll, "method 'showHelpViews'");
    viewHaveClassProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelpViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_process_ll, "method 'showHelpViews'");
    viewWithdrawProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelpViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_punishments_ll, "method 'showHelpViews'");
    viewRewardPunishments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelpViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teaching_standard_ll, "method 'showHelpViews'");
    viewTeachingStandardLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelpViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_attract_ll, "method 'showHelpViews'");
    viewHomeAttract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelpViews(v);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version so the fields and
   * listeners below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so the null check and every write below use the same reference.
    T target = this.target;
    // A repeated unbind finds the target already null and throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be garbage collected even if the fragment
    // object itself stays alive.
    target.refreshLayout = null;
    target.homeBanner = null;
    target.homeLoginAccessArea = null;
    target.homeTeacherOpenCourse = null;
    target.homeTeachInfoArea = null;
    target.headIcon3 = null;
    target.headIcon4 = null;
    target.homePageStarCount0Tv = null;
    target.homePageCompleteProfileV = null;
    target.homeFragmentScrollView = null;
    target.homePageStarCountTv = null;
    target.currentMonthIncomeBtn = null;
    target.currentMonthIncomeTv = null;
    target.commentScoreBtn = null;
    target.commentScoreTv = null;
    target.commentScoreNullTv = null;
    target.commentScoreTitleTv = null;
    target.teachingStudentCountBtn = null;
    target.teachingStudentCount = null;
    target.homePageNeedDealHintV = null;
    target.homePageScheduleHintV = null;
    target.homePageCourseSettingHintV = null;

    // Removing each listener drops the anonymous class's hold on target, so a view that outlives
    // the binding can no longer call into the fragment.
    viewHomeBanner.setOnClickListener(null);
    viewHomeBanner = null;
    viewHeadIcon4.setOnClickListener(null);
    viewHeadIcon4 = null;
    viewHomePageCompleteProfile.setOnClickListener(null);
    viewHomePageCompleteProfile = null;
    viewIWantToOpenCourse.setOnClickListener(null);
    viewIWantToOpenCourse = null;
    viewHomeTeachLogin.setOnClickListener(null);
    viewHomeTeachLogin = null;
    viewHomeTeacherOpenCourse.setOnClickListener(null);
    viewHomeTeacherOpenCourse = null;
    viewNeedDeal.setOnClickListener(null);
    viewNeedDeal = null;
    viewMyStudents.setOnClickListener(null);
    viewMyStudents = null;
    viewSchedule.setOnClickListener(null);
    viewSchedule = null;
    viewCourseSetting.setOnClickListener(null);
    viewCourseSetting = null;
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewTeachingStandard.setOnClickListener(null);
    viewTeachingStandard = null;
    viewConsultAssistant.setOnClickListener(null);
    viewConsultAssistant = null;
    viewNormalQuestion.setOnClickListener(null);
    viewNormalQuestion = null;
    viewJoinProcess.setOnClickListener(null);
    viewJoinProcess = null;
    viewHaveClassProcess.setOnClickListener(null);
    viewHaveClassProcess = null;
    viewWithdrawProcess.setOnClickListener(null);
    viewWithdrawProcess = null;
    viewRewardPunishments.setOnClickListener(null);
    viewRewardPunishments = null;
    viewTeachingStandardLl.setOnClickListener(null);
    viewTeachingStandardLl = null;
    viewHomeAttract.setOnClickListener(null);
    viewHomeAttract = null;

    // Cleared last; this is what makes a second call fail at the check above.
    this.target = null;
  }
}
