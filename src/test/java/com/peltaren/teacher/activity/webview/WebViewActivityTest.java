/*
 * Opens WebViewActivity through its static starters from a plain host activity. It then checks,
 * via Robolectric's shadow web view, which URL the page loaded and what the JsCallback bridge
 * hands back or posts to the page. Each test starts its own TestBackend from start/start.json and
 * clears saved settings first, so no login carries over between tests. tearDown stops the backend.
 * The open helper runs a starter against the host and builds the activity from the intent the
 * starter queued.
 */
package com.peltaren.teacher.activity.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Web pages opened as their openers do, and the rule pages' bridge to the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("start/start.json");
        SettingsManager.getInstance().justClearData();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Runs the starter against a fresh host activity, then sets up WebViewActivity from the intent
     * the starter queued; getNextStartedActivity also takes that intent off the host's queue.
     */
    private static WebViewActivity open(Consumer<Context> opener) {
        Activity host = Robolectric.setupActivity(Activity.class);
        opener.accept(host);
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * The base web view is found by an id from the common library's R, not the app's own R.
     */
    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(com.zennotor.common.R.id.base_web_view));
    }

    @Test
    public void pagesOpenOnTheServersHostWithTheirParameters() {
        // The agreement URL is built on the backend's base URL, which shows that the app already
        // points at the server TestBackend.start set up.
        assertEquals(backend.server.baseUrl + "/help/agreement/teacher/index.html?only=only",
                web(open(WebViewActivity::startUserAgreement)).getLastLoadedUrl());

        WebViewActivity page = open(c -> WebViewActivity.startWebViewWithJson(c, "http://example.test/cert", "Cert", "{\"id\":7}"));
        assertEquals("http://example.test/cert", web(page).getLastLoadedUrl());
        // The JSON given to startWebViewWithJson comes back unchanged through the bridge getter
        // the page calls.
        assertEquals("{\"id\":7}", ((TeacherWebActivity.JsBridge) web(page).getJavascriptInterface("JsCallback"))
                .HQ_NATIVE_getJsonParams());
    }

    @Test
    public void rulePagesGetTheirRuleDataThroughTheBridge() {
        backend.login("13800000001");
        WebViewActivity page = open(WebViewActivity::startRenewReward);
        assertEquals(backend.server.baseUrl + "/help/teacher/index.html#!/platform/rule/renew-reward",
                web(page).getLastLoadedUrl());
        TeacherWebActivity.JsBridge bridge = (TeacherWebActivity.JsBridge) web(page).getJavascriptInterface("JsCallback");
        bridge.HQ_NATIVE_getRebuyRewardRuleData();
        // The bridge call only starts a request; after it completes, the activity loads a
        // javascript: URL that calls the page's function with the server's JSON, so that call
        // becomes the last loaded URL.
        TestBackend.waitForRequests();
        String posted = "javascript:HQ_WEB_POST_RebuyRewardJSON({\"levels\":[{\"months\":3,\"bonus_per\":\"5%\"}]})";
        assertEquals(posted, web(page).getLastLoadedUrl());

        // no hours rule is published: the page gets nothing and a toast tells
        bridge.HQ_NATIVE_getHourRewardRuleData();
        TestBackend.waitForRequests();
        // The last URL is still the earlier post, which shows that no javascript call was made for
        // the failed rule.
        assertEquals(posted, web(page).getLastLoadedUrl());
        assertEquals(page.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
