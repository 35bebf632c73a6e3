/*
 * Displays one lesson to the teacher: a header with the student and the status, one action button,
 * and three tabs for detail, lesson plan and homework. Loading chains two requests, first the
 * lesson detail and then its operation times. currentLesson is set and the views are bound only
 * after both succeed. Tabs are built once, and later loads only refresh them. EventBus strings set
 * flags, and onResume acts on them by reloading everything or by refreshing just the plan or
 * homework tab. A homework assign button slides into view only on the last tab.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.constants.EventKeys;
import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.activtiy.basemodule.simpleadapter.SimpleTabFragmentAdapter;
import com.zennotor.common.activtiy.basemodule.support.FragmentArgs;
import com.zennotor.common.activtiy.basemodule.support.LoadingCallback;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonNodeTime;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.HQTabLayout;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;
import com.zennotor.common.widget.viewpagerhelper.HQOnPageChangeListener;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.LessonFeedbackActivity;
import com.peltaren.teacher.activity.confirmstartclass.ConfirmStartClassActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.LessonDetailFragment;
import com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework.LessonHomeworkFragment;
import com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.lessonplan.LessonPlanFragment;
import com.peltaren.teacher.activity.settinghomework.choosehomeworktype.ChooseHomeworkTypeActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.settinghomework.DefaultAssigningHomeworkParameter;
import com.peltaren.teacher.task.lesson.recordList.OperateTimeListResult;
import com.peltaren.teacher.task.lesson.recordList.OperateTimeListTask;
import com.peltaren.teacher.task.teacher.course.lesson.detail.LessonDetailResult;
import com.peltaren.teacher.task.teacher.course.lesson.detail.LessonDetailTask;
import com.peltaren.teacher.utils.StudentCallUtils;
import com.peltaren.teacher.utils.finishclass.FinishClassHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课次详情
 */
public class LessonDetailActivity extends BaseAdaptActivity {
    @BindView(R.id.whole_content_area) FrameLayout wholeContentArea;

