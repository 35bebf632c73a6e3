/*
 * Exercises the homework report screens against a backend loaded with the report fixture, with
 * settings cleared before a teacher logs in. Screens are reached either directly, through
 * openReport with a report id, or as a user does, from lesson 7's homework tab. homeworkTab starts
 * LessonDetailActivity from a bare host activity, follows the started intent with
 * TestBackend.follow, and finds the tab's list. row binds a list item without laying out the list.
 * Assertions read view text, the backend's stored comments and, for the question report, a private
 * list.
 */
package com.peltaren.teacher.activity.homeworkreport;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.homeworkevaluate.HomeworkEvaluateActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework.LessonHomeworkFragment;
import com.peltaren.teacher.activity.picturehomeworkdetail.PictureHomeworkDetailActivity;
import com.peltaren.teacher.activity.questiondetailreport.QuestionDetailReportActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceActivity;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.widget.HQEditTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.peltaren.teacher.testing.TestBackend.follow;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A homework's report, its evaluation, a photo homework's detail (both from the lesson's homework tab) and the
 * per-question report. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkReportTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("homeworkreport/homeworkreport.json");
        // Cleared before login so no session or cached setting from an earlier test carries over.
        SettingsManager.getInstance().justClearData();
        backend.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static HomeworkReportActivity openReport(String id) {
        Intent intent = new Intent().putExtra("HOMEWORK_REPORT_ID", id);
        // Built directly with the id extra, then waits for requests so the report's data is on
        // screen when it is returned.
        HomeworkReportActivity report = Robolectric.buildActivity(HomeworkReportActivity.class, intent).setup().get();
        TestBackend.waitForRequests();
        return report;
    }

    /** The homework tab of lesson 7, as the lesson's homework button opens it. */
    private static RecyclerView homeworkTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LessonDetailActivity.start(host, LessonDetailActivity.class, new LessonDetailActivity.LessonDetailActivityParam("7", 2));
        LessonDetailActivity detail = follow(host, LessonDetailActivity.class);
        // Searches the detail's fragments for the homework tab and fails with an AssertionError if
        // none is attached.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof LessonHomeworkFragment) {
                return f.getView().findViewById(R.id.recycle_view);
            }
        }
        throw new AssertionError("no homework tab");
    }

    /** The bound row of the list at the position. */
    private static View row(RecyclerView list, int position) {
        // Creates and binds a holder through the adapter alone, so the row's text can be read
        // without laying out the list; the view is not attached to it.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reportShowsAccuracyComputedFromTheAnswers() {
        RecyclerView tab = homeworkTab();
        assertEquals(2, tab.getAdapter().getItemCount()); // the lesson's homeworks only
        View row = row(tab, 0);
        assertEquals("共2题", text(row, R.id.homework_msg));
        assertEquals("已完成", text(row, R.id.homework_status));
        row.performClick();
        // The tab's context is the LessonDetailActivity, which started the report when the row was
        // clicked.
        HomeworkReportActivity report = follow((Activity) tab.getContext(), HomeworkReportActivity.class);
        // With 1 of 2 questions correct, accuracy reads 50, the count reads 1 and the total reads
        // /2.
        assertEquals("50", text(report, R.id.total_accuracy_text));
        assertEquals("1", text(report, R.id.question_correct_count));
        assertEquals("/2", text(report, R.id.question_count));
        assertEquals("1分钟", text(report, R.id.total_avg_time));
        assertEquals("2.5", text(report, R.id.difficulty_degree));
        assertEquals(View.VISIBLE, report.findViewById(R.id.homework_evaluate_btn).getVisibility());
    }

    @Test
    public void evaluationIsStoredAndShownOnTheReport() {
        HomeworkReportActivity report = openReport("1");
        report.findViewById(R.id.homework_evaluate_btn).performClick();
        HomeworkEvaluateActivity evaluate = follow(report, HomeworkEvaluateActivity.class);
        evaluate.findViewById(R.id.homework_save_evaluate_tv).performClick();
        // Idles so the refusal toast for the empty evaluation is shown before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入作业评价", ShadowToast.getTextOfLatestToast());
        ((HQEditTextArea) evaluate.findViewById(R.id.homework_evaluate_tea)).setText("继续努力");
        evaluate.findViewById(R.id.homework_save_evaluate_tv).performClick();
        TestBackend.waitForRequests();
        // The new comment is read at index 1 of homework_comments.
        JsonObject stored = backend.server.data.getAsJsonArray("homework_comments").get(1).getAsJsonObject();
        assertEquals("1", stored.get("homework_id").getAsString());
        assertEquals("继续努力", stored.get("content").getAsString());
        assertEquals(true, evaluate.isFinishing());
        // A freshly opened report for the same id loads the stored evaluation.
        assertEquals("继续努力", text(openReport("1"), R.id.homework_report_evaluate_text_tv));
    }

    @Test
    public void photoHomeworkShowsPhotosAndEvaluation() {
        RecyclerView tab = homeworkTab();
        View row = row(tab, 1);
        assertEquals("拍照答题", text(row, R.id.homework_msg));
        assertEquals("字迹工整", text(row, R.id.homework_teacher_comment));
        row.performClick();
        PictureHomeworkDetailActivity detail = follow((Activity) tab.getContext(), PictureHomeworkDetailActivity.class);
        // The photo homework shows one question image and two answer images.
        assertEquals(1, ((GridView) detail.findViewById(R.id.question_grid)).getAdapter().getCount());
        assertEquals(2, ((GridView) detail.findViewById(R.id.answer_grid)).getAdapter().getCount());
        assertEquals("字迹工整", text(detail, R.id.evaluate_content_view));
    }

    @Test
    public void tappingAQuestionOpensItsAnswerReport() throws Exception {
        HomeworkReportActivity report = openReport("1");
        GridView grid = report.findViewById(R.id.grid_question_list);
        // getView(1, null, grid) builds the second question's cell; after the click, the looper is
        // idled so the posted start of the question report runs.
        grid.getAdapter().getView(1, null, grid).performClick();
        shadowOf(getMainLooper()).idle();
        QuestionDetailReportActivity detail = follow(report, QuestionDetailReportActivity.class);
        // dataList is private to BaseChoiceActivity, so it is read by reflection with an unchecked
        // cast.
        Field list = BaseChoiceActivity.class.getDeclaredField("dataList");
        list.setAccessible(true);
        List<ChoiceQuestion> questions = (List<ChoiceQuestion>) list.get(detail);
        assertEquals(2, questions.size());
        // The second question's recorded answer is A.
        assertEquals("A", questions.get(1).getYourAnswer());
    }
}
