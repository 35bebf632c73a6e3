package com.peltaren.teacher.activity.classfeedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import com.zennotor.common.widget.HQEditTextArea;

import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.albumpickimage.AlbumPickImageActivity;
import com.peltaren.teacher.activity.imageforquestion.ImageForQuestionForFeedbackActivity;
import com.peltaren.teacher.service.compressanduploadimage.CompressAndUploadImageService;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.LessonFeedbackActivity;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.AssessStudentFragment;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.AssignHomeworkFragment;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.ReasonForNoHomeworkFragment;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.addteachplanfragment.AddTeachingPlanFragment;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.widget.StarRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Class feedback, opened from the lesson waiting for it in the course detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClassFeedbackTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("classfeedback/feedback.json");
        SettingsManager.getInstance().justClearData();
        backend.login("13800000001");
        User user = new User();
        user.phone = "13800000001";
        SettingsManager.getInstance().setUser(user);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        TestBackend.waitForRequests();
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T to = Robolectric.buildActivity(cls, next).setup().get();
        TestBackend.waitForRequests();
        shadowOf(getMainLooper()).idle();
        return to;
    }

    private LessonFeedbackActivity openFeedback() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.start(host, "502");
        CourseDetailActivity course = follow(host, CourseDetailActivity.class);
        click(course.findViewById(R.id.recent_todo_lesson_action_button));
        return follow(course, LessonFeedbackActivity.class);
    }

    private static final Class<?>[] STEPS = {AddTeachingPlanFragment.class, AssessStudentFragment.class,
            AssignHomeworkFragment.class, ReasonForNoHomeworkFragment.class};

    private static View page(LessonFeedbackActivity feedback, int step, int id) {
        for (Fragment f : feedback.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == STEPS[step]) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no step " + step);
    }

    @Test
    public void ratedFeedbackWithoutHomeworkIsStoredAndEarnsTheBonus() {
        LessonFeedbackActivity feedback = openFeedback();
        feedback.getPager().setCurrentItem(1); // step 0 needs an uploaded lesson plan photo (job 62 shows uploads)
        shadowOf(getMainLooper()).idle();
        ((HQEditTextArea) page(feedback, 1, R.id.feedback_assess_student_edit)).setText("认真听讲，积极思考，作业完成得很好，继续保持下去");
        ((StarRatingBar) page(feedback, 1, R.id.learnAttitude)).setCurrentRate(4);
        ((StarRatingBar) page(feedback, 1, R.id.learnEffect)).setCurrentRate(3);
        click(page(feedback, 1, R.id.submit_feedback_btn));
        assertEquals("请对所有评价项进行评分", ShadowToast.getTextOfLatestToast());
        assertEquals(1, feedback.getPager().getCurrentItem());
        ((StarRatingBar) page(feedback, 1, R.id.masteryExtent)).setCurrentRate(5);
        click(page(feedback, 1, R.id.submit_feedback_btn));
        assertEquals(2, feedback.getPager().getCurrentItem());

        click(page(feedback, 2, R.id.feed_back_to_no_homework));
        assertEquals(3, feedback.getPager().getCurrentItem());
        ((HQEditTextArea) page(feedback, 3, R.id.feedback_no_homework_edit)).setText("本次课已当堂练习");
        click(page(feedback, 3, R.id.submit_feedback_btn));
        JsonObject lesson = backend.server.data.getAsJsonArray("lessons").get(1).getAsJsonObject();
        assertEquals("7", lesson.get("status").getAsString());
        assertEquals("5", lesson.getAsJsonObject("feedback").get("proficiency_score").getAsString());
        assertEquals(NewWelfareActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoHomeworkFromTheAlbumIsUploadedAndSubmittedWithTheFeedback() throws Exception {
        LessonFeedbackActivity feedback = openFeedback();
        feedback.getPager().setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        ((HQEditTextArea) page(feedback, 1, R.id.feedback_assess_student_edit)).setText("认真听讲，积极思考，作业完成得很好，继续保持下去");
        for (int id : new int[]{R.id.learnAttitude, R.id.learnEffect, R.id.masteryExtent}) {
            ((StarRatingBar) page(feedback, 1, id)).setCurrentRate(4);
        }
        click(page(feedback, 1, R.id.submit_feedback_btn));
        click(page(feedback, 2, R.id.picture_homework));
        ImageForQuestionForFeedbackActivity photos = follow(feedback, ImageForQuestionForFeedbackActivity.class);
        click(photos.findViewById(R.id.empty_capture_image_view));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv));
        Intent album = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(AlbumPickImageActivity.class.getName(), album.getComponent().getClassName());
        File image = File.createTempFile("question", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> selected = new ArrayList<>();
        selected.add(image.getPath());
        shadowOf(photos).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected", selected));
        shadowOf(getMainLooper()).idle();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<CompressAndUploadImageService> service =
                Robolectric.buildService(CompressAndUploadImageService.class, upload).create().startCommand(0, 1);
        for (int i = 0; i < 50 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        service.destroy();
        shadowOf(getMainLooper()).idle();
        click(photos.findViewById(R.id.submit_btn));
        JsonObject lesson = backend.server.data.getAsJsonArray("lessons").get(1).getAsJsonObject();
        assertEquals("7", lesson.get("status").getAsString());
        assertEquals("1", lesson.get("homework_status").getAsString());
    }
}
