/*
 * Robolectric test that clicks the home screen's assistant button and reads the Intent
 * MainActivity starts. It checks that the Intent targets ServiceMessageActivity. It also checks
 * that it carries the title, the logged-in phone number as userId and the user's name inside
 * userData. It then builds that activity from the same Intent to see that it starts.
 */
package com.zennotor.im.consult;

import android.content.Intent;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.testing.TestBackend;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.peltaren.teacher.testing.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacting the platform assistant (Qiyu, through ConsultHelper), as the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    @Test
    public void homeButtonOpensTheAssistantChatWithTheTeachersInfo() throws Exception {
        TestBackend backend = TestBackend.start("students/students.json");
        try {
            // Clears saved settings first, so no user or login from another test reaches this one.
            SettingsManager.getInstance().justClearData();
            // This login number is what the Intent must carry as userId.
            backend.login("13800000001");
            User user = new User();
            user.name = "Li Ming";
            SettingsManager.getInstance().setUser(user);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Lets MainActivity's startup requests finish before the button is clicked.
            TestBackend.waitForRequests();
            click(main.findViewById(R.id.home_consult_assitant_iv));
            Intent consult = shadowOf(main).getNextStartedActivity();
            assertEquals(ServiceMessageActivity.class.getName(), consult.getComponent().getClassName());
            assertEquals("优优助教", consult.getStringExtra("title"));
            assertEquals("13800000001", consult.getStringExtra("userId"));
            // On failure the message shows the whole userData. The name is expected as a JSON
            // "value" field in it.
            assertTrue(consult.getStringExtra("userData"), consult.getStringExtra("userData").contains("\"value\":\"Li Ming\""));
            // Starting the chat screen with the captured extras must not throw; no further check
            // follows.
            Robolectric.buildActivity(ServiceMessageActivity.class, consult).setup();
        } finally {
            backend.stop();
        }
    }
}
