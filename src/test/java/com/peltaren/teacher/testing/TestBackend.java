/* Usage: backend = TestBackend.start("net/start.json") (data from a test resource) points the app at a MockServer
 * on a free loopback port; backend.login(phone) gives the app a session; after an action, TestBackend.waitForRequests()
 * waits for the background requests and idles the main looper; backend.stop() in @After. open, follow and click move
 * through the screens the same way. */
package com.peltaren.teacher.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltaren.teacher.api.ApiConfig;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.server.MockServer;
import com.peltaren.teacher.service.compressanduploadimage.CompressAndUploadImageService;
import com.zennotor.common.async.ApiRequest;
import com.zennotor.common.utils.devswitcher.DevSwitcherModel;
import com.zennotor.common.utils.devswitcher.SwitchItemSaveToFileModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Owns the MockServer of one test. Its static helpers act on the app's global state, which start
 * resets before each new server.
 */
public class TestBackend {
    /**
     * Public so tests can read and change the server's data and sessions directly.
     */
    public final MockServer server;

    private TestBackend(MockServer server) {
        this.server = server;
    }

    /**
     * Order matters. The resource is read first, so a missing file fails before anything changes.
     * The statics are reset before the server starts, and the app is pointed at the server last,
     * once its base URL exists.
     */
    public static TestBackend start(String dataResource) throws IOException {
        JsonObject data = data(dataResource);
        resetStaticState();
        TestBackend backend = new TestBackend(MockServer.start(0, data));
        pointAppAt(backend.server.baseUrl);
        return backend;
    }

    /** The JSON object of a test resource. */
    public static JsonObject data(String resource) throws IOException {
        // A missing resource gives a null stream, which makes the InputStreamReader constructor
        // throw NullPointerException.
        try (Reader reader = new InputStreamReader(TestBackend.class.getClassLoader().getResourceAsStream(resource),
                StandardCharsets.UTF_8)) {
            // getAsJsonObject throws if the top-level value is not an object.
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Robolectric keeps statics between tests but drops the main looper's queue: a request whose reply was
     * still queued would stay "running", a click that ended a test would leave ButterKnife's click guard shut,
     * its time would make the next test's first tap a "quick second tap", and the screens of earlier tests would
     * still get this test's events (and reload against their own, stopped, servers).
     */
    private static void resetStaticState() {
        try {
            // Every field here is private and static, so each is made accessible and read or
            // written with a null target.
            java.lang.reflect.Field running = ApiRequest.class.getDeclaredField("RUNNING");
            running.setAccessible(true);
            ((java.util.List<?>) running.get(null)).clear();
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the default instance set to null, the next default-bus access builds a fresh
            // bus, so screens from earlier tests lose their subscriptions.
            bus.set(null, null);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field lastTap = com.zennotor.common.utils.AppUtils.class.getDeclaredField("lastTapTime");
            lastTap.setAccessible(true);
            // A last tap time of 0 makes the next tap look long after any earlier one.
            lastTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once rather than leaving stale state
            // behind.
            throw new AssertionError(e);
        }
    }

    /** Points the app at baseUrl through the developer switcher's mock host. */
    public static void pointAppAt(String baseUrl) {
        SwitchItemSaveToFileModel host = new SwitchItemSaveToFileModel(RuntimeEnvironment.getApplication(),
                DevSwitcherModel.FILENAME_HOST_OPTIONS, DevSwitcherModel.DEFAULT_ALLOW_MOCK_HOST, DevSwitcherModel.DEFAULT_HOST_LIST);
        host.setMockState(true);
        host.setCurrentAndAddMockOption(baseUrl);
        ApiConfig.getBaseUrl(RuntimeEnvironment.getApplication()); // remembered for calls without a context
    }

    /** Logs the app in as the account of phone: a server session, stored where the app keeps it. */
    public String login(String phone) {
        // The session ID comes from the phone, so logging in twice with one phone reuses the same
        // server entry.
        String session = "session-" + phone;
        server.sessions.put(session, phone);
        SettingsManager.getInstance().setSessionID(session);
        // The phone number also serves as the stored UID.
        SettingsManager.getInstance().setUID(phone);
        return session;
    }

    /** Logs in as phone (see login) with a stored user of that phone, as the app's login leaves it. */
    public void loginAs(String phone) {
        login(phone);
        // Only the phone is set on the stored user; its other fields keep their defaults.
        User user = new User();
        user.phone = phone;
        SettingsManager.getInstance().setUser(user);
    }

    /** Opens the screen of the intent and waits for the requests it sends. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity to its resumed, visible state before the requests it sent are
        // awaited.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        waitForRequests();
        return activity;
    }

    /** Opens the screen that from started last, which must be a cls, and waits for its requests. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with a class-name comparison if another screen started; if nothing started, next
        // is null and the call throws NullPointerException.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** Clicks the view and waits for what the click starts: the main looper and the requests it sends. */
    public static void click(View view) {
        view.performClick();
        // The looper is idled before the wait, so work the click posts to it runs and its requests
        // are already counted.
        shadowOf(Looper.getMainLooper()).idle();
        waitForRequests();
    }

    /** Clicks the view of that id in the activity (see click(View)). */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Adds the views with this id under root to into, in order; returns into. */
    public static List<View> views(View root, int id, List<View> into) {
        // A matching view is added without searching its children, so a view with the same id
        // nested under a match is skipped.
        if (root.getId() == id) {
            into.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), id, into);
            }
        }
        return into;
    }

    /** Runs the upload service the app started last until it stops itself, then idles the main looper. */
    public static void runUploads() throws InterruptedException {
        // Only the most recently started service intent is used; startCommand(0, 1) passes no
        // flags and start ID 1.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<CompressAndUploadImageService> service =
                Robolectric.buildService(CompressAndUploadImageService.class, upload).create().startCommand(0, 1);
        // Polls up to 50 times at 100 ms, about 5 s, for the service to stop itself. If it never
        // does, nothing fails, and the service is destroyed anyway.
        for (int i = 0; i < 50 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (10 s at most) until no request is in flight, running the main looper meanwhile. */
    public static void waitForRequests() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes before each check, so replies delivered through the main looper can end
            // their requests; with nothing running, the loop returns after one idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (!ApiRequest.hasRequesting()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still running after 10 s");
            }
            try {
                // The short sleep gives the background request threads time between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs meanwhile while the server holds its replies back (it answers one request at a time, under its own
     * lock): what the app sends meanwhile stays in flight, so its loading state shows. Then waits for the replies. */
    public void holdReplies(Runnable meanwhile) {
        // Holding the server's monitor keeps its replies back while meanwhile runs. The wait
        // starts only after the lock is released, since replies held back would keep requests
        // running until the 10 s limit.
        synchronized (server) {
            meanwhile.run();
        }
        waitForRequests();
    }

    public void stop() {
        server.stop();
    }
}
