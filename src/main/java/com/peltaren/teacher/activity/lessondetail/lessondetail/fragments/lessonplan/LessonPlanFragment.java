/*
 * Shows a lesson's lesson-plan images, blackboard-writing images and important points inside the
 * lesson detail screen, and lets the teacher add to or edit each section. When the fragment first
 * becomes visible, or the host calls onLoadStart or setLoading, it runs TaskLessonPlanDetail for
 * the lesson id received through onStringParam. A successful result is copied into the host
 * activity's current lesson, and each section is then bound. needsLoad allows one load until
 * onLoadEnd re-arms it, and silentLoad hides the host's loading indicator for one task start. Grid
 * clicks go through the two preview listener classes back to the static preview methods here.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.lessonplan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.activtiy.basemodule.simpleadapter.ImageGridAdapter;
import com.zennotor.common.activtiy.basemodule.support.LoadingCallback;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.addteachimage.AddTeachImageForLessonDetailActivity;
import com.peltaren.teacher.activity.editoutlineoflesson.EditLessonOutlineActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.preview.PreviewForLessonDetailActivity;
import com.peltaren.teacher.basemodule.BaseFragment;
import com.peltaren.teacher.task.lesson.plan.detail.HRLessonPlanDetail;
import com.peltaren.teacher.task.lesson.plan.detail.TaskLessonPlanDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程具体大纲
 */

