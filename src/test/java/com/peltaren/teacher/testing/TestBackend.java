/* Usage: backend = TestBackend.start("net/start.json") (data from a test resource) points the app at a MockServer
 * on a free loopback port; backend.login(phone) gives the app a session; after an action, TestBackend.waitForRequests()
 * waits for the background requests and idles the main looper; backend.stop() in @After. */
package com.peltaren.teacher.testing;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltaren.teacher.api.ApiConfig;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.server.MockServer;
import com.zennotor.common.async.ApiRequest;
import com.zennotor.common.utils.devswitcher.DevSwitcherModel;
import com.zennotor.common.utils.devswitcher.SwitchItemSaveToFileModel;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

public class TestBackend {
    public final MockServer server;

    private TestBackend(MockServer server) {
        this.server = server;
    }

    public static TestBackend start(String dataResource) throws IOException {
        try (Reader reader = new InputStreamReader(TestBackend.class.getClassLoader().getResourceAsStream(dataResource),
                StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            resetStaticState();
            TestBackend backend = new TestBackend(MockServer.start(0, data));
            pointAppAt(backend.server.baseUrl);
            return backend;
        }
    }

    /**
     * Robolectric keeps statics between tests but drops the main looper's queue: a request whose reply was
     * still queued would stay "running", a click that ended a test would leave ButterKnife's click guard shut, and
     * its time would make the next test's first tap a "quick second tap".
     */
    private static void resetStaticState() {
        try {
            java.lang.reflect.Field running = ApiRequest.class.getDeclaredField("RUNNING");
            running.setAccessible(true);
            ((java.util.List<?>) running.get(null)).clear();
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field lastTap = com.zennotor.common.utils.AppUtils.class.getDeclaredField("lastTapTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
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
        String session = "session-" + phone;
        server.sessions.put(session, phone);
        SettingsManager.getInstance().setSessionID(session);
        SettingsManager.getInstance().setUID(phone);
        return session;
    }

    /** Clicks the view and waits for what the click starts: the main looper and the requests it sends. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForRequests();
    }

    /** Waits (10 s at most) until no request is in flight, running the main looper meanwhile. */
    public static void waitForRequests() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!ApiRequest.hasRequesting()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still running after 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void stop() {
        server.stop();
    }
}
