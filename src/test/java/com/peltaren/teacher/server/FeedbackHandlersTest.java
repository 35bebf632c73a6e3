package com.peltaren.teacher.server;

import com.google.gson.JsonObject;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules of class feedback: in time, bonus for the first ones, late with a fine; what it needs. */
public class FeedbackHandlersTest {
    private static final String SUMMARY = "学生认真听讲，课堂练习全部完成，函数概念掌握较好。";
    private MockServer server;

    @Before
    public void setUp() throws Exception {
        server = MockServer.start(0, TestBackend.data("p13/feedback.json"));
        server.sessions.put("s1", "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String path, String body) throws Exception {
        return TestBackend.call(server, path, "s1", body);
    }

    private JsonObject feedback(String lessonId, String content, String reason, String photoIds) throws Exception {
        return call("/teacher/course/lesson/v1.5.0/feedback", "{\"course_lesson_id\":\"" + lessonId + "\","
                + "\"feedback_info\":{\"learning_attitude_score\":\"4\",\"learning_effect_score\":\"5\","
                + "\"proficiency_score\":\"3\",\"content\":\"" + content + "\"},\"lesson_plan\":{\"content_pids\":\"p1,p2\"},"
                + "\"homework\":{\"provide_type\":\"2\",\"picture_homework\":{\"question_pids\":\"" + photoIds + "\"}},"
                + "\"no_homework_reason\":\"" + reason + "\"}");
    }

    private String lesson(int index, String key) {
        return server.data.getAsJsonArray("lessons").get(index).getAsJsonObject().get(key).toString();
    }

    @Test
    public void firstInTimeEarnsBonusThenPlainThenLateIsFined() throws Exception {
        JsonObject first = feedback("1", SUMMARY, "", "q1,q2").getAsJsonObject("data");
        assertEquals("1 1250", first.get("status").getAsString() + " " + first.get("bonus").getAsString());
        assertEquals("\"7\" [\"p1\",\"p2\"]", lesson(0, "status") + " " + server.data.getAsJsonArray("lessons")
                .get(0).getAsJsonObject().getAsJsonObject("plan").get("content_pids"));
        JsonObject homework = server.data.getAsJsonArray("homeworks").get(0).getAsJsonObject();
        assertEquals("1 2 [\"q1\",\"q2\"]", homework.get("course_lesson_id").getAsString() + " "
                + homework.get("provide_type").getAsString() + " " + homework.get("question_pids"));
        assertEquals(60001, feedback("1", SUMMARY, "", "q1").get("state").getAsInt());
        assertEquals("0", feedback("2", SUMMARY, "学生请假", "").getAsJsonObject("data").get("status").getAsString());
        assertEquals(1, server.data.getAsJsonArray("homeworks").size());
        String lateReason = "/teacher/course/lesson/v1.4.0/submitFeedbackLateReason";
        assertEquals(40001, call(lateReason, "{\"course_lesson_id\":\"2\",\"text\":\"堵车\"}").get("state").getAsInt());
        JsonObject late = feedback("3", SUMMARY, "学生请假", "").getAsJsonObject("data");
        assertEquals("2 2000", late.get("status").getAsString() + " " + late.get("fine").getAsString());
        assertEquals(true, Long.parseLong(late.get("late_duration").getAsString()) > 86400);
        assertEquals(200, call(lateReason, "{\"course_lesson_id\":\"3\",\"text\":\"堵车\"}").get("state").getAsInt());
    }

    @Test
    public void shortSummaryOrNeitherHomeworkNorReasonIsRefused() throws Exception {
        assertEquals(40001, feedback("1", "太短", "学生请假", "").get("state").getAsInt());
        assertEquals(40001, feedback("1", SUMMARY, "", "").get("state").getAsInt());
        assertEquals("\"5\"", lesson(0, "status"));
    }
}
