/*
 * Drives the teacher's public homepage the way the homepage editor's preview opens it, against a
 * TestBackend seeded from a fixture. The setup logs in, gives the homepage two gallery photos,
 * opens the editor, taps its top-right text and opens whatever activity that tap started. Each
 * test reads from that one page: the header and tabs, the loading overlay, a refused reload, the
 * certification web page and the full-screen photo viewer. Posting an empty SchoolModel on the
 * EventBus is how the tests make the page reload the teacher, and TestBackend.waitForRequests lets
 * the replies land before asserting.
 */
package com.peltaren.teacher.activity.teacherhomepage;

import static com.peltaren.teacher.testing.TestBackend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.edithomepage.EditHomePageActivity;
import com.peltaren.teacher.activity.previewpicture.PreviewPictureActivity;
import com.peltaren.teacher.model.schoollist.SchoolModel;
import com.peltaren.teacher.testing.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The public homepage as students see it, previewed from the editor, and its photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomePageActivityTest {
    private TestBackend backend;
    private TeacherHomePageActivity page;

    @Before
    public void openFromTheEditorPreview() throws Exception {
        // A fresh backend per test, stopped in stopBackend, so changes made to server data or
        // sessions in one test do not leak into the next.
        backend = TestBackend.start("homepage/teacher.json");
        backend.login("13800000007");
        JsonArray photos = new JsonArray();
        photos.add("p1");
        photos.add("p2");
        // Written into the server data before the editor opens, so the preview and its gallery
        // already carry both photo ids.
        backend.server.data.getAsJsonObject("homepages").getAsJsonObject("13800000007").add("show_pids", photos);
        EditHomePageActivity hub = open(EditHomePageActivity.class, new Intent());
        hub.findViewById(R.id.right_top_text).performClick();
        // The homepage is built from the exact intent the editor's preview tap produced, so it
        // gets the same extras a real preview would.
        page = open(TeacherHomePageActivity.class, shadowOf(hub).getNextStartedActivity());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsTheHeaderAndTheFourTabs() {
        assertEquals("王芳老师", text(R.id.teacher_name));
        assertEquals("5", text(R.id.teach_age_text));
        assertEquals("95%", text(R.id.positive_ratio_text));
        ViewPager tabs = page.findViewById(R.id.viewpager);
        assertEquals(4, tabs.getAdapter().getCount());

        // Moving to the last tab triggers its lists to load, and waitForRequests lets those
        // replies arrive before the counts are read.
        tabs.setCurrentItem(3);
        TestBackend.waitForRequests();
        RecyclerView comments = page.findViewById(R.id.main_list);
        assertEquals("header, two comments, load-more footer", 4, comments.getAdapter().getItemCount());
        RecyclerView logs = page.findViewById(R.id.teach_log_recycler_view);
        assertEquals(1, logs.getAdapter().getItemCount());

        // unbinding a school reloads the page: still four tabs
        EventBus.getDefault().post(new SchoolModel());
        TestBackend.waitForRequests();
        assertEquals(4, tabs.getAdapter().getCount());
    }

    @Test
    public void showsItsLoadingWhileTheTeacherLoads() {
        ViewGroup content = page.findViewById(android.R.id.content);
        int shown = content.getChildCount();
        int[] loading = new int[1];
        // holdReplies keeps the server's answers back while the block runs, so the overlay is
        // counted while the load is still outstanding.
        backend.holdReplies(() -> {
            EventBus.getDefault().post(new SchoolModel());
            // The main looper has to run before the overlay view is actually attached to the
            // content view.
            shadowOf(Looper.getMainLooper()).idle();
            loading[0] = content.getChildCount();
        });
        // the loading overlay covers the page until the teacher arrives
        assertEquals(shown + 1, loading[0]);
        // After holdReplies returns the replies have been delivered, so the overlay must be gone
        // again.
        assertEquals(shown, content.getChildCount());
    }

    @Test
    public void aRefusedLoadShowsTheServersMessage() {
        ViewGroup content = page.findViewById(android.R.id.content);
        int shown = content.getChildCount();
        // Clearing the sessions makes the server refuse the reload, whose message the page shows
        // as a toast.
        backend.server.sessions.clear();
        EventBus.getDefault().post(new SchoolModel());
        TestBackend.waitForRequests();
        assertEquals("please log in again", ShadowToast.getTextOfLatestToast());
        // no loading overlay is left over the page
        assertEquals(shown, content.getChildCount());
    }

    @Test
    public void opensTheCertificationDetailPage() {
        page.findViewById(R.id.certification_layout).performClick();
        // The main looper runs the click's posted work first, then the request it sends is allowed
        // to finish, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.waitForRequests();
        Intent web = shadowOf(page).getNextStartedActivity();
        // The error view staying GONE shows the request succeeded before the web page was opened.
        assertEquals(View.GONE, page.findViewById(R.id.error_state_view).getVisibility());
        assertTrue(web.toUri(0).contains("certificate-detail"));
        // the page is given the other proofs kept for the teacher
        JsonArray proofs = new JsonParser().parse(web.getStringExtra("WEB_JSON_PARAMS")).getAsJsonObject().getAsJsonArray("other_prove");
        assertEquals(1, proofs.size());
        assertEquals("普通话证书", proofs.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void viewsTheGalleryPhotosFullScreen() {
        RecyclerView shows = page.findViewById(R.id.teacher_show_list);
        // Without a measure and layout the RecyclerView has no child views, so there would be
        // nothing to click.
        shows.measure(0, 0);
        shows.layout(0, 0, 1000, 300);
        // Child 1 is the second photo, so the viewer should open on the second of two.
        shows.getChildAt(1).findViewById(R.id.picture).performClick();
        PreviewPictureActivity viewer = Robolectric.buildActivity(PreviewPictureActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("2", ((TextView) viewer.findViewById(R.id.select_index)).getText().toString());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.total_count)).getText().toString());
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertEquals("1", ((TextView) viewer.findViewById(R.id.select_index)).getText().toString());
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
