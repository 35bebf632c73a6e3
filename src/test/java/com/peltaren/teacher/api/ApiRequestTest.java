/*
 * Runs ActivityTask and GetUserProfileTask against a TestBackend seeded from net/start.json.
 * Recorder notes which callbacks fire and with what result and error. The tests cover a parsed
 * success, a server refusal, a connection failure and a cancel. Each test waits with
 * TestBackend.waitForRequests before reading the recorder, because the callbacks land only after
 * the request ends. The cancel case also checks ApiRequest's per-activity request tracking.
 */
package com.peltaren.teacher.api;

import android.app.Activity;

import com.hq.hqlib.exception.ApiException;
import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.exception.MessageException;
import com.hq.hqlib.exception.RequestException;
import com.hq.hqlib.exception.ServerException;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.ActiveResult;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.app.active.ActivityTask;
import com.peltaren.teacher.task.teacher.info.profile.GetUserProfileTask;
import com.peltaren.teacher.task.teacher.info.profile.UserInfoHttpResult;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.model.e.Education;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActivityTask and GetUserProfileTask as WelcomeActivity runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private TestBackend backend;
    private Activity activity;

    /** Records the callbacks a request makes. */
    static class Recorder<T> implements TaskCallback<T> {
        final List<String> calls = new ArrayList<>();
        T result;
        Exception error;

        @Override
        public void onTaskStart(TaskCallback<T> task) {
            calls.add("start");
        }

        @Override
        public void onTaskComplete(TaskCallback<T> task, T result, Exception e) {
            calls.add("complete");
            this.result = result;
            this.error = e;
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("net/start.json");
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void successParsesTheServersData() {
        Recorder<ActiveResult> active = new Recorder<>();
        new ActivityTask(activity, active).execute(false);
        // Login comes before the profile request; without it the server refuses, as the next test
        // shows.
        backend.login("13800000001");
        Recorder<UserInfoHttpResult> profile = new Recorder<>();
        new GetUserProfileTask(activity, profile).execute(false);
        TestBackend.waitForRequests();

        assertEquals("[start, complete]", active.calls.toString());
        assertNull(active.error);
        // The client id is read from the backend's own data, so the assertion holds whatever
        // client the seed file has.
        String clientId = backend.server.data.getAsJsonArray("clients").get(0).getAsJsonObject().get("client_id").getAsString();
        assertEquals(clientId, active.result.getActive().getClientId());
        assertFalse(active.result.getActive().getSecret().isEmpty());
        assertNull(profile.error);
        User user = profile.result.convertToUserModel();
        assertEquals("Li Ming", user.name);
        assertEquals(6, user.teachAge);
        assertEquals("Hangzhou", user.address.getCity());
        assertEquals(Education.MASTER, user.education);
    }

    @Test
    public void refusalGivesStateMessageAndServerException() {
        Recorder<UserInfoHttpResult> profile = new Recorder<>();
        new GetUserProfileTask(activity, profile).execute(false);
        TestBackend.waitForRequests();

        // Without login, the refusal still parses into a result that carries the state and the
        // message, and the same message is raised as the error, which is every exception type
        // checked below.
        assertEquals(40002, profile.result.getState());
        assertFalse(profile.result.isSuccess());
        assertEquals("please log in again", profile.result.getMessage());
        Exception e = profile.error;
        assertTrue(e instanceof ApiException && e instanceof ServerException && e instanceof BusinessException
                && e instanceof MessageException && e instanceof RequestException);
        assertEquals("please log in again", e.getMessage());
    }

    @Test
    public void networkFailureGivesNullAndPlainException() throws Exception {
        // A free port is taken and its socket closed at once, so nothing listens there and the
        // connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            TestBackend.pointAppAt("http://127.0.0.1:" + socket.getLocalPort());
        }
        Recorder<ActiveResult> active = new Recorder<>();
        new ActivityTask(activity, active).execute(false);
        TestBackend.waitForRequests();

        assertEquals("[start, complete]", active.calls.toString());
        assertNull(active.result);
        // On a connection failure the result is null and the error is not a RequestException,
        // which tells it apart from the server refusal above.
        assertTrue(active.error != null && !(active.error instanceof RequestException));
    }

    @Test
    public void cancelStopsTheCallbacks() throws Exception {
        Recorder<ActiveResult> active = new Recorder<>();
        // The main looper is drained first, so its idle state below reflects only this request's
        // reply.
        shadowOf(getMainLooper()).idle();
        new ActivityTask(activity, active).execute();
        assertTrue(ApiRequest.isActivityHasRequesting(activity));
        // Polls up to 2000 times at 5 ms each, about 10 seconds; the cancel then lands after the
        // reply is queued but before its callback runs, so complete must never be recorded.
        for (int i = 0; i < 2000 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(5); // until the reply waits on the main thread
        }
        ApiRequest.cancelActivityAllRequests(activity);
        TestBackend.waitForRequests();

        assertEquals("[start, cancel]", active.calls.toString());
        assertFalse(ApiRequest.isActivityHasRequesting(activity));
    }
}
