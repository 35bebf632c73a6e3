/*
 * Drives the schedule-related screens from MainActivity under Robolectric, with a logged-in
 * teacher and a TestBackend seeded from schedulescreens/schedule.json. Each test opens main,
 * clicks an entry and follows the started intent into the next screen. It then reads the texts of
 * views by id to see what the server data became. lessonToday adds lessons to the backend's
 * in-memory data before a screen opens, so that screen's request sees them. Rows are tapped
 * through opened, which climbs to the clickable row and only peeks at the intent, so follow can
 * still open it.
 */
package com.peltaren.teacher.activity.weeklycourseschedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.courseassistant.CourseAssistantActivity;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.activity.homeworkevaluate.HomeworkEvaluateActivity;
import com.peltaren.teacher.activity.homeworkreport.HomeworkReportActivity;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.activity.main.course.syllabus.SyllabusActivity;
import com.peltaren.teacher.activity.pickers.YearPickActivity;
import com.peltaren.teacher.activity.picturehomeworkdetail.PictureHomeworkDetailActivity;
import com.peltaren.teacher.activity.todolist.TodoListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.widget.HQEditTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.peltaren.teacher.testing.TestBackend.click;
import static com.peltaren.teacher.testing.TestBackend.follow;
import static com.peltaren.teacher.testing.TestBackend.open;
import static com.peltaren.teacher.testing.TestBackend.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The schedule calendar, weekly timetable, to-do list and course-assistant screens, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {
    /**
     * The teacher who logs in; lessonToday stamps its lessons with this phone, and a lesson with
     * another phone is not listed as this teacher's.
     */
    private static final String PHONE = "13800000001";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("schedulescreens/schedule.json");
        // Settings are cleared before logging in, so the login made next is the only saved state.
        SettingsManager.getInstance().justClearData();
        backend.loginAs(PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Clicks the view with id on the main screen and opens the screen it starts. */
    private static <T extends Activity> T openFromMain(int id, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets main's start-up requests finish before the entry is clicked.
        TestBackend.waitForRequests();
        click(main.findViewById(id));
        return follow(main, cls);
    }

    /**
     * Collects the text of every view with that id under root, in the order views walks them, and
     * renders the list as "[a, b]", so a whole column is compared in one assertion; a view with
     * that id that is not a TextView throws ClassCastException.
     */
    private static String texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, id, new ArrayList<>())) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts.toString();
    }

    /** Taps the list row holding view and gives the screen it starts (left there for follow). */
    private static String opened(Activity from, View view) {
        // Climbs from the view toward its row and stops at the first ancestor with a click
        // listener, at the child just under a RecyclerView, or at the top of the tree;
        // peekNextStartedActivity leaves the intent queued for follow.
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)
                && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void todoListShowsMyPendingItemsAndMyChangesAndRowsOpenTheirScreens() {
        TodoListActivity todo = openFromMain(R.id.home_page_need_deal, TodoListActivity.class);
        // The number in the first tab's title matches the five pending titles asserted below.
        assertEquals("待处理事项(5)", ((TabLayout) todo.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        // Page 0 of the adapter holds the pending items, and its view is searched for the row
        // titles.
        View pending = todo.adapter.getItem(0).getView();
        assertEquals("[Zhao Lei 的Maths课拍照作业待评价, Zhao Lei 的Maths课作业待评价, Sun Li 申请调课, Zhao Lei 的Maths课待制定教学计划, "
                + "Zhao Lei 的Maths课待上课]", texts(pending, R.id.todo_item_title_text));
        List<View> rows = views(pending, R.id.todo_item_title_text, new ArrayList<>());
        // Each row opens the screen for its kind and passes the item's id under the extra name
        // that screen reads: the photo homework row passes EXTRA_ID "2", the teaching-plan row
        // passes courseId "3".
        assertEquals(PictureHomeworkDetailActivity.class.getName(), opened(todo, rows.get(0)));
        assertEquals("2", shadowOf(todo).peekNextStartedActivity().getStringExtra("EXTRA_ID"));
        assertEquals(CourseDetailActivity.class.getName(), opened(todo, rows.get(3)));
        assertEquals("3", shadowOf(todo).peekNextStartedActivity().getStringExtra("courseId"));
        assertEquals(LessonDetailActivity.class.getName(), opened(todo, rows.get(4)));
        assertEquals(HomeworkReportActivity.class.getName(), opened(todo, rows.get(1)));
        // The homework row is followed through to evaluation, and the evaluation is saved, so that
        // item is gone when the list is reopened below.
        HomeworkReportActivity report = follow(todo, HomeworkReportActivity.class);
        click(report, R.id.homework_evaluate_btn);
        HomeworkEvaluateActivity evaluate = follow(report, HomeworkEvaluateActivity.class);
        ((HQEditTextArea) evaluate.findViewById(R.id.homework_evaluate_tea)).setText("Good");
        click(evaluate, R.id.homework_save_evaluate_tv);
        assertEquals(ChangeLessonDetailActivity.class.getName(), opened(todo, rows.get(2)));
        // only the change the teacher asked for, not the student's
        View mine = todo.adapter.getItem(1).getView();
        assertEquals("[Zhao Lei]", texts(mine, R.id.todo_item_title_text));

        // the student's change and the homework, agreed and evaluated on the screens their rows opened, are done
        ChangeLessonDetailActivity change = follow(todo, ChangeLessonDetailActivity.class);
        click(change.findViewById(R.id.agree_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        // A new main and a new list are built rather than the old list being refreshed, so the
        // rows come from a fresh request after the agreement and the evaluation.
        todo = openFromMain(R.id.home_page_need_deal, TodoListActivity.class);
        assertEquals("[Zhao Lei 的Maths课拍照作业待评价, Zhao Lei 的Maths课待制定教学计划, Zhao Lei 的Maths课待上课]",
                texts(todo.adapter.getItem(0).getView(), R.id.todo_item_title_text));
    }

    /** Gives the teacher a lesson with student name at hour o'clock today (status 1, to be taught). */
    private void lessonToday(String id, String name, int hour) {
        Calendar at = Calendar.getInstance();
        // Only the hour and minute are set, so the seconds and milliseconds of now stay; the
        // lesson still falls on today.
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("teacher", PHONE);
        lesson.addProperty("id", id);
        lesson.addProperty("courseid", "3");
        lesson.addProperty("status", "1");
        lesson.addProperty("status_text", "待上课");
        // teach_at and break_at are Unix seconds, one hour (3600) apart, taken from the millis
        // divided by 1000.
        lesson.addProperty("teach_at", String.valueOf(at.getTimeInMillis() / 1000));
        lesson.addProperty("break_at", String.valueOf(at.getTimeInMillis() / 1000 + 3600));
        lesson.addProperty("grade", "7");
        lesson.addProperty("stage", "2");
        lesson.add("classroom", new JsonObject());
        JsonObject buttons = new JsonObject();
        buttons.addProperty("begin", "上课");
        lesson.add("action_text", buttons);
        JsonObject student = new JsonObject();
        student.addProperty("name", name);
        lesson.add("student", student);
        // Appended to the backend's live data, so requests made after this call see the lesson.
        backend.server.data.getAsJsonArray("lessons").add(lesson);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void calendarShowsTheLessonsOfToday() {
        // Lessons are added out of time order. The calendar must list them by start time: Sun Li
        // at 8 before Zhao Lei at 10. Lesson 23 must be left out once its teacher is changed
        // below.
        lessonToday("21", "Zhao Lei", 10);
        lessonToday("22", "Sun Li", 8);
        lessonToday("23", "Not mine", 9); // another teacher's
        JsonArray lessons = backend.server.data.getAsJsonArray("lessons");
        lessons.get(lessons.size() - 1).getAsJsonObject().addProperty("teacher", "13900000009");
        // The second-to-last lesson is 22, Sun Li's; with grade and stage removed it must still be
        // listed.
        JsonObject booked = lessons.get(lessons.size() - 2).getAsJsonObject(); // made by an agreed booking: no grade
        booked.remove("grade");
        booked.remove("stage");
        SyllabusActivity syllabus = openFromMain(R.id.home_page_schedule, SyllabusActivity.class);
        assertEquals("[Sun Li, Zhao Lei]", texts(syllabus.getWindow().getDecorView(), R.id.lesson_name_text));
    }

    @Test
    public void weeklyTableShowsThisWeeksLessonsAndOpensOne() {
        lessonToday("21", "Zhao", 10);
        SyllabusActivity syllabus = openFromMain(R.id.home_page_schedule, SyllabusActivity.class);
        click(syllabus.findViewById(R.id.syllabus_week_button));
        Intent intent = shadowOf(syllabus).getNextStartedActivity();
        WeeklyScheduleActivity weekly = Robolectric.buildActivity(WeeklyScheduleActivity.class, intent).setup().get();
        // The weekly table loads after setup, so waiting lets its request land before the empty
        // view is checked.
        TestBackend.waitForRequests();
        assertEquals(View.GONE, weekly.findViewById(R.id.empty_view).getVisibility());
        View table = weekly.findViewById(R.id.table_layout);
        assertEquals("[Zhao]", texts(table, R.id.name_view));
        assertEquals(LessonDetailActivity.class.getName(),
                opened(weekly, (View) views(table, R.id.name_view, new ArrayList<>()).get(0).getParent()));
    }

    @Test
    public void anotherYearOpensAfterThisYearsTableFailedToLoad() {
        SyllabusActivity syllabus = openFromMain(R.id.home_page_schedule, SyllabusActivity.class);
        click(syllabus.findViewById(R.id.syllabus_week_button));
        // The app is pointed at the unreachable port only after the syllabus has loaded, so only
        // the weekly screen's first load fails and shows its error view.
        TestBackend.pointAppAt("http://127.0.0.1:1"); // no network
        WeeklyScheduleActivity weekly = follow(syllabus, WeeklyScheduleActivity.class);
        assertEquals(View.VISIBLE, weekly.findViewById(R.id.error_view).getVisibility());
        // The app is pointed back at the backend before the year is switched, so the reload after
        // the pick succeeds.
        TestBackend.pointAppAt(backend.server.baseUrl);
        click(weekly, R.id.switch_year_view);
        Intent pick = shadowOf(weekly).getNextStartedActivity();
        YearPickActivity years = open(YearPickActivity.class, pick);
        ((ScrollPickerView) years.findViewById(R.id.picker_month)).setCurrentSelectIndex(0);
        click(years, R.id.ensure);
        // Robolectric does not deliver activity results by itself, so the picker's result intent,
        // set when ensure was clicked, is handed to the weekly screen against the intent that
        // started the picker.
        shadowOf(weekly).receiveResult(pick, Activity.RESULT_OK, shadowOf(years).getResultIntent());
        TestBackend.waitForRequests();
        assertEquals("2016年", ((TextView) weekly.findViewById(R.id.year_view)).getText().toString());
        assertEquals(View.GONE, weekly.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void courseAssistantListsMyMessagesAndOpensTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The assistant is started through its own start method from main, then built from the
        // intent that method queued.
        CourseAssistantActivity.start(main);
        CourseAssistantActivity assistant = Robolectric.buildActivity(CourseAssistantActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestBackend.waitForRequests();
        View list = assistant.findViewById(R.id.main_list);
        assertEquals("[New order, Course opened]", texts(list, R.id.message_title_view));
        // The second message's show-more view opens the course detail, with the course id "3"
        // under the extra name id rather than the courseId the to-do row uses.
        click(views(list, R.id.show_more_view, new ArrayList<>()).get(1));
        Intent course = shadowOf(assistant).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("3", course.getStringExtra("id"));
    }
}
