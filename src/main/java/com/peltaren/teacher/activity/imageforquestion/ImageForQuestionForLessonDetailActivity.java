/*
 * Screen that turns the images chosen in the base image-question activity into a photograph-type
 * homework and assigns it to one lesson. The lesson id arrives in the launching Intent under
 * course_lesson_id; startForResult sets it and onCreate reads it. The overridden submitImages
 * builds a Homework with one SinglePhotoQuestion per image and runs AssignHomeworkTask. On success
 * the screen posts an EventBus string, returns RESULT_OK and finishes; otherwise it shows the
 * network-error toast and stays open.
 */
package com.peltaren.teacher.activity.imageforquestion;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.model.lesson.PhotoQuestion;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.lesson.homework.assign.AssignHomeworkTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageForQuestionForLessonDetailActivity extends ImageForQuestionBaseActivity {

    @BindView(R.id.submit_btn)
    TextView submitName;

    @BindView(R.id.action_bar_container)
    View actionBarContainer;

    @BindView(R.id.no_empty_container)
    RelativeLayout noEmptyContainer;

    private String lessonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_for_question);
        // ButterKnife.bind must follow setContentView and precede the helpers below, which all use
        // bound views.
        ButterKnife.bind(this);

        applyStatusBarInset();
        loadLessonId();
        initSubmitButton();
        // A fresh launch hides the content container and title; a recreated activity shows them at
        // once.
        if (savedInstanceState == null) {
            hideContent();
        } else {
            showContent();
        }
    }

    private void showContent() {
        noEmptyContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
    }

    private void hideContent() {
        noEmptyContainer.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    /**
     * The requestCode comes back to the caller's onActivityResult with RESULT_OK only after a
     * successful assignment.
     */
    public static void startForResult(Activity context, String lessonId, int requestCode) {
        Intent starter = new Intent(context, ImageForQuestionForLessonDetailActivity.class);
        starter.putExtra("course_lesson_id", lessonId);
        context.startActivityForResult(starter, requestCode);
    }

    private void loadLessonId() {
        lessonId = getIntent().getStringExtra("course_lesson_id");
    }

    private void applyStatusBarInset() {
        // On KitKat and later the status bar is made translucent and actionBarContainer is sized
        // to the status bar height so content starts below it; older versions hide the spacer. The
        // cast requires the spacer's layout params to be LinearLayout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBarContainer.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(this);
            actionBarContainer.setLayoutParams(params);
        } else {
            actionBarContainer.setVisibility(View.GONE);
        }
    }

    private void initSubmitButton() {
        submitName.setText("提交");
    }

    @Override
    public void submitImages(List<ImageModel> models) {
        Homework homework = new Homework();
        homework.setProvideType(Homework.ProvideType.PHOTOGRAPH);
        PhotoQuestion question = new PhotoQuestion();
        question.setPhotoQuestions(toSinglePhotoQuestions(models));
        homework.setPhotoQuestion(question);
        // Completion hides the dialog through onHomeworkAssigned, and cancel hides it directly.
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception exception) {
                // Unchecked cast; a null result goes on to the network-error branch.
                handleResult(task, (HttpResult) result, exception);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                showLoadingDialog();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception exception) {
                onHomeworkAssigned(result);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };
        // The lessonId read from the Intent goes with the homework; it is null if the extra was
        // absent.
        new AssignHomeworkTask(this, callback, homework, lessonId).execute();
    }

    private void onHomeworkAssigned(HttpResult result) {
        hideLoadingDialog();
        // A null result and an unsuccessful one both lead to the same network-error toast.
        if(result != null && result.isSuccess()){
            finishWithSuccess();
        }else{
            ToastUtils.showToast(this, getString(R.string.network_error));
        }
    }

    /**
     * One entry per model, in input order; a null id or URL is simply not set, so an entry may
     * carry neither. An empty input gives an empty list.
     */
    private List<PhotoQuestion.SinglePhotoQuestion> toSinglePhotoQuestions(List<ImageModel> models) {
        List<PhotoQuestion.SinglePhotoQuestion> questions = new ArrayList<>();
        for (ImageModel model : models) {
            PhotoQuestion.SinglePhotoQuestion question = new PhotoQuestion.SinglePhotoQuestion();
            if (model.getImageId() != null) {
                question.setPictureId(model.getImageId());
            }
            if (model.getImageUrl() != null) {
                question.setPictureUrl(model.getImageUrl());
            }
            questions.add(question);
        }
        return questions;
    }

    /**
     * The EventBus post happens before setResult and finish.
     */
    private void finishWithSuccess() {
        EventBus.getDefault().post("ASSIGN_PICTURE_HOMEWORK_FOR_LESSON_DETAIL");
        setResult(RESULT_OK);
        finish();
    }
}
