package com.peltaren.teacher.server;

import com.google.gson.JsonObject;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules of the main screen's endpoints: course tabs and paging, feedback checks, home figures. */
public class MainHandlersTest {
    private MockServer server;

    @Before
    public void setUp() throws Exception {
        server = MockServer.start(0, TestBackend.data("main/main.json"));
        server.sessions.put("s1", "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String path, String session, String body) throws Exception {
        return TestBackend.call(server, path, session, body);
    }

    @Test
    public void soldCoursesAreTheTeachersOwnByTabAndPage() throws Exception {
        JsonObject all = call("/teacher/course/sold/v1.5.0/list?status=0&start=1&count=1", "s1", null);
        assertEquals("3", all.get("total").getAsString());
        assertEquals("1", all.get("is_pending").getAsString());
        assertEquals("502", all.getAsJsonArray("list").get(0).getAsJsonObject().get("course_id").getAsString());
        JsonObject finished = call("/teacher/course/sold/v1.5.0/list?status=3&start=0&count=20", "s1", null);
        assertEquals("503", finished.getAsJsonArray("list").get(0).getAsJsonObject().get("course_id").getAsString());
        assertEquals(40001, call("/teacher/course/sold/v1.5.0/list?status=7", "s1", null).get("state").getAsInt());
        assertEquals(40002, call("/teacher/course/sold/v1.5.0/list?status=0", null, null).get("state").getAsInt());
    }

    @Test
    public void feedbackNeedsTextAndAKnownType() throws Exception {
        String path = "/app/suggest/v1.7.0/submit";
        assertEquals(40001, call(path, null, "{\"type\":\"7\",\"content\":\"  \"}").get("state").getAsInt());
        assertEquals(40001, call(path, null, "{\"type\":\"1\",\"content\":\"slow\"}").get("state").getAsInt());
        assertEquals(200, call(path, null, "{\"type\":\"8\",\"content\":\"slow\"}").get("state").getAsInt());
        JsonObject kept = server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("", kept.get("phone").getAsString());
        assertEquals(1, server.data.getAsJsonArray("feedbacks").size());
    }

    @Test
    public void homeFiguresComeFromTheAccountAndItsProfile() throws Exception {
        JsonObject data = call("/teacher/info/v1.7.0/index", "s1", null).getAsJsonObject("data");
        // 6 of the 12 profile fields are filled
        assertEquals("50", data.get("profile_complete_degree").getAsString());
        assertEquals("12", data.get("student_num").getAsString());
        assertEquals("Li Ming", data.getAsJsonObject("teacher").get("name").getAsString());
        assertEquals("2", data.getAsJsonObject("teacher").get("status").getAsString());
    }
}
