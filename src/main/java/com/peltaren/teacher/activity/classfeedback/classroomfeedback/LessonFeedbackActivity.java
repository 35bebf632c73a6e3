/*
 * Hosts the four-step lesson feedback in a pager that cannot be swiped: teaching plan (0), student
 * assessment (1), homework (2) and no-homework reason (3). The fragments reach back through
 * getPager, getFeedbackSubmit, getHomeworkParameter, getLesson, getPageIndex and isRestored. That
 * makes this activity the owner of the shared FeedbackSubmit draft, which is kept across
 * recreation through the saved-state bundle. Back steps to the previous page; on page 0 it asks
 * for confirmation through the first fragment's FeedbackExitController. EventBus string events
 * sent once homework is settled close the activity.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zennotor.common.model.Subject;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.NoScrollViewPager;
import com.zennotor.common.widget.viewpagerhelper.ViewPagerScroller;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.AssessStudentFragment;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.AssignHomeworkFragment;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.ReasonForNoHomeworkFragment;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.addteachplanfragment.AddTeachingPlanFragment;
import com.peltaren.teacher.activity.settinghomework.FragmentAdapter;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.settinghomework.DefaultAssigningHomeworkParameter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class LessonFeedbackActivity extends BaseAdaptActivity implements View.OnClickListener {

    private NoScrollViewPager pager;

    /**
     * Keys for the saved-state bundle; onSaveInstanceState writes them and onCreate reads them
     * back.
     */
    private final String KEY_FEEDBACK_SUBMIT = "feedback_submit";
    private final String KEY_PAGE = "page";
    private final String KEY_RULE_EFFECTIVE = "ruleIsEffective";
    private final String KEY_RULE_LIST = "ruleList";

    private FeedbackSubmit feedbackSubmit;
    private FragmentAdapter fragmentAdapter;

    private DefaultAssigningHomeworkParameter homeworkParameter;
    private Lesson lesson;

    private View backButton;

    /**
     * Kept as the decimal text of the pager's current item, such as "2", and parsed by
     * getPageIndex.
     */
    private String pageIndex = "0"; //被回收后FragmentAdapter分配的viewPager的当前位置

    /**
     * Set only when onCreate receives a non-null saved state.
     */
    private boolean restoredFromState; //标记Activity被销毁后重建过

    private AddTeachingPlanFragment teachingPlanFragment;
    private AssessStudentFragment assessFragment;
    private AssignHomeworkFragment homeworkFragment;
    private ReasonForNoHomeworkFragment noHomeworkFragment;

    public ArrayList<String> ruleList = new ArrayList<>();
    public boolean ruleEffective;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_classroom_feed_back);
        // Paired with the unregister in onDestroy; onEvent only receives events while registered.
        EventBus.getDefault().register(this);
        AppUtils.setupHideKeyboard(findViewById(android.R.id.content), this);


        // finish() only schedules closing, so when the lesson is missing the view and pager setup
        // below still runs.
        initData();

        initViews();

        initPager();


        // Restored values replace the defaults after the pager is built; feedbackSubmit can come
        // back null if it was never created, and getFeedbackSubmit then creates it lazily.
        if (null != savedInstanceState) {
            feedbackSubmit = savedInstanceState.getParcelable(KEY_FEEDBACK_SUBMIT);
            ruleList = savedInstanceState.getStringArrayList(KEY_RULE_LIST);
            ruleEffective = savedInstanceState.getBoolean(KEY_RULE_EFFECTIVE);
            restoredFromState = true;
            pageIndex = savedInstanceState.getString(KEY_PAGE, "0");

        }

    }

    /**
     * The lesson must have a grade, subject, student and student major, or building the parameter
     * throws NullPointerException. The subject id is converted from the teaching-subject id string
     * before it is passed on.
     */
    public static void start(Context context, Lesson lesson) {

        DefaultAssigningHomeworkParameter homeworkParameter
                = new DefaultAssigningHomeworkParameter("" + lesson.getGrade().stageId,
                lesson.getGrade().stageName,
                lesson.getStudent().getCity(),
                Subject.getSubjectIdFromTeachSubjectId(lesson.getSubject().getId() + ""),
                lesson.getSubject().getName(), lesson.getStudent().getMajor().getId(),
                lesson.getStudent().getMajor().getName());


        Intent intent = new Intent(context, LessonFeedbackActivity.class);
        // The "lesson" key must match the one initData reads.
        intent.putExtra("lesson", lesson);
        intent.putExtra(DefaultAssigningHomeworkParameter.DEFAULT_ASSIGNING_HOMEWORK_PARAMETER, homeworkParameter);
        context.startActivity(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putParcelable(KEY_FEEDBACK_SUBMIT, feedbackSubmit);
        outState.putStringArrayList(KEY_RULE_LIST, ruleList);
        outState.putBoolean(KEY_RULE_EFFECTIVE, ruleEffective);
        // Stores the page as text, for example page 2 becomes "2".
        outState.putString(KEY_PAGE, pager.getCurrentItem() + "");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        lesson = intent.getParcelableExtra("lesson");
        homeworkParameter = intent.getParcelableExtra(DefaultAssigningHomeworkParameter.DEFAULT_ASSIGNING_HOMEWORK_PARAMETER);
        if (lesson == null) {
            ToastUtils.showToast(this, "该课次不能进行反馈");
            finish();
        }
    }

    private void initViews() {
        pager = (NoScrollViewPager) findViewById(R.id.feed_back_progress_pager);
        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
    }

    private void initPager() {
        // With swiping off, pages change only through setCurrentItem calls from this activity and
        // the fragments.
        pager.setNoScroll(true);
        // A limit of 4 keeps all four pages alive, so switching pages does not destroy fragment
        // views or their input.
        pager.setOffscreenPageLimit(4);
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        // 700 ms applies to the page changes the code triggers.
        scroller.setScrollDuration(700);
        scroller.initViewPagerScroll(pager);
        // The order of this list sets the page indices the fragments move to, such as 2 for
        // homework and 3 for the no-homework reason.
        List<Fragment> fragmentList = new ArrayList<>();
        teachingPlanFragment = new AddTeachingPlanFragment();
        fragmentList.add(teachingPlanFragment);
        assessFragment = new AssessStudentFragment();
        fragmentList.add(assessFragment);
        homeworkFragment = new AssignHomeworkFragment();
        fragmentList.add(homeworkFragment);
        noHomeworkFragment = new ReasonForNoHomeworkFragment();
        fragmentList.add(noHomeworkFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        pager.setAdapter(fragmentAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to the teaching-plan fragment. The mask drops the upper 16 bits that
        // the support FragmentActivity uses to tag requests started from fragments, so 0x20001
        // becomes 1.
        teachingPlanFragment.handleActivityResult(requestCode & 0xFFFF, resultCode, data);
    }

    public NoScrollViewPager getPager() {
        return pager;
    }

    public FeedbackSubmit getFeedbackSubmit() {
        // Created on first use, so every fragment gets the same non-null instance.
        if (feedbackSubmit == null) {
            feedbackSubmit = new FeedbackSubmit();
        }
        return feedbackSubmit;
    }

    public DefaultAssigningHomeworkParameter getHomeworkParameter() {
        if (homeworkParameter == null) {
            // Placeholder values used when the intent carried no parameter.
            homeworkParameter = new DefaultAssigningHomeworkParameter("-1", "", "", "-1", "", "0", "");
        }
        return homeworkParameter;
    }

    public Lesson getLesson() {
        return lesson;
    }

    @Override
    protected void onSafeBack() {
        navigatePrevious();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                navigatePrevious();
                break;
        }
    }

    /**
     * Example: from page 2 it goes to page 1; only on page 0 does it ask before closing.
     */
    private void navigatePrevious() {
        int currentItem = pager.getCurrentItem();
        if (currentItem == 0) {//如果已经回到第一页则确认退出
            finishWithConfirm();
        } else {
            pager.setCurrentItem(currentItem - 1);
        }
    }

    private void finishWithConfirm() {
        // Item 0 is the teaching-plan fragment from initPager; when it has no controller, the
        // activity closes without asking.
        FeedbackExitController controller = ((AddTeachingPlanFragment) fragmentAdapter.getItem(0)).getExitController();
        if (controller != null) {
            controller.setExitListener(new FeedbackExitController.ExitListener() {
                @Override
                public void onStay() {
                    // do nothing, stay in the current activity
                }

                @Override
                public void onLeave() {
                    finish();
                }
            });
            controller.showExitDialog();
        } else {
            finish();
        }
    }

    public int getPageIndex() {
        // pageIndex only ever holds "0" or a value from getCurrentItem, so parsing it yields a
        // page index.
        return Integer.parseInt(pageIndex);
    }

    /* 判断Activity被销毁后，是否已经重建*/
    public boolean isRestored() {
        return restoredFromState;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventName) {
        if (eventName.equals("FEEDBACK_SUCCESS_BY_ASSIGN_CHOICE_HOMEWORK")
                || eventName.equals("NO_HOMEWORK_FOR_FEEDBACK")
                || eventName.equals("ASSIGN_PICTURE_HOMEWORK_FOR_FEEDBACK")) {
            finish();
        }
    }
}
