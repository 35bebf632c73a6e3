/*
 * Robolectric tests of BaseActivity's request cancelling, run against a local TestBackend whose
 * "active" route never answers during a test. PageActivity starts one ActivityTask and counts its
 * onCancel calls. The tests check that count and ApiRequest's record of requests in flight. They
 * check it after a back press and after a full destroy. The reply latch is shared by the route and
 * tearDown, and only tearDown releases it.
 */
package com.zennotor.common.activtiy.basemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.ActiveResult;
import com.peltaren.teacher.task.app.active.ActivityTask;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.async.ApiRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

/** BaseActivity cancels the page's requests still in flight when it is left by back or destroyed. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * The "active" handler waits on this latch, so the request started by load() stays in flight
     * for the whole test.
     */
    private final CountDownLatch reply = new CountDownLatch(1);
    private TestBackend backend;

    /**
     * A minimal concrete BaseActivity whose only behaviour under test is the single request
     * started by load().
     */
    public static class PageActivity extends BaseActivity {
        int cancelled;

        @Override
        protected int getContentView() {
            return 0;
        }

        @Override
        protected CharSequence getTitleText() {
            return "page";
        }

        /**
         * Only onCancel does anything in this callback, so cancelled counts how often BaseActivity
         * cancelled this task.
         */
        void load() {
            new ActivityTask(this, new TaskCallback<ActiveResult>() {
                @Override
                public void onTaskStart(TaskCallback<ActiveResult> task) {
                }

                @Override
                public void onTaskComplete(TaskCallback<ActiveResult> task, ActiveResult result, Exception e) {
                }

                @Override
                public void onCancel() {
                    cancelled++;
                }
            }).execute();
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("basemodule/students.json");
        // The handler blocks until reply is counted down, so the request cannot finish before the
        // test's checks; an interrupt is swallowed and an empty object returned.
        backend.server.route("app", "v1.0.0", "active", request -> {
            try {
                reply.await();
            } catch (InterruptedException ignored) {
            }
            return new JsonObject();
        });
    }

    @After
    public void tearDown() {
        // Releases the blocked handler first, so its server thread can return before the backend
        // is stopped.
        reply.countDown();
        backend.stop();
    }

    @Test
    public void firstBackCancelsTheRunningRequestAndStaysThenBackLeaves() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        page.load();
        assertTrue(ApiRequest.isActivityHasRequesting(page));

        // A back press while a request runs is expected to cancel it (cancelled goes 0 to 1) and
        // keep the page open. The second press, with nothing in flight, finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.cancelled);
        assertFalse(page.isFinishing());
        assertFalse(ApiRequest.isActivityHasRequesting(page));

        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void destroyCancelsTheRunningRequest() {
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
        controller.get().load();
        // The controller drives the activity through pause and stop to destroy, as the system
        // would. hasRequesting then checks that no request at all is left.
        controller.pause().stop().destroy();
        assertEquals(1, controller.get().cancelled);
        assertFalse(ApiRequest.hasRequesting());
    }
}
