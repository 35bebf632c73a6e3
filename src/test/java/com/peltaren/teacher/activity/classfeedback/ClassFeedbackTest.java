/*
 * Robolectric tests for the class feedback screen and photo homework, run against a mock server
 * loaded from a JSON fixture on a 2000 dp high screen. The feedback screen is reached through the
 * course detail, and its steps are pages of a pager whose fragments page() looks up by step
 * number. Screens opened for a result are rebuilt from a parceled copy of their intent, and their
 * results are passed back by hand. After each click the main looper is idled, and runUploads lets
 * pending photo uploads finish. The tests then read the server's stored data.
 */
package com.peltaren.teacher.activity.classfeedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zennotor.common.widget.HQEditTextArea;

import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.addlessonplan.AddLessonPlanForFeedbackActivity;
import com.peltaren.teacher.activity.editoutlineoflesson.EditLessonOutlineActivity;
import com.peltaren.teacher.activity.addimage.addteachimage.AddTeachImageForFeedbackActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework.LessonHomeworkFragment;
import com.peltaren.teacher.activity.settinghomework.choosehomeworktype.ChooseHomeworkTypeActivity;
import com.peltaren.teacher.activity.showimagefragment.ShowImageDetailActivity;
import com.peltaren.teacher.activity.imageforquestion.ImageForQuestionForLessonDetailActivity;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.PictureCompressor;
import com.peltaren.teacher.activity.albumpickimage.AlbumPickImageActivity;
import com.peltaren.teacher.activity.imageforquestion.ImageForQuestionForFeedbackActivity;
import com.peltaren.teacher.activity.classfeedback.classfeedbackdelay.ClassFeedbackDelayActivity;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.LessonFeedbackActivity;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.AssessStudentFragment;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.AssignHomeworkFragment;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.ReasonForNoHomeworkFragment;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.addteachplanfragment.AddTeachingPlanFragment;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.widget.StarRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static android.os.Looper.getMainLooper;
import static com.peltaren.teacher.testing.TestBackend.runUploads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class feedback, opened from the lesson waiting for it in the course detail, and photo homework. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClassFeedbackTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("classfeedback/feedback.json");
        SettingsManager.getInstance().justClearData();
        backend.loginAs("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Each click is followed by idling the main looper, so posted work and started screens settle
     * before the next step.
     */
    private static void click(View view) {
        TestBackend.click(view);
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        T to = TestBackend.follow(from, cls);
        shadowOf(getMainLooper()).idle();
        return to;
    }

    /**
     * A bare host activity starts the course detail for course "502", and its waiting-lesson
     * button opens the feedback screen.
     */
    private LessonFeedbackActivity openFeedback() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.start(host, "502");
        CourseDetailActivity course = follow(host, CourseDetailActivity.class);
        click(course.findViewById(R.id.recent_todo_lesson_action_button));
        return follow(course, LessonFeedbackActivity.class);
    }

    /**
     * Step n of the pager is found by the fragment class at index n.
     */
    private static final Class<?>[] STEPS = {AddTeachingPlanFragment.class, AssessStudentFragment.class,
            AssignHomeworkFragment.class, ReasonForNoHomeworkFragment.class};

    /**
     * Looks in the attached fragment of that step; a step whose fragment is not attached fails
     * with an AssertionError.
     */
    private static View page(LessonFeedbackActivity feedback, int step, int id) {
        for (Fragment f : feedback.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == STEPS[step]) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no step " + step);
    }

    /** Step 1: a summary and four stars each. */
    private static void rate(LessonFeedbackActivity feedback) {
        // Idled first so the rating step's fragment is attached before its views are read.
        shadowOf(getMainLooper()).idle();
        ((HQEditTextArea) page(feedback, 1, R.id.feedback_assess_student_edit)).setText("认真听讲，积极思考，作业完成得很好，继续保持下去");
        for (int id : new int[]{R.id.learnAttitude, R.id.learnEffect, R.id.masteryExtent}) {
            ((StarRatingBar) page(feedback, 1, id)).setCurrentRate(4);
        }
        click(page(feedback, 1, R.id.submit_feedback_btn));
    }

    /** A small real photo, 40 high, in the app's cache. */
    private static File photo(Context context, String name, int width) throws Exception {
        File image = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    /** Hands n small real photos to the screen as the album gives them; the upload service is started. */
    private static void pick(Activity screen, int n) throws Exception {
        // The screen must have just started the album for a result.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AlbumPickImageActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            selected.add(photo(screen, "photo" + i + ".png", 40).getPath());
        }
        // The paths come back under the "selected" key.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected", selected));
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends Activity> T forResult(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), next.getComponent().getClassName());
        Parcel parcel = Parcel.obtain(); // as between processes: the screens share no objects
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    /** Hands the finished screen's result back to the screen that opened it. */
    private static void answer(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        // One second of looper time runs the posts delayed after the result.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Creates and binds a holder directly, so the row's views and listeners work without laying
     * out the list; the row is not attached to the list.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void lessonPlanPhotoAndKeyPointsAreStoredWithTheFeedback() throws Exception {
        // an earlier feedback of this teacher: the bonus of the first one is not earned again
        backend.server.data.getAsJsonArray("lessons").get(0).getAsJsonObject().add("feedback", new JsonObject());
        LessonFeedbackActivity feedback = openFeedback();
        // Step 0 refuses to submit without a plan photo.
        click(page(feedback, 0, R.id.submit_feedback_btn));
        assertEquals("请上传课堂教案", ShadowToast.getTextOfLatestToast());
        click(page(feedback, 0, R.id.add_lesson_plan_content_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv));
        AddLessonPlanForFeedbackActivity plan = forResult(feedback, AddLessonPlanForFeedbackActivity.class);
        pick(plan, 1);
        // Finishes the upload before submitting, so the plan holds an uploaded id.
        runUploads();
        click(plan.findViewById(R.id.submit_btn));
        // The plan screen's result goes back to the feedback screen.
        answer(feedback, plan);

        click(page(feedback, 0, R.id.add_important_point_content_btn));
        EditLessonOutlineActivity outline = follow(feedback, EditLessonOutlineActivity.class);
        RecyclerView tree = (RecyclerView) ((ViewGroup) outline.findViewById(R.id.tree_container)).getChildAt(0);
        // Row 2 of the outline tree is the knowledge point the server is expected to store as
        // "k2".
        click(row(tree, 2).findViewById(R.id.ic_curriculum_selection_edit));
        click(outline.findViewById(R.id.submit_btn));
        assertEquals("摩擦力", ((TextView) page(feedback, 0, R.id.important_point_content)).getText().toString());
        click(page(feedback, 0, R.id.submit_feedback_btn));
        // Step 0 passes once a plan and a key point are set.
        assertEquals(1, feedback.getPager().getCurrentItem());
        rate(feedback);
        click(page(feedback, 2, R.id.feed_back_to_no_homework));
        ((HQEditTextArea) page(feedback, 3, R.id.feedback_no_homework_edit)).setText("本次课已当堂练习");
        click(page(feedback, 3, R.id.submit_feedback_btn));
        // The lesson being fed back is lessons[1]; lessons[0] only carries the earlier feedback.
        JsonObject kept = backend.server.data.getAsJsonArray("lessons").get(1).getAsJsonObject().getAsJsonObject("plan");
        assertEquals(1, kept.getAsJsonArray("content_pids").size());
        String id = kept.getAsJsonArray("content_pids").get(0).getAsString();
        // The stored id resolves to a non-empty file on the mock server.
        assertTrue(new URL(backend.server.baseUrl + "/files/" + id).openStream().read() != -1);
        assertEquals("[\"k2\"]", kept.get("knowledge_ids").toString());
        // no bonus this time: the screen closes without opening the bonus screen
        assertTrue(feedback.isFinishing());
        // Drains every activity that was started; none of them may be the bonus screen.
        for (Intent opened; (opened = shadowOf(feedback).getNextStartedActivity()) != null; ) {
            assertFalse(NewWelfareActivity.class.getName().equals(opened.getComponent().getClassName()));
        }
    }

    @Test
    public void ratedFeedbackWithoutHomeworkIsStoredAndEarnsTheBonus() {
        LessonFeedbackActivity feedback = openFeedback();
        feedback.getPager().setCurrentItem(1); // step 0 needs a lesson plan photo (as in the test above)
        shadowOf(getMainLooper()).idle();
        ((HQEditTextArea) page(feedback, 1, R.id.feedback_assess_student_edit)).setText("认真听讲，积极思考，作业完成得很好，继续保持下去");
        ((StarRatingBar) page(feedback, 1, R.id.learnAttitude)).setCurrentRate(4);
        ((StarRatingBar) page(feedback, 1, R.id.learnEffect)).setCurrentRate(3);
        click(page(feedback, 1, R.id.submit_feedback_btn));
        // With one of the three ratings missing, a toast appears and the pager stays on step 1.
        assertEquals("请对所有评价项进行评分", ShadowToast.getTextOfLatestToast());
        assertEquals(1, feedback.getPager().getCurrentItem());
        ((StarRatingBar) page(feedback, 1, R.id.masteryExtent)).setCurrentRate(5);
        click(page(feedback, 1, R.id.submit_feedback_btn));
        // Step 2 follows once all three items are rated.
        assertEquals(2, feedback.getPager().getCurrentItem());

        click(page(feedback, 2, R.id.feed_back_to_no_homework));
        assertEquals(3, feedback.getPager().getCurrentItem());
        ((HQEditTextArea) page(feedback, 3, R.id.feedback_no_homework_edit)).setText("本次课已当堂练习");
        click(page(feedback, 3, R.id.submit_feedback_btn));
        JsonObject lesson = backend.server.data.getAsJsonArray("lessons").get(1).getAsJsonObject();
        assertEquals("7", lesson.get("status").getAsString());
        // proficiency_score holds the 5 stars given to masteryExtent.
        assertEquals("5", lesson.getAsJsonObject("feedback").get("proficiency_score").getAsString());
        // The first screen started after submitting is the bonus screen.
        assertEquals(NewWelfareActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // 720 x 1280
    public void theBackButtonShowsAboveTheStepsAndStepsBackOnePage() {
        LessonFeedbackActivity feedback = openFeedback();
        feedback.getPager().setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        View back = feedback.findViewById(R.id.image_back);
        // The back button sits directly above the pager, and the pager's bottom equals the height
        // of the back button's parent.
        assertTrue(back.isShown() && back.getHeight() > 0);
        assertEquals(back.getBottom(), feedback.getPager().getTop());
        assertEquals(((View) back.getParent()).getHeight(), feedback.getPager().getBottom());
        click(back);
        assertEquals(0, feedback.getPager().getCurrentItem());
    }

    @Test
    public void photoHomeworkFromTheAlbumIsUploadedAndSubmittedWithTheFeedback() throws Exception {
        LessonFeedbackActivity feedback = openFeedback();
        // the lesson ended days ago, past the day a feedback may take: this one comes late
        backend.server.data.getAsJsonArray("lessons").get(1).getAsJsonObject().addProperty("break_at", "1709730000");
        feedback.getPager().setCurrentItem(1);
        rate(feedback);
        // Choosing photo homework on step 2 opens the photo question screen.
        click(page(feedback, 2, R.id.picture_homework));
        ImageForQuestionForFeedbackActivity photos = follow(feedback, ImageForQuestionForFeedbackActivity.class);
        click(photos.findViewById(R.id.empty_capture_image_view));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv));
        pick(photos, 1);
        runUploads();
        click(photos.findViewById(R.id.submit_btn));
        JsonObject lesson = backend.server.data.getAsJsonArray("lessons").get(1).getAsJsonObject();
        // The same lesson status "7" as the feedback without homework, plus homework_status "1".
        assertEquals("7", lesson.get("status").getAsString());
        assertEquals("1", lesson.get("homework_status").getAsString());
        ClassFeedbackDelayActivity late = follow(photos, ClassFeedbackDelayActivity.class);
        // Late feedback leads to the delay screen, which shows the fine.
        assertEquals("扣除 20 元", ((TextView) late.findViewById(R.id.delay_fine)).getText().toString());
    }

    @Test
    public void photosStillUploadingAreViewedAndOneDeleted() throws Exception {
        LessonFeedbackActivity feedback = openFeedback();
        click(page(feedback, 0, R.id.add_black_board_writing_content_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv));
        AddTeachImageForFeedbackActivity board = forResult(feedback, AddTeachImageForFeedbackActivity.class);
        // Two photos are picked but not uploaded yet, and the board's grid already lists them.
        pick(board, 2);
        RecyclerView grid = board.findViewById(R.id.recycler_view);
        click(row(grid, 0).findViewById(R.id.photo));
        ShowImageDetailActivity detail = forResult(board, ShowImageDetailActivity.class);
        // The detail screen counts both photos.
        assertEquals("2", ((TextView) detail.findViewById(R.id.total_count)).getText().toString());
        click(detail.findViewById(R.id.photo_delete_btn));
        // Cancelling deletes nothing, so the button is pressed again and the deletion confirmed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative));
        click(detail.findViewById(R.id.photo_delete_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        // After the deletion the title row is hidden while the delete button stays.
        assertEquals(View.GONE, detail.findViewById(R.id.title_view).getVisibility());
        assertTrue(detail.findViewById(R.id.photo_delete_btn).isShown());
        click(detail.findViewById(R.id.back_icon));
        answer(board, detail);
        assertEquals(2, grid.getAdapter().getItemCount()); // the photo left and the add cell

        runUploads();
        click(board.findViewById(R.id.submit_btn));
        ArrayList<ImageModel> kept = shadowOf(board).getResultIntent().getParcelableArrayListExtra("image_model_list");
        assertEquals(1, kept.size());
        // photo0 at position 0 was deleted, so photo1 is the one kept.
        assertTrue(kept.get(0).getImageUrl().endsWith("photo1.png"));
    }

    @Test
    public void photoHomeworkIsAssignedFromTheLessonDetail() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the detail of lesson "80" directly, without the course screen.
        LessonDetailActivity.start(host, LessonDetailActivity.class, new LessonDetailActivity.LessonDetailActivityParam("80", 2));
        LessonDetailActivity detail = follow(host, LessonDetailActivity.class);
        View create = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof LessonHomeworkFragment) {
                create = f.getView().findViewById(R.id.error_state_view).findViewById(R.id.homework_list_create_homework);
            }
        }
        assertTrue(create.isShown()); // the homework tab lists none yet
        // Exactly one create button exists in the whole window, so the click reaches the homework
        // tab's empty state.
        assertEquals(1, TestBackend.views(create.getRootView(), R.id.homework_list_create_homework, new ArrayList<View>()).size());
        click(create);
        ChooseHomeworkTypeActivity chooser = follow(detail, ChooseHomeworkTypeActivity.class);
        click(chooser.findViewById(R.id.picture_homework));
        ImageForQuestionForLessonDetailActivity photos = forResult(chooser, ImageForQuestionForLessonDetailActivity.class);
        click(photos.findViewById(R.id.empty_capture_image_view));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv));
        pick(photos, 1);
        // submitted while the photo still uploads: the screen waits for it
        click(photos.findViewById(R.id.submit_btn));
        // Nothing is stored while the upload is still pending.
        assertEquals(0, backend.server.data.getAsJsonArray("homeworks").size());
        runUploads();
        // The homework request goes out after the upload finishes.
        TestBackend.waitForRequests();
        JsonObject homework = backend.server.data.getAsJsonArray("homeworks").get(0).getAsJsonObject();
        // provide_type "2" for photo homework, attached to lesson "80" with the one uploaded
        // photo.
        assertEquals("2", homework.get("provide_type").getAsString());
        assertEquals("80", homework.get("course_lesson_id").getAsString());
        assertEquals(1, homework.getAsJsonArray("question_pids").size());
        // The chooser closes once the homework is stored.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void aRefusedUploadIsRetriedOnSubmit() throws Exception {
        LessonFeedbackActivity feedback = openFeedback();
        click(page(feedback, 0, R.id.add_lesson_plan_content_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv));
        AddLessonPlanForFeedbackActivity plan = forResult(feedback, AddLessonPlanForFeedbackActivity.class);
        backend.server.sessions.clear(); // the server refuses the upload
        pick(plan, 1);
        runUploads();
        // Logs in again so that the retry on submit is accepted.
        backend.login("13800000001");
        click(plan.findViewById(R.id.submit_btn));
        // Submitting starts the retry instead of closing the screen.
        assertFalse(plan.isFinishing());
        runUploads();
        assertTrue(plan.isFinishing());
        ArrayList<ImageModel> sent = shadowOf(plan).getResultIntent().getParcelableArrayListExtra("image_model_list");
        assertTrue(sent.get(0).getImageId().startsWith("upload"));
    }

    /** Photos picked together are compressed at the same moment on the upload threads: each keeps a file of its own. */
    @Test
    public void twoPhotosCompressedAtOnceGiveTwoFilesEachWithItsOwnPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ExecutorService threads = Executors.newFixedThreadPool(2);
        // Ten rounds give the two compressions repeated chances to overlap.
        for (int round = 0; round < 10; round++) {
            CyclicBarrier together = new CyclicBarrier(2);
            List<Future<String>> zipped = new ArrayList<>();
            for (int width : new int[]{40, 60}) {
                File image = photo(context, "photo" + width + ".png", width);
                zipped.add(threads.submit(() -> {
                    // The barrier releases both threads together, so the two compressions run at
                    // the same time.
                    together.await();
                    return PictureCompressor.prepareUploadImage(context, image.getPath());
                }));
            }
            for (int i = 0; i < 2; i++) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // Only the bounds are decoded. The widths 40 and 60 show which source each output
                // came from, so i = 1 expects 40 + 20 = 60.
                BitmapFactory.decodeFile(zipped.get(i).get(), bounds);
                assertEquals(40 + 20 * i, bounds.outWidth);
            }
        }
        threads.shutdown();
    }
}