    @BindView(R.id.scrollableLayout) SuspendedLayout scrollableLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.tablayout) HQTabLayout tabLayout;
    @BindView(R.id.assign_homework_btn) TextView assignHomeworkBtn;
    @BindView(R.id.favicon_view) RoundCornerImageView faviconView;
    @BindView(R.id.name_view) TextView nameView;
    @BindView(R.id.tag_tv) TextView tagTv;
    @BindView(R.id.grade_subject_view) TextView gradeSubjectView;
    @BindView(R.id.rect_btn_view) TextView rectBtnView;
    /**
     * Stays empty until it is set from the launch parameters or from the "id" extra; both requests
     * send it as it is.
     */
    private String lessonId = "";
    private Lesson currentLesson;
    /**
     * Tab to open after the first load, set only through LessonDetailActivityParam; 0 keeps the
     * ViewPager's default page.
     */
    private int initialTab = 0;
    /**
     * Becomes true once setupTabs has run, so later loads refresh the existing fragments instead
     * of adding three more.
     */
    private boolean tabsCreated;

    /**
     * Order is fixed by addFragments: 0 is detail, 1 is plan, 2 is homework. The plan and homework
     * refresh methods rely on indexes 1 and 2, and the assign button shows on the last index.
     * Every entry is cast to LoadingCallback and to ScrollableContainer.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set by bindOperations when the operation list contains "adjust"; read through getCanAdjust.
     */
    private boolean canAdjust;
    /**
     * These three flags are set by onEvent and acted on in onResume; loadLessonDetail clears all
     * three.
     */
    private boolean needReload;
    private boolean needRefreshPlan;
    private boolean needRefreshHomework;

    private LessonDetailTask detailTask;

    @Override protected CharSequence getTitleText() {
        return getTitleString();
    }

    /**
     * A non-empty string replaces lessonId; an empty one keeps the previous value.
     */
    @Override protected void takeOutYourParam(@NonNull String param) {
        if (!TextUtils.isEmpty(param)) {
            this.lessonId = param;
        }
    }

    /**
     * Runs after super.onCreate, so a non-empty "id" extra replaces any id that was set before it.
     */
    private void readLessonIdFromIntent() {
        String param = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(param)) {
            this.lessonId = param;
        }
    }

    /**
     * Only LessonDetailActivityParam is used; it sets both the lesson id and the initial tab, and
     * any other Parcelable is ignored.
     */
    @Override protected void takeOutYourParam(@NonNull Parcelable param) throws Exception {
        if (param instanceof LessonDetailActivityParam) {
            LessonDetailActivityParam lessonDetailActivityParam = (LessonDetailActivityParam) param;
            this.lessonId = lessonDetailActivityParam.lessonId;
            this.initialTab = lessonDetailActivityParam.tabIndex;
        }
    }

    @Override protected int getContentView() {
        return R.layout.activity_scroll_lesson_detail;
    }

    @Override protected String getTitleString() {
        return "课次详情";
    }

    /**
     * The order matters: views must be bound before setupViews touches them, and lessonId must be
     * read before loadLessonDetail passes it to the request.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        readLessonIdFromIntent();
        setupViews();
        loadLessonDetail();
    }

    @Override protected void reloadData() {
        loadLessonDetail();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved.
    }

    @Override protected boolean isEnableEventBus() {
        return true;
    }

    /**
     * Runs on the main thread. Lesson-changed or checkout events mark a full reload and return
     * early. Plan and homework events mark only their own tab. Nothing reloads here; the work
     * waits for onResume. Unknown strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if (EventKeys.LessonEvents.isLessonChanged(s) || s.equals("CHECKOUT_CHANGE_LESSON_DETAIL")) {
            needReload = true;
            return;
        }
        switch (s) {
            case "IMPORTANT_POINT_CHANGED":
            case "CHANGE_TEACH_IMAGE":
            case "CHANGE_LESSON_PLAN":
                needRefreshPlan = true;
                break;
            case "ASSIGN_SINGLE_CHOICE_HOMEWORK":
            case "ASSIGN_PICTURE_HOMEWORK_FOR_LESSON_DETAIL":
            case "HOMEWORK_EVALUATED_SUCCESS":
                needRefreshHomework = true;
                break;
        }
    }

    /**
     * Example: with needReload and needRefreshPlan both set, reloadData runs loadLessonDetail,
     * which clears needRefreshPlan at once. refreshPlanFragment is then skipped, and the plan tab
     * is instead refreshed through refreshFragments once the reload succeeds.
     */
    @Override protected void onResume() {
        super.onResume();
        if (needReload) {
            reloadData();
        }
        if (needRefreshPlan) {
            refreshPlanFragment();
        }
        if (needRefreshHomework) {
            refreshHomeworkFragment();
        }
    }

    // 界面初始化 begins
    private void setupViews() {
        setupToolbarActions();
        setupEmptyView();
    }

    private void setupToolbarActions() {
        vHelper.setToolBarRightIcon(R.drawable.ic_im_tool_bar, new DebouncedClickListener() {
            @Override protected void onValidClick(View v) {
                if (currentLesson == null) {
                    return;
                }
                StudentCallUtils.callStudent(activity, currentLesson.getStudent().getMobile(), currentLesson.getStudent().getId());
            }
        });
    }

    private void setupEmptyView() {
        vHelper.setEmptyImage(R.drawable.ic_empty_3);
        vHelper.setEmptyText("学生已退课");
        vHelper.setErrorType(ErrorView.ScreenType.ACTIVITY);
    }
    //界面初始化 ends

    private void loadLessonDetail() {
        // The flags are cleared before the request starts, so events received during the load set
        // them again and are handled on the next resume.
        needReload = false;
        needRefreshPlan = false;
        needRefreshHomework = false;
        // The loading view appears when the task starts. A null or failed result hides it and
        // shows the error view; success moves on to handleLessonLoaded.
        detailTask = new LessonDetailTask(activity, new TaskCallback<LessonDetailResult>() {
            @Override public void onTaskComplete(TaskCallback<LessonDetailResult> task, LessonDetailResult result, Exception e) {
                if (result != null && result.isSuccess()) {
                    Lesson lesson = result.getLessonModel();
                    handleLessonLoaded(lesson);
                } else {
                    showLoadError();
                }
            }

            @Override public void onTaskStart(TaskCallback<LessonDetailResult> task) {
                vHelper.showLoading();
            }

            @Override public void onCancel() {
                vHelper.hideLoading();
            }
        }, lessonId);
        detailTask.execute();
    }

    private void showLoadError() {
        vHelper.hideLoading();
        vHelper.showErrorView();
    }

    private void handleLessonLoaded(Lesson lesson) {
        // The id is set on the lesson before LessonLoadedEvent is posted, so subscribers receive
        // the lesson with its id filled in.
        lesson.setLessonId(lessonId);
        EventBus.getDefault().post(new EventKeys.LessonEvents.LessonLoadedEvent(lesson));
        // Status "8" stops here and shows the empty view configured in setupEmptyView; the
        // operation-time request is not made, and currentLesson keeps its earlier value.
        if (lesson.getStatus().equals("8")) {
            vHelper.hideLoading();
            vHelper.showEmptyView();
            return;
        }
        loadOperateTimes(lesson);
    }

    private OperateTimeListTask operateTimeTask;

    private void loadOperateTimes(final Lesson lesson) {
        // Second request in the chain. Its start hook is empty because the first request's loading
        // view is still showing. The returned node times are attached to the lesson from the first
        // request.
        operateTimeTask = new OperateTimeListTask(activity, new TaskCallback<OperateTimeListResult>() {
            @Override public void onTaskComplete(TaskCallback<OperateTimeListResult> task, OperateTimeListResult result, Exception e) {
                if (result != null && result.isSuccess()) {
                    List<LessonNodeTime> lessonNodeTimes = result.getLessonNodeTimes();
                    lesson.setLessonNodeTimes(lessonNodeTimes);
                    onLessonTimesLoaded(lesson);
                } else {
                    showLoadError();
                }
            }

            @Override public void onTaskStart(TaskCallback<OperateTimeListResult> task) {}


            @Override public void onCancel() {
                vHelper.hideLoading();
            }
        }, lessonId);
        operateTimeTask.execute();
    }

    /**
     * currentLesson is assigned only here, after both requests have succeeded. The first time, the
     * tabs are created and the initial tab is selected; later loads refresh the existing
     * fragments.
     */
    private void onLessonTimesLoaded(Lesson lesson) {
        this.currentLesson = lesson;
        vHelper.showContentView();
        bindLessonInfo();
        if (!tabsCreated) {
            setupTabs();
            selectInitialTab();
        } else {
            refreshFragments();
        }
    }

    private void refreshFragments() {
        // Every fragment gets onLoadEnd, and afterwards only the page currently shown gets
        // setLoading(true).
        for (Fragment fragment : fragments) {
            ((LoadingCallback)fragment).onLoadEnd();
        }
        ((LoadingCallback)fragments.get(viewPager.getCurrentItem())).setLoading(true);
    }

    private void refreshPlanFragment() {
        needRefreshPlan = false;
        refreshFragment(1);
    }

    private void refreshHomeworkFragment() {
        needRefreshHomework = false;
        refreshFragment(2);
    }

    private void refreshFragment(int index) {
        // The size check covers events that arrive before setupTabs fills the list; in that case
        // the call does nothing. onLoadStart goes only to the page on screen.
        if (index >= fragments.size()) {
            return;
        }
        ((LoadingCallback) fragments.get(index)).onLoadEnd();
        if (viewPager.getCurrentItem() == index) {
            ((LoadingCallback) fragments.get(index)).onLoadStart();
        }
    }

    private void bindLessonInfo() {
        bindHeader(currentLesson);
        bindOperations(currentLesson);
    }

    private void bindHeader(Lesson lesson) {
        Student student = lesson.getStudent();
        ImageLoader.load(activity, student.getIconUrl(), faviconView);
        nameView.setText(student.getName());
        vHelper.setViewVisible(tagTv, !TextUtils.isEmpty(lesson.getStatusText()));
        tagTv.setText(lesson.getStatusText());
        // Grade name and subject name are joined with no separator.
        gradeSubjectView.setText(lesson.getGrade().gradeName + lesson.getSubject().getName());
    }

    /**
     * Scans every operation. "begin", "finish" and "feedback" each set the button's label and
     * click action, so when several are present the last one in list order wins. "adjust" only
     * sets canAdjust. Example: [begin, adjust] puts the begin title on the button and sets
     * canAdjust to true; [adjust] alone leaves the label empty, which hides the button.
     */
    private void bindOperations(final Lesson lesson) {
        List<Operation> operationList = lesson.getOperations();
        // When DurationParser reports the list as empty, the button is hidden and adjusting is
        // turned off.
        if (DurationParser.isEmpty(operationList, true)) {
            canAdjust = false;
            vHelper.hideView(rectBtnView);
            return;
        }
        String label = "";
        DebouncedClickListener debouncedClickListener = null;
        canAdjust = false;
        for (int i = 0; i < operationList.size(); i++) {
            switch (operationList.get(i).getName()) {
                case "begin":
                    label = operationList.get(i).getTitle();
                    debouncedClickListener = new DebouncedClickListener() {
                        @Override protected void onValidClick(View v) {
                            startClass(lesson);
                        }
                    };
                    break;
                case "finish":
                    label = operationList.get(i).getTitle();
                    debouncedClickListener = new DebouncedClickListener() {
                        @Override protected void onValidClick(View v) {
                            finishClass(lesson);
                        }
                    };
                    break;
                case "feedback":
                    label = operationList.get(i).getTitle();
                    debouncedClickListener = new DebouncedClickListener() {
                        @Override protected void onValidClick(View v) {
                            openFeedback(lesson);
                        }
                    };
                    break;
                case "adjust":
                    canAdjust = true;
                    break;
                default:
                    break;
            }
        }
        setRectButton(label, debouncedClickListener);

    }

    private void startClass(Lesson lesson) {
        ConfirmStartClassActivity.start(activity, lesson);
    }

    private void finishClass(Lesson lesson) {
        FinishClassHelper.showFinishConfirm(LessonDetailActivity.this, lesson, new FinishClassHelper.FinishCallback() {
            @Override
            public void onConfirmed() {
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private void openFeedback(Lesson lesson) {
        MobclickAgent.onEvent(activity, "10070");
        LessonFeedbackActivity.start(activity, lesson);
    }

    /**
     * An empty label hides the button, and a null listener leaves the view's current click
     * listener in place.
     */
    private void setRectButton(String text, DebouncedClickListener debouncedClickListener) {
        vHelper.setViewVisible(rectBtnView, !TextUtils.isEmpty(text));
        rectBtnView.setText(text);
        if (debouncedClickListener != null) {
            rectBtnView.setOnClickListener(debouncedClickListener);
        }
    }

    /**
     * Runs once, because tabsCreated is set here. The page listeners are attached before
     * selectInitialTab runs, so a non-zero initial tab also updates the scroll container and the
     * assign button.
     */
    private void setupTabs() {
        DisplayUtils.fadeIn(wholeContentArea);
        tabsCreated = true;
        addFragments();
        setupViewPager();
        setupTabLayout();
        setupPageListener();
        setupHomeworkButton();
    }

    private void addFragments() {
        fragments.add(FragmentArgs.asFragment(new LessonDetailFragment()));
        fragments.add(FragmentArgs.asFragment(new LessonPlanFragment(), lessonId));
        fragments.add(LessonHomeworkFragment.newInstance(lessonId));
    }

    private void setupViewPager() {
        // A limit of size minus one (2 for three tabs) keeps every page alive, so refreshFragment
        // can reach a tab that is off screen.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new SimpleTabFragmentAdapter(fragments, getSupportFragmentManager(),
                new String[]{"详情", "教案", "作业"}));
    }

    private void setupTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupPageListener() {
        // The first page is registered directly because the default item does not trigger
        // onPageSelected.
        updateScrollContainer(0);
        viewPager.addOnPageChangeListener(new HQOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                updateScrollContainer(position);
            }
        });
    }

    /**
     * Tells the SuspendedLayout which fragment's scrollable content follows the header scroll; the
     * cast requires every fragment to be a ScrollableContainer.
     */
    private void updateScrollContainer(int position) {
        scrollableLayout.getHelper().setCurrentScrollableContainer((MultiScrollableViewHelper.ScrollableContainer)
                fragments.get(position));
    }

    private void selectInitialTab() {
        // Out-of-range indexes are ignored: tabIndex 2 opens the homework tab, while tabIndex 5
        // leaves the first tab showing.
        if (initialTab != 0 && initialTab < fragments.size()) {
            viewPager.setCurrentItem(initialTab, false);
        }
    }

    private int homeworkBtnOffset;

    private void setupHomeworkButton() {
        // The button starts 120 dp below its resting place and slides up to 0 on the last tab.
        homeworkBtnOffset = DisplayUtils.dpToPx(activity, 120.0);
        vHelper.showView(assignHomeworkBtn);
        assignHomeworkBtn.setTranslationY(homeworkBtnOffset);
        assignHomeworkBtn.setOnClickListener(new DebouncedClickListener() {
            @Override protected void onValidClick(View v) {
                FeedbackSubmit feedbackSubmit = new FeedbackSubmit();
                // Reads currentLesson without a null check; the button is set up only in
                // setupTabs, which runs after currentLesson has been assigned.
                feedbackSubmit.setCourseId(currentLesson.getCourseId());
                feedbackSubmit.setCourseLessonId(currentLesson.getLessonId());
                // Stage id and subject id are turned into strings by concatenating them with an
                // empty string.
                ChooseHomeworkTypeActivity.start(activity, feedbackSubmit, new DefaultAssigningHomeworkParameter(
                        currentLesson.getGrade().stageId + "",
                        currentLesson.getGrade().stageName,
                        currentLesson.getStudent().getCity(),
                        currentLesson.getSubject().getId() + "",
                        currentLesson.getSubject().getName(),
                        currentLesson.getStudent().getMajor().getId(),
                        currentLesson.getStudent().getMajor().getName()));
            }
        });
        viewPager.addOnPageChangeListener(new HQOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                onPageChangedForButton(position);
            }
        });
    }

    private void onPageChangedForButton(int position) {
        // The last index is the homework tab, given the order in addFragments; any other tab
        // slides the button back down.
        if (position == fragments.size() - 1)
        {
            showAssignButton();
        } else {
            hideAssignButton();
        }
    }

    private void showAssignButton() {
        animateAssignButton(0);
    }

    private void hideAssignButton() {
        animateAssignButton(homeworkBtnOffset);
    }

    private void animateAssignButton(int value) {
        // The animation starts from the current translation rather than a fixed value, so
        // switching tabs mid-animation continues from where the button is; it lasts 200 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(assignHomeworkBtn, "translationY",
                assignHomeworkBtn.getTranslationY(), value);
        animation.setDuration(200);
        animation.start();
    }

    public Lesson getCurrentLesson() {
        return currentLesson;
    }

    public boolean getCanAdjust() {
        return canAdjust;
    }

    /**
     * Posts to the button's queue, so the visibility change runs on the UI thread after work
     * already queued there, whatever thread calls this method.
     */
    public void setAssignButtonVisible(final boolean visible) {
        assignHomeworkBtn.post(new Runnable() {
            @Override public void run() {
                vHelper.setViewVisible(assignHomeworkBtn, visible);
            }
        });
    }

    /**
     * Launch parameter that carries a lesson id and the index of the tab to open.
     */
    public static class LessonDetailActivityParam implements Parcelable {
        public static final Creator<LessonDetailActivityParam> CREATOR = new Creator<LessonDetailActivityParam>() {
            @Override public LessonDetailActivityParam createFromParcel(Parcel in) {
                return new LessonDetailActivityParam(in);
            }

            @Override public LessonDetailActivityParam[] newArray(int size) {
                return new LessonDetailActivityParam[size];
            }
        };

        public LessonDetailActivityParam(String lessonId, int tabIndex) {
            this.lessonId = lessonId;
            this.tabIndex = tabIndex;
        }

        /**
         * Reads fields in the order writeToParcel writes them, the string first and then the int;
         * changing one order without the other mixes up the fields.
         */
        protected LessonDetailActivityParam(Parcel in) {
            lessonId = in.readString();
            tabIndex = in.readInt();
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lessonId);
            dest.writeInt(tabIndex);
        }

        /**
         * Field initializers run before either constructor body, so both constructors overwrite
         * these defaults.
         */
        public String lessonId = "";
        public int tabIndex = 0;
    }

    @Override protected boolean showStandardToolBar() {
        return true;
    }
}
