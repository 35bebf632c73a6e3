/*
 * Exercises the feedback screen under Robolectric against a TestBackend loaded from
 * main/main.json, with stored settings cleared and then one phone number logged in. Each test
 * builds the activity, waits for its requests, and then checks either the feedbacks array in the
 * server's JSON data or the default EventBus.
 */
package com.peltaren.teacher.activity.feedback;

import static com.peltaren.teacher.testing.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.tagview.TagContainerLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("main/main.json");
        // The clear runs before the login, so it cannot wipe what the login stores.
        SettingsManager.getInstance().justClearData();
        backend.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aTypeWithoutANameShowsNoTagAndTheTappedTagSendsItsOwnType() {
        // The name is blanked in the server data before the activity is built, because the screen
        // fetches its types during setup.
        backend.server.data.getAsJsonArray("feedback_types").get(0).getAsJsonObject().addProperty("name", "");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TestBackend.waitForRequests();
        TagContainerLayout tags = (TagContainerLayout) feedback.findViewById(R.id.feedback_type_tags);
        // main.json holds three types (three tags appear in MainActivityTest), so blanking the
        // first name leaves two tags.
        assertEquals(2, tags.getChildCount());
        // Child 1 is the third server type. Below it sends "9", while in MainActivityTest tag 1 of
        // 3 sends "8", so a tag sends its own type and not the type at its position in the server
        // list.
        click(tags.getChildAt(1));
        ((HQEditTextArea) feedback.findViewById(R.id.feedback_edit_view)).setText("其他问题");
        click(feedback.findViewById(R.id.confirm_button));
        JsonObject sent = backend.server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("9", sent.get("type").getAsString());
    }

    @Test
    public void aClosedScreenNoLongerListensForUploads() {
        ActivityController<FeedbackActivity> screen = Robolectric.buildActivity(FeedbackActivity.class).setup();
        TestBackend.waitForRequests();
        // The controller runs the full lifecycle to destroy, and only then is the registration
        // checked.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }
}
