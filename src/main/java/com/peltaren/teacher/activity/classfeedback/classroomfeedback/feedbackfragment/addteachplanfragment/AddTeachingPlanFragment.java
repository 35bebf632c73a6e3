/*
 * Runs the first page of a classroom feedback flow, where the teacher attaches lesson-plan images,
 * blackboard-writing images and a list of chapter important points before moving on. If the shared
 * feedback object already has homework assigned, the page is rebuilt from that saved data.
 * Otherwise an incentive-rule task runs first, and its listener callback creates the presenter,
 * which fills the page through the contract view methods. Images come back from picker and preview
 * activities through onResultDelivered, matched by request code, and chapters come back as an
 * EventBus event. The lists held here are written into the shared feedback object only when submit
 * moves to the next page.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.addteachplanfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.event.lesson.outline.ImportantPointEvent;
import com.zennotor.common.activtiy.basemodule.simpleadapter.ImageGridAdapter;
import com.zennotor.common.model.Chapter;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.model.lesson.BlackboardWriting;
import com.zennotor.common.model.lesson.ImportantPoint;
import com.zennotor.common.model.lesson.LessonPlan;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.BaseGridView;
import com.zennotor.common.widget.TimelineProgressView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.addlessonplan.AddLessonPlanForFeedbackActivity;
import com.peltaren.teacher.activity.addimage.addteachimage.AddTeachImageForFeedbackActivity;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.FeedbackExitController;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.FeedbackBaseFragment;
import com.peltaren.teacher.activity.editoutlineoflesson.EditLessonOutlineActivity;
import com.peltaren.teacher.activity.preview.PreviewForFeedbackActivity;
import com.peltaren.teacher.task.teacher.incentive.rule.feedback.FeedbackIncentiveRuleTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the rule result as a FeedbackExitController listener and receives page data from the
 * presenter as its contract view.
 */
public class AddTeachingPlanFragment extends FeedbackBaseFragment implements FeedbackExitController.RuleResultListener, AddTeachingPlanContract.View {


