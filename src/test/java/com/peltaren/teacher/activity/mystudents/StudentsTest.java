package com.peltaren.teacher.activity.mystudents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.chat.ChatConfigHelper;
import com.peltaren.teacher.activity.contact.ContactListActivity;
import com.peltaren.teacher.activity.editgroup.EditGroupActivity;
import com.peltaren.teacher.activity.groupdetail.GroupDetailActivity;
import com.peltaren.teacher.activity.studentdetail.StudentDetailActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.homeworkgroup.Group;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.model.message.ChatExtraInfo;
import com.zennotor.im.ImConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.peltaren.teacher.testing.TestBackend.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My students, student detail, chat, contacts and the homework group, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {
    private static final String PHONE = "13800000001";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("students/students.json");
        SettingsManager.getInstance().justClearData();
        backend.login(PHONE);
        User user = new User();
        user.phone = PHONE;
        SettingsManager.getInstance().setUser(user);
        // the teacher's IM sign-in, as after the app's login
        ImConfig.setAccount("im_t1");
        NIMClient.init(RuntimeEnvironment.getApplication(), new LoginInfo("im_t1", "token"), null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestBackend.waitForRequests();
        return activity;
    }

    private static List<View> views(View root, int id, List<View> into) {
        if (root.getId() == id) {
            into.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), id, into);
            }
        }
        return into;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static ChatExtraInfo chatOpened(Activity from) {
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        return chat.getParcelableExtra("chatExtraInfo");
    }

    @Test
    public void myStudentsInThreeTabsAndChat() {
        StudentListActivity list = open(StudentListActivity.class, intent(StudentListActivity.class).putExtra("index", 0));
        View root = list.getWindow().getDecorView();
        List<View> names = views(root, R.id.name_and_grade_text, new ArrayList<>());
        assertTrue(text(names.get(0)), text(names.get(0)).startsWith("Wang-"));
        assertEquals("需约课(1)", list.getTabTitles()[1]);
        click(views(root, R.id.renew_info_view, new ArrayList<>()).get(0));
        assertEquals("im_s1", chatOpened(list).getAccount());
    }

    @Test
    public void studentDetailShowsTheCourses() {
        StudentListActivity list = open(StudentListActivity.class, intent(StudentListActivity.class));
        click((View) views(list.getWindow().getDecorView(), R.id.name_and_grade_text, new ArrayList<>()).get(0).getParent());
        Intent next = shadowOf(list).getNextStartedActivity();
        StudentDetailActivity detail = open(StudentDetailActivity.class, next);
        View root = detail.getWindow().getDecorView();
        assertTrue(text(detail.findViewById(R.id.student_and_subject_name)).contains("Wang"));
        assertEquals(1, views(root, R.id.student_item_view, new ArrayList<>()).size());
    }

    @Test
    public void contactsListTheStudents() {
        ContactListActivity contacts = open(ContactListActivity.class, intent(ContactListActivity.class));
        List<View> names = views(contacts.getWindow().getDecorView(), R.id.name_view, new ArrayList<>());
        assertEquals("Wang", text(names.get(0)));
        assertEquals(2, names.size());
        click(views(contacts.getWindow().getDecorView(), R.id.out_layout, new ArrayList<>()).get(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void groupNameIsEditedFromTheGroupDetail() {
        Group group = new Group();
        group.setId("g1");
        group.setName("Class A");
        GroupDetailActivity detail = open(GroupDetailActivity.class, intent(GroupDetailActivity.class).putExtra("group_detail", group));
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_group)).getAdapter().getCount());
        click(detail.findViewById(R.id.iv_edit));
        EditGroupActivity edit = open(EditGroupActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.group_name)).setText("");
        click(edit.findViewById(R.id.save_group));
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.group_name)).setText("Class B");
        ((EditText) edit.findViewById(R.id.group_description)).setText("new");
        click(edit.findViewById(R.id.save_group));
        JsonObject team = backend.server.data.getAsJsonArray("teams").get(0).getAsJsonObject();
        assertEquals("Class B", team.get("name").getAsString());
        assertEquals("new", team.get("description").getAsString());
    }

    @Test
    public void chatLoadsTheStudentsAndParentsPhones() {
        final List<Map<String, String>> loaded = new ArrayList<>();
        ChatConfigHelper.getInfoRequest().load("im_s1", RuntimeEnvironment.getApplication(), loaded::add);
        TestBackend.waitForRequests();
        assertEquals("13900000012", loaded.get(0).get("EXTRA_INFO_PARENTS_NUMBER"));
        assertEquals("13900000011", loaded.get(0).get("EXTRA_INFO_STUDENT_NUMBER"));
    }
}
