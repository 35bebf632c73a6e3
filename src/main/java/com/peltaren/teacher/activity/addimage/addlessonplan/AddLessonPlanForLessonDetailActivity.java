/*
 * Adds lesson-plan images to an existing course lesson and saves the whole set on the server. The
 * launching intent supplies the course lesson id and the images already attached. When the base
 * screen reports newly chosen images, both lists are merged into image ids and sent with
 * SaveContentTask. On success the activity finishes and posts "CHANGE_LESSON_PLAN" on the default
 * EventBus; otherwise it shows a network error toast and stays open.
 */
package com.peltaren.teacher.activity.addimage.addlessonplan;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.BaseAddImageActivity;
import com.peltaren.teacher.task.teacher.lesson.homework.plan.SaveContentTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加课堂教案到课程详情页面
 */
public class AddLessonPlanForLessonDetailActivity extends BaseAddImageActivity {
    @BindView(R.id.title_view)
    TextView titleView;

    private String courseLessonId;
    /**
     * These are the images already attached to the lesson. onCreate replaces this empty list with
     * the intent's list.
     */
    private ArrayList<ImageModel> imageModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lesson_plan);
        ButterKnife.bind(this);
        titleView.setText("添加课堂教案");
        // This has to run in onCreate, before any selection callback, because collectImageIds and
        // the save task read the values it loads.
        onAllPicturesUploaded();
    }

    private void onAllPicturesUploaded() {
        courseLessonId = getIntent().getStringExtra("course_lesson_id");
        imageModels = getIntent().getParcelableArrayListExtra("image_model_list");
    }

    @Override
    public void onImagesSelected(ArrayList<ImageModel> imageModels) {
        // The task gets the combined list, existing ids first and then the new ones, not only the
        // additions.
        List<String> imageIds = collectImageIds(imageModels);

        TaskCallback callback = new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> callback) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> callback, HttpResult httpResult, Exception ex) {
                hideLoadingDialog();
                // A null result, as when only ex is set, or an unsuccessful one leads to the error
                // toast.
                if (httpResult != null && httpResult.isSuccess()) {
                    AddLessonPlanForLessonDetailActivity.this.finish();
                    EventBus.getDefault().post("CHANGE_LESSON_PLAN");
                } else {
                    ToastUtils.showToast(AddLessonPlanForLessonDetailActivity.this, getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };
        new SaveContentTask(this, callback, imageIds, courseLessonId).execute();


    }

    private List<String> collectImageIds(ArrayList<ImageModel> imageModels) {
        ArrayList<ImageModel> allImageModelList = new ArrayList<>();
        allImageModelList.addAll(this.imageModels);
        allImageModelList.addAll(imageModels);
        List<String> imageIds = new ArrayList<>();
        for (ImageModel imageModel : allImageModelList) {
            // Images without an id are skipped and duplicates are kept; for example, existing [a,
            // b] plus new [null, c] gives [a, b, c].
            if (imageModel.getImageId() != null) {
                imageIds.add(imageModel.getImageId());
            }
        }
        return imageIds;
    }
}