    @BindView(R.id.feed_back_rule_view)
    LinearLayout feedBackRuleView;
    @BindView(R.id.lesson_plan_container)
    BaseGridView lessonPlanContainer;
    @BindView(R.id.add_lesson_plan_title_btn)
    ImageView addLessonPlanTitleBtn;
    @BindView(R.id.black_board_writing_container)
    BaseGridView blackBoardWritingContainer;
    @BindView(R.id.add_black_board_writing_title_btn)
    ImageView addBlackBoardWritingTitleBtn;
    @BindView(R.id.important_point_content)
    TextView importantPointContent;
    @BindView(R.id.important_point_container)
    LinearLayout importantPointContainer;
    @BindView(R.id.add_important_point_title_btn)
    ImageView addImportantPointTitleBtn;
    @BindView(R.id.lesson_plan_area)
    LinearLayout lessonPlanArea;
    @BindView(R.id.black_board_writing_area)
    LinearLayout blackBoardWritingArea;
    @BindView(R.id.important_point_area)
    LinearLayout importantPointArea;
    @BindView(R.id.submit_feedback_btn)
    Button submitFeedbackBtn;
    @BindView(R.id.add_lesson_plan_content_btn)
    LinearLayout addLessonPlanContentBtn;
    @BindView(R.id.add_black_board_writing_content_btn)
    LinearLayout addBlackBoardWritingContentBtn;
    @BindView(R.id.add_important_point_content_btn)
    LinearLayout addImportantPointContentBtn;
    @BindView(R.id.feed_back_indicator)
    TimelineProgressView feedBackIndicator;
    @BindView(R.id.feed_back_progress_indicator)
    LinearLayout feedBackProgressIndicator;
    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.normal_layout)
    LinearLayout normalLayout;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    /**
     * These must stay final int fields with constant initialisers because onResultDelivered uses
     * them as switch case labels. Each picker and each preview uses its own code so that their
     * results can be told apart.
     */
    private final int addLessonPlanRequestCode = 10001;
    private final int addTeachImageRequestCode = 10002;
    private final int editOutlineRequestCode = 10003;
    private final int blackboardPreviewRequestCode = 10004;
    private final int lessonPlanPreviewRequestCode = 10005;

    /**
     * Passed as the height argument to every ImageGridAdapter this fragment creates.
     */
    public final int imageHeight = 73;
    private FeedbackIncentiveRuleTask incentiveRuleTask;
    /**
     * The three lists start empty so the size checks below work before any data arrives. bindData
     * swaps in the lists returned by the shared feedback object, and saveData wraps the current
     * lists back into it.
     */
    private List<LessonPlan.SingleLessonPlan> lessonPlans = new ArrayList<>();
    private List<BlackboardWriting.SingleBlackboardWriting> blackboardWritings = new ArrayList<>();
    private List<Chapter> chapters = new ArrayList<>();
    private ImageGridAdapter lessonPlanAdapter;
    private ImageGridAdapter blackboardAdapter;
    /**
     * Created only in loadRules, so getExitController returns null on the path where homework is
     * already assigned.
     */
    private FeedbackExitController exitController;

    @BindView(R.id.notification_container)
    LinearLayout notification_container;
    @BindView(R.id.close_notification_btn)
    ImageView closeNotificationBtn;




    /**
     * Created in onRulesLoaded, so it stays null until the rule task reports back.
     */
    private AddTeachingPlanPresenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so onEvent can receive important-point
        // updates while the edit-outline screen is open.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_lesson_plan,container,false);
        // These three hint views have no bound fields, so they are looked up directly. ButterKnife
        // is bound afterwards so the fields above point into this inflated view.
        view.findViewById(R.id.add_plan_type).setVisibility(View.VISIBLE);
        View addTeachImageType = view.findViewById(R.id.add_teach_image_type);
        View teacher_point_notice = view.findViewById(R.id.teacher_point_notice);
        addTeachImageType.setVisibility(View.VISIBLE);
        teacher_point_notice.setVisibility(View.VISIBLE);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Position 0 marks this page as the first step of the feedback indicator.
        feedBackIndicator.setCurrentPosition(0);
        // With homework already assigned, the page restores saved content and shows rules straight
        // away. Otherwise the rule task must run, and loading continues in onRulesLoaded.
        if (hasHomeworkAssigned) {
            initFeedbackSubmit();
            bindData();
            initActivity();
        } else {
            loadRules();
        }
    }

    @OnClick(R.id.close_notification_btn)
    public void closeNotificationBtn() {
        // The closed state is stored on the shared feedback object so that bindData keeps the
        // notice hidden when the page is rebuilt.
        feedbackSubmit.setNotificationClosed(true);
        notification_container.setVisibility(View.GONE);
    }
    /**
     * Takes its lists from the shared feedback object instead of the presenter, then sets each
     * area's state. An empty list shows the large add-content button, and a non-empty list shows
     * the grid.
     */
    private void bindData() {
        lessonPlans = feedbackSubmit.getLessonPlan().getLessonPlanList();
        blackboardWritings = feedbackSubmit.getBlackboardWriting().getBlackboardWritingList();
        chapters = feedbackSubmit.getImportantPoint().getImportantPointList();
        //refresh notification view
        if (feedbackSubmit.isNotificationClosed()) {
            //关闭提示
            notification_container.setVisibility(View.GONE);
        } else {
            notification_container.setVisibility(View.VISIBLE);
        }
        if (lessonPlans.size() == 0) {
            updateLessonPlanArea(true);
        } else {
            // The area is updated before the adapter is refreshed because
            // updateLessonPlanArea(false) makes the title add button visible.
            // refreshLessonPlanAdapter can then hide it again when 20 plans are present.
            updateLessonPlanArea(false);
            refreshLessonPlanAdapter();
        }
        if (blackboardWritings.size() == 0) {
            updateBlackboardArea(true);
        } else {
            updateBlackboardArea(false);
            refreshBlackboardAdapter();
        }
        refreshImportantPoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both objects are created here and nowhere else. The rule task reports to exitController,
     * which calls back into onRulesLoaded on this fragment.
     */
    private void loadRules() {
        exitController = new FeedbackExitController(activity);
        exitController.setRuleListener(this);
        incentiveRuleTask = new FeedbackIncentiveRuleTask(activity, exitController);
        incentiveRuleTask.execute();
    }

    public FeedbackExitController getExitController() {
        return exitController;
    }

    @Override
    public void onRulesLoaded(boolean hasRules, ArrayList<String> rules) {
        activity.ruleList = rules;
        activity.ruleEffective = hasRules;
        presenter = new AddTeachingPlanPresenter(this, getActivity());
        presenter.loadTeachingPlan(activity.getLesson().getLessonId());
    }

    @Override
    public void showLessonPlans(List<LessonPlan.SingleLessonPlan> singleLessonPlans) {
        lessonPlans.addAll(singleLessonPlans);
        List<String> urls = lessonPlanImageUrls();
        if (lessonPlanAdapter == null) {
            lessonPlanAdapter = new ImageGridAdapter(activity, urls, imageHeight, new LessonPlanClickListener());
        }
        lessonPlanContainer.setAdapter(lessonPlanAdapter);
        if (singleLessonPlans.size() == 20) {
            addLessonPlanTitleBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBlackboardWritings(List<BlackboardWriting.SingleBlackboardWriting> singleBlackboardWritings) {
        blackboardWritings.addAll(singleBlackboardWritings);
        List<String> urls = new ArrayList<>();
        for (BlackboardWriting.SingleBlackboardWriting singleBlackboardWriting : blackboardWritings) {
            urls.add(singleBlackboardWriting.getPictureUrl());
        }
        blackboardImageUrls();
        if (blackboardAdapter == null) {
            blackboardAdapter = new ImageGridAdapter(activity, urls, imageHeight, new BlackboardWritingClickListener());
        }
        blackBoardWritingContainer.setAdapter(blackboardAdapter);
        if (singleBlackboardWritings.size() == 20) {
            addBlackBoardWritingTitleBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChapters(List<Chapter> chapterList) {
        chapters.addAll(chapterList);
        refreshImportantPoints();
    }

    @Override
    public void setLessonPlanSelected(boolean selected) {
        updateLessonPlanArea(selected);
    }

    /**
     * Here selected=true means the empty state: the title button and grid are hidden and the large
     * add-content button is shown. selected=false reverses all three. All three areas are first
     * made visible through showAreas.
     */
    private void updateLessonPlanArea(boolean selected) {
        showAreas();
        if (selected) {
            addLessonPlanTitleBtn.setVisibility(View.GONE);
            addLessonPlanContentBtn.setVisibility(View.VISIBLE);
            lessonPlanContainer.setVisibility(View.GONE);
        } else {
            addLessonPlanTitleBtn.setVisibility(View.VISIBLE);
            addLessonPlanContentBtn.setVisibility(View.GONE);
            lessonPlanContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBlackboardSelected(boolean selected) {
        updateBlackboardArea(selected);
    }

    /**
     * Follows the same empty-state rule as updateLessonPlanArea, but for the blackboard area.
     */
    private void updateBlackboardArea(boolean selected) {
        showAreas();
        if (selected) {
            addBlackBoardWritingTitleBtn.setVisibility(View.GONE);
            addBlackBoardWritingContentBtn.setVisibility(View.VISIBLE);
            blackBoardWritingContainer.setVisibility(View.GONE);
        } else {
            addBlackBoardWritingTitleBtn.setVisibility(View.VISIBLE);
            addBlackBoardWritingContentBtn.setVisibility(View.GONE);
            blackBoardWritingContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setChapterSelected(boolean selected) {
        updateImportantPointArea(selected);
    }

    /**
     * Follows the same empty-state rule, but for the important-point text container.
     */
    private void updateImportantPointArea(boolean selected) {
        showAreas();
        if (selected) {
            addImportantPointTitleBtn.setVisibility(View.GONE);
            addImportantPointContentBtn.setVisibility(View.VISIBLE);
            importantPointContainer.setVisibility(View.GONE);
        } else {
            addImportantPointTitleBtn.setVisibility(View.VISIBLE);
            addImportantPointContentBtn.setVisibility(View.GONE);
            importantPointContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showAreas() {
        lessonPlanArea.setVisibility(View.VISIBLE);
        blackBoardWritingArea.setVisibility(View.VISIBLE);
        importantPointArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewPager() {
        submitFeedbackBtn.setVisibility(View.GONE);
        normalLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

    }

    @Override
    public void initFeedbackSubmit() {
        submitFeedbackBtn.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void initAssigningParameter() {
        activity.hideLoadingDialog();
    }

    @Override
    public void initActivity() {
        feedBackProgressIndicator.setVisibility(View.VISIBLE);
        feedBackRuleView.setVisibility(View.VISIBLE);
        if (activity.ruleEffective) {
            if (activity.ruleList != null) {
                for (int i = 0; i < activity.ruleList.size(); i++) {
                    addRuleView(i, new TextView(activity), activity.ruleList);
                }
            }
        } else {
            feedBackRuleView.removeAllViews();
        }
    }

    private void addRuleView(int i, TextView textView, ArrayList<String> rules) {
        // Each rule line wraps its content, with a 15dp left margin, a 4dp top margin and 12sp
        // text. The text is rules.get(i), so for three rules, i runs 0 to 2 and adds three lines
        // in order.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtils.dpToPx(activity, 15.0);
        params.topMargin = DisplayUtils.dpToPx(activity, 4.0);
        textView.setTextColor(activity.getResources().getColor(R.color.c2_3));
        textView.setTextSize(12);
        textView.setLayoutParams(params);
        textView.setText(rules.get(i));
        feedBackRuleView.addView(textView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.reload_btn, R.id.submit_feedback_btn, R.id.add_lesson_plan_title_btn, R.id.add_lesson_plan_content_btn,
            R.id.add_black_board_writing_title_btn, R.id.add_black_board_writing_content_btn,
            R.id.add_important_point_title_btn, R.id.add_important_point_content_btn})
    public void onViewClicked(View view) {
        // The title and content buttons of each section lead to the same launcher. The reload
        // button reruns the rule task only when a network is available.
        switch (view.getId()) {
            case R.id.reload_btn:
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    incentiveRuleTask.execute();
                }
                break;
            case R.id.submit_feedback_btn: {
                // At least one lesson plan is required. Data is saved before switching to page 1
                // so the next page sees the current lists, and with no plans a toast asks the
                // teacher to upload one.
                if (hasLessonPlans()) {
                    saveData();
                    viewPager.setCurrentItem(1);
                } else {
                    ToastUtils.showToast(activity, "请上传课堂教案");
                }
            }
            break;
            case R.id.add_lesson_plan_title_btn:
                launchAddLessonPlan();
                break;
            case R.id.add_lesson_plan_content_btn:
                launchAddLessonPlan();
                break;
            case R.id.add_black_board_writing_title_btn:
                launchAddTeachImage();
                break;
            case R.id.add_black_board_writing_content_btn:
                launchAddTeachImage();
                break;
            case R.id.add_important_point_title_btn:
                launchEditOutline();
                break;
            case R.id.add_important_point_content_btn:
                launchEditOutline();
                break;
            default:
                break;
        }
    }

    private boolean hasLessonPlans() {
        if (lessonPlans.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Wraps the current lists in new LessonPlan, BlackboardWriting and ImportantPoint objects on
     * the shared feedback object. This is the only place this page writes them back.
     */
    private void saveData() {
        feedbackSubmit.setLessonPlan(new LessonPlan(lessonPlans));
        feedbackSubmit.setBlackboardWriting(new BlackboardWriting(blackboardWritings));
        feedbackSubmit.setImportantPoint(new ImportantPoint(chapters));
    }

    private void launchAddTeachImage() {

        // Passes the current blackboard count, a source tag and the lesson id. The picker's result
        // returns through onResultDelivered under addTeachImageRequestCode.
        AddTeachImageForFeedbackActivity
                .showFeedbackPickDialog(AddTeachingPlanFragment.this, blackboardWritings.size(),
                        "type_from_feed_back_for_add_teach_plan", activity.getLesson().getLessonId(), addTeachImageRequestCode);
    }

    private void launchAddLessonPlan() {

        AddLessonPlanForFeedbackActivity.showFeedbackPickDialog(AddTeachingPlanFragment.this, lessonPlans.size(),
                "type_from_feed_back_for_add_lesson_plan", activity.getLesson().getLessonId(), addLessonPlanRequestCode);
    }

    private void launchEditOutline() {
        // No request code is used here. The chapter list is updated instead through onEvent when
        // an ImportantPointEvent is posted.
        EditLessonOutlineActivity.start(activity, activity.getLesson(), (ArrayList) chapters, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImportantPointEvent importantPointEvent) {
        if (importantPointEvent != null) {
            chapters = importantPointEvent.data.getImportantPointList();
            refreshImportantPoints();
        }
    }

    /**
     * Joins chapter names with a full-width semicolon, leaving none after the last one. For
     * example, names A, B and C give "A；B；C". An empty list switches the area to its empty state
     * and leaves the text unchanged.
     */
    private void refreshImportantPoints() {
        if (chapters.size() == 0) {
            updateImportantPointArea(true);
        } else {
            updateImportantPointArea(false);
            String contentStr = "";
            for (int i = 0; i < chapters.size(); i++) {
                if (i == chapters.size() - 1) {
                    contentStr += chapters.get(i).getName();
                } else {
                    contentStr += chapters.get(i).getName() + "；";
                }
            }
            importantPointContent.setText(contentStr);
        }
    }

    @Override
    protected void onResultDelivered(int requestCode, Intent intent) {
        switch (requestCode) {
            case addLessonPlanRequestCode:
                handleLessonPlanResult(intent);
                break;
            case addTeachImageRequestCode:
                handleTeachImageResult(intent);
                break;
            case blackboardPreviewRequestCode: {
                //板书预览
                ArrayList<ImageModel> imageList = intent.getParcelableArrayListExtra("image_list");
                // Returning an empty list means every image was removed, so the list is cleared
                // and the section goes back to its empty state. The adapter is left as it is
                // because the grid is now hidden.
                if (imageList.size() == 0) {
                    blackboardWritings.clear();
                    updateBlackboardArea(true);
                    return;
                }
                // The title add button is hidden at exactly 20 images and shown for any other
                // count, so deleting down from 20 lets the teacher add images again.
                if (imageList.size() == 20) {
                    addBlackBoardWritingTitleBtn.setVisibility(View.GONE);
                } else {
                    addBlackBoardWritingTitleBtn.setVisibility(View.VISIBLE);
                }
                // reset=true clears the list before refilling it from the returned images, so the
                // list matches the preview result in the same order.
                fillBlackboardWritings(imageList, true);
                List<String> urls = blackboardImageUrls();
                blackboardAdapter.setItems(urls);
                blackboardAdapter.notifyDataSetChanged();
            }
            break;
            case lessonPlanPreviewRequestCode: {
                //教案预览
                ArrayList<ImageModel> imageList = intent.getParcelableArrayListExtra("image_list");
                // Handles lesson plans the same way as the blackboard preview case above.
                if (imageList.size() == 0) {
                    lessonPlans.clear();
                    updateLessonPlanArea(true);
                    return;
                }
                if (imageList.size() == 20) {
                    addLessonPlanTitleBtn.setVisibility(View.GONE);
                } else {
                    addLessonPlanTitleBtn.setVisibility(View.VISIBLE);
                }
                fillLessonPlans(imageList, true);
                List<String> urls = lessonPlanImageUrls();
                lessonPlanAdapter.setItems(urls);
                lessonPlanAdapter.notifyDataSetChanged();
            }
            break;
            default:
                break;
        }
    }

    @NonNull
    private List<String> lessonPlanImageUrls() {
        List<String> urls = new ArrayList<>();
        for (LessonPlan.SingleLessonPlan singleLessonPlan : lessonPlans) {
            urls.add(singleLessonPlan.getPictureUrl());
        }
        return urls;
    }

    @NonNull
    private List<String> blackboardImageUrls() {
        List<String> urls = new ArrayList<>();
        for (BlackboardWriting.SingleBlackboardWriting singleBlackboardWriting : blackboardWritings) {
            urls.add(singleBlackboardWriting.getPictureUrl());
        }
        return urls;
    }

    /**
     * A null or empty picker result is ignored. Otherwise the grid state is shown first and the
     * new images are appended, so refreshBlackboardAdapter can hide the title button if the total
     * reaches 20.
     */
    private void handleTeachImageResult(Intent intent) {
        List<ImageModel> addedImages = intent.getParcelableArrayListExtra("image_model_list");
        if (addedImages == null || addedImages.size() == 0) {
            return;
        }
        updateBlackboardArea(false);
        fillBlackboardWritings(addedImages, false); //追加图片
        refreshBlackboardAdapter();
    }

    /**
     * Hides the title button only at exactly 20 images and never shows it again. The first call
     * builds and attaches the adapter, and later calls swap its items and notify it.
     */
    private void refreshBlackboardAdapter() {
        if (blackboardWritings.size() == 20) {
            addBlackBoardWritingTitleBtn.setVisibility(View.GONE);
        }
        final List<String> urls = blackboardImageUrls();
        if (blackboardAdapter == null) {
            blackboardAdapter = new ImageGridAdapter(activity, urls, imageHeight, new BlackboardWritingClickListener());
            blackBoardWritingContainer.setAdapter(blackboardAdapter);
        } else {
            blackboardAdapter.setItems(urls);
            blackboardAdapter.notifyDataSetChanged();
        }
    }

    private void handleLessonPlanResult(Intent intent) {
        List<ImageModel> addedImages = intent.getParcelableArrayListExtra("image_model_list");
        if (addedImages == null || addedImages.size() == 0) {
            return;
        }
        updateLessonPlanArea(false);
        fillLessonPlans(addedImages, false);
        refreshLessonPlanAdapter();
    }

    /**
     * Works the same way as refreshBlackboardAdapter, but for lesson plans.
     */
    private void refreshLessonPlanAdapter() {
        if (lessonPlans.size() == 20) {
            addLessonPlanTitleBtn.setVisibility(View.GONE);
        }
        final List<String> urls = lessonPlanImageUrls();
        if (lessonPlanAdapter == null) {
            lessonPlanAdapter = new ImageGridAdapter(activity, urls, imageHeight, new LessonPlanClickListener());
            lessonPlanContainer.setAdapter(lessonPlanAdapter);
        } else {
            lessonPlanAdapter.setItems(urls);
            lessonPlanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns each returned ImageModel into an entry holding its image URL and id. With reset=false
     * the entries are added after the existing ones, so 3 held plus 2 added gives 5.
     */
    private void fillBlackboardWritings(List<ImageModel> addedImages, boolean reset) {
        if (reset) {
            blackboardWritings.clear();
        }
        for (ImageModel imageModel : addedImages) {
            BlackboardWriting.SingleBlackboardWriting singleBlackboardWriting =
                    new BlackboardWriting.SingleBlackboardWriting(imageModel.getImageUrl(), imageModel.getImageId());
            blackboardWritings.add(singleBlackboardWriting);
        }
    }

    private void fillLessonPlans(List<ImageModel> addedImages, boolean reset) {
        if (reset) {
            lessonPlans.clear();
        }
        for (ImageModel imageModel : addedImages) {
            LessonPlan.SingleLessonPlan singleLessonPlan =
                    new LessonPlan.SingleLessonPlan(imageModel.getImageUrl(), imageModel.getImageId());
            lessonPlans.add(singleLessonPlan);
        }
    }

    /**
     * Converts entries back into ImageModels holding URL and id, in list order, for the preview
     * screen.
     */
    private List<ImageModel> lessonPlansToImageModels(List<LessonPlan.SingleLessonPlan> lessonPlans) {
        ArrayList<ImageModel> imageModels = new ArrayList<>();
        for (LessonPlan.SingleLessonPlan lesson : lessonPlans) {
            imageModels.add(new ImageModel(lesson.getPictureUrl(), lesson.getPictureId()));
        }
        return imageModels;
    }

    private List<ImageModel> blackboardWritingsToImageModels(List<BlackboardWriting.SingleBlackboardWriting> blackboards) {
        ArrayList<ImageModel> imageModels = new ArrayList<>();
        for (BlackboardWriting.SingleBlackboardWriting blackboard : blackboards) {
            imageModels.add(new ImageModel(blackboard.getPictureUrl(), blackboard.getPictureId()));
        }
        return imageModels;
    }

    /**
     * Sends the full lesson-plan list and the clicked position to the preview. Any edits come back
     * under lessonPlanPreviewRequestCode.
     */
    class LessonPlanClickListener implements ImageGridAdapter.OnImageClickListener {

        @Override
        public void onClick(int position) {
            ArrayList<ImageModel> models = (ArrayList<ImageModel>) lessonPlansToImageModels(lessonPlans);
            PreviewForFeedbackActivity.startForResult(AddTeachingPlanFragment.this, position, models, lessonPlanPreviewRequestCode);
        }
    }

    /**
     * Sends the full blackboard list and the clicked position to the preview. Any edits come back
     * under blackboardPreviewRequestCode.
     */
    class BlackboardWritingClickListener implements ImageGridAdapter.OnImageClickListener {

        @Override
        public void onClick(int position) {
            ArrayList<ImageModel> models = (ArrayList<ImageModel>) blackboardWritingsToImageModels(blackboardWritings);
            PreviewForFeedbackActivity.startForResult(AddTeachingPlanFragment.this, position, models, blackboardPreviewRequestCode);
        }
    }
}
