/*
 * Drives MoreAndMoreActivity, the settings screen, with Robolectric, while TestBackend serves
 * login/accounts.json. Each test opens it either logged in through backend.login or logged out.
 * Confirmation dialogs are answered through ShadowDialog.getLatestDialog, and started screens are
 * built from their intents by next(). Password changes and logout are checked against the
 * backend's accounts and sessions as well as SettingsManager.
 */
package com.peltaren.teacher.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.aboutus.AboutUsActivity;
import com.peltaren.teacher.activity.changepassword.ChangePasswordActivity;
import com.peltaren.teacher.activity.feedback.FeedbackActivity;
import com.peltaren.teacher.activity.login.LoginMainActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.testing.TestBackend;
import com.peltaren.teacher.utils.Md5Utils;
import com.zennotor.common.utils.push.HQPushAgent;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The settings screen (opened from the "mine" tab), changing the password and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndMoreActivityTest {
    /**
     * The tests expect this to be the first account in login/accounts.json, with password 123456;
     * password() reads index 0.
     */
    private static final String PHONE = "13800000001";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("login/accounts.json");
        // The settings singleton is cleared so a test opened with loggedIn false really starts
        // logged out.
        SettingsManager.getInstance().justClearData();
    }

    @After
    public void tearDown() {
        // runs what the clicks posted: ButterKnife re-enables clicks that way
        TestBackend.waitForRequests();
        backend.stop();
    }

    @Test
    public void settingsShowMaskedPhonePushSwitchAndAbout() {
        MoreAndMoreActivity screen = open(true);
        // The middle four digits are masked: 13800000001 is shown as 138****0001.
        assertEquals("138****0001", screen.phone.getText().toString());
        assertEquals(View.VISIBLE, screen.userMoreOption.getVisibility());

        // Unchecking asks for confirmation. The negative button puts the switch back on and push
        // stays open; the positive one turns push off.
        screen.receivePushMessageSb.setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(screen.receivePushMessageSb.isChecked());
        assertTrue(HQPushAgent.getInstance().isPushOpen());
        screen.receivePushMessageSb.setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertFalse(HQPushAgent.getInstance().isPushOpen());

        screen.findViewById(R.id.feed_back_view).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Drains what the click posted so ButterKnife lets the next click through.
        TestBackend.waitForRequests();
        screen.aboutUsView.performClick();
        next(screen, AboutUsActivity.class);
    }

    @Test
    public void loggedOutSettingsOfferLogin() {
        MoreAndMoreActivity screen = open(false);
        // Logged out, the account options are hidden and the logout button turns into a login
        // button that opens LoginMainActivity.
        assertEquals(View.GONE, screen.userMoreOption.getVisibility());
        assertEquals("登录", screen.logout.getText().toString());
        screen.logout.performClick();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePassword() {
        MoreAndMoreActivity settings = open(true);
        settings.changePassword.performClick();
        ChangePasswordActivity screen = next(settings, ChangePasswordActivity.class);
        // A mismatched confirmation and then a wrong old password are both refused: the stored
        // hash stays that of 123456 and the screen stays open.
        save(screen, "123456", "abc123", "abc124");
        save(screen, "111111", "abc123", "abc123");
        assertEquals(Md5Utils.md5("123456"), password());
        assertFalse(screen.isFinishing());

        // Only the correct old password with a matching confirmation stores the new hash and
        // closes the screen.
        save(screen, "123456", "abc123", "abc123");
        assertEquals(Md5Utils.md5("abc123"), password());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logout() {
        MoreAndMoreActivity screen = open(true);
        screen.logout.performClick();
        // Confirming the dialog ends the session on the server (no sessions left), logs out
        // locally and closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        TestBackend.waitForRequests();
        assertTrue(backend.server.sessions.isEmpty());
        assertFalse(SettingsManager.getInstance().isLogin());
        assertTrue(screen.isFinishing());
    }

    private MoreAndMoreActivity open(boolean loggedIn) {
        if (loggedIn) {
            // backend.login creates the session; the phone is then written into the stored user so
            // the screen has PHONE to show.
            backend.login(PHONE);
            User user = SettingsManager.getInstance().getUser();
            user.phone = PHONE;
            SettingsManager.getInstance().setUser(user);
        }
        return Robolectric.buildActivity(MoreAndMoreActivity.class).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Unlike LoginFlowTest's version, the controller is not kept, so the built screen is never
        // destroyed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity screen, String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_password)).setText(confirm);
        // All three fields are set before the tap, so each call checks one full combination; the
        // wait lets the server's answer arrive.
        screen.findViewById(R.id.save_password).performClick();
        TestBackend.waitForRequests();
    }

    private String password() {
        // Reads the stored hash of the first account, which the tests expect to be PHONE's.
        return backend.server.data.getAsJsonArray("accounts").get(0).getAsJsonObject().get("password").getAsString();
    }
}
