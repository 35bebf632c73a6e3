/*
 * Picture-question screen used for class feedback. It reads a FeedbackSubmit from the launching
 * intent. When the base class hands over the uploaded images, it marks the feedback's homework as
 * the photograph type, attaches one SinglePhotoQuestion per image, and runs a FeedbackTask with a
 * ClassFeedbackCallback. It also relabels the submit button, and on create it hides the picture
 * area on a fresh start and shows it when restoring.
 */
package com.peltaren.teacher.activity.imageforquestion;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.Homework;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.model.lesson.PhotoQuestion;
import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.task.teacher.course.lesson.feedback.FeedbackTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 用图片形式给学生出题
 */
public class ImageForQuestionForFeedbackActivity extends ImageForQuestionBaseActivity {

    /**
     * These three fields point at the same ids the base class binds, with the subclass's own field
     * names.
     */
    @BindView(R.id.submit_btn)
    TextView submitName;
    @BindView(R.id.action_bar_container)
    View actionBarContainer;
    @BindView(R.id.no_empty_container)
    RelativeLayout noEmptyContainer;

    // 反馈数据
    private FeedbackSubmit feedbackSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so the calls below and the visibility chosen here come
        // after the base setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_for_question);
        ButterKnife.bind(this);
        initActionBar();
        loadFeedbackData();
        initSubmitText();
        if (savedInstanceState == null) {
            // A fresh start keeps the picture area hidden until a first image arrives through the
            // base class's result handling.
            hidePictureArea();
        } else {
            showPictureArea();
        }
    }

    private void showPictureArea() {
        noEmptyContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
    }

    private void hidePictureArea() {
        noEmptyContainer.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    /**
     * 加载反馈数据
     */
    private void loadFeedbackData() {
        // The key must match the one used by whichever screen starts this activity.
        feedbackSubmit = getIntent().getParcelableExtra("Pass_feedback_data");
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBarContainer.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(this);
            actionBarContainer.setLayoutParams(params);
        } else {
            actionBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化提交按钮
     */
    private void initSubmitText() {
        submitName.setText("提交，完成课堂反馈");
    }

    /**
     * 提交图片
     */
    @Override
    public void submitImages(List<ImageModel> modelList) {
        // The callback is built with the feedback's course lesson id before the homework is
        // changed.
        ClassFeedbackCallback callback = new ClassFeedbackCallback(this, feedbackSubmit.getCourseLessonId(), 1);
        // The homework is changed in place on the shared feedbackSubmit, so a repeated submit
        // overwrites the same photo question.
        feedbackSubmit.getHomework().setProvideType(Homework.ProvideType.PHOTOGRAPH);
        List<PhotoQuestion.SinglePhotoQuestion> photos = toPhotoQuestions(modelList);
        PhotoQuestion photoQuestion = new PhotoQuestion();
        photoQuestion.setPhotoQuestions(photos);
        feedbackSubmit.getHomework()
                .setPhotoQuestion(photoQuestion);
        FeedbackTask task = new FeedbackTask(this, callback, feedbackSubmit);
        task.execute();
    }

    /**
     * 转成photoquestion
     */
    private List<PhotoQuestion.SinglePhotoQuestion> toPhotoQuestions(List<ImageModel> modelList) {
        List<PhotoQuestion.SinglePhotoQuestion> res = new ArrayList<>();
        for (ImageModel imageModel : modelList) {
            PhotoQuestion.SinglePhotoQuestion question = new PhotoQuestion.SinglePhotoQuestion();
            // The id and url are each copied only when present, and a question is added even when
            // both are absent, so three models always give three questions in the same order.
            if (imageModel.getImageId() != null) {
                question.setPictureId(imageModel.getImageId());
            }
            if (imageModel.getImageUrl() != null) {
                question.setPictureUrl(imageModel.getImageUrl());
            }
            res.add(question);
        }
        return res;
    }
}
