/*
 * Runs the app's start sequence under Robolectric. launch opens LaunchActivity, follows its intent
 * into WelcomeActivity and waits for the splash's requests. routeAfterSplash then advances main
 * looper time and reads which screen the splash started. setUp seeds the backend and clears stored
 * settings and the client id, so each test begins as a first start. Tests set first-use flags, the
 * guide version and server data before launching.
 */
package com.peltaren.teacher.activity.splash;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.guidance.GuidanceActivity;
import com.peltaren.teacher.activity.launch.LaunchActivity;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.activity.profile.EditProfileActivity;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;
import com.peltaren.teacher.utils.PrefsCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from LaunchActivity through the splash to the guide, profile completion, the ad or main. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("start/start.json");
        SettingsManager.getInstance().justClearData();
        // An empty client id makes the splash register a client, and the first test checks that
        // registration.
        SettingsManager.getInstance().setClientId("");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Starts the app as the launcher does and waits for the splash's requests. */
    private WelcomeActivity launch() {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        TestBackend.waitForRequests();
        return welcome;
    }

    private static String routeAfterSplash(WelcomeActivity welcome) {
        // Advancing 1200 ms of looper time runs the splash's delayed routing. The next started
        // intent then names the screen it chose.
        shadowOf(getMainLooper()).idleFor(1200, TimeUnit.MILLISECONDS);
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartActivatesChecksUpdateRefreshesProfileAndShowsGuide() {
        backend.login("13800000001");
        // the device has a fix the Geocoder finds no address for: the fix is kept, the city falls back
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        // Only the fine permission and a latitude are set, and the longitude stays 0. The fix's
        // latitude is still saved, while the city falls back to 天津.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        WelcomeActivity welcome = launch();

        SettingsManager settings = SettingsManager.getInstance();
        assertEquals("10001", settings.getClientId());
        // Registration stores exactly one client on the server and keeps its id 10001.
        assertEquals(1, backend.server.data.getAsJsonArray("clients").size());
        assertEquals("Li Ming", settings.getUser().name);
        assertEquals(6, settings.getUser().teachAge);
        assertEquals("http://example.test/adv.png", welcome.advImage.getImgUrl());
        // The saved new version is checked through its Gson form, which must mention the apk file.
        assertTrue(new Gson().toJson(PrefsCache.getNewVersion(welcome)).contains("teacher-1.10.0.apk"));
        assertEquals(30.27, PrefsCache.getAddressModel(welcome).getLatitude(), 0);
        assertEquals("天津", PrefsCache.getLocation(welcome).getCity());
        assertEquals(GuidanceActivity.class.getName(), routeAfterSplash(welcome));
    }

    @Test
    public void afterTheGuideRoutesByProfileAndDropsAVersionWithoutUrl() {
        PrefsCache.markFirstUseDone(RuntimeEnvironment.getApplication());
        // First use marked done and guide version 12 make the splash skip the guide.
        PrefsCache.saveGuidancePageVersion(RuntimeEnvironment.getApplication(), 12);
        // A client id is already set, so no registration happens, and the server never gets a
        // clients key.
        SettingsManager.getInstance().setClientId("client-1");
        JsonObject broken = new JsonObject();
        broken.addProperty("version", "2.0.0");
        broken.addProperty("url", "");
        // The added newer version has an empty url, so no new version is saved.
        backend.server.data.getAsJsonArray("app_versions").add(broken);

        // logged out: straight to the main screen; activated already, so no new client id
        WelcomeActivity welcome = launch();
        assertNull(PrefsCache.getNewVersion(welcome));
        assertFalse(backend.server.data.has("clients"));
        assertEquals(MainActivity.class.getName(), routeAfterSplash(welcome));

        // logged in with an incomplete profile on the server: profile completion first
        backend.server.data.getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonObject("profile").addProperty("name", "");
        backend.login("13800000001");
        assertEquals(EditProfileActivity.class.getName(), routeAfterSplash(launch()));
    }

    @Test
    public void anAdInDateIsShownOpensItsLinkAndIsSkipped() throws Exception {
        PrefsCache.markFirstUseDone(RuntimeEnvironment.getApplication());
        PrefsCache.saveGuidancePageVersion(RuntimeEnvironment.getApplication(), 12);
        SettingsManager.getInstance().setClientId("client-1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG built in memory is served by the backend. The second flash_advs entry is
        // pointed at it.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        backend.server.storeFile("adv.png", png.toByteArray());
        backend.server.data.getAsJsonArray("flash_advs").get(1).getAsJsonObject().addProperty("url", "/files/adv.png");

        WelcomeActivity welcome = launch();
        // Waits up to 400 rounds of 5 ms. Each round idles the main looper so the loaded picture
        // can be set on the view.
        for (int i = 0; i < 400 && welcome.welcomeAdv.getDrawable() == null; i++) {
            Thread.sleep(5); // the picture loads off the main thread
            shadowOf(getMainLooper()).idle();
        }
        // up to the routing tick only: idling on would also run the ad's whole countdown
        while (welcome.welcomeAdvContent.getVisibility() != View.VISIBLE && !welcome.isFinishing()) {
            // Single tasks are run until the ad shows or the splash finishes. No started activity
            // at this point means the ad holds back the routing.
            shadowOf(getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, welcome.welcomeAdvContent.getVisibility());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        welcome.welcomeAdv.performClick();
        Intent web = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the ad opens its link in WebViewActivity through the WEB_URL extra.
        assertEquals("http://example.test/summer", web.getStringExtra("WEB_URL"));
        welcome.findViewById(R.id.welcome_skip).performClick();
        // Skip routes to the main screen at once, without waiting for the countdown.
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
