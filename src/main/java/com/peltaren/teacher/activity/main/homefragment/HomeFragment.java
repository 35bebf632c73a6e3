/*
 * Shows the teacher home screen by painting the cached user from SettingsManager into bound views
 * and handing loading and navigation to HomePresenter. On resume or when unhidden, refreshData
 * paints the cached data first, then the presenter reloads teacher info and banners;
 * swipe-to-refresh reloads without that repaint. setState shows exactly one of three areas, chosen
 * from login and open-course status: login prompt, open-course prompt or teaching info. Click
 * handlers record an analytics event and check login or open-course status at click time before
 * navigating. The title bar background fades in as the content scrolls.
 */
package com.peltaren.teacher.activity.main.homefragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import banner.BannerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.CustomNestedScrollView;
import com.zennotor.common.widget.VpSwipeRefreshLayout;
import com.zennotor.im.ImFacade;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.edithomepage.EditHomePageActivity;
import com.peltaren.teacher.activity.feedback.FeedbackActivity;
import com.peltaren.teacher.activity.guide.GuideOverlay;
import com.peltaren.teacher.activity.login.LoginMainActivity;
import com.peltaren.teacher.activity.mystudents.StudentListActivity;
import com.peltaren.teacher.activity.opencourseprocess.OpenCourseProcessActivity;
import com.peltaren.teacher.activity.todolist.TodoListActivity;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.api.ApiConfig;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class HomeFragment extends Fragment {
    @BindView(R.id.home_banner)
    BannerView homeBanner;
    @BindView(R.id.home_fragment_scroll_view)
    CustomNestedScrollView homeFragmentScrollView;
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.home_go_login_access_area)
    ViewGroup homeLoginAccessArea;
    @BindView(R.id.home_teach_info_area)
    ViewGroup homeTeachInfoArea;
    @BindView(R.id.home_teacher_go_open_course)
    ViewGroup homeTeacherOpenCourse;
    @BindView(R.id.favicon_profile_4_rciv)
    ImageView headIcon4;
    @BindView(R.id.home_page_complete_profile_v)
    View homePageCompleteProfileV;
    @BindView(R.id.home_page_star_count_0_tv)
    TextView homePageStarCount0Tv;
    @BindView(R.id.home_page_star_count_tv)
    TextView homePageStarCountTv;
    @BindView(R.id.current_month_income_tv)
    TextView currentMonthIncomeTv;
    @BindView(R.id.current_month_income_btn)
    View currentMonthIncomeBtn;
    @BindView(R.id.comment_score_tv)
    TextView commentScoreTv;

    @BindView(R.id.comment_score_title_tv)
    View commentScoreTitleTv;

    @BindView(R.id.comment_score_null_tv)
    TextView commentScoreNullTv;
    @BindView(R.id.comment_score_btn)
    View commentScoreBtn;

    @BindView(R.id.teaching_student_count_tv)
    TextView teachingStudentCount;
    @BindView(R.id.teaching_student_count_btn)
    View teachingStudentCountBtn;
    @BindView(R.id.home_page_need_deal_hint)
    TextView homePageNeedDealHintV;
    @BindView(R.id.home_page_schedule_hint)
    TextView homePageScheduleHintV;
    @BindView(R.id.home_page_course_setting_hint)
    TextView homePageCourseSettingHintV;
    @BindView(R.id.favicon_profile_3_rciv)
    ImageView headIcon3;
    /**
     * Created in onCreateView, so it is null before the view exists and any handler that reaches
     * it must run after that.
     */
    HomePresenter presenter;
    /**
     * Last state applied by setState, null until the first call; it lets setState skip repeated
     * visibility work.
     */
    private PageState currentState;


    /**
     * One constant per mutually exclusive top area; setState maps each to the single ViewGroup it
     * makes visible.
     */
    private enum PageState {
        LOGIN, COMPLETE_OPEN_COURSE_SETTING, NORMAL,
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before initViews, which reads the bound refresh layout and scroll
        // view.
        ButterKnife.bind(this, view);
        presenter = new HomePresenter(this);
        initViews(view);
        GuideOverlay.showHomeGuide(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume when its host resumes, so the reload is skipped
        // here; onHiddenChanged runs it once the fragment is shown.
        if (!isHidden()) {
            // The cached user is painted first so the page fills at once; loadTeacherInfo(true)
            // and loadBanners then request fresh data.
            refreshData();
            presenter.loadTeacherInfo(true);
            presenter.loadBanners();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same reload sequence as onResume, run each time the fragment becomes visible again.
        if (!hidden) {
            refreshData();
            presenter.loadTeacherInfo(true);
            presenter.loadBanners();
        }
    }

    private void initViews(View view) {
        initStatusBar(view);
        initTitleBar(view);
        // The spinner starts at the top and comes down to 80dp, scaling as it appears.
        refreshLayout.setProgressViewOffset(true, 0, DisplayUtils.dpToPx(getActivity(), 80));
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.c1_1));
        refreshLayout.setOnRefreshListener(HomeRefreshListener.create(this));
    }

    /**
     * Swipe-refresh reload: unlike onResume it does not repaint from the cache first and passes
     * false to loadTeacherInfo. stopRefreshing ends the spinner afterwards.
     */
    void onSwipeRefresh() {
        presenter.loadTeacherInfo(false);
        presenter.loadBanners();
    }

    private void initStatusBar(View view) {
        View statusBar = (View) view.findViewById(R.id.home_fragment_status_bar);
        // On API 19 and above the spacer gets the real status bar height. On older versions it
        // keeps its layout height. The height is set before the first layout pass, so no extra
        // layout request is needed.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(getActivity());

        }
    }

    private void initTitleBar(View view) {
        final View titleBarBackground = view.findViewById(R.id.title_bar_background_changer);
        titleBarBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks on the title bar background
            }
        });
        // Scroll distance over which the title bar goes from transparent to opaque.
        final int scrollRange = DisplayUtils.dpToPx(getActivity(), 140);

        homeFragmentScrollView.setScrollViewListener(new CustomNestedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomNestedScrollView cnsv,
                                        int x, int y, int oldX, int oldY) {
                // Opacity grows linearly with the scroll offset. For example, with scrollRange at
                // 420px, y=0 gives 0 (transparent), y=210 gives 127, and y=420 or more is capped
                // at 255.
                int alpha = y * 255 / scrollRange;
                alpha = alpha > 255 ? 255 : alpha;
                titleBarBackground.setBackgroundColor(Color.argb(alpha, 37, 173, 255));
            }
        });

    }

    public void setBannerImages(ArrayList<String> bannerImages) {
        homeBanner.setImageUrls(bannerImages);
    }

    /**
     * Login status takes precedence: a logged-out user always gets LOGIN, whatever the open-course
     * flag says. Only a logged-in user who has finished opening a course reaches NORMAL.
     */
    public void showStateByLogin(boolean isLogin, boolean isCompleteOpenCourse, int stars) {
        if (!isLogin) {
            setState(PageState.LOGIN);
        } else if (!isCompleteOpenCourse) {
            setState(PageState.COMPLETE_OPEN_COURSE_SETTING);
        } else {
            setState(PageState.NORMAL);
        }


    }

    /**
     * The complete-profile prompt stays visible for any progress below 100, and is hidden at 100
     * or more.
     */
    public void setProfileCompleteProgress(int progress) {
        if (progress >= 100) {
            homePageCompleteProfileV.setVisibility(View.GONE);
        } else {
            homePageCompleteProfileV.setVisibility(View.VISIBLE);
        }
    }

    public void setHeadIcon(String imageUrl) {
        // The same avatar URL feeds both head icons, so each visible area shows the current
        // picture.
        ImageLoader.loadWithDefaultPlaceholder(getContext(), imageUrl, headIcon3);
        ImageLoader.loadWithDefaultPlaceholder(getContext(), imageUrl, headIcon4);
    }

    public void setStarCount(int count) {
        // Zero or negative counts show blank text rather than "0" in both star views.
        if (count <= 0) {
            homePageStarCountTv.setText("");
            homePageStarCount0Tv.setText("");
        } else {
            homePageStarCountTv.setText(count + "");
            homePageStarCount0Tv.setText(count + "");
        }
    }

    /**
     * The income arrives in fen, a hundredth of a yuan, and is shown in yuan. The click listener
     * is set again on each call, replacing the earlier one.
     */
    public void setMonthIncome(int fen) {
        currentMonthIncomeTv.setText(DisplayFormatUtils.fenToYuanWhole(fen));
        currentMonthIncomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "16003");
                presenter.gotoMyWallet();
            }
        });
    }

    public void setCommentScore(String score) {
        String scoreString;
        // Null, empty and the literal "-1.0" all mean no score yet. They hide the score title and
        // show the no-score view instead.
        if (TextUtils.isEmpty(score) || "-1.0".equals(score)) {
            scoreString = "";
            commentScoreTv.setText(scoreString);
            commentScoreTitleTv.setVisibility(View.GONE);
            commentScoreNullTv.setVisibility(View.VISIBLE);
        } else {
            // The raw string is parsed to a number and shown to one decimal place.
            scoreString = DisplayFormatUtils
                    .formatDecimal(DurationParser.parseScore(score), 1);
            commentScoreTv.setText(scoreString);
            commentScoreTitleTv.setVisibility(View.VISIBLE);
            commentScoreNullTv.setVisibility(View.GONE);
        }
        // The listener reads scoreString, which is empty only in the no-score branch. An empty
        // value shows a notice that no student reviews exist yet; any other value opens the
        // teacher's home page.
        commentScoreBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "14002");
            if (scoreString.equals("")) {
                ConfirmDialog.createSingleOptionDialog(getContext(), "您尚未收到学生评价", "", null);
            } else {
                presenter.gotoTeacherHomePage();
            }
        });
    }

    public void setTeachingStudentCount(int count) {
        teachingStudentCount.setText("" + count);

        teachingStudentCountBtn.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "16004");
            // Open-course status is read when the button is tapped, not when the count was set, so
            // it reflects the latest cached user.
            if (!SettingsManager.getInstance().getUser().isCompleteOpenCourse()) {
                ConfirmDialog.createWhiteDialogWithTitle(getContext(), "您还没有完成开课",
                        "开课成功后可查看我的学生", "", "", null,
                        () -> startActivity(new Intent(getContext(), OpenCourseProcessActivity.class)));
            } else {
                StudentListActivity.start(getContext(), 0);
            }
        });
    }

    /**
     * Used for logged-out users, so no badge from an earlier session stays on screen.
     */
    public void hideHintViews() {
        homePageNeedDealHintV.setVisibility(View.GONE);
        homePageScheduleHintV.setVisibility(View.GONE);
        homePageCourseSettingHintV.setVisibility(View.GONE);
    }

    public void setTodoCount(int count) {
        // The badge shows only for a positive count. Its text is updated even while it is hidden,
        // so it is correct when it next appears.
        homePageNeedDealHintV.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        homePageNeedDealHintV.setText(String.valueOf(count));
    }

    public void setScheduleHintVisible(boolean isVisible) {
        homePageScheduleHintV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setCourseSettingHintVisible(boolean isVisible) {
        homePageCourseSettingHintV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.home_banner)
    public void gotoAd() {
        // The banner's current page index tells the presenter which banner was tapped.
        presenter.onBannerClicked(homeBanner.getCurrentItem());
        MobclickAgent.onEvent(getActivity(), "16002");
    }

    @OnClick(2131756124)
    public void iWantToOpenCourse() {
        presenter.gotoOpenCourseProcess();
    }

    @OnClick(R.id.home_page_complete_profile_v)
    public void completeProfile() {
        Intent completeProfileIntent = new Intent(getContext(), EditHomePageActivity.class);
        startActivity(completeProfileIntent);
    }

    @OnClick({R.id.home_teach_login, R.id.home_teacher_open_course})
    public void onClick(View view) {
        // One analytics event is recorded for both buttons before dispatching on the view id.
        MobclickAgent.onEvent(getContext(), "10025");
        switch (view.getId()) {
            case R.id.home_teach_login:
                presenter.gotoLogin();
                break;
            case R.id.home_teacher_open_course:
                presenter.gotoOpenCourseProcess();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.home_page_need_deal)
    public void needDeal() {
        // Three outcomes: a logged-out user goes to login, a user who has not opened a course gets
        // a dialog whose confirm action opens the course-opening flow, and anyone else opens the
        // to-do list.
        if (!SettingsManager.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginMainActivity.class));
        } else {
            if (SettingsManager.getInstance().getUser().isCompleteOpenCourse()) {
                startActivity(new Intent(getContext(), TodoListActivity.class));
            } else {
                ConfirmDialog.createWhiteDialogWithTitle(getContext(), "您还没有完成开课",
                        "开课成功后可查看待我处理的教学任务", "", "", null,
                        () -> startActivity(new Intent(getContext(), OpenCourseProcessActivity.class)));
            }
        }
    }

    @OnClick(R.id.home_page_my_students)
    public void myStudents() {
        // Same gate as needDeal, but the final target is the student list, opened with argument 0
        // as the teaching-student button does.
        if (!SettingsManager.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginMainActivity.class));
        } else {
            if (SettingsManager.getInstance().getUser().isCompleteOpenCourse()) {
                StudentListActivity.start(getContext(), 0);
            } else {
                ConfirmDialog.createWhiteDialogWithTitle(getContext(), "您还没有完成开课", "开课成功后可查看我的学生",
                        "", "", null,
                        () -> startActivity(new Intent(getContext(), OpenCourseProcessActivity.class)));
            }
        }
    }

    @OnClick({R.id.home_page_schedule, R.id.home_page_course_setting, R.id.my_wallet_ll, R
            .id.home_feedback})
    public void onOptionClick(View view) {
        // Each option records its own analytics event before the presenter navigates. Feedback
        // opens directly and records no event.
        switch (view.getId()) {
            case R.id.home_page_schedule:
                MobclickAgent.onEvent(getContext(), "16006");
                presenter.gotoSyllabus();
                break;
            case R.id.home_page_course_setting:
                MobclickAgent.onEvent(getContext(), "16008");
                presenter.gotoAddCourse();
                break;
            case R.id.my_wallet_ll:
                MobclickAgent.onEvent(getContext(), "16009");
                presenter.gotoMyWallet();
                break;
            case R.id.home_feedback:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    @OnClick(2131756102)
    public void gotoTeachingStandard() {
    }

    @OnClick(R.id.home_page_my_homepage)
    public void gotoEditHomePageActivity() {
        presenter.gotoEditHomePage();
    }

    @OnClick(R.id.floating_im_btn_login)
    public void dial() {
        ImFacade.startConsult((Context) getActivity(), "", (Map) null);
    }

    @OnClick({R.id.teaching_standard, R.id.normal_question, R.id.join_process_ll, R.id
            .have_class_process_ll, R.id.withdraw_process_ll, R.id.reward_punishments_ll, R.id
            .teaching_standard_ll, R.id.home_attract_ll})
    public void showHelpViews(View view) {
        Context context = getContext();
        // Each item opens a route of the same teacher help page under the API base URL. Only
        // teaching_standard passes a page title; the others pass an empty title.
        switch (view.getId()) {
            case R.id.teaching_standard:
                WebViewActivity.startWebView(context,
                        ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/teachingStandard" +
                                "/detail/standard", "教学服务标准");
                break;
            case R.id.normal_question:
                WebViewActivity.startWebView(context,
                        ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/index/", "");
                break;
            case R.id.join_process_ll:
                WebViewActivity.startWebView(context,
                        ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/assign", "");
                break;
            case R.id.have_class_process_ll:
                WebViewActivity.startWebView(context,
                        ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/process", "");
                break;
            case R.id.withdraw_process_ll:
                WebViewActivity.startWebView(context,
                        ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/withdrawals", "");
                break;
            case R.id.reward_punishments_ll:
                WebViewActivity.startWebView(context,
                        ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/platform", "");
                break;
            case R.id.teaching_standard_ll:
                WebViewActivity.startWebView(context,
                        ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/teachingStandard",
                        "");
                break;
            case R.id.home_attract_ll:
                WebViewActivity.startWebView(context,
                        ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/skill", "");
                break;
            default:
                break;
        }
    }


    private void setState(PageState state) {
        // currentState is stored before null is mapped to NORMAL, so null and NORMAL count as
        // different states here. For example, setState(null) followed by setState(NORMAL) applies
        // the layout twice.
        if (currentState == state) {
            return;
        }
        currentState = state;
        if (state == null) {
            state = PageState.NORMAL;
        }
        // All three areas are hidden first, so after the switch exactly one is visible whatever
        // was showing before.
        homeLoginAccessArea.setVisibility(View.GONE);
        homeTeacherOpenCourse.setVisibility(View.GONE);
        homeTeachInfoArea.setVisibility(View.GONE);


        switch (state) {
            case LOGIN:
                homeLoginAccessArea.setVisibility(View.VISIBLE);
                break;
            case COMPLETE_OPEN_COURSE_SETTING:
                homeTeacherOpenCourse.setVisibility(View.VISIBLE);
                break;
            // NORMAL and a null state mapped to NORMAL both land here and show the teaching info
            // area.
            default:
                homeTeachInfoArea.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void stopRefreshing() {
        // Posting to the view's queue makes the change run on the UI thread after any pending work
        // on that view, so callers need not be on the main thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public void refreshData() {
        // Reads only the locally cached login flag and user, with no network call. The views show
        // whatever SettingsManager last stored.
        boolean isLogin = SettingsManager.getInstance().isLogin();
        if (!isLogin) {
            // A logged-out user gets the login area and all badges hidden; no user fields are read
            // on this path.
            showStateByLogin(isLogin, false, 0);
            hideHintViews();
        } else {
            User user = SettingsManager.getInstance().getUser();
            if (isLogin) {
                // Every stat view is filled from the same cached User object, so the figures on
                // screen come from one snapshot.
                setProfileCompleteProgress(user.getProfileCompleteDegree());
                setHeadIcon(user.imageUrl);
                setStarCount(user.stars);
                setMonthIncome(user.currentMonthIncome);
                setCommentScore(user.commentScore);
                setTeachingStudentCount(user.students);
                setTodoCount(user.getTodoNum());
                setScheduleHintVisible(user.isHasTodayLesson());
                setCourseSettingHintVisible(!user.isCompleteCourseSetting());
            }
            // The page state is chosen last, after all fields are filled, so the area being
            // revealed already shows current values.
            showStateByLogin(isLogin, user.isCompleteOpenCourse(), user.stars);
        }
    }
}
