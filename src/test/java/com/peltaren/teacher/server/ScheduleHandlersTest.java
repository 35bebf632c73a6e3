package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules of the schedule endpoints: the teacher's own lessons by day and week, lists paged newest first. */
public class ScheduleHandlersTest {
    private MockServer server;

    @Before
    public void setUp() throws Exception {
        server = MockServer.start(0, TestBackend.data("schedule/schedule.json"));
        server.sessions.put("s1", "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String path, String session) throws Exception {
        return TestBackend.call(server, path, session, null);
    }

    private static String field(JsonArray list, int i, String key) {
        return list.get(i).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void marksAndDayListsAreTheTeachersOwn() throws Exception {
        JsonArray marks = call("/teacher/schedule/v1.1.0/all", "s1").getAsJsonArray("data");
        assertEquals(2, marks.size());
        // 5 March has an unfinished lesson (type 1), 7 March only finished ones (type 2)
        assertEquals("2024-3-5", field(marks, 0, "date"));
        assertEquals("1", field(marks, 0, "type"));
        assertEquals("2", field(marks, 1, "type"));
        JsonArray day = call("/teacher/schedule/v1.1.0/list?date=2024-03-05", "s1").getAsJsonArray("list");
        assertEquals("71", field(day, 0, "id"));
        assertEquals("72", field(day, 1, "id"));
        assertEquals(0, call("/teacher/schedule/v1.1.0/list?date=2024-3-6", "s1").getAsJsonArray("list").size());
        assertEquals(40001, call("/teacher/schedule/v1.1.0/list?date=5.3.2024", "s1").get("state").getAsInt());
        assertEquals(40002, call("/teacher/schedule/v1.1.0/all", null).get("state").getAsInt());
    }

    @Test
    public void timeTableGroupsLessonsByWeekFromStart() throws Exception {
        // start: the Monday a week before 4 March 2024, so the lessons fall in week 2
        JsonArray weeks = call("/teacher/course/lesson/v1.6.0/timeTable?start=1708905600&weeks=54", "s1")
                .getAsJsonArray("data");
        assertEquals(1, weeks.size());
        assertEquals("2", field(weeks, 0, "week"));
        JsonArray lessons = weeks.get(0).getAsJsonObject().getAsJsonArray("list");
        assertEquals(3, lessons.size());
        assertEquals("Zhao Lei", field(lessons, 2, "student_name"));
        assertEquals(40001, call("/teacher/course/lesson/v1.6.0/timeTable?start=x", "s1").get("state").getAsInt());
    }

    @Test
    public void listsArePagedNewestFirst() throws Exception {
        JsonObject todos = call("/teacher/todo/v1.7.0/list?start=1&count=1", "s1").getAsJsonObject("data");
        assertEquals("3", todos.get("total").getAsString());
        assertEquals("middle", field(todos.getAsJsonArray("list"), 0, "title"));
        JsonObject messages = call("/teacher/message/v1.7.0/course?start=0&count=20", "s1");
        assertEquals("1", messages.get("total").getAsString());
        assertEquals("72", field(messages.getAsJsonArray("data"), 0, "course_lesson_id"));
        assertEquals(40001, call("/teacher/todo/v1.7.0/list?start=0&count=0", "s1").get("state").getAsInt());
    }
}
