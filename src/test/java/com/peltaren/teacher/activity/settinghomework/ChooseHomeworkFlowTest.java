/*
 * These Robolectric tests cover assigning homework in the teacher app, from the homework type
 * screen to publishing, together with the settings, city picker and error report screens. openHost
 * starts ChooseHomeworkTypeActivity for course 301 and lesson 9002, then taps the manual or
 * automatic button. This class has its own open: it builds each activity with an
 * ActivityController, adds it to screens so tearDown destroys it, and waits for backend requests.
 * next checks the target class of the recorded intent before opening it. Question pages are driven
 * through the JavaScript interface object registered on their WebView. Settings chosen on other
 * screens come back through receiveResult. The tests check HomeworkSettingManager's stored
 * settings, toasts and what backend.server.data received.
 */
package com.peltaren.teacher.activity.settinghomework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsintelligent.questionlistintelligentpreview.QuestionListIntelligentPreviewActivity;
import com.peltaren.teacher.activity.choosequestionsmanual.questiondetailmanualpreview.QuestionDetailManualPreviewActivity;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualpreview.QuestionListManualPreviewActivity;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect.QuestionListManualSelectActivity;
import com.peltaren.teacher.activity.choosetextbook.ChooseTextBookActivity;
import com.peltaren.teacher.activity.location.allcity.LocationActivity;
import com.peltaren.teacher.activity.rectify.RectifyErrorActivity;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.AutoChapterAndKnowledgeListActivity;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.knowledgelist.KnowledgeListFragment;
import com.peltaren.teacher.activity.settinghomework.choosehomeworktype.ChooseHomeworkTypeActivity;
import com.peltaren.teacher.activity.settinghomework.homeworksetting.ChapterSettingActivity;
import com.peltaren.teacher.activity.settinghomework.homeworksetting.KnowledgeSettingActivity;
import com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.ManualChapterAndKnowledgeListActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.settinghomework.DefaultAssigningHomeworkParameter;
import com.peltaren.teacher.model.settinghomework.KnowledgeParameter;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.widget.QuestionListWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Choosing homework by hand and automatically, the settings behind it, the city picker
 * and error reports, from the homework type screen on, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseHomeworkFlowTest {
    /**
     * Every controller built through open, in the order opened, so tearDown can destroy each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private TestBackend backend;

    @Before
    public void setUp() throws IOException {
        // The data file seeds subjects, trees, questions and other data, and the tests below
        // change some of it in place.
        backend = TestBackend.start("choosehomework/homework.json");
        backend.login("13800000001");
        // The picked questions are kept on QuestionListManualSelectActivity's class, not on one
        // activity, so they are cleared here and one test's picks do not reach the next.
        QuestionListManualSelectActivity.clearPickedHomeworkGroup();
    }

    @After
    public void tearDown() {
        // Every activity opened through open is destroyed, and the backend is stopped only after
        // that.
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        backend.stop();
    }

    /**
     * In the manual flow, tab 0 is the knowledge tree and tab 1 is the textbook chapters.
     */
    @Test
    public void manualStep1ShowsTheKnowledgeTreeAndOpensItsQuestions() {
        ManualChapterAndKnowledgeListActivity host = openHost(R.id.manual_homework, ManualChapterAndKnowledgeListActivity.class);
        // no textbook is set for the course yet: the textbook tab asks for one
        View chapters = fragment(host, 1).getView();
        assertEquals("请设置教材课本", ((TextView) chapters.findViewById(R.id.empty_view_text)).getText().toString());
        assertEquals(View.GONE, chapters.findViewById(R.id.chapter_list_view).getVisibility());

        View knowledge = fragment(host, 0).getView();
        // City, stage and subject come from the default parameter passed in openHost, separated by
        // two spaces.
        assertEquals("杭州  高中  数学", ((TextView) knowledge.findViewById(R.id.city_location)).getText().toString());
        // Taps the add button of the first knowledge group once its tree is built, which opens the
        // question selection.
        clickGroup(knowledge);
        QuestionListManualSelectActivity select = next(host, QuestionListManualSelectActivity.class);
        // The three questions of that group arrive in the HOMEWORK_LIST extra.
        assertEquals(3, select.getIntent().getParcelableArrayListExtra(QuestionListManualSelectActivity.HOMEWORK_LIST).size());
    }

    /**
     * The textbook is chosen on ChooseTextBookActivity, handed back to ChapterSettingActivity,
     * saved for course 301, and then the chapter tab is reloaded.
     */
    @Test
    public void settingByTextbookSavesTheChosenTextbookAndLoadsItsChapters() {
        ManualChapterAndKnowledgeListActivity host = openHost(R.id.manual_homework, ManualChapterAndKnowledgeListActivity.class);
        View chapters = fragment(host, 1).getView();
        chapters.findViewById(R.id.choose_textbook_view).performClick();
        // The intent is kept so the setting's result can be delivered to the host for it at the
        // end.
        Intent settingIntent = shadowOf(host).getNextStartedActivity();
        ChapterSettingActivity setting = open(ChapterSettingActivity.class, settingIntent);
        // the lesson's subject is chosen, the textbook not yet
        setting.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择教材课本", ShadowToast.getTextOfLatestToast());
        assertTrue(HomeworkSettingManager.loadManualChapter("301").getTextbook().isEmpty());
        // On this screen the city_location view opens the textbook chooser.
        setting.findViewById(R.id.city_location).performClick();
        // The intent is kept so the chooser's result can be returned for it.
        Intent textbookIntent = shadowOf(setting).getNextStartedActivity();
        ChooseTextBookActivity textbooks = open(ChooseTextBookActivity.class, textbookIntent);

        RecyclerView editions = textbooks.findViewById(R.id.textbook_edition_list);
        // item binds the first edition row by hand, and that row holds its own list of grades.
        RecyclerView grades = item(editions, 0).findViewById(R.id.grade_list);
        item(grades, 0).findViewById(R.id.grade_name).performClick();
        ShadowActivity shadowTextbooks = shadowOf(textbooks);
        // Tapping a grade sets RESULT_OK on the chooser.
        assertEquals(Activity.RESULT_OK, shadowTextbooks.getResultCode());
        // receiveResult passes the chooser's result intent to the setting screen's
        // onActivityResult.
        shadowOf(setting).receiveResult(textbookIntent, Activity.RESULT_OK, shadowTextbooks.getResultIntent());
        // The chosen edition and book are shown together, separated by two spaces.
        assertEquals("人教版  必修一", ((TextView) setting.findViewById(R.id.city)).getText().toString());
        setting.findViewById(R.id.submit_btn).performClick();
        // Submitting now saves the textbook for course 301.
        assertEquals("必修一", HomeworkSettingManager.loadManualChapter("301").getTextbook().getName());

        // The host receives the setting's result and then loads the chapters of that textbook.
        shadowOf(host).receiveResult(settingIntent, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        TestBackend.waitForRequests();
        // The loaded textbook has two chapter groups.
        assertEquals(2, ((ExpandableListView) chapters.findViewById(R.id.chapter_list_view)).getExpandableListAdapter().getGroupCount());
    }

    /**
     * The knowledge-point setting is opened from tab 0, where stage, subject and exam city are
     * chosen.
     */
    @Test
    public void settingByKnowledgePointTakesTheExamCityFromThePicker() {
        // the server has subjects for 高中 only, as the start data: 初中 offers none
        JsonArray stages = backend.server.data.getAsJsonArray("homework_subjects");
        // The first entry is removed twice: the second call removes what was at index 1.
        stages.remove(0);
        stages.remove(0);
        ManualChapterAndKnowledgeListActivity host = openHost(R.id.manual_homework, ManualChapterAndKnowledgeListActivity.class);
        // On tab 0 the choose_textbook_view opens KnowledgeSettingActivity.
        fragment(host, 0).getView().findViewById(R.id.choose_textbook_view).performClick();
        Intent settingIntent = shadowOf(host).getNextStartedActivity();
        KnowledgeSettingActivity setting = open(KnowledgeSettingActivity.class, settingIntent);
        // After the two removals, the junior school stage offers no subjects.
        setting.findViewById(R.id.jujor_school).performClick();
        assertEquals(0, ((GridView) setting.findViewById(R.id.subject_grid)).getCount());
        // With no subject, submitting shows a toast.
        setting.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择一个学科", ShadowToast.getTextOfLatestToast());
        // After switching to senior school, a subject is available for submitting below.
        setting.findViewById(R.id.senior_school).performClick();
        setting.findViewById(R.id.city_location).performClick();
        // The intent is kept to return the picker's result for it.
        Intent pickerIntent = shadowOf(setting).getNextStartedActivity();
        LocationActivity picker = open(LocationActivity.class, pickerIntent);

        ListView cities = picker.findViewById(R.id.country_lvcountry);
        // row 0 is the current city, not located here: a tap on it picks nothing
        cities.performItemClick(null, 0, 0);
        assertFalse(picker.isFinishing());
        // Four rows in the city list.
        assertEquals(4, cities.getCount());
        // Row 1 finishes the picker with the city in the "address" extra.
        cities.performItemClick(null, 1, 1);
        assertEquals("北京", shadowOf(picker).getResultIntent().getStringExtra("address"));
        // The picked city is passed to the setting screen and saved when it submits.
        shadowOf(setting).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        setting.findViewById(R.id.submit_btn).performClick();
        // The city is saved as the manual knowledge setting for course 301.
        assertEquals("北京", HomeworkSettingManager.loadManualKnowledge("301").getCityName());

        // The host reloads with the new setting; no questions are found, so the toast below is
        // shown.
        shadowOf(host).receiveResult(settingIntent, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        TestBackend.waitForRequests();
        assertEquals("您所选学段学科暂无题目", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The geocoder shadow is active only for this test, and any location turns into Hangzhou.
     */
    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void theCityPickerOffersTheLocatedCityOnceTheListIsKept() {
        // The picker is opened and finished once before any location is available, so the picker
        // checked below is a second opening.
        open(LocationActivity.class, new Intent()).finish();
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the application shadow before the picker asks
        // for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location as a whole and the GPS provider are both switched on, and a last known GPS
        // location is set below.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The shadow geocoder ignores these coordinates; they only need to form a location.
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        LocationActivity picker = open(LocationActivity.class, new Intent());
        ((ListView) picker.findViewById(R.id.country_lvcountry)).performItemClick(null, 0, 0);
        // The locality "杭州市" comes back as "杭州" in the "address" extra.
        assertEquals("杭州", shadowOf(picker).getResultIntent().getStringExtra("address"));
        // The admin area comes back under the extra key "privince", spelled as the picker writes
        // it.
        assertEquals("浙江省", shadowOf(picker).getResultIntent().getStringExtra("privince"));
    }

    /**
     * This test picks two questions, filters by earlier homework, deletes one in the preview and
     * publishes the other.
     */
    @Test
    public void manualStep2And3PickFilterAndPublish() {
        ManualChapterAndKnowledgeListActivity host = openHost(R.id.manual_homework, ManualChapterAndKnowledgeListActivity.class);
        clickGroup(fragment(host, 0).getView());
        QuestionListManualSelectActivity select = next(host, QuestionListManualSelectActivity.class);
        // The page bridge is called directly, the way the page's JavaScript would call it.
        QuestionListWebView.JsCallback page = bridge(select);
        // Asks for the question list through the page call, with the arguments as written.
        page.HQ_NATIVE_getQuestions("20", "0", "3");
        page.HQ_NATIVE_select("501");
        page.HQ_NATIVE_select("502");
        // Lets the UI updates that the two selections posted run, before the button text is read.
        idle();
        assertEquals("预览作业(2题)", ((TextView) select.findViewById(R.id.preview_homework_bt)).getText().toString());
        // only the questions of this teacher's earlier homework
        select.findViewById(R.id.question_state_list_bt).performClick();
        RecyclerView options = select.findViewById(R.id.option_container);
        // The third option is bound by hand and tapped, which reloads the page with the filtered
        // questions.
        item(options, 2).performClick();
        TestBackend.waitForRequests();
        // The last URL loaded into the WebView shows question 3+3 but not 1+1.
        String shown = shadowOf((WebView) select.findViewById(R.id.questions_list_container)).getLastLoadedUrl();
        assertTrue(shown.contains("3+3") && !shown.contains("1+1"));

        select.findViewById(R.id.preview_homework_bt).performClick();
        QuestionListManualPreviewActivity preview = next(select, QuestionListManualPreviewActivity.class);
        // Removing 502 in the preview leaves only 501 to publish.
        bridge(preview).HQ_NATIVE_delete("502");
        preview.findViewById(R.id.publish_homework_bt).performClick();
        TestBackend.waitForRequests();
        JsonObject homework = lastHomework();
        // provide_type is "1" for homework picked by hand; the automatic flow below sends "0".
        assertEquals("1", homework.get("provide_type").getAsString());
        assertEquals("[\"501\"]", homework.get("question_ids").toString());
        // The lesson id comes from the FeedbackSubmit built in openHost.
        assertEquals("9002", homework.get("course_lesson_id").getAsString());
        assertTrue(preview.isFinishing());
        // Publishing empties the picked questions kept on the selection class.
        assertTrue(QuestionListManualSelectActivity.isPickedQuestionsEmpty());
    }

    /**
     * In the automatic flow, the server picks questions for the chosen group and the preview is
     * started from the host.
     */
    @Test
    public void automaticHomeworkPicksTheQuestionsAndPublishesThem() {
        AutoChapterAndKnowledgeListActivity host = openHost(R.id.auto_homework, AutoChapterAndKnowledgeListActivity.class);
        View knowledge = fragment(host, 0).getView();
        View submit = knowledge.findViewById(R.id.submit_button);
        // Submit stays disabled until a group is picked.
        assertFalse(submit.isEnabled());
        clickGroup(knowledge);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Running the main looper shows the confirm dialog, whose positive button asks for the
        // questions.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        TestBackend.waitForRequests();
        // The preview is started by the host, not by the dialog.
        QuestionListIntelligentPreviewActivity preview = next(host, QuestionListIntelligentPreviewActivity.class);
        // five were asked for, the bank has two of medium level
        assertEquals("您布置的作业太多，题库题目已经不够了~", ShadowToast.getTextOfLatestToast());

        // Deleting 503 leaves 502, the only question sent below.
        bridge(preview).HQ_NATIVE_delete("503");
        preview.findViewById(R.id.publish_homework_bt).performClick();
        TestBackend.waitForRequests();
        JsonObject homework = lastHomework();
        assertEquals("0", homework.get("provide_type").getAsString());
        assertEquals("[\"502\"]", homework.get("question_ids").toString());
        // The host finishes once the homework is published.
        assertTrue(host.isFinishing());
    }

    /**
     * This test expands a group while a new tree is still being built, and checks that its child
     * shows once the adapter reports the change.
     */
    @Test
    public void aGroupOpenedWhileItsTreeIsBuiltShowsItsChildrenOnceBuilt() {
        AutoChapterAndKnowledgeListActivity host = openHost(R.id.auto_homework, AutoChapterAndKnowledgeListActivity.class);
        KnowledgeListFragment knowledge = (KnowledgeListFragment) fragment(host, 0);
        knowledge.refreshTree(); // a new tree, built on its own thread
        ExpandableListView tree = knowledge.getView().findViewById(R.id.chapter_list_view);
        boolean[] built = new boolean[1];
        // The observer is registered before expandGroup, so the change notice at the end of the
        // build is not missed.
        tree.getExpandableListAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                built[0] = true;
            }
        });
        tree.expandGroup(0);
        // Runs the main looper until onChanged fires, and fails after five seconds.
        for (long end = System.currentTimeMillis() + 5000; !built[0]; ) {
            assertTrue("the list is never told the tree is built", System.currentTimeMillis() < end);
            idle();
        }
        // The count of 2 is the group plus its one child, which shows because the group was
        // expanded before the build finished.
        assertEquals(2, tree.getCount()); // 代数 and its 集合
    }

    /**
     * A publish that the backend refuses must leave the pick in place and the preview open.
     */
    @Test
    public void aRefusedPublishKeepsThePickedQuestions() {
        // The preview is built with 501 picked by hand.
        QuestionListManualPreviewActivity preview = manualPreview("501");
        // the question left the bank meanwhile
        backend.server.data.getAsJsonArray("questions").remove(0);
        preview.findViewById(R.id.publish_homework_bt).performClick();
        TestBackend.waitForRequests();
        assertEquals("题目不存在", ShadowToast.getTextOfLatestToast());
        // The picked question is kept after the refusal, unlike after a successful publish.
        assertEquals(1, QuestionListManualSelectActivity.getPickedQuestionsSize());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void anErrorInAQuestionIsReportedFromItsDetail() {
        QuestionListManualPreviewActivity preview = manualPreview("501");
        // The jump call on the preview's page bridge opens the detail of 501.
        bridge(preview).HQ_NATIVE_jump("501");
        QuestionDetailManualPreviewActivity detail = next(preview, QuestionDetailManualPreviewActivity.class);
        // The first toolbar button of the detail starts the report screen.
        detail.getViewHelper().getToolBar().getButton(0).performClick();
        Intent reporting = shadowOf(detail).getNextStartedActivity();
        // The controller is built here, not in open, so that setup can run inside holdReplies.
        ActivityController<RectifyErrorActivity> opening = Robolectric.buildActivity(RectifyErrorActivity.class, reporting);
        int[] loading = new int[1];
        // Inside holdReplies the report is set up and the main looper run, and the number of
        // children in the content frame is recorded while loading.
        backend.holdReplies(() -> {
            ViewGroup content = opening.setup().get().findViewById(android.R.id.content);
            shadowOf(Looper.getMainLooper()).idle();
            loading[0] = content.getChildCount();
        });
        RectifyErrorActivity report = opening.get();
        // the error types came: the loading overlay is gone
        assertEquals(loading[0] - 1, ((ViewGroup) report.findViewById(android.R.id.content)).getChildCount());

        // nothing chosen or written: nothing is sent
        report.findViewById(R.id.submit_view).performClick();
        TestBackend.waitForRequests();
        // No "question_errors" key exists, so nothing reached the backend.
        assertNull(backend.server.data.get("question_errors"));
        ((ViewGroup) report.findViewById(R.id.tags_container)).getChildAt(1).performClick();
        ((TextView) report.findViewById(R.id.error_info_text_view)).setText("题干少了条件");
        // Tapping the second tag and writing a description is enough for the report to be sent.
        report.findViewById(R.id.submit_view).performClick();
        TestBackend.waitForRequests();
        JsonObject sent = backend.server.data.getAsJsonArray("question_errors").get(0).getAsJsonObject();
        // The question is sent as "Q501", the second tag as type "2", and the typed text as the
        // description.
        assertEquals("Q501", sent.get("qid").getAsString());
        assertEquals("[\"2\"]", sent.get("types").toString());
        assertEquals("题干少了条件", sent.get("description").getAsString());
        assertTrue(report.isFinishing());

        // without error types the form shows with no tags; a refused list shows its message
        backend.server.data.add("question_error_types", new JsonArray());
        // The report is reopened with the same intent after the error types were replaced by an
        // empty array.
        RectifyErrorActivity bare = open(RectifyErrorActivity.class, reporting);
        assertEquals(View.VISIBLE, bare.findViewById(R.id.content_container).getVisibility());
        // The form is shown with no tags.
        assertEquals(0, ((ViewGroup) bare.findViewById(R.id.tags_container)).getChildCount());
        // the backend not answering: the error view offers 重新加载, which loads the form once it answers
        TestBackend.pointAppAt("http://127.0.0.1:1");
        // With the app pointed at a port where nothing answers, the error view is shown.
        RectifyErrorActivity offline = open(RectifyErrorActivity.class, reporting);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.error_view).getVisibility());
        TestBackend.pointAppAt(backend.server.baseUrl);
        // After the app is pointed back, reloading hides the error view (INVISIBLE, not GONE) and
        // shows the form.
        offline.findViewById(R.id.reload_btn).performClick();
        TestBackend.waitForRequests();
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.error_view).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.content_container).getVisibility());
        // The server's sessions are cleared, so the next request is refused and the app shows its
        // log-in toast.
        backend.server.sessions.clear();
        open(RectifyErrorActivity.class, reporting);
        assertEquals("please log in again", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A saved automatic setting survives new defaults for the same course, while the manual
     * settings take the new defaults.
     */
    @Test
    public void lessonDefaultsNeverReplaceASettingTheTeacherSaved() {
        HomeworkSettingManager manager = new HomeworkSettingManager(RuntimeEnvironment.getApplication());
        // The first defaults for course 301 fill its settings.
        manager.startSetting("301", new DefaultAssigningHomeworkParameter("3", "高中", "杭州", "2", "数学", "0", "不分科"));
        KnowledgeParameter saved = HomeworkSettingManager.loadAutoKnowledge("301");
        saved.setCityName("北京");
        // The automatic knowledge setting is saved with 北京 as the city.
        HomeworkSettingManager.saveAutoKnowledge(saved, true);
        // The second defaults name 上海 and 初中 for the same course.
        manager.startSetting("301", new DefaultAssigningHomeworkParameter("2", "初中", "上海", "2", "数学", "0", ""));
        // The saved automatic city stays 北京.
        assertEquals("北京", HomeworkSettingManager.loadAutoKnowledge("301").getCityName());
        // The manual knowledge setting and the manual chapter take the new defaults.
        assertEquals("上海", HomeworkSettingManager.loadManualKnowledge("301").getCityName());
        assertEquals("初中", HomeworkSettingManager.loadManualChapter("301").getStageName());
        // Course 302 was never started, so it has no automatic chapter setting.
        assertNull(HomeworkSettingManager.loadAutoChapter("302"));
    }

    /** Finds every place in Hangzhou. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        /**
         * Reports a geocoder as present, so code that checks for one goes on to call
         * getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and maxResults and always returns one address, in 浙江省, 杭州市.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    /** The homework type screen as the lesson opens it, then the manual or automatic button. */
    private <T extends Activity> T openHost(int button, Class<T> type) {
        // A plain activity stands for the lesson screen; it only starts the chooser.
        Activity lesson = open(Activity.class, new Intent());
        // The course and lesson ids set here are the ones that later settings and published
        // homework carry.
        FeedbackSubmit submit = new FeedbackSubmit();
        submit.setCourseId("301");
        submit.setCourseLessonId("9002");
        // The default parameter sets stage 高中, city 杭州 and subject 数学, the values the knowledge
        // tab shows.
        ChooseHomeworkTypeActivity.start(lesson, submit,
                new DefaultAssigningHomeworkParameter("3", "高中", "杭州", "2", "数学", "0", "不分科"));
        ChooseHomeworkTypeActivity chooser = next(lesson, ChooseHomeworkTypeActivity.class);
        // The button chooses the manual or automatic tree, which is then opened as the given type.
        chooser.findViewById(button).performClick();
        return next(chooser, type);
    }

    /** The preview of the questions picked by hand from the knowledge tree. */
    private QuestionListManualPreviewActivity manualPreview(String... picked) {
        // The picks go through the selection page's bridge, and the preview button opens the
        // preview with them.
        ManualChapterAndKnowledgeListActivity host = openHost(R.id.manual_homework, ManualChapterAndKnowledgeListActivity.class);
        clickGroup(fragment(host, 0).getView());
        QuestionListManualSelectActivity select = next(host, QuestionListManualSelectActivity.class);
        for (String id : picked) {
            bridge(select).HQ_NATIVE_select(id);
        }
        select.findViewById(R.id.preview_homework_bt).performClick();
        return next(select, QuestionListManualPreviewActivity.class);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue and returns null if
        // nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early with the class names when a different screen was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The controller is recorded before setup, so tearDown destroys it even if setup or the
        // wait fails.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        screen.setup();
        // Waits for the requests the new screen made, so it has its data when returned.
        TestBackend.waitForRequests();
        return screen.get();
    }

    private JsonObject lastHomework() {
        // The last element of "homeworks" is the most recently published homework; this throws if
        // nothing was published.
        com.google.gson.JsonArray homeworks = backend.server.data.getAsJsonArray("homeworks");
        return homeworks.get(homeworks.size() - 1).getAsJsonObject();
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab fragment at the position of the host's pager. */
    private static Fragment fragment(FragmentActivity host, int position) {
        // startUpdate, instantiateItem and finishUpdate follow the order ViewPager itself uses,
        // and finishUpdate commits the fragment so its view exists.
        android.support.v4.view.ViewPager pager = host.findViewById(R.id.no_scroll_viewpage);
        pager.getAdapter().startUpdate(pager);
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return tab;
    }

    /** Taps the add button of the first group of a tree, once the tree is built. */
    private static void clickGroup(View tab) {
        ExpandableListView tree = tab.findViewById(R.id.chapter_list_view);
        ExpandableListAdapter adapter = tree.getExpandableListAdapter();
        // Waits up to five seconds for the first group to have children, running the main looper
        // meanwhile.
        for (long end = System.currentTimeMillis() + 5000; adapter.getChildrenCount(0) == 0; ) {
            assertTrue("tree not built", System.currentTimeMillis() < end);
            idle();
        }
        // getGroupView with no convertView inflates a new group view, and the tap goes to its edit
        // button.
        adapter.getGroupView(0, false, null, tree).findViewById(R.id.ib_curriculum_selection_edit).performClick();
        TestBackend.waitForRequests();
    }

    /** The bound row of a recycler view at the position. */
    @SuppressWarnings("unchecked")
    private static View item(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is created and bound straight from the adapter, so any position can be
        // reached without layout; its view is not attached to the list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static QuestionListWebView.JsCallback bridge(Activity screen) {
        WebView page = screen.findViewById(R.id.questions_list_container);
        // The object registered under the namespace on the WebView, whose methods the tests call
        // directly as the page would.
        return (QuestionListWebView.JsCallback) shadowOf(page).getJavascriptInterface(QuestionListWebView.NATIVE_METHOD_NAMESPACE);
    }
}
