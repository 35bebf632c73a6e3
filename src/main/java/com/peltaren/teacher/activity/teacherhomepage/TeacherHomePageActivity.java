/*
 * Shows one teacher's profile page. On creation it hides the content frame and asks
 * TeacherHomePagePresenter for the teacher's details. When showTeacherDetail receives them, it
 * builds four tab fragments, wires the ViewPager, the tab strip and the scroll listeners, and then
 * fills the header and certification rows from the same TeacherDetailInfo. Those steps share the
 * teacherDetail field and the fragments list, so the detail must be stored before any of them run.
 * A SchoolModel event or reloadData repeats the request, and header taps open explanation dialogs,
 * the avatar preview or the certification web page.
 */
package com.peltaren.teacher.activity.teacherhomepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zennotor.common.activtiy.basemodule.simpleadapter.SimpleTabFragmentAdapter;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.widget.HQTabLayout;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.dialog.TeacherPageDialogHelp;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;
import com.zennotor.common.widget.viewpagerhelper.HQOnPageChangeListener;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiConfig;
import com.peltaren.teacher.activity.previewpicture.PreviewPictureActivity;
import com.peltaren.teacher.activity.teacherhomepage.fragment.availableschedule.AvailableScheduleFragment;
import com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment.StudentCommentFragment;
import com.peltaren.teacher.activity.teacherhomepage.fragment.teacherintroduction.TeacherIntroductionFragment;
import com.peltaren.teacher.activity.teacherhomepage.fragment.teachlog.TeachLogFragment;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.peltaren.teacher.model.course.Classroom;
import com.peltaren.teacher.model.schoollist.SchoolModel;
import com.peltaren.teacher.model.teacherhomepage.TeacherCertification;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;
import com.peltaren.teacher.utils.GradeStringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherHomePageActivity extends BaseActivity implements SuspendedLayout.OnScrollListener,
        TeacherHomePageContract.PageView {

    /**
     * Header views are assigned by ButterKnife.bind in onCreate; like any Java field, each is null
     * until then.
     */
    @BindView(R.id.teacher_photo)
    RoundCornerImageView teacherPhoto;
    @BindView(R.id.stars)
    TextView stars;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_sex)
    ImageView teacherSex;
    @BindView(R.id.teacher_price)
    TextView teacherPrice;
    @BindView(R.id.teacher_introduction)
    TextView teacherIntroduction;
    @BindView(R.id.tablayout)
    HQTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.scrollableLayout)
    SuspendedLayout scrollableLayout;
    @BindView(R.id.teach_age_text)
    TextView teachAgeText;
    @BindView(R.id.teach_age_layout)
    LinearLayout teachAgeLayout;
    @BindView(R.id.teach_time_text)
    TextView teachTimeText;
    @BindView(R.id.teach_time_layout)
    LinearLayout teachTimeLayout;
    @BindView(R.id.on_time_rate_text)
    TextView onTimeRateText;
    @BindView(R.id.on_time_rate_layout)
    LinearLayout onTimeRateLayout;
    @BindView(R.id.positive_ratio_text)
    TextView positiveRatioText;
    @BindView(R.id.positive_ratio_layout)
    LinearLayout positiveRatioLayout;
    @BindView(R.id.real_name_certification_icon)
    ImageView realNameCertificationIcon;
    @BindView(R.id.real_name_certification_text)
    TextView realNameCertificationText;
    @BindView(R.id.education_certification_icon)
    ImageView educationCertificationIcon;
    @BindView(R.id.education_certification_text)
    TextView educationCertificationText;
    @BindView(R.id.teacher_certification_icon)
    ImageView teacherCertificationIcon;
    @BindView(R.id.teacher_certification_text)
    TextView teacherCertificationText;
    @BindView(R.id.hq_certification_icon)
    ImageView hqCertificationIcon;
    @BindView(R.id.hq_certification_text)
    TextView hqCertificationText;
    @BindView(R.id.certification_layout)
    LinearLayout certificationLayout;
    @BindView(R.id.return_top)
    ImageView returnTop;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * Tab pages in display order. Their positions must match the titles in setupViewPager, the
     * analytics switch in setupScrollListeners and the choose_fragment extra. Every entry is cast
     * to MultiScrollableViewHelper.ScrollableContainer, so each fragment added must implement it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private TeacherHomePagePresenter presenter;

    /**
     * Latest detail passed to showTeacherDetail. It is null until the first load arrives and is
     * read by both bind methods and the introduction fragment.
     */
    TeacherDetailInfo teacherDetail;


    @Override
    protected CharSequence getTitleText() {
        return getPageTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any bound field is used, including frameLayout on the next
        // line.
        ButterKnife.bind(this);
        // The content frame stays hidden until showTeacherDetail has data to put in it.
        frameLayout.setVisibility(View.GONE);
        presenter = new TeacherHomePagePresenter(this);
        // Starts the load; the tabs and header are filled only when showTeacherDetail is called.
        presenter.requestTeacherInfo();
    }

    protected String getPageTitle() {
        return "老师主页";
    }

    @Override
    protected int getContentView() {
        return R.layout.teacher_introduction_layout;
    }

    private void bindTeacherInfo() {
        RequestManager requestManager = Glide.with(this);
        // The avatar URL is passed through ImageLoader.buildOssResizeUrl before loading, and the
        // placeholder drawable is shown while Glide loads it.
        requestManager.load(ImageLoader.buildOssResizeUrl(this, teacherDetail.getAvatarUrl(), 87, 99)).crossFade()
                .placeholder(R.drawable.ic_teacher_page_default_icon).into(teacherPhoto);
        // Taps do nothing when the avatar URL is empty. Otherwise a one-item list is opened in
        // PreviewPictureActivity at index 0 and an analytics event is logged.
        teacherPhoto.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(teacherDetail.getAvatarUrl())) {
                ArrayList<String> avatarUrls = new ArrayList<>();
                avatarUrls.add(teacherDetail.getAvatarUrl());
                PreviewPictureActivity.start(this, avatarUrls, 0);
                MobclickAgent.onEvent(this, "16064");
            }
        });
        String secondName = teacherDetail.getSecondName();
        // Names longer than six characters are cut and get an ellipsis instead of the title
        // suffix. An eight-character name keeps its first six characters plus "...", while a
        // six-character name is kept whole with the suffix appended.
        if (secondName.length() > 6) {
            secondName = secondName.substring(0, 6) + "...";
        } else {
            secondName += "老师";
        }
        teacherName.setText(secondName);
        // The same shortened name also becomes the page title through vHelper.
        vHelper.setTitle(secondName);
        stars.setText(teacherDetail.getStagesText());
        // A null or empty introduction is replaced by a fixed placeholder text.
        teacherIntroduction.setText(TextUtils.isEmpty(teacherDetail.getIntroduction()) ? "暂无简介" : teacherDetail.getIntroduction());
        // Only the first price entry is shown. The list needs at least one element, and that
        // element must be a String for the cast to succeed.
        teacherPrice.setText(GradeStringUtils.toScoreFromHundredths((String) teacherDetail.getPrices().get(0)));
        teachAgeText.setText(teacherDetail.getTeachYears());
        // An empty course time is shown as 0; any other value is displayed as given.
        teachTimeText.setText("".equals(teacherDetail.getCourseTime()) ? "0" : teacherDetail.getCourseTime());
        // Both ratios show the raw value with a percent sign appended, so 95 becomes 95%.
        onTimeRateText.setText(teacherDetail.getRebuyRatio() + "%");
        positiveRatioText.setText(teacherDetail.getPraiseRatio() + "%");

        // Stays 0 for any Gender other than MALE or FEMALE, and setImageResource(0) then leaves
        // the sex icon empty.
        int genderPhoto = 0;
        Gender sex = teacherDetail.getGender();
        switch (sex) {
            case MALE:
                genderPhoto = R.drawable.ic_male;
                break;
            case FEMALE:
                genderPhoto = R.drawable.ic_female;
                break;
        }
        teacherSex.setImageResource(genderPhoto);
    }

    /**
     * Resets all four certification rows to the grey, unverified look before applying the current
     * data, so a reload never leaves a row highlighted from an earlier detail.
     */
    private void bindCertifications() {
        realNameCertificationIcon.setImageResource(R.drawable.ic_gray_hook);
        realNameCertificationText.setTextColor(0xFF999999);

        educationCertificationIcon.setImageResource(R.drawable.ic_gray_hook);
        educationCertificationText.setTextColor(0xFF999999);

        teacherCertificationIcon.setImageResource(R.drawable.ic_gray_hook);
        teacherCertificationText.setTextColor(0xFF999999);

        hqCertificationIcon.setImageResource(R.drawable.ic_gray_hook);
        hqCertificationText.setTextColor(0xFF999999);

        // A certification of type 1, 2 or 3 highlights its row only when its status is "2". Other
        // types and statuses leave the row grey, and duplicate entries just repeat the same
        // highlight.
        for (TeacherCertification teacherCertification : teacherDetail.getCertifications()) {
            switch (teacherCertification.type) {
                case "1":
                    //实名认证
                    if ("2".equals(teacherCertification.status)) {
                        realNameCertificationIcon.setImageResource(R.drawable.ic_green_hook);
                        realNameCertificationText.setTextColor(0xFF333333);
                    }
                    break;
                case "2":
                    //学历认证
                    if ("2".equals(teacherCertification.status)) {
                        educationCertificationIcon.setImageResource(R.drawable.ic_green_hook);
                        educationCertificationText.setTextColor(0xFF333333);
                    }
                    break;
                case "3":
                    //教师资格证
                    if ("2".equals(teacherCertification.status)) {
                        teacherCertificationIcon.setImageResource(R.drawable.ic_green_hook);
                        teacherCertificationText.setTextColor(0xFF333333);
                    }
                    break;
            }
        }

        // The fourth row depends on star level rather than on the certification list. Any value
        // other than "0" highlights it, so "3" turns it green while "0" keeps it grey.
        if (!TextUtils.equals(teacherDetail.getStarLevel(), "0")) {
            hqCertificationIcon.setImageResource(R.drawable.ic_green_hook);
            hqCertificationText.setTextColor(0xFF333333);
        }
    }

    /**
     * Handles the five views that the binding class wires to this method. The three stat rows open
     * a TeacherPageDialogHelp dialog chosen by the numeric argument and log an event. The
     * certification row only asks the presenter, and its result arrives in showCertificate.
     */
    @OnClick({R.id.return_top, R.id.teach_time_layout, R.id.on_time_rate_layout, R.id.positive_ratio_layout, R.id.certification_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_top:
                scrollableLayout.scrollToTop();
                break;
            case R.id.teach_time_layout:
                TeacherPageDialogHelp.createDialog(this, 3);
                MobclickAgent.onEvent(this, "16065");
                break;
            case R.id.on_time_rate_layout:
                TeacherPageDialogHelp.createDialog(this, 2);
                MobclickAgent.onEvent(this, "16066");
                break;
            case R.id.positive_ratio_layout:
                TeacherPageDialogHelp.createDialog(this, 1);
                MobclickAgent.onEvent(this, "16067");
                break;
            case R.id.certification_layout:
                presenter.requestCertification();
                MobclickAgent.onEvent(this, "16071");
                break;
        }

    }

    /**
     * Clearing first keeps repeated loads from stacking a second set of pages. The introduction
     * fragment receives the detail and the classroom list; the other three are built without
     * arguments.
     */
    private void addFragments(List<Classroom> classroomList) {
        fragments.clear();
        fragments.add(new TeacherIntroductionFragment(teacherDetail, classroomList));
        fragments.add(new AvailableScheduleFragment());
        fragments.add(new TeachLogFragment());
        fragments.add(new StudentCommentFragment());
    }

    /**
     * A SchoolModel posted on the event bus is delivered on the main thread and reloads the
     * teacher info. The null check skips the reload while no presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchoolModel event) {
        if (presenter != null) {
            presenter.requestTeacherInfo();
        }
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    private void setupViewPager() {
        // With four pages, a limit of 3 keeps every page alive whichever page is current, so
        // switching tabs does not recreate a fragment.
        viewpager.setOffscreenPageLimit(3);
        // Titles are listed in the same order as the fragments; changing one list without the
        // other mislabels the tabs.
        viewpager.setAdapter(new SimpleTabFragmentAdapter(fragments, getSupportFragmentManager(),
                new String[]{"教师介绍", "可约时间", "教学日志", "学生评价"}));
    }

    private void setupTabLayout() {
        // Must run after setupViewPager has set the adapter, since the tabs are built from the
        // adapter's pages and titles.
        tablayout.setupWithViewPager(viewpager);
        int color = getResources().getColor(R.color.c1_1);
        // Unselected tabs use grey text, while the selected tab and the indicator use the c1_1
        // colour.
        tablayout.setTabTextColors(0xFF666666, color);
        tablayout.setSelectedTabIndicatorColor(color);
        // Opens on the tab given by the choose_fragment extra, or 0 when the extra is absent;
        // launch passes 3 to open the last tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("choose_fragment", 0));
    }

    private void setupScrollListeners() {
        // The page listener below is added after setupTabLayout has already set the current page,
        // so the starting page's container is selected here explicitly.
        selectScrollableContainer(getIntent().getIntExtra("choose_fragment", 0));
        viewpager.addOnPageChangeListener(new HQOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page switch first points the suspended layout at the new fragment's
                // scrollable content, then logs the analytics event for that position.
                selectScrollableContainer(position);
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(TeacherHomePageActivity.this, "16072");
                        break;
                    case 1:
                        MobclickAgent.onEvent(TeacherHomePageActivity.this, "16075");
                        break;
                    case 2:
                        MobclickAgent.onEvent(TeacherHomePageActivity.this, "16078");
                        break;
                    case 3:
                        MobclickAgent.onEvent(TeacherHomePageActivity.this, "16079");
                        break;
                }
            }
        });
        // Scroll distances are reported to onScrolled, which toggles the return-top button.
        scrollableLayout.setOnScrollListener(this);
    }

    /**
     * The index comes from ViewPager positions, so it must be between 0 and 3. The fragment at
     * that index must implement ScrollableContainer, or the cast throws.
     */
    private void selectScrollableContainer(int index) {
        scrollableLayout.getHelper()
                .setCurrentScrollableContainer((MultiScrollableViewHelper.ScrollableContainer) fragments.get(index));
    }

    @Override
    public void showLoading() {
        vHelper.showLoading();
    }

    @Override
    public void showEmptyView() {
        getViewHelper().showEmptyView();
    }

    @Override
    public void showMessage(String message) {
        getViewHelper().showToast(message);
    }

    /**
     * Order matters here. The detail is stored first because addFragments and both bind methods
     * read it. Fragments must exist before the adapter is built, the adapter before the tab strip,
     * and the tabs before the scroll listeners pick a container from the list.
     */
    @Override
    public void showTeacherDetail(TeacherDetailInfo teacherDetail, List<Classroom> classroomList) {
        this.teacherDetail = teacherDetail;
        frameLayout.setVisibility(View.VISIBLE);
        addFragments(classroomList);
        setupViewPager();
        setupTabLayout();
        setupScrollListeners();
        bindTeacherInfo();
        bindCertifications();
    }

    @Override
    public void dismissLoading() {
        vHelper.hideLoading();
    }

    @Override
    public void showRetry() {
        // Retry here just shows the content view again.
        vHelper.showContentView();
    }

    @Override
    public void showCertificate(String teacherId) {
        // The certificate page is a web page under the API base URL. Loading is hidden before
        // WebViewActivity opens with a fixed title and the teacher id.
        String url = ApiConfig.getBaseUrl(this) + "/profile/certificate-detail/index.html#teacher";
        vHelper.hideLoading();
        WebViewActivity.startWebViewWithJson(this, url, "认证详情", teacherId);
    }

    @Override
    protected void reloadData() {
        // Same reload as the SchoolModel event, skipped while no presenter exists.
        if (presenter != null) {
            presenter.requestTeacherInfo();
        }
    }

    @Override
    public Context getContext() {
        // PageView requires a Context, and this activity supplies itself.
        return this;
    }

    /**
     * Always opens the page on the tab at index 3, the last of the four.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, TeacherHomePageActivity.class);
        intent.putExtra("choose_fragment", 3);
        activity.startActivity(intent);
    }

    @Override
    public void onScrolled(int distanceY) {
        // Any positive distance shows the return-top button, and zero or a negative distance hides
        // it: 1 shows it and 0 hides it.
        if (distanceY > 0) {
            returnTop.setVisibility(View.VISIBLE);
        } else {
            returnTop.setVisibility(View.GONE);
        }
    }

}