public class LessonPlanFragment extends BaseFragment
        implements LoadingCallback, MultiScrollableViewHelper.ScrollableContainer {

    @BindView(R.id.add_lesson_plan_title_btn)
    ImageView addLessonPlanTitleBtn;
    @BindView(R.id.add_lesson_plan_content_btn)
    LinearLayout addLessonPlanContentBtn;
    @BindView(R.id.lesson_plan_container)
    GridView lessonPlanContainer;
    @BindView(R.id.lesson_plan_area)
    LinearLayout lessonPlanArea;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.add_black_board_writing_title_btn)
    ImageView addBlackBoardWritingTitleBtn;
    @BindView(R.id.add_black_board_writing_content_btn)
    LinearLayout addBlackBoardWritingContentBtn;
    @BindView(R.id.black_board_writing_container)
    GridView blackBoardWritingContainer;
    @BindView(R.id.black_board_writing_area)
    LinearLayout blackBoardWritingArea;
    @BindView(R.id.add_important_point_title_btn)
    ImageView addImportantPointTitleBtn;
    @BindView(R.id.add_important_point_content_btn)
    LinearLayout addImportantPointContentBtn;
    @BindView(R.id.important_point_content)
    TextView importantPointContent;
    @BindView(R.id.important_point_container)
    LinearLayout importantPointContainer;
    @BindView(R.id.important_point_area)
    LinearLayout importantPointArea;

    /**
     * Starts true so the first visibility loads. loadIfReady clears it and onLoadEnd sets it
     * again, so onFirstVisible starts at most one load between those calls.
     */
    private boolean needsLoad = true;
    /**
     * setLoading sets this just before a load attempt. onTaskStart reads it to skip the host
     * loading indicator and then resets it, so a silent request covers one task start only.
     */
    private boolean silentLoad = false;
    private String lessonId;
    private TaskLessonPlanDetail lessonPlanTask;

    /**
     * Receives the lesson id from BaseFragment. It must arrive before the first load, because the
     * task and bindLesson both read it.
     */
    @Override
    protected void onStringParam(@NonNull String param) {
        lessonId = param;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    protected void onFirstVisible() {
        if (needsLoad) {
            loadIfReady();
        }
    }

    /**
     * The flag is cleared as soon as loadLessonPlan returns, whatever the task's outcome, so only
     * onLoadEnd allows another load.
     */
    protected void loadIfReady() {
        loadLessonPlan();
        needsLoad = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_detail_plan;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Fills the @BindView fields through LessonPlanFragment_ViewBinding. The empty image and
        // text set next belong to this fragment's view helper.
        ButterKnife.bind(this, rootView);

        viewHelper.setEmptyImage(R.drawable.ic_empty_1);
        viewHelper.setEmptyText("老师还没有上传课堂教案");

    }

    private void loadLessonPlan() {
        // The loading indicator belongs to the host activity's view helper, while the error view,
        // toasts and content go through this fragment's helper. The host must implement
        // ViewHelperOwner and, on success, be a LessonDetailActivity, or the casts throw
        // ClassCastException.
        lessonPlanTask = new TaskLessonPlanDetail(activity, new TaskCallback<HRLessonPlanDetail>() {
            @Override
            public void onTaskStart(TaskCallback<HRLessonPlanDetail> caller) {
                if (!silentLoad) {
                    ((ViewHelperOwner) activity).getViewHelper().showLoading();
                }
                silentLoad = false;
            }

            @Override
            public void onTaskComplete(TaskCallback<HRLessonPlanDetail> caller, HRLessonPlanDetail result, Exception ex) {
                ((ViewHelperOwner) activity).getViewHelper().hideLoading();
                // A null result shows the error view. An unsuccessful result leaves the views as
                // they are and only toasts the message.
                if (result == null) {
                    viewHelper.showErrorView();
                } else if (!result.isSuccess()) {
                    viewHelper.showToast(result.getMessage());
                } else {
                    Lesson lessonPlan = result.getLessonPlan();
                    // Only the three plan sections are copied into the activity's shared Lesson.
                    // Its other fields stay as the activity set them, and other callers of
                    // getCurrentLesson see the new sections.
                    Lesson lesson = ((LessonDetailActivity) getActivity()).getCurrentLesson();
                    lesson.setImportantPoint(lessonPlan.getImportantPoint());
                    lesson.setLessonPlan(lessonPlan.getLessonPlan());
                    lesson.setBlackboardWriting(lessonPlan.getBlackboardWriting());
                    bindLesson(lesson);
                }
            }

            @Override
            public void onCancel() {
                ((ViewHelperOwner) activity).getViewHelper().hideLoading();
            }
        }, lessonId);

        lessonPlanTask.execute();
    }

    private void bindLesson(Lesson currentLesson) {
        Lesson lesson = currentLesson;
        // Overwrites the lesson's id with the fragment's own id, so the add dialogs and previews
        // bound below use the id this fragment loaded.
        lesson.setLessonId(lessonId);

        viewHelper.showContentView();
        bindContent(lesson);
    }

    private void bindContent(Lesson lesson) {
        // All three areas are hidden first, and each bind method shows its own area again.
        hideAreas();
        bindLessonPlan(lesson);
        bindBlackboardWriting(lesson);
        bindImportantPoint(lesson);
    }

    private void hideAreas() {
        viewHelper.hideView(lessonPlanArea);
        viewHelper.hideView(blackBoardWritingArea);
        viewHelper.hideView(importantPointArea);
    }

    private void bindLessonPlan(Lesson lesson) {
        final Lesson finalLesson = lesson;
        List<String> photoUrls = lesson.getLessonPlan().getPhotoQuestionUrls();
        final ArrayList<ImageModel> imageModels = lesson.getLessonPlan().getImageModel();
        // With an empty list, the title add button and the grid are hidden and the content add
        // button is shown. With a non-empty list it is the reverse.
        final boolean noEmpty = !photoUrls.isEmpty();
        // At 20 or more images the title add button is hidden after being shown. With 20 URLs,
        // noEmpty makes it visible and this check then hides it; with 19 it stays visible.
        final boolean canAdd = (photoUrls.size() >= 20);

        viewHelper.showView(lessonPlanArea);
        viewHelper.setViewVisible(addLessonPlanTitleBtn, noEmpty);
        viewHelper.setViewVisible(lessonPlanContainer, noEmpty);
        viewHelper.setViewVisible(addLessonPlanContentBtn, !noEmpty);
        if (canAdd) {
            DisplayUtils.hide(addLessonPlanTitleBtn);
        }

        final String lessonId = lesson.getLessonId();

        if (noEmpty) {
            // The grid displays the URL list, but the click listener receives the ImageModel list,
            // so the clicked index travels with the ImageModel list and not with the URLs.
            lessonPlanContainer.setAdapter(
                    new ImageGridAdapter(activity, photoUrls, 73,
                            LessonPlanImagePreviewListener.create(this, imageModels, lessonId)));
        }
        // Listeners are set again on every bind, replacing the earlier ones. Both buttons open the
        // same pick dialog for the lesson captured here.
        addLessonPlanTitleBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View view) {
                openAddLessonPlanImage(finalLesson);
            }
        });
        addLessonPlanContentBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View view) {
                openAddLessonPlanImage(finalLesson);
            }
        });
    }

    /**
     * Package-private and static so that LessonPlanImagePreviewListener can call it. It opens the
     * preview from the fragment's activity at the clicked index, in TYPE_CONTENT mode.
     */
    static void previewLessonPlanImage(LessonPlanFragment fragment, ArrayList imageList, String lessonId, int index) {
        PreviewForLessonDetailActivity.start(fragment.activity, index, imageList, lessonId,
                PreviewForLessonDetailActivity.TYPE_CONTENT);
    }

    /**
     * The type string is what separates this section from the blackboard section in the shared
     * pick dialog. The section's current ImageModel list is passed along.
     */
    private void openAddLessonPlanImage(Lesson lesson) {
        AddTeachImageForLessonDetailActivity.showDetailPickDialog(
                this, lesson.getLessonPlan().getImageModel(),
                "type_from_lesson_detail_for_add_lesson_plan",
                lesson.getLessonId()
        );
    }

    private void bindBlackboardWriting(Lesson lesson) {
        final Lesson finalLesson = lesson;
        List<String> photoUrls = lesson.getBlackboardWriting().getPhotoQuestionUrls();
        final ArrayList<ImageModel> imageModels = lesson.getBlackboardWriting().getImageModel();
        final boolean noEmpty = !photoUrls.isEmpty();
        // Same rule as for the lesson plan: 20 or more images hide the title add button.
        final boolean canAdd = (photoUrls.size() >= 20);

        viewHelper.showView(blackBoardWritingArea);
        viewHelper.setViewVisible(addBlackBoardWritingTitleBtn, noEmpty);
        viewHelper.setViewVisible(blackBoardWritingContainer, noEmpty);
        viewHelper.setViewVisible(addBlackBoardWritingContentBtn, !noEmpty);

        if (canAdd) {
            DisplayUtils.hide(addBlackBoardWritingTitleBtn);
        }

        final String lessonId = lesson.getLessonId();

        if (noEmpty) {
            blackBoardWritingContainer.setAdapter(
                    new ImageGridAdapter(activity, photoUrls, 73,
                            BlackboardImagePreviewListener.create(this, imageModels, lessonId)));
        }
        addBlackBoardWritingTitleBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View view) {
                openAddBlackboardImage(finalLesson);
            }
        });
        addBlackBoardWritingContentBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View view) {
                openAddBlackboardImage(finalLesson);
            }
        });
    }

    /**
     * Counterpart of previewLessonPlanImage, called by BlackboardImagePreviewListener. It opens
     * the preview in TYPE_WRITING mode.
     */
    static void previewBlackboardImage(LessonPlanFragment fragment, ArrayList imageList, String lessonId, int index) {
        PreviewForLessonDetailActivity.start(fragment.activity, index, imageList, lessonId,
                PreviewForLessonDetailActivity.TYPE_WRITING);
    }

    private void openAddBlackboardImage(Lesson lesson) {
        AddTeachImageForLessonDetailActivity.showDetailPickDialog(
                this, lesson.getBlackboardWriting().getImageModel(),
                "type_from_lesson_detail_for_add_teach_image",
                lesson.getLessonId()
        );
    }


    private void bindImportantPoint(Lesson lesson) {
        final Lesson finalLesson = lesson;
        List<String> importantPointNames = lesson.getImportantPoint().getImportantPointNames();
        final boolean noEmpty = !importantPointNames.isEmpty();

        viewHelper.showView(importantPointArea);
        viewHelper.setViewVisible(addImportantPointTitleBtn, noEmpty);
        viewHelper.setViewVisible(importantPointContainer, noEmpty);
        viewHelper.setViewVisible(addImportantPointContentBtn, !noEmpty);
        if (noEmpty) {
            // The names are joined with an empty separator, so they appear back to back in one
            // text view.
            importantPointContent.setText(DurationParser.join(importantPointNames, ""));
        }
        addImportantPointTitleBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View view) {
                openEditImportantPoint(finalLesson);
            }
        });
        addImportantPointContentBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View view) {
                openEditImportantPoint(finalLesson);
            }
        });
    }

    private void openEditImportantPoint(Lesson lesson) {
        // The raw cast requires getImportantPointList to return an ArrayList at runtime. The
        // lesson and the list are passed to the outline editor with the flag set to true.
        EditLessonOutlineActivity.start(activity, lesson,
                (ArrayList) lesson.getImportantPoint().getImportantPointList(), true);
    }

    @Override
    public void onLoadStart() {
        // Delegates to onFirstVisible, so a load started by the host also runs only while
        // needsLoad is true.
        onFirstVisible();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // silentLoad is set before the attempt. If needsLoad is false, no task starts and the flag
        // stays set until the next task start.
        silentLoad = isLoading;
        onLoadStart();
    }

    @Override
    public void onLoadEnd() {
        // Re-arms loading, so the next onLoadStart, setLoading or first-visibility callback
        // fetches the plan again.
        needsLoad = true;
    }
}
