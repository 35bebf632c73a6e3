/*
 * Drives the teacher app's login screens with Robolectric, one activity at a time, while
 * TestBackend answers requests from the login/accounts.json data. Each test starts at
 * LoginMainActivity through enterPhone. next() then takes the intent the previous screen started
 * and builds that activity from it, so the chain of screens follows exactly what the app asked
 * for. Every controller built is kept in screens, so tearDown can destroy them all after draining
 * pending work. Assertions check the UI (toasts, fields, result codes) and the backend's data and
 * sessions; the backend data is also where a test reads the SMS code the app was sent.
 */
package com.peltaren.teacher.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.profile.EditProfileActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;
import com.peltaren.teacher.utils.Md5Utils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Phone entry, login, registration and the forgotten password, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * The tests expect KNOWN to have an account in the loaded data, with password 123456. NEW must
     * have none, so entering NEW leads to the SMS-code registration screen.
     */
    private static final String KNOWN = "13800000001";
    private static final String NEW = "13900000002";

    /**
     * Holds every controller open() built, in build order; tearDown destroys each one so no screen
     * outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private TestBackend backend;
    /**
     * Replaced by each enterPhone call. In phoneEntryOpensPasswordForKnownNumberAndCodeForNewOne
     * it ends as the fourth phone-entry screen built; later assertions on main read the latest
     * one.
     */
    private LoginMainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("login/accounts.json");
        // SettingsManager is a singleton, so clearing it makes each test start logged out, with no
        // user or session left from the previous test.
        SettingsManager.getInstance().justClearData();
    }

    @After
    public void tearDown() {
        // runs what the clicks posted (ButterKnife re-enables clicks that way), then closes the screens:
        // destroyed screens leave the login flow's list of open screens
        TestBackend.waitForRequests();
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        // Stopped only after the screens are destroyed, so nothing still open sends to a stopped
        // backend.
        backend.stop();
    }

    @Test
    public void phoneEntryOpensPasswordForKnownNumberAndCodeForNewOne() {
        // This number is refused before anything starts, so enterPhone returns null and the
        // refusal shows only as a toast.
        assertNull(enterPhone("1234567890"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        InputPasswordActivity password = next(enterPhone(KNOWN), InputPasswordActivity.class);
        // For a registered number the app opens the password screen, whose tip text begins with
        // the phone.
        assertTrue(password.pwdTipsText.getText().toString().startsWith(KNOWN));

        // For an unregistered number the backend issues a code and stores it under captchas, where
        // code() reads it back.
        next(enterPhone(NEW), RegisterCheckCaptchaActivity.class);
        assertEquals(4, code(NEW).length());
        // a second code inside 60 s is refused by the app
        assertNull(enterPhone(NEW));
        assertEquals(main.getString(R.string.to_short_time_to_get_captcha), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithPassword() {
        InputPasswordActivity screen = next(enterPhone(KNOWN), InputPasswordActivity.class);
        // A wrong password leaves the user logged out on the same screen, so the same fields can
        // be reused for the correct 123456.
        submit(screen.passwordEt, "654321", screen.nextStepButton);
        assertFalse(SettingsManager.getInstance().isLogin());

        submit(screen.passwordEt, "123456", screen.nextStepButton);
        assertTrue(SettingsManager.getInstance().isLogin());
        // The session kept by SettingsManager must map to KNOWN in the backend's session table,
        // which shows the server issued it.
        assertEquals(KNOWN, backend.server.sessions.get(SettingsManager.getInstance().getSession()));
        assertEquals("Li Ming", SettingsManager.getInstance().getUser().name);
        // A successful login finishes the phone-entry screen with RESULT_OK, even though the click
        // was on the later password screen.
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
    }

    @Test
    public void registerChecksTheSmsCode() {
        RegisterCheckCaptchaActivity screen = next(enterPhone(NEW), RegisterCheckCaptchaActivity.class);
        // typeCode taps no button, so the check starts from the text change alone; a wrong code is
        // answered by clearing the field.
        typeCode(screen.captchaEt, wrong(code(NEW)));
        assertEquals("", screen.captchaEt.getText().toString());
        assertFalse(SettingsManager.getInstance().isLogin());

        typeCode(screen.captchaEt, code(NEW));
        // The correct code opens the set-password screen with the phone, and already leaves a
        // server session for NEW.
        RegisterSetPasswordActivity setPassword = next(screen, RegisterSetPasswordActivity.class);
        assertEquals(NEW, setPassword.phone);
        assertEquals(NEW, backend.server.sessions.get(SettingsManager.getInstance().getSession()));
    }

    @Test
    public void registerSetsPasswordAndLogsIn() {
        RegisterCheckCaptchaActivity check = next(enterPhone(NEW), RegisterCheckCaptchaActivity.class);
        typeCode(check.captchaEt, code(NEW));
        RegisterSetPasswordActivity screen = next(check, RegisterSetPasswordActivity.class);
        // "abc" is refused with the new-password hint toast, and the account is not yet written.
        submit(screen.passwordEt, "abc", screen.nextStepButton);
        assertEquals(screen.getString(R.string.input_user_new_password_hint_text), ShadowToast.getTextOfLatestToast());

        submit(screen.passwordEt, "abc123", screen.nextStepButton);
        // The backend stores the MD5 of the accepted password, so the hash is compared rather than
        // the text.
        assertEquals(Md5Utils.md5("abc123"), account(NEW).get("password").getAsString());
        assertEquals(NEW, SettingsManager.getInstance().getUser().phone);
        // the new teacher's profile is empty, so profile editing opens as a registration
        ShadowActivity.IntentForResult profile;
        // main may have started other activities before the profile screen, so the loop skips
        // started-for-result entries until request code 5201; the test fails if none has it.
        do {
            profile = shadowOf(main).getNextStartedActivityForResult();
        } while (profile.requestCode != 5201);
        assertEquals(EditProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        assertTrue(profile.intent.getBooleanExtra("isFirstLogin", false));
    }

    @Test
    public void forgottenPasswordChecksTheSmsCode() {
        ForgetCheckCaptchaActivity screen = forgetPassword();
        // As in registration, a wrong code clears the field, and here no activity is started.
        typeCode(screen.captchaEt, wrong(code(KNOWN)));
        assertEquals("", screen.captchaEt.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        String code = code(KNOWN);
        typeCode(screen.captchaEt, code);
        // The accepted code is passed on and lands in ForgetSetPasswordActivity's captcha field.
        assertEquals(code, next(screen, ForgetSetPasswordActivity.class).captcha);
    }

    @Test
    public void forgottenPasswordIsSetAndLogsIn() {
        ForgetCheckCaptchaActivity check = forgetPassword();
        typeCode(check.captchaEt, code(KNOWN));
        ForgetSetPasswordActivity screen = next(check, ForgetSetPasswordActivity.class);
        // "abc_123" is refused: the stored hash stays that of the old 123456.
        submit(screen.passwordEt, "abc_123", screen.nextStepButton);
        assertEquals(Md5Utils.md5("123456"), account(KNOWN).get("password").getAsString());

        // "newpass1" is accepted: it replaces the hash, logs in and finishes main.
        submit(screen.passwordEt, "newpass1", screen.nextStepButton);
        assertEquals(Md5Utils.md5("newpass1"), account(KNOWN).get("password").getAsString());
        assertTrue(SettingsManager.getInstance().isLogin());
        assertTrue(main.isFinishing());
    }

    /**
     * Reaches the forgotten-password flow from KNOWN's password screen; the link click sends a
     * request, so the wait comes before the started intent is read.
     */
    private ForgetCheckCaptchaActivity forgetPassword() {
        InputPasswordActivity password = next(enterPhone(KNOWN), InputPasswordActivity.class);
        password.findViewById(R.id.textview_forget_pwd).performClick();
        TestBackend.waitForRequests();
        return next(password, ForgetCheckCaptchaActivity.class);
    }

    /** Types the phone on a new phone-entry screen and taps next; returns what opened, or null. */
    private Activity enterPhone(String phone) {
        // Builds a fresh phone-entry screen every call, so earlier ones stay only in screens.
        main = open(Robolectric.buildActivity(LoginMainActivity.class));
        main.phoneEt.setText(phone);
        main.nextStepButton.performClick();
        TestBackend.waitForRequests();
        // peek leaves the started intent queued for next() to consume; main is returned so callers
        // can pass it straight to next().
        return shadowOf(main).peekNextStartedActivity() == null ? null : main;
    }

    /**
     * Sets the text, taps and drains requests, so the assertions that follow see the server's
     * answer already applied.
     */
    private static void submit(EditText field, String text, View button) {
        field.setText(text);
        button.performClick();
        TestBackend.waitForRequests();
    }

    /**
     * Only sets the text; the screen reacts on its own, and the wait lets the resulting request
     * finish.
     */
    private static void typeCode(EditText field, String code) {
        field.setText(code);
        TestBackend.waitForRequests();
    }

    /** Starts the activity that from started last, as the app would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second next() on the same screen reads
        // the following start; the class check fails fast if the app went elsewhere.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the started intent itself, so the new screen receives the extras the app put
        // there.
        return open(Robolectric.buildActivity(type, intent));
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        // Registered before setup, so the controller is destroyed in tearDown even if setup
        // throws.
        screens.add(screen);
        return screen.setup().get();
    }

    private String code(String phone) {
        // Returns the code last stored for that phone; it throws if none was ever sent.
        return backend.server.data.getAsJsonObject("captchas").get(phone).getAsString();
    }

    private static String wrong(String code) {
        // Always differs from the real code: "0000" unless the real one is "0000", then "1111".
        return code.equals("0000") ? "1111" : "0000";
    }

    private JsonObject account(String phone) {
        // Linear search by phone; a missing account fails the test with a message instead of
        // returning null.
        for (JsonElement e : backend.server.data.getAsJsonArray("accounts")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no account " + phone);
    }
}
