/*
 * Exercises BaseListActivity through a small StudentsActivity that binds the student list task to
 * a route the test backend answers from the fixture's student names. The route pages by start and
 * count and lists students only for type "0", so the tests can force a full list or an empty one.
 * One test scrolls to the end and expects a second page. The other shows the empty state for type
 * "1", then stops the backend to get the error state and restarts it to check that the reload
 * button recovers the list.
 */
package com.zennotor.common.activtiy.basemodule.baselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltaren.teacher.activity.mystudents.StudentListActivity;
import com.peltaren.teacher.task.teacher.student.list.StudentListResult;
import com.peltaren.teacher.task.teacher.student.list.StudentListTask;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.ApiBinding;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListActivity;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The list base pages through the student list (20 a page) and shows its empty and error states. */
@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {
    private TestBackend backend;

    /**
     * Must be public and static so Robolectric can create it as an activity.
     */
    public static class StudentsActivity extends BaseListActivity {
        /**
         * Static, so each test sets it before building the activity and tearDown puts it back to
         * "0" for the next test.
         */
        static String type = "0";

        @Override
        protected CharSequence getTitleText() {
            return "students";
        }

        @Override
        protected ApiBinding createListItem() {
            return new ApiBinding(StudentListTask.class, StudentListResult.class);
        }

        @Override
        protected void collectParams(Map<String, Object> params) {
            params.put("type", type);
        }

        @Override
        protected BaseListConfig createListConfig() {
            // The config's title is the text the empty state shows; the scrolling test shows this
            // config also leaves pull-to-refresh off.
            BaseListConfig config = new BaseListConfig();
            config.setTitle("no students");
            return config;
        }

        @Override
        protected BaseListAdapter createAdapter() {
            return new BaseListAdapter<StudentListActivity.StudentItem>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    TextView row = new TextView(parent.getContext());
                    // A fixed height of 100 per row makes the 5000-pixel scroll in the test surely
                    // pass the end of a 20-row page.
                    row.setHeight(100);
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(items.get(position).studentName);
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }
            };
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    /** Type "0" lists every student of the data, any other type none; start and count page it. */
    private static TestBackend startBackend() throws Exception {
        final TestBackend backend = TestBackend.start("basemodule/students.json");
        // Replaces the server's answer for the student list call with a handler built from the
        // fixture data.
        backend.server.route("teacher/student", "v1.7.0", "list", request -> {
            // Only type "0" sees the students; any other type gets an empty array, which drives
            // the empty state.
            JsonArray all = "0".equals(request.param("type")) ? backend.server.data.getAsJsonArray("students") : new JsonArray();
            JsonArray page = new JsonArray();
            int start = request.intParam("start", 0);
            // Returns rows from start up to start plus count, capped at the list size; with 25
            // students, start 20 and count 20 it returns indices 20 to 24, five rows.
            for (int i = start; i < Math.min(all.size(), start + request.intParam("count", 20)); i++) {
                JsonObject student = new JsonObject();
                student.addProperty("name", all.get(i).getAsString());
                JsonObject row = new JsonObject();
                row.add("student", student);
                page.add(row);
            }
            JsonObject data = new JsonObject();
            // The total is sent as a string and always counts every student, not just the page
            // returned.
            data.addProperty("total", String.valueOf(all.size()));
            data.add("list", page);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });
        return backend;
    }

    /** Rows of the list, less the load-more footer. */
    private static int rows(RecyclerView list) {
        // The adapter always reports one extra item for the load-more footer, so it is taken off
        // before comparing row counts.
        return list.getAdapter().getItemCount() - 1;
    }

    @After
    public void tearDown() {
        backend.stop();
        StudentsActivity.type = "0";
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        StudentsActivity activity = Robolectric.buildActivity(StudentsActivity.class).setup().get();
        TestBackend.waitForRequests();
        RecyclerView list = activity.findViewById(R.id.load_more_recycler_view);
        // The first page is 20 rows, the default count the route falls back to.
        assertEquals(20, rows(list));
        assertFalse(((View) list.getParent().getParent()).isEnabled()); // its config leaves refresh off

        list.scrollBy(0, 5000);
        TestBackend.waitForRequests();
        // 20 plus the 5 left in the fixture, so the second request must have started at 20.
        assertEquals(25, rows(list));
    }

    @Test
    public void emptyListShowsItsTitleAndNetworkErrorOffersReload() throws Exception {
        StudentsActivity.type = "1";
        StudentsActivity empty = Robolectric.buildActivity(StudentsActivity.class).setup().get();
        TestBackend.waitForRequests();
        TextView tips = empty.findViewById(R.id.empty_tips_tv);
        assertEquals("no students", tips.getText().toString());
        assertEquals(View.VISIBLE, ((View) tips.getParent()).getVisibility());

        StudentsActivity.type = "0";
        // With the backend stopped the request fails, so the list is hidden in favour of the error
        // view.
        backend.stop();
        StudentsActivity offline = Robolectric.buildActivity(StudentsActivity.class).setup().get();
        TestBackend.waitForRequests();
        RecyclerView list = offline.findViewById(R.id.load_more_recycler_view);
        assertEquals(View.GONE, list.getVisibility());

        // A new backend with the same route has to be running before the reload is tapped, and it
        // is kept in the field so tearDown stops it.
        backend = startBackend();
        ((View) list.getParent()).findViewById(R.id.reload_btn).performClick();
        TestBackend.waitForRequests();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The reload fetches the first page again and the list comes back with 20 rows.
        assertEquals(20, rows(list));
    }
}
