/*
 * Shows the shared image-adding screen, reusing the lesson-plan layout but titled for teaching
 * board images. It returns the chosen images to the caller instead of saving them: the list goes
 * back under "image_model_list" with RESULT_OK, and then the activity finishes.
 */
package com.peltaren.teacher.activity.addimage.addteachimage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.image.ImageModel;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.BaseAddImageActivity;

import java.util.ArrayList;

public class AddTeachImageForFeedbackActivity extends BaseAddImageActivity {
    @BindView(R.id.title_view)
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_lesson_plan);
        // Binding has to follow setContentView so that titleView is found in the inflated layout.
        ButterKnife.bind(this);
        titleView.setText("添加教学板书");
    }

    @Override
    public void onImagesSelected(ArrayList<ImageModel> imageModelList) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("image_model_list", imageModelList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
