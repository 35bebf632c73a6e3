/* Part of the backend stand-in (see MockServer): course and lesson detail, starting and finishing class,
 * teaching plans. Shares ScheduleHandlers' "lessons" (same format), MainHandlers' "sold_courses" and
 * LessonChangeHandlers' "lesson_adjustments" and CourseSetupHandlers' "classrooms". Lesson status: 3 waiting
 * (begin), 4 in class (finish), 5 waiting for feedback, 7 done, 8 cancelled; begin and finish move it on and
 * set its action_text, and add to the lesson's "records" [{operate_type, time, title}] and "sign" / "finish"
 * {student_status, address}. A lesson's "plan" is {content_pids, writing_pids, knowledge_ids} (lists of ids).
 * Own keys: "late_rules" [rule texts], "late_fine" (text, the fine of a late start), "start_bonus" (text, the
 * bonus of a start in time), "course_plans"
 * [{teacher, course_id, syllabus_id, knowledge_ids (comma-joined)}], "syllabi" [{syllabus_id, stage,
 * teach_subject_id (what a search by teaching subject matches), top_category: as KnowledgeListResult parses}]. A start is refused (60002) farther than 1 km from a classroom whose place
 * is known, when the app sends a place. */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class LessonHandlers implements MockServer.Part {
    static final int STATE_CHANGED = 60001;
    static final int NOT_ARRIVED = 60002;

    @Override
    public void register(MockServer server) {
        server.route("teacher/course/lesson", "v1.4.0", "begin", req -> begin(server, req.user(), req.body()));
        server.route("teacher/course/lesson", "v1.1.0", "finish", req -> finish(server, req.user(), req.body()));
        server.route("teacher/incentive/rule", "v1.4.0", "LessonLateList", req -> {
            req.user();
            return rules(StartHandlers.array(server.data, "late_rules"), "");
        });
        server.route("teacher/course/lesson", "v1.5.0", "detail", req -> lessonDetail(server, req.user(),
                req.required("course_lesson_id")));
        server.route("lesson", "v1.5.0", "recordList", req -> records(lesson(server, req.user(),
                req.required("course_lesson_id"))));
        server.route("teacher/course/sold", "v1.5.0", "detail", req -> courseDetail(server, req.user(),
                req.required("course_id")));
        server.route("teacher/course/lesson", "v1.5.0", "list", req -> {
            List<JsonObject> all = courseLessons(server, req.user(), req.required("course_id"));
            int start = req.intParam("start", 0);
            int count = req.intParam("count", 20);
            JsonArray list = new JsonArray();
            for (int i = Math.max(start, 0); i < Math.min(all.size(), start + count); i++) {
                list.add(row(server, all.get(i)));
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", String.valueOf(all.size()));
            result.add("list", list);
            return result;
        });
        server.route("teacher/course/lesson", "v1.5.0", "recently", req -> recently(server, req.user(),
                req.required("course_id")));
        server.route("teacher/course/lesson", "v1.7.0", "unconfirmed", req -> unconfirmed(server, req.user(),
                req.required("course_id")));
        server.route("course/plan", "v1.5.0", "detail", req -> {
            JsonObject plan = coursePlan(server, req.user(), req.required("course_id"), false);
            JsonObject data = new JsonObject();
            data.addProperty("knowledge_ids", MainHandlers.text(plan, "knowledge_ids"));
            data.addProperty("syllabus_id", MainHandlers.text(plan, "syllabus_id"));
            JsonObject result = new JsonObject();
            result.add("data", data);
            return result;
        });
        server.route("course/plan", "v1.5.0", "create", req -> savePlan(server, req.user(), req.body(), true));
        server.route("course/plan", "v1.5.0", "update", req -> savePlan(server, req.user(), req.body(), false));
        server.route("syllabus", "v1.5.0", "knowledgeList", req -> {
            String id = req.required("syllabus_id");
            for (JsonElement e : StartHandlers.array(server.data, "syllabi")) {
                if (id.equals(MainHandlers.text(e.getAsJsonObject(), "syllabus_id"))) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "no such syllabus");
        });
        server.route("syllabus/knowledge", "v1.5.11", "searchByTeachSubject", req -> {
            req.user();
            for (JsonElement e : StartHandlers.array(server.data, "syllabi")) {
                JsonObject s = e.getAsJsonObject();
                if (req.required("stage").equals(MainHandlers.text(s, "stage"))
                        && req.required("teach_subject_id").equals(MainHandlers.text(s, "teach_subject_id"))) {
                    return s.deepCopy();
                }
            }
            JsonObject none = new JsonObject();
            none.add("top_category", new JsonArray());
            return none;
        });
        server.route("lesson/plan", "v1.5.0", "detail", req -> planDetail(server, lesson(server, req.user(),
                req.required("course_lesson_id"))));
        server.route("lesson/plan", "v1.5.0", "saveContent", req -> savePlanIds(server, req.user(), req.body(),
                "content_pids"));
        server.route("lesson/plan", "v1.5.0", "saveWriting", req -> savePlanIds(server, req.user(), req.body(),
                "writing_pids"));
        server.route("lesson/plan", "v1.5.0", "saveKeywords", req -> savePlanIds(server, req.user(), req.body(),
                "knowledge_ids"));
    }

    /** A rule list as the incentive rule pages read it: {list:[{rule_text}], alert_view_rule}. */
    static JsonObject rules(JsonArray texts, String alert) {
        JsonArray list = new JsonArray();
        for (JsonElement rule : texts) {
            JsonObject r = new JsonObject();
            r.addProperty("rule_text", rule.getAsString());
            list.add(r);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("alert_view_rule", alert);
        return result;
    }

    static JsonObject lesson(MockServer server, String phone, String id) throws MockServer.Refusal {
        return StartHandlers.row(server, "lessons", phone, "id", id, "no such lesson");
    }

    static JsonObject course(MockServer server, String phone, String id) throws MockServer.Refusal {
        return StartHandlers.row(server, "sold_courses", phone, "course_id", id, "no such course");
    }

    /** The course's lessons, earliest first. */
    private static List<JsonObject> courseLessons(MockServer server, String phone, String courseId)
            throws MockServer.Refusal {
        course(server, phone, courseId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StartHandlers.array(server.data, "lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (phone.equals(MainHandlers.text(l, "teacher")) && courseId.equals(MainHandlers.text(l, "courseid"))) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparingLong(l -> number(l, "teach_at")));
        return list;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long number(JsonObject o, String key) {
        try {
            return Long.parseLong(MainHandlers.text(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double real(JsonObject o, String key) {
        try {
            return Double.parseDouble(MainHandlers.text(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray operates(JsonObject lesson) {
        JsonArray list = new JsonArray();
        if (lesson.has("action_text")) {
            for (Map.Entry<String, JsonElement> a : lesson.getAsJsonObject("action_text").entrySet()) {
                JsonObject op = new JsonObject();
                op.addProperty("name", a.getKey());
                op.addProperty("title", a.getValue().getAsString());
                list.add(op);
            }
        }
        return list;
    }

    private static JsonObject classroom(MockServer server, JsonObject lesson) {
        String id = lesson.has("classroom") ? MainHandlers.text(lesson.getAsJsonObject("classroom"), "id") : "";
        for (JsonElement e : StartHandlers.array(server.data, "classrooms")) {
            if (id.equals(MainHandlers.text(e.getAsJsonObject(), "id"))) {
                JsonObject room = new JsonObject();
                for (String k : new String[]{"id", "name", "address", "latitude", "longitude"}) {
                    room.addProperty(k, MainHandlers.text(e.getAsJsonObject(), k));
                }
                return room;
            }
        }
        return lesson.has("classroom") ? lesson.getAsJsonObject("classroom").deepCopy() : new JsonObject();
    }

    /** A lesson as the course's lesson lists give it. */
    private static JsonObject row(MockServer server, JsonObject lesson) {
        JsonObject row = new JsonObject();
        row.addProperty("course_lesson_id", MainHandlers.text(lesson, "id"));
        for (String k : new String[]{"status", "status_text", "teach_at", "break_at", "seat", "password_tip",
                "password_status", "homework_status"}) {
            row.addProperty(k, MainHandlers.text(lesson, k));
        }
        row.addProperty("sign_code", "");
        row.addProperty("adjust_type", MainHandlers.text(lesson, "lesson_adjustment_id").isEmpty() ? "" : "1");
        row.add("classroom", classroom(server, lesson));
        row.add("operates", operates(lesson));
        return row;
    }

    private static void setState(JsonObject lesson, String status, String text, String action, String actionText) {
        lesson.addProperty("status", status);
        lesson.addProperty("status_text", text);
        JsonObject actions = new JsonObject();
        actions.addProperty(action, actionText);
        lesson.add("action_text", actions);
    }

    private static void record(JsonObject lesson, String type, String title) {
        JsonObject r = new JsonObject();
        r.addProperty("operate_type", type);
        r.addProperty("time", String.valueOf(now()));
        r.addProperty("title", title);
        StartHandlers.array(lesson, "records").add(r);
    }

    private static JsonObject address(JsonObject body) {
        return body.has("address") && body.get("address").isJsonObject() ? body.getAsJsonObject("address")
                : new JsonObject();
    }

    /** Signs in a waiting lesson: the minutes late count from teach_at. */
    private static JsonObject begin(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        JsonObject lesson = lesson(server, phone, MainHandlers.text(body, "course_lesson_id"));
        String studentStatus = MainHandlers.text(body, "student_status");
        if (!studentStatus.equals("1") && !studentStatus.equals("2")) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "student_status must be 1 or 2");
        }
        if (!"3".equals(MainHandlers.text(lesson, "status"))) {
            throw new MockServer.Refusal(STATE_CHANGED, "课次状态已发生变化");
        }
        JsonObject at = address(body);
        JsonObject room = classroom(server, lesson);
        double lat = real(at, "latitude");
        double lng = real(at, "longitude");
        if (lat != 0 && lng != 0 && real(room, "latitude") != 0 && real(room, "longitude") != 0
                && km(lat, lng, real(room, "latitude"), real(room, "longitude")) > 1) {
            throw new MockServer.Refusal(NOT_ARRIVED, "您还未到达上课地点，请到达后再签到");
        }
        long late = Math.max(0, (now() - number(lesson, "teach_at")) / 60);
        JsonObject sign = new JsonObject();
        sign.addProperty("student_status", studentStatus);
        sign.add("address", at.deepCopy());
        lesson.add("sign", sign);
        setState(lesson, "4", "上课中", "finish", "下课");
        record(lesson, "1", "上课签到");
        JsonObject data = new JsonObject();
        data.addProperty("status", "4");
        data.addProperty("late_duration", String.valueOf(late));
        data.addProperty("fine", late > 0 ? MainHandlers.text(server.data, "late_fine") : "");
        data.addProperty("bonus", late > 0 ? "" : MainHandlers.text(server.data, "start_bonus"));
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    private static JsonObject finish(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        JsonObject lesson = lesson(server, phone, MainHandlers.text(body, "course_lesson_id"));
        if (!"4".equals(MainHandlers.text(lesson, "status"))) {
            throw new MockServer.Refusal(STATE_CHANGED, "课次状态已发生变化");
        }
        JsonObject end = new JsonObject();
        end.add("address", address(body).deepCopy());
        lesson.add("finish", end);
        setState(lesson, "5", "待反馈", "feedback", "课堂反馈");
        record(lesson, "2", "下课");
        return new JsonObject();
    }

    /** Distance in km on the sphere. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject lessonDetail(MockServer server, String phone, String id) throws MockServer.Refusal {
        JsonObject lesson = lesson(server, phone, id);
        JsonObject info = new JsonObject();
        info.addProperty("course_id", MainHandlers.text(lesson, "courseid"));
        info.addProperty("name", MainHandlers.text(lesson, "teach_subject"));
        JsonObject subject = new JsonObject();
        subject.addProperty("teach_subject_name", MainHandlers.text(lesson, "teach_subject"));
        subject.addProperty("teach_subject_id", MainHandlers.text(lesson, "teach_subject_id"));
        info.add("teach_subject", subject);
        for (String k : new String[]{"grade", "stage", "teach_at", "break_at", "seat", "password_tip",
                "password_status", "status", "status_text"}) {
            info.addProperty(k, MainHandlers.text(lesson, k));
        }
        info.add("classroom", classroom(server, lesson));
        if (lesson.has("student")) {
            info.add("student", lesson.get("student").deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("lesson_info", info);
        if (lesson.has("feedback")) {
            data.add("feedback_info", lesson.get("feedback").deepCopy());
        }
        String adjustmentId = MainHandlers.text(lesson, "lesson_adjustment_id");
        for (JsonElement e : StartHandlers.array(server.data, "lesson_adjustments")) {
            JsonObject a = e.getAsJsonObject();
            if (!adjustmentId.isEmpty() && adjustmentId.equals(MainHandlers.text(a, "lesson_adjustment_id"))) {
                JsonObject adjust = new JsonObject();
                adjust.addProperty("apply_at", MainHandlers.text(a, "created_at"));
                adjust.addProperty("status_text", MainHandlers.text(a, "status_text"));
                adjust.addProperty("lesson_adjustment_id", adjustmentId);
                data.add("adjust_info", adjust);
            }
        }
        data.add("operates", operates(lesson));
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    /** What was done to the lesson, and what comes next. */
    private static JsonObject records(JsonObject lesson) {
        JsonObject data = new JsonObject();
        data.add("list", StartHandlers.array(lesson, "records").deepCopy());
        String status = MainHandlers.text(lesson, "status");
        String next = status.equals("3") ? "上课签到" : status.equals("4") ? "下课" : status.equals("5") ? "课堂反馈" : "";
        if (!next.isEmpty()) {
            JsonObject n = new JsonObject();
            n.addProperty("title", next);
            n.addProperty("description", "");
            data.add("next", n);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    private static JsonObject courseDetail(MockServer server, String phone, String id) throws MockServer.Refusal {
        JsonObject course = course(server, phone, id).deepCopy();
        course.remove("teacher");
        JsonArray operates = course.has("operates") ? course.remove("operates").getAsJsonArray() : new JsonArray();
        if (!course.has("teach_subject")) {
            for (JsonObject l : courseLessons(server, phone, id)) {
                JsonObject subject = new JsonObject();
                subject.addProperty("id", MainHandlers.text(l, "teach_subject_id"));
                subject.addProperty("name", MainHandlers.text(l, "teach_subject"));
                course.add("teach_subject", subject);
                course.addProperty("grade", MainHandlers.text(l, "grade"));
                course.addProperty("stage", MainHandlers.text(l, "stage"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("course", course);
        result.add("operates", operates);
        return result;
    }

    /** The first lesson not yet over and the one after it; with none left, the last one. */
    private static JsonObject recently(MockServer server, String phone, String courseId) throws MockServer.Refusal {
        List<JsonObject> all = courseLessons(server, phone, courseId);
        int first = 0;
        while (first < all.size() && number(all.get(first), "break_at") <= now()) {
            first++;
        }
        JsonArray list = new JsonArray();
        for (int i = Math.min(first, Math.max(all.size() - 1, 0)); i < Math.min(all.size(), first + 2); i++) {
            list.add(row(server, all.get(i)));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /** The course's lesson changes still waiting: type 7 asked by the teacher, 8 by the student. */
    private static JsonObject unconfirmed(MockServer server, String phone, String courseId) throws MockServer.Refusal {
        JsonArray list = new JsonArray();
        for (JsonObject lesson : courseLessons(server, phone, courseId)) {
            for (JsonElement e : StartHandlers.array(server.data, "lesson_adjustments")) {
                JsonObject a = e.getAsJsonObject();
                if ("1".equals(MainHandlers.text(a, "status"))
                        && MainHandlers.text(lesson, "id").equals(MainHandlers.text(a, "course_lesson_id"))) {
                    JsonObject to = a.has("adjust_lesson") ? a.getAsJsonObject("adjust_lesson") : lesson;
                    JsonObject event = new JsonObject();
                    event.addProperty("course_id", courseId);
                    event.addProperty("course_lesson_id", MainHandlers.text(lesson, "id"));
                    event.addProperty("lesson_adjustment_id", MainHandlers.text(a, "lesson_adjustment_id"));
                    event.addProperty("apply_at", MainHandlers.text(a, "created_at"));
                    event.addProperty("teach_at", MainHandlers.text(to, "teach_at"));
                    event.addProperty("break_at", MainHandlers.text(to, "break_at"));
                    event.addProperty("type", "1".equals(MainHandlers.text(a, "promoter")) ? "8" : "7");
                    list.add(event);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    static JsonObject coursePlan(MockServer server, String phone, String courseId, boolean create)
            throws MockServer.Refusal {
        course(server, phone, courseId);
        for (JsonElement e : StartHandlers.array(server.data, "course_plans")) {
            if (courseId.equals(MainHandlers.text(e.getAsJsonObject(), "course_id"))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject plan = new JsonObject();
        if (create) {
            plan.addProperty("teacher", phone);
            plan.addProperty("course_id", courseId);
            StartHandlers.array(server.data, "course_plans").add(plan);
        }
        return plan;
    }

    /** Create needs a syllabus and no plan yet; update needs the plan. Both need some knowledge ids. */
    private static JsonObject savePlan(MockServer server, String phone, JsonObject body, boolean create)
            throws MockServer.Refusal {
        String courseId = MainHandlers.text(body, "course_id");
        String ids = MainHandlers.text(body, "knowledge_ids");
        if (ids.trim().isEmpty() || create && MainHandlers.text(body, "syllabus_id").isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请选择知识点");
        }
        boolean exists = coursePlan(server, phone, courseId, false).has("course_id");
        if (exists == create) {
            throw new MockServer.Refusal(STATE_CHANGED, create ? "该课程已有教学计划" : "该课程还没有教学计划");
        }
        JsonObject plan = coursePlan(server, phone, courseId, true);
        if (create) {
            plan.addProperty("syllabus_id", MainHandlers.text(body, "syllabus_id"));
        }
        plan.addProperty("knowledge_ids", ids);
        return new JsonObject();
    }

    private static JsonObject plan(JsonObject lesson) {
        if (!lesson.has("plan")) {
            lesson.add("plan", new JsonObject());
        }
        return lesson.getAsJsonObject("plan");
    }

    private static JsonObject planDetail(MockServer server, JsonObject lesson) {
        JsonObject plan = plan(lesson);
        JsonObject data = new JsonObject();
        String[][] kinds = {{"content_pids", "content_urls", "content_pid", "content_url"},
                {"writing_pids", "writing_urls", "writing_pid", "writing_url"}};
        for (String[] kind : kinds) {
            JsonArray list = new JsonArray();
            for (JsonElement id : StartHandlers.array(plan, kind[0])) {
                JsonObject image = new JsonObject();
                image.addProperty(kind[2], id.getAsString());
                image.addProperty(kind[3], ProfileHandlers.imageUrl(server, id.getAsString()));
                list.add(image);
            }
            data.add(kind[1], list);
        }
        JsonArray points = new JsonArray();
        for (JsonElement id : StartHandlers.array(plan, "knowledge_ids")) {
            JsonObject point = new JsonObject();
            point.addProperty("knowledge_id", id.getAsString());
            point.addProperty("knowledge_name", knowledgeName(server, id.getAsString()));
            points.add(point);
        }
        data.add("key_point", points);
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    /** The name of a chapter or knowledge point in any syllabus, or "" when unknown. */
    private static String knowledgeName(MockServer server, String id) {
        List<JsonElement> open = new ArrayList<>();
        open.add(server.data.get("syllabi"));
        while (!open.isEmpty()) {
            JsonElement e = open.remove(open.size() - 1);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(open::add);
            } else if (e != null && e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                if (id.equals(MainHandlers.text(o, "id")) && o.has("name")) {
                    return MainHandlers.text(o, "name");
                }
                o.entrySet().forEach(entry -> open.add(entry.getValue()));
            }
        }
        return "";
    }

    /** Replaces one list of the lesson's plan with the comma-joined ids sent under key. */
    private static JsonObject savePlanIds(MockServer server, String phone, JsonObject body, String key)
            throws MockServer.Refusal {
        JsonObject lesson = lesson(server, phone, MainHandlers.text(body, "course_lesson_id"));
        if ("8".equals(MainHandlers.text(lesson, "status"))) {
            throw new MockServer.Refusal(STATE_CHANGED, "课次状态已发生变化");
        }
        plan(lesson).add(key, HomeworkChoiceHandlers.toArray(HomeworkChoiceHandlers.ids(MainHandlers.text(body, key))));
        return new JsonObject();
    }
}
