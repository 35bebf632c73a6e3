package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules of course setup: priced courses only, week slots, the classroom bind limit. */
public class CourseSetupHandlersTest {
    private MockServer server;

    @Before
    public void setUp() throws Exception {
        server = MockServer.start(0, TestBackend.data("coursesetup/coursesetup.json"));
        server.sessions.put("s1", "13800000001");
        server.sessions.put("s2", "13800000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String path, String session, String body) throws Exception {
        return TestBackend.call(server, path, session, body);
    }

    private static int state(JsonObject answer) {
        return answer.get("state").getAsInt();
    }

    @Test
    public void onlyPricedCoursesAreOfferedOnceAndAfterAreaAndTime() throws Exception {
        String create = "/teacher/course/v1.1.0/create";
        assertEquals(200, state(call(create, "s1", "{\"data\":[{\"stage\":\"3\",\"grade\":\"10\",\"teach_subject_id\":\"2\"},"
                + "{\"stage\":\"3\",\"grade\":\"11\",\"teach_subject_id\":\"2\"}]}")));
        assertEquals(40001, state(call(create, "s1", "{\"data\":[{\"stage\":\"3\",\"grade\":\"12\",\"teach_subject_id\":\"2\"}]}")));
        assertEquals(40001, state(call(create, "s2", "{\"data\":[{\"stage\":\"3\",\"grade\":\"10\",\"teach_subject_id\":\"2\"}]}")));
        JsonArray list = call("/teacher/course/v1.1.0/list?start=0&count=100", "s1", null).getAsJsonArray("list");
        assertEquals(2, list.size());
        assertEquals("高二数学", list.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("200", list.get(1).getAsJsonObject().get("actual_price").getAsString());
        assertEquals(200, state(call("/teacher/course/v1.1.0/delete?course_id=2", "s1", null)));
        assertEquals(40001, state(call("/teacher/course/v1.1.0/delete?course_id=2", "s1", null)));
    }

    @Test
    public void teachTimeIsTheSetSlotsOfTheWeek() throws Exception {
        JsonArray week = call("/teacher/teachtime/v1.1.0/list", "s1", null).getAsJsonArray("data");
        assertEquals(7 * 34, week.size());
        JsonObject monday = week.get(34).getAsJsonObject();
        assertEquals("35 2 07:00 07:30 1", monday.get("time_id").getAsString() + " " + monday.get("weekday").getAsString()
                + " " + monday.get("start_at").getAsString() + " " + monday.get("end_at").getAsString()
                + " " + monday.get("is_set").getAsString());
        assertEquals(40001, state(call("/teacher/teachtime/v1.1.0/update", "s1", "{\"time_ids\":\"1,239\"}")));
        assertEquals(200, state(call("/teacher/teachtime/v1.1.0/update", "s1", "{\"time_ids\":\"\"}")));
        JsonObject setting = call("/teacher/info/v1.1.0/setting", "s1", null).getAsJsonObject("data");
        assertEquals("2 0 1", setting.get("star").getAsString() + " " + setting.get("is_set_teach_time").getAsString()
                + " " + setting.get("is_bind_classroom").getAsString());
    }

    @Test
    public void classroomsComeNearestFirstAndBindUpToTheLimit() throws Exception {
        JsonArray near = call("/classroom/v1.1.0/list?longitude=117.13&latitude=39.22&start=0&count=2", "s2", null)
                .getAsJsonObject("data").getAsJsonArray("schools");
        assertEquals(2, near.size());
        assertEquals("303", near.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("0", near.get(0).getAsJsonObject().get("join_state").getAsString());
        String bind = "/teacher/classroom/v1.1.0/bind?classroom_id=";
        assertEquals("2", call(bind + "302", "s1", null).getAsJsonObject("data").get("bindCount").getAsString());
        assertEquals(60001, state(call(bind + "303", "s1", null)));
        assertEquals(40001, state(call(bind + "399", "s1", null)));
        assertEquals("1", call("/teacher/classroom/v1.1.0/unbind?classroom_id=301", "s1", null)
                .getAsJsonObject("data").get("bindCount").getAsString());
        assertEquals(40001, state(call("/teacher/classroom/v1.1.0/unbind?classroom_id=301", "s1", null)));
        JsonArray mine = call("/teacher/classroom/v1.1.0/list", "s1", null).getAsJsonArray("list");
        assertEquals("302", mine.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(server.baseUrl + "/files/classroom301.png", call("/classroom/v1.1.0/detail?classroom_id=301", "s1", null)
                .getAsJsonObject("data").getAsJsonArray("image_urls").get(0).getAsString());
    }
}
