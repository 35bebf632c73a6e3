/* Part of the backend stand-in (see MockServer): class feedback, its incentive rules and late reasons.
 * Works on ScheduleHandlers' "lessons": a feedback is taken for a lesson waiting for it (status 5) and moves it
 * to 7 (done), keeping "feedback" {learning_attitude_score, learning_effect_score, proficiency_score, content}
 * (as the lesson detail shows it), the lesson plan ids in "plan" (as LessonHandlers keeps it), "feedback_result"
 * (what was answered) and, after a late one, "feedback_late_reason". Homework given in the feedback is published
 * through HomeworkChoiceHandlers' assign (kept in "homeworks"); without homework a no_homework_reason is needed.
 * Own keys: "feedback_rule" {deadline (seconds after break_at a feedback is due), fine (cents, of a late one),
 * newbee_count (a teacher's first so many feedbacks in time earn the bonus), bonus (cents), rules [rule texts],
 * alert (the exit dialog's extra tip)}; "late_reasons" [{type, text}]. */
package com.peltaren.teacher.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.peltaren.teacher.server.LessonHandlers.number;
import static com.peltaren.teacher.server.MainHandlers.text;
import static com.peltaren.teacher.server.StartHandlers.array;

/**
 * Registers the feedback routes. feedback refuses a lesson whose status is not 5, any score
 * outside 1 to 5, and content under 20 characters after trimming; when no_homework_reason is blank
 * it calls HomeworkChoiceHandlers.assign before changing the lesson. Lateness is now minus
 * break_at minus the rule's deadline: a positive value gives status 2 with the fine. Otherwise the
 * count of the teacher's lessons that already hold feedback, compared with newbee_count, chooses
 * between 1 with the bonus and 0. The late-reason route accepts only a lesson whose stored
 * feedback_result has status 2.
 */
class FeedbackHandlers implements MockServer.Part {

    @Override
    public void register(MockServer server) {
        server.route("teacher/course/lesson", "v1.5.0", "feedback", req -> feedback(server, req.user(), req.body()));
        server.route("teacher/incentive/rule", "v1.4.0", "feedbackLateList", req -> {
            req.user();
            return LessonHandlers.rules(array(rule(server), "rules"), text(rule(server), "alert"));
        });
        server.route("teacher/course/lesson", "v1.4.0", "lateReasonList", req -> {
            req.user();
            JsonObject result = new JsonObject();
            result.add("data", array(server.data, "late_reasons").deepCopy());
            return result;
        });
        server.route("teacher/course/lesson", "v1.4.0", "submitFeedbackLateReason", req -> {
            JsonObject body = req.body();
            JsonObject lesson = LessonHandlers.lesson(server, req.user(), text(body, "course_lesson_id"));
            if (!lesson.has("feedback_result") || !"2".equals(text(lesson.getAsJsonObject("feedback_result"), "status"))) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "该课次的反馈没有超时");
            }
            if (text(body, "text").trim().isEmpty()) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请填写超时原因");
            }
            lesson.addProperty("feedback_late_reason", text(body, "text").trim());
            return null;
        });
    }

    private static JsonObject rule(MockServer server) {
        return server.data.has("feedback_rule") ? server.data.getAsJsonObject("feedback_rule") : new JsonObject();
    }

    /**
     * Takes the feedback of a lesson waiting for it. Answers status "2" with late_duration (seconds) and fine
     * when it comes after the deadline, "1" with the bonus for one of the teacher's first feedbacks, else "0".
     */
    private static JsonObject feedback(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        JsonObject lesson = LessonHandlers.lesson(server, phone, text(body, "course_lesson_id"));
        if (!"5".equals(text(lesson, "status"))) {
            throw new MockServer.Refusal(LessonHandlers.STATE_CHANGED, "课次状态已发生变化");
        }
        JsonObject info = body.has("feedback_info") ? body.getAsJsonObject("feedback_info") : new JsonObject();
        for (String key : new String[]{"learning_attitude_score", "learning_effect_score", "proficiency_score"}) {
            long score = number(info, key);
            if (score < 1 || score > 5) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请对所有评价项进行评分");
            }
        }
        if (text(info, "content").trim().length() < 20) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请对学生的表现进行反馈总结，至少20字");
        }
        boolean homework = text(body, "no_homework_reason").trim().isEmpty();
        if (homework) {
            HomeworkChoiceHandlers.assign(server, phone, body);
        }
        JsonObject feedback = new JsonObject();
        for (String key : new String[]{"learning_attitude_score", "learning_effect_score", "proficiency_score", "content"}) {
            feedback.addProperty(key, text(info, key));
        }
        JsonObject plan = body.has("lesson_plan") ? body.getAsJsonObject("lesson_plan") : new JsonObject();
        JsonObject kept = new JsonObject();
        for (String key : new String[]{"content_pids", "writing_pids", "knowledge_ids"}) {
            kept.add(key, HomeworkChoiceHandlers.toArray(HomeworkChoiceHandlers.ids(text(plan, key))));
        }
        int earlier = 0;
        for (JsonElement e : array(server.data, "lessons")) {
            earlier += phone.equals(text(e.getAsJsonObject(), "teacher")) && e.getAsJsonObject().has("feedback") ? 1 : 0;
        }
        JsonObject rule = rule(server);
        long now = System.currentTimeMillis() / 1000;
        long late = now - number(lesson, "break_at") - number(rule, "deadline");
        JsonObject data = new JsonObject();
        data.addProperty("status", late > 0 ? "2" : earlier < number(rule, "newbee_count") ? "1" : "0");
        data.addProperty("bonus", late <= 0 && earlier < number(rule, "newbee_count") ? text(rule, "bonus") : "");
        data.addProperty("fine", late > 0 ? text(rule, "fine") : "");
        data.addProperty("late_duration", late > 0 ? String.valueOf(late) : "");
        lesson.add("feedback", feedback);
        lesson.add("plan", kept);
        lesson.add("feedback_result", data.deepCopy());
        lesson.addProperty("status", "7");
        lesson.addProperty("status_text", "已完成");
        JsonObject actions = new JsonObject();
        if (homework) {
            actions.addProperty("homework", "课后作业");
            lesson.addProperty("homework_status", "1");
        }
        lesson.add("action_text", actions);
        JsonObject record = new JsonObject();
        record.addProperty("operate_type", "3");
        record.addProperty("time", String.valueOf(now));
        record.addProperty("title", "课堂反馈");
        array(lesson, "records").add(record);
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }
}
