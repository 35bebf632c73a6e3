/*
 * These Robolectric tests cover the teacher app's student screens: the student list, student
 * detail, contacts, group editing and chat. Each test starts a TestBackend from a JSON data file,
 * logs in, opens an activity and taps views on it. It then checks texts, visibility, dialogs and
 * toasts. Later screens are built from the intent the previous screen recorded, so a flow such as
 * home, then my students, then detail follows the app's own navigation. The group test reads
 * backend.server.data afterwards to see what the app saved there.
 */
package com.peltaren.teacher.activity.mystudents;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.activity.contact.ContactListActivity;
import com.peltaren.teacher.activity.editgroup.EditGroupActivity;
import com.peltaren.teacher.activity.groupdetail.GroupDetailActivity;
import com.peltaren.teacher.activity.studentdetail.StudentDetailActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.homeworkgroup.Group;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.im.ImConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.peltaren.teacher.testing.TestBackend.click;
import static com.peltaren.teacher.testing.TestBackend.open;
import static com.peltaren.teacher.testing.TestBackend.views;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My students, student detail, chat, contacts and the homework group, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {
    /**
     * Phone number that setUp logs in with before every test.
     */
    private static final String PHONE = "13800000001";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend, seeded from this data file and stopped in tearDown.
        backend = TestBackend.start("students/students.json");
        // Saved settings are cleared before loginAs, so whatever the login stores is what each
        // test starts from.
        SettingsManager.getInstance().justClearData();
        backend.loginAs(PHONE);
        // the teacher's IM sign-in, as after the app's login
        ImConfig.setAccount("im_t1");
        // The account id passed here is the same one set on ImConfig just above.
        NIMClient.init(RuntimeEnvironment.getApplication(), new LoginInfo("im_t1", "token"), null);
    }

    @After
    public void tearDown() {
        // Stops this test's backend; the next test starts a new one in setUp.
        backend.stop();
    }

    /**
     * Casts to TextView, so it throws ClassCastException if the view is not one.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Explicit intent on the application context, used to open a screen directly instead of
     * reaching it from the home.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The home's "my students", as a teacher whose course opening is complete taps it. */
    private static StudentListActivity myStudents() {
        // The home is opened first so that the list is started by the home's own click, not by the
        // test.
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main.findViewById(R.id.home_page_my_students));
        // getNextStartedActivity hands over the intent that the click on the home recorded, and
        // the list activity is built from it.
        return open(StudentListActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given string,
     * so a partial match does not count. A dialog's decor view is searched down to the message
     * TextView that reads "电话: 13900000011".
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup runs
        // no iterations and yields false.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With the seed data, Wang comes first in the list, and the second tab's title carries a count
     * of one.
     */
    @Test
    public void myStudentsFromTheHomeInThreeTabs() {
        StudentListActivity list = myStudents();
        // The row views are collected under the decor view in order, so index 0 is the first
        // student shown.
        List<View> names = views(list.getWindow().getDecorView(), R.id.name_and_grade_text, new ArrayList<>());
        // The actual text is passed as the failure message, so a failing run shows which name came
        // first.
        assertTrue(text(names.get(0)), text(names.get(0)).startsWith("Wang-"));
        // Index 1 is the second tab's title.
        assertEquals("需约课(1)", list.getTabTitles()[1]);
        // Wang's course is finished, Zhao's is running
        List<View> stamps = views(list.getWindow().getDecorView(), R.id.course_finished_stamp, new ArrayList<>());
        // Only the first row shows the finished stamp; the second row's stamp is GONE, not merely
        // hidden.
        assertEquals(View.VISIBLE, stamps.get(0).getVisibility());
        assertEquals(View.GONE, stamps.get(1).getVisibility());
        // The remaining-lessons text of the first row, the finished course.
        assertEquals("学生已上完所有课时", text(views(list.getWindow().getDecorView(), R.id.remain_lesson_count, new ArrayList<>()).get(0)));
    }

    /**
     * The detail is reached by tapping the first student in the list, so it is Wang's detail.
     */
    @Test
    public void studentDetailShowsTheCoursesAndCallsTheStudent() {
        StudentListActivity list = myStudents();
        // The tap goes to the parent of the name text, the row that takes the click; the cast is
        // needed because getParent returns a ViewParent.
        click((View) views(list.getWindow().getDecorView(), R.id.name_and_grade_text, new ArrayList<>()).get(0).getParent());
        // The detail is built from the intent that the row click recorded.
        StudentDetailActivity detail = open(StudentDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(text(detail.findViewById(R.id.student_and_subject_name)).contains("Wang"));
        assertEquals("已结课", text(detail.findViewById(R.id.lesson_type)));
        assertEquals("学生已上完所有课时", text(detail.findViewById(R.id.lesson_rebuy)));
        assertEquals(1, views(detail.getWindow().getDecorView(), R.id.student_item_view, new ArrayList<>()).size());
        assertTrue(((View) detail.findViewById(R.id.content_container).getParent()).isEnabled()); // pulled to refresh
        // The first toolbar button calls the student; the dialog it shows must contain the exact
        // phone line.
        click(((ViewGroup) detail.findViewById(R.id.base_tool_bar_buttons_container)).getChildAt(0));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电话: 13900000011"));
    }

    /**
     * Contacts are opened directly, not from the home.
     */
    @Test
    public void contactsListTheStudents() {
        ContactListActivity contacts = open(ContactListActivity.class, intent(ContactListActivity.class));
        List<View> names = views(contacts.getWindow().getDecorView(), R.id.name_view, new ArrayList<>());
        assertEquals("Wang", text(names.get(0)));
        // Both seeded students appear, with Wang first.
        assertEquals(2, names.size());
        // Tapping the first contact's outer layout must show a dialog.
        click(views(contacts.getWindow().getDecorView(), R.id.out_layout, new ArrayList<>()).get(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The Group is handed over as the "group_detail" extra, the way the group screen receives it.
     */
    @Test
    public void groupNameIsEditedFromTheGroupDetail() {
        Group group = new Group();
        group.setId("g1");
        group.setName("Class A");
        GroupDetailActivity detail = open(GroupDetailActivity.class, intent(GroupDetailActivity.class).putExtra("group_detail", group));
        // The member grid's adapter holds two entries for this group.
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_group)).getAdapter().getCount());
        click(detail.findViewById(R.id.iv_edit));
        EditGroupActivity edit = open(EditGroupActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.group_name)).setText("");
        // Saving an empty name must stop at the toast, before anything is sent.
        click(edit.findViewById(R.id.save_group));
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.group_name)).setText("Class B");
        ((EditText) edit.findViewById(R.id.group_description)).setText("new");
        // The second save has both a name and a description, and it is checked in the backend data
        // below.
        click(edit.findViewById(R.id.save_group));
        // The first team in the backend's data holds the values typed into the form.
        JsonObject team = backend.server.data.getAsJsonArray("teams").get(0).getAsJsonObject();
        assertEquals("Class B", team.get("name").getAsString());
        assertEquals("new", team.get("description").getAsString());
    }

    /**
     * Chat is opened from the renew button of the first row in my students.
     */
    @Test
    public void chatFromMyStudentsHasAMenuThatCallsTheParent() {
        StudentListActivity list = myStudents();
        // The renew view of the first row starts the peer-to-peer chat.
        click(views(list.getWindow().getDecorView(), R.id.renew_info_view, new ArrayList<>()).get(0));
        P2PMessageActivity chat = open(P2PMessageActivity.class, shadowOf(list).getNextStartedActivity());
        // The first child of the content frame is the title view, whose text is the student's IM
        // account id.
        View title = ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("im_s1", text(title));
        // Tapping the title opens a menu. The menu is in its own window outside the activity's
        // views, so it is found through the window manager's shadow.
        click(title);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(chat.getWindowManager())).getViews();
        // the menu's first item: call the parent (the phones came from the chat's info request)
        click((View) views(windows.get(windows.size() - 1), R.id.menu_item_name, new ArrayList<>()).get(0).getParent());
        // Idling for 100 ms lets delayed main-looper tasks run before the dialog is looked for.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电话: 13900000012"));
    }
}
