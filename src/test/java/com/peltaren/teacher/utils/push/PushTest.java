/*
 * Runs push messages through PushProcessingCenter and reads the notifications Robolectric's
 * NotificationManager shadow records for them. A message only turns into a notification once the
 * account is logged in and its device token is bound on the server, and only when the message
 * names that user, push is switched on and its title and extras are present. The first test
 * follows a tapped web notification from MainActivity through NotificationWebViewActivity to
 * WebViewActivity. The second checks each reason a message is dropped, then how an order message's
 * hints reach the tap intent.
 */
package com.peltaren.teacher.utils.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.activity.webview.NotificationWebViewActivity;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.utils.push.LocationPushConfig;
import com.zennotor.common.utils.push.PushProcessingCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push handling: a message passes PushFilter, posts its notification, and its page key opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Written with single quotes so it reads inline; pushed swaps them for double quotes before
     * the JSON is processed.
     */
    private static final String WEB_PUSH = "{'uid':'13800000001','push_type':'go_to_nextpage','push_title':'New rule',"
            + "'push_sub_title':'Read it','push_extra':{'page_name':'web','parameters':["
            + "{'name':'web_url','value':'http://example.test/news'},{'name':'web_title','value':'News'}]}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("start/start.json");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns every notification recorded so far rather than only the new one, so a zero size
     * means none of the earlier messages were posted either, and get(0) is the first one to pass.
     */
    private List<Notification> pushed(String message) {
        PushProcessingCenter.getInstance().process(message.replace('\'', '"'));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The device token Umeng hands out is bound to the account on the server. */
    private void authorise() {
        backend.login("13800000001");
        // Stands in for the push SDK reporting a fresh token; the binder must send it to the
        // server under the logged-in account.
        new DeviceTokenBinder(app).onSuccess("token-1");
        TestBackend.waitForRequests();
        assertEquals("token-1", backend.server.data.getAsJsonArray("accounts").get(0).getAsJsonObject()
                .get("push_id").getAsString());
    }

    @Test
    public void webPushOpensItsPageFromTheNotification() {
        authorise();
        // A message with an empty title is dropped.
        assertEquals(0, pushed(WEB_PUSH.replace("New rule", "")).size());
        // The regex cuts everything from push_extra to the end and closes the object, so this
        // message has no extras and is also dropped.
        assertEquals(0, pushed(WEB_PUSH.replaceAll(",'push_extra'.*", "}")).size());

        Notification notification = pushed(WEB_PUSH).get(0);
        // getSavedIntent exposes the intent wrapped in the notification's PendingIntent, which is
        // what a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent forward = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationWebViewActivity.class.getName(), forward.getComponent().getClassName());
        NotificationWebViewActivity notice = Robolectric.buildActivity(NotificationWebViewActivity.class, forward).setup().get();
        Intent web = shadowOf(notice).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("News", web.getStringExtra("TITLE"));
        assertEquals("http://example.test/news", web.getStringExtra("WEB_URL"));
        // The notification page only forwards to WebViewActivity and then finishes itself.
        assertTrue(notice.isFinishing());
    }

    @Test
    public void filterDropsMessagesUntilAuthorisedWhenOffOrForAnotherUser() {
        // Logged in but with no token bound yet, so even a message for this user is dropped.
        backend.login("13800000009");
        assertEquals(0, pushed(WEB_PUSH.replace("13800000001", "13800000009")).size());
        authorise();
        // Bound now, but the message names a different uid.
        assertEquals(0, pushed(WEB_PUSH.replace("13800000001", "13800000002")).size());
        LocationPushConfig.setPushOpen(app, false);
        assertEquals(0, pushed(WEB_PUSH).size());
        // Switched back on so the order message below can get through.
        LocationPushConfig.setPushOpen(app, true);

        String order = "{'uid':'13800000001','push_type':'go_to_nextpage','push_title':'Order','push_sub_title':'Paid',"
                + "'push_extra':{'page_name':'web','parameters':[{'name':'id','value':'5'},"
                + "{'name':'actual_page_name','value':'order'},{'name':'actual_id','value':'9'}]}}";
        Intent tap = shadowOf(pushed(order).get(0).contentIntent).getSavedIntent();
        // actual_page_name becomes the page hint on the tap intent, and actual_id (9) is passed as
        // id in place of the plain id parameter (5).
        assertEquals("order", tap.getStringExtra("EXTRA_PUSH_TARGET_PAGE_HINT"));
        assertEquals("9", tap.getStringExtra("id"));
    }
}
