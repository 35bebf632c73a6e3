/* Part of the backend stand-in (see MockServer): lesson changes and their handling. Shares the keys
 * of ScheduleHandlers: "lessons" and "lesson_adjustments" (same formats; an adjustment may also hold
 * promoter ("2" teacher, "1" the student), adjust_lesson {classroom_id, teach_at, break_at, reason,
 * apply_at} and refuse {reason, refuse_at, is_negotiated}); the classrooms are CourseSetupHandlers' "classrooms"
 * (one with status "0" is closed: not offered for a change).
 * Adjustment status: 1 waiting, 2 agreed, 3 refused. "adjust_max_count" (number, -1 = no limit) and
 * "adjust_fine" (text) rule the teacher's monthly changes. Bookings are "course_appointments", whole-course changes
 * "course_adjustments" (both described at their look-ups), the teacher's weekly times "weekly_times"; courses are
 * LessonHandlers' "sold_courses". */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.peltaren.teacher.server.ProfileHandlers.number;

class LessonChangeHandlers implements MockServer.Part {
    static final int STATE_CHANGED = 60001;

    @Override
    public void register(MockServer server) {
        server.route("teacher/course/lesson", "v1.5.0", "adjust", req -> adjust(server, req.user(), req.body()));
        server.route("teacher/course/lesson", "v1.4.0", "checkAdjust", req -> checkAdjust(server, req.user()));
        server.route("teacher/course/lesson", "", "adjustDetail", req -> detail(server, req.user(),
                req.required("lesson_adjustment_id")));
        server.route("teacher/course/lesson", "v1.5.0", "agree", req -> agree(server, req.user(), req.body()));
        server.route("teacher/course/lesson", "v1.5.0", "refuse", req -> refuse(server, req.user(), req.body()));
        server.route("course", "v1.5.0", "reserveCondition", req -> {
            JsonObject course = LessonHandlers.course(server, req.user(), req.required("course_id"));
            JsonObject data = new JsonObject();
            data.addProperty("time_interval", server.data.has("time_interval") ? MainHandlers.text(server.data, "time_interval") : "30");
            data.addProperty("wait_duration", MainHandlers.text(course, "wait_duration"));
            JsonObject result = new JsonObject();
            result.add("data", data);
            return result;
        });
        server.route("lesson/time", "v1.5.0", "optionalList", req -> optionalTimes(server, req.user(),
                req.required("lesson_id"), req.required("classroom_id")));
        server.route("teacher/incentive/rule", "v1.4.0", "adjustList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : StartHandlers.array(server.data, "adjust_rules")) {
                JsonObject rule = new JsonObject();
                rule.add("rule_text", e);
                list.add(rule);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        server.route("teacher/course/sold", "v1.5.0", "reserveDetail", req -> {
            JsonObject a = appointment(server, req.user(), req.required("course_appointment_id")).deepCopy();
            JsonObject c = classroom(server, MainHandlers.text(a, "classroom_id"));
            JsonObject room = new JsonObject();
            for (String k : new String[]{"id", "name", "address", "latitude", "longitude"}) {
                room.addProperty(k, MainHandlers.text(c, k));
            }
            a.add("classroom", room);
            a.remove("lessons");
            JsonObject result = new JsonObject();
            result.add("data", a);
            return result;
        });
        server.route("teacher/course/lesson", "v1.5.0", "reserveList", req -> {
            JsonArray lessons = StartHandlers.array(appointment(server, req.user(), req.required("course_appointment_id")), "lessons");
            JsonObject result = new JsonObject();
            result.add("list", lessons.deepCopy());
            result.addProperty("total", String.valueOf(lessons.size()));
            return result;
        });
        server.route("teacher/course/sold", "v1.5.0", "refuseAppointment", req -> {
            JsonObject body = req.body();
            String reason = MainHandlers.text(body, "reason");
            if (reason.isEmpty()) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "reason is required");
            }
            JsonObject a = appointment(server, req.user(), MainHandlers.text(body, "course_appointment_id"));
            if (!"1".equals(MainHandlers.text(a, "status"))) {
                throw new MockServer.Refusal(STATE_CHANGED, "约课状态已发生变化");
            }
            a.addProperty("status", "3");
            a.addProperty("status_text", "已拒绝");
            a.addProperty("reason", reason);
            a.addProperty("refuse_at", String.valueOf(now()));
            return new JsonObject();
        });
        server.route("teacher/course/sold", "v1.5.0", "agreeAppointment", req -> agreeAppointment(server, req.user(), req.body()));
        server.route("teacher/course/sold", "v1.1.0", "adjustDetail", req -> courseAdjustDetail(server,
                courseAdjustment(server, req.user(), req.required("course_id"))));
        server.route("teacher/course/lesson", "v1.1.0", "originList", req -> {
            List<JsonObject> left = leftLessons(server, req.user(), req.required("course_id"));
            int start = req.intParam("start", 0);
            JsonArray list = new JsonArray();
            for (JsonObject l : left.subList(Math.min(start, left.size()), Math.min(start + req.intParam("count", 20), left.size()))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "teach_at", "break_at"}) {
                    row.addProperty(k, MainHandlers.text(l, k));
                }
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        server.route("teacher/course/sold", "v1.1.0", "agreeAdjustment", req -> agreeAdjustment(server, req.user(), req.body()));
        server.route("teacher/course/sold", "v1.1.0", "refuseAdjustment", req -> {
            JsonObject body = req.body();
            String reason = MainHandlers.text(body, "reason");
            if (reason.isEmpty()) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "reason is required");
            }
            JsonObject a = courseAdjustment(server, req.user(), MainHandlers.text(body, "course_id"));
            if (!"1".equals(MainHandlers.text(a, "status")) || !"1".equals(MainHandlers.text(a, "promoter"))) {
                throw new MockServer.Refusal(STATE_CHANGED, "调课状态已发生变化");
            }
            JsonObject refuse = new JsonObject();
            refuse.addProperty("reason", reason);
            refuse.addProperty("refuse_at", String.valueOf(now()));
            refuse.addProperty("is_negotiated", MainHandlers.text(body, "is_negotiated"));
            a.add("refuse", refuse);
            a.addProperty("status", "3");
            return new JsonObject();
        });
        server.route("course/time", "v1.1.0", "optional", req -> weeklyTimes(server, req.user(), req.required("course_id"),
                req.required("start_date")));
        server.route("teacher/course/sold", "v1.1.0", "adjust", req -> adjustCourse(server, req.user(), req.body()));
        server.route("course/classroom", "v1.5.0", "optional", req -> {
            JsonObject body = req.body();
            double lat = CourseSetupHandlers.number(MainHandlers.text(body, "latitude"));
            double lng = CourseSetupHandlers.number(MainHandlers.text(body, "longitude"));
            JsonArray list = new JsonArray();
            for (JsonElement e : StartHandlers.array(server.data, "classrooms")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "name", "address", "latitude", "longitude"}) {
                    row.addProperty(k, MainHandlers.text(c, k));
                }
                JsonArray icons = new JsonArray();
                for (JsonElement url : StartHandlers.array(c, "image_urls")) {
                    icons.add(StartHandlers.absolute(server, url.getAsString()));
                }
                row.add("icon_urls", icons);
                row.addProperty("distance", Double.isNaN(lat) || Double.isNaN(lng) ? "" : String.valueOf(Math.round(
                        CourseSetupHandlers.metres(lat, lng, CourseSetupHandlers.number(MainHandlers.text(c, "latitude")),
                                CourseSetupHandlers.number(MainHandlers.text(c, "longitude"))))));
                row.addProperty("is_valid", !"0".equals(MainHandlers.text(c, "status")));
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("classrooms", list);
            return result;
        });
    }

    private static JsonObject adjustment(MockServer server, String phone, String id) throws MockServer.Refusal {
        return StartHandlers.row(server, "lesson_adjustments", phone, "lesson_adjustment_id", id, "no such lesson adjustment");
    }

    /** A student's booking ("course_appointments": {teacher, id, status 1 waiting / 2 agreed / 3 refused, status_text,
     * course_name, apply_at, lesson_count, duration, student, classroom_id, course_id, lessons [{id, teach_at, break_at}]}). */
    private static JsonObject appointment(MockServer server, String phone, String id) throws MockServer.Refusal {
        return StartHandlers.row(server, "course_appointments", phone, "id", id, "no such course appointment");
    }

    /** Agreeing books the asked lessons (or the times and classroom the teacher changed them to, when sent). */
    private static JsonObject agreeAppointment(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        JsonObject a = appointment(server, phone, MainHandlers.text(body, "course_appointment_id"));
        if (!"1".equals(MainHandlers.text(a, "status"))) {
            throw new MockServer.Refusal(STATE_CHANGED, "约课状态已发生变化");
        }
        String roomId = MainHandlers.text(body, "classroom_id");
        JsonObject c = classroom(server, roomId.isEmpty() ? MainHandlers.text(a, "classroom_id") : roomId);
        JsonArray asked = StartHandlers.array(a, "lessons");
        String sent = MainHandlers.text(body, "teach_at");
        String[] times = sent.isEmpty() ? new String[0] : sent.split(",");
        if (times.length > 0 && times.length != asked.size()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "teach_at must name every lesson");
        }
        JsonArray lessons = StartHandlers.array(server.data, "lessons");
        for (int i = 0; i < asked.size(); i++) {
            JsonObject l = asked.get(i).getAsJsonObject();
            long teachAt = times.length > 0 ? Long.parseLong(times[i].trim()) : number(l, "teach_at");
            JsonObject lesson = new JsonObject();
            lesson.addProperty("teacher", phone);
            lesson.addProperty("id", "a" + MainHandlers.text(a, "id") + "-" + (i + 1));
            lesson.addProperty("courseid", MainHandlers.text(a, "course_id"));
            lesson.addProperty("status", "3");
            lesson.addProperty("status_text", "待上课");
            lesson.addProperty("teach_at", String.valueOf(teachAt));
            lesson.addProperty("break_at", String.valueOf(teachAt + number(l, "break_at") - number(l, "teach_at")));
            lesson.addProperty("teach_subject", MainHandlers.text(a, "course_name"));
            lesson.add("student", a.get("student"));
            lesson.add("classroom", brief(c));
            lessons.add(lesson);
            l.add("teach_at", lesson.get("teach_at"));
            l.add("break_at", lesson.get("break_at"));
        }
        a.addProperty("status", "2");
        a.addProperty("status_text", "约课成功");
        a.addProperty("classroom_id", MainHandlers.text(c, "id"));
        return new JsonObject();
    }

    /** A student's request to move a course's remaining lessons ("course_adjustments": {teacher, course_id, status 1
     * waiting / 2 agreed / 3 refused, promoter, apply_at, classroom_id, times [teach_at ...], stage, grade, student,
     * teach_subject {id, name}, refuse}). */
    private static JsonObject courseAdjustment(MockServer server, String phone, String courseId) throws MockServer.Refusal {
        return StartHandlers.row(server, "course_adjustments", phone, "course_id", courseId, "no such course adjustment");
    }

    /** The course's lessons not yet held, by time. */
    private static List<JsonObject> leftLessons(MockServer server, String phone, String courseId) {
        List<JsonObject> left = new ArrayList<>();
        for (JsonElement e : StartHandlers.array(server.data, "lessons")) {
            JsonObject l = e.getAsJsonObject();
            String status = MainHandlers.text(l, "status");
            if (phone.equals(MainHandlers.text(l, "teacher")) && courseId.equals(MainHandlers.text(l, "courseid"))
                    && !status.equals("7") && !status.equals("8")) {
                left.add(l);
            }
        }
        left.sort((x, y) -> Long.compare(number(x, "teach_at"), number(y, "teach_at")));
        return left;
    }

    private static JsonObject courseAdjustDetail(MockServer server, JsonObject a) throws MockServer.Refusal {
        JsonObject course = new JsonObject();
        course.addProperty("id", MainHandlers.text(a, "course_id"));
        for (String k : new String[]{"promoter", "status", "stage", "grade"}) {
            course.addProperty(k, MainHandlers.text(a, k));
        }
        for (String k : new String[]{"student", "teach_subject", "refuse"}) {
            if (a.has(k)) {
                course.add(k, a.get(k));
            }
        }
        JsonArray times = StartHandlers.array(a, "times");
        JsonObject to = new JsonObject();
        to.addProperty("apply_at", MainHandlers.text(a, "apply_at"));
        to.addProperty("lesson_count", String.valueOf(times.size()));
        to.add("classroom", place(server, MainHandlers.text(a, "classroom_id"), "", "", "").get("classroom"));
        JsonArray time = new JsonArray();
        for (JsonElement t : times) {
            JsonObject row = new JsonObject();
            row.add("teach_at", t);
            time.add(row);
        }
        to.add("time", time);
        to.add("start_at", times.size() > 0 ? times.get(0) : null);
        to.add("end_at", times.size() > 0 ? times.get(times.size() - 1) : null);
        course.add("adjust_course", to);
        JsonObject result = new JsonObject();
        result.add("course", course);
        return result;
    }

    /** Agreeing moves the remaining lessons to the asked times and classroom (or those the teacher sent). */
    private static JsonObject agreeAdjustment(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        JsonObject a = courseAdjustment(server, phone, MainHandlers.text(body, "course_id"));
        if (!"1".equals(MainHandlers.text(a, "status")) || !"1".equals(MainHandlers.text(a, "promoter"))) {
            throw new MockServer.Refusal(STATE_CHANGED, "调课状态已发生变化");
        }
        String roomId = MainHandlers.text(body, "classroom_id");
        JsonObject c = classroom(server, roomId.isEmpty() ? MainHandlers.text(a, "classroom_id") : roomId);
        String sent = MainHandlers.text(body, "teach_at");
        List<String> times = new ArrayList<>();
        for (JsonElement t : StartHandlers.array(a, "times")) {
            times.add(t.getAsString());
        }
        if (!sent.isEmpty()) {
            times = java.util.Arrays.asList(sent.split(","));
        }
        List<JsonObject> left = leftLessons(server, phone, MainHandlers.text(a, "course_id"));
        if (times.size() != left.size()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "teach_at must name every remaining lesson");
        }
        for (int i = 0; i < left.size(); i++) {
            JsonObject l = left.get(i);
            long teachAt = Long.parseLong(times.get(i).trim());
            l.addProperty("break_at", String.valueOf(teachAt + number(l, "break_at") - number(l, "teach_at")));
            l.addProperty("teach_at", String.valueOf(teachAt));
            l.add("classroom", brief(c));
        }
        a.addProperty("status", "2");
        return new JsonObject();
    }

    /** The teacher's weekly times ("weekly_times": {teacher, time_id, weekday 0 (Sunday) to 6, start_at, end_at "HH:mm"}),
     * each valid unless a lesson of another course falls on it from start_date ("yyyy-MM-dd") on. */
    private static JsonObject weeklyTimes(MockServer server, String phone, String courseId, String startDate)
            throws MockServer.Refusal {
        Calendar from = Calendar.getInstance();
        try {
            from.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(startDate));
        } catch (java.text.ParseException e) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "start_date is yyyy-MM-dd");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : StartHandlers.array(server.data, "weekly_times")) {
            JsonObject t = e.getAsJsonObject();
            if (!phone.equals(MainHandlers.text(t, "teacher"))) {
                continue;
            }
            boolean valid = true;
            for (JsonElement le : StartHandlers.array(server.data, "lessons")) {
                JsonObject l = le.getAsJsonObject();
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(number(l, "teach_at") * 1000);
                String hm = String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
                valid &= !(phone.equals(MainHandlers.text(l, "teacher")) && !courseId.equals(MainHandlers.text(l, "courseid"))
                        && !at.before(from) && at.get(Calendar.DAY_OF_WEEK) - 1 == Integer.parseInt(MainHandlers.text(t, "weekday"))
                        && hm.compareTo(MainHandlers.text(t, "start_at")) >= 0 && hm.compareTo(MainHandlers.text(t, "end_at")) < 0);
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"time_id", "weekday", "start_at", "end_at"}) {
                row.addProperty(k, MainHandlers.text(t, k));
            }
            row.addProperty("is_valid", valid ? "1" : "0");
            data.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    /** The teacher asks the student to move the course's remaining lessons: a waiting course adjustment, promoter 2. */
    private static JsonObject adjustCourse(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        String courseId = MainHandlers.text(body, "course_id");
        JsonObject course = LessonHandlers.course(server, phone, courseId);
        classroom(server, MainHandlers.text(body, "classroom_id"));
        String sent = MainHandlers.text(body, "teach_at");
        JsonArray times = new JsonArray();
        for (String t : sent.isEmpty() ? new String[0] : sent.split(",")) {
            if (Long.parseLong(t.trim()) <= now()) {
                throw new MockServer.Refusal(60002, "上课时间已过，请重新选择");
            }
            times.add(t.trim());
        }
        if (times.size() == 0 || times.size() != leftLessons(server, phone, courseId).size()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "teach_at must name every remaining lesson");
        }
        JsonArray all = StartHandlers.array(server.data, "course_adjustments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject old = all.get(i).getAsJsonObject();
            if (phone.equals(MainHandlers.text(old, "teacher")) && courseId.equals(MainHandlers.text(old, "course_id"))) {
                if ("1".equals(MainHandlers.text(old, "status"))) {
                    throw new MockServer.Refusal(STATE_CHANGED, "课程已有待处理的调课");
                }
                all.remove(i);
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("teacher", phone);
        a.addProperty("course_id", courseId);
        a.addProperty("status", "1");
        a.addProperty("promoter", "2");
        a.addProperty("apply_at", String.valueOf(now()));
        a.addProperty("classroom_id", MainHandlers.text(body, "classroom_id"));
        a.add("times", times);
        for (String k : new String[]{"student", "teach_subject", "stage", "grade"}) {
            if (course.has(k)) {
                a.add(k, course.get(k));
            }
        }
        all.add(a);
        return new JsonObject();
    }

    private static JsonObject classroom(MockServer server, String id) throws MockServer.Refusal {
        for (JsonElement e : StartHandlers.array(server.data, "classrooms")) {
            if (id.equals(MainHandlers.text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new MockServer.Refusal(MockServer.BAD_REQUEST, "no such classroom");
    }

    /** The classroom as a lesson keeps it: {id, name}. */
    private static JsonObject brief(JsonObject classroom) {
        JsonObject room = new JsonObject();
        room.addProperty("id", MainHandlers.text(classroom, "id"));
        room.addProperty("name", MainHandlers.text(classroom, "name"));
        return room;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The teacher asks to move a lesson: a waiting adjustment promoted by the teacher. */
    private static JsonObject adjust(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        JsonObject lesson = LessonHandlers.lesson(server, phone, MainHandlers.text(body, "course_lesson_id"));
        String reason = MainHandlers.text(body, "reason");
        long teachAt = number(body, "teach_at");
        long breakAt = number(body, "break_at");
        if (reason.isEmpty() || breakAt <= teachAt) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "reason and a time span are required");
        }
        String status = MainHandlers.text(lesson, "status");
        if (status.equals("7") || status.equals("8") || !MainHandlers.text(lesson, "lesson_adjustment_id").isEmpty()) {
            throw new MockServer.Refusal(STATE_CHANGED, "课次状态已发生变化");
        }
        if (teachAt <= now()) {
            throw new MockServer.Refusal(60002, "上课时间已过，请重新选择");
        }
        classroom(server, MainHandlers.text(body, "classroom_id"));
        JsonArray all = StartHandlers.array(server.data, "lesson_adjustments");
        JsonObject a = new JsonObject();
        a.addProperty("teacher", phone);
        a.addProperty("lesson_adjustment_id", String.valueOf(9000 + all.size()));
        a.addProperty("course_lesson_id", MainHandlers.text(lesson, "id"));
        a.addProperty("student_name", lesson.has("student") ? MainHandlers.text(lesson.getAsJsonObject("student"), "name") : "");
        a.addProperty("status", "1");
        a.addProperty("status_text", "待确认");
        a.addProperty("created_at", String.valueOf(now()));
        a.addProperty("promoter", "2");
        JsonObject to = new JsonObject();
        to.addProperty("classroom_id", MainHandlers.text(body, "classroom_id"));
        to.addProperty("teach_at", String.valueOf(teachAt));
        to.addProperty("break_at", String.valueOf(breakAt));
        to.addProperty("reason", reason);
        to.addProperty("apply_at", String.valueOf(now()));
        a.add("adjust_lesson", to);
        all.add(a);
        lesson.addProperty("lesson_adjustment_id", MainHandlers.text(a, "lesson_adjustment_id"));
        JsonObject data = new JsonObject();
        data.addProperty("status", "0");
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    /** This month's changes asked by the teacher against the limit and fine. */
    private static JsonObject checkAdjust(MockServer server, String phone) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        int count = 0;
        for (JsonElement e : StartHandlers.array(server.data, "lesson_adjustments")) {
            JsonObject a = e.getAsJsonObject();
            if (phone.equals(MainHandlers.text(a, "teacher")) && "2".equals(MainHandlers.text(a, "promoter"))
                    && number(a, "created_at") >= month.getTimeInMillis() / 1000) {
                count++;
            }
        }
        String max = server.data.has("adjust_max_count") ? MainHandlers.text(server.data, "adjust_max_count") : "-1";
        JsonObject data = new JsonObject();
        data.addProperty("current_count", String.valueOf(count + 1));
        data.addProperty("max_count", max);
        data.addProperty("fine", !max.equals("-1") && count + 1 > Integer.parseInt(max)
                ? MainHandlers.text(server.data, "adjust_fine") : "");
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    private static JsonObject place(MockServer server, String classroomId, String teachAt, String breakAt,
                                    String seat) throws MockServer.Refusal {
        JsonObject c = classroom(server, classroomId);
        JsonObject room = new JsonObject();
        for (String k : new String[]{"id", "name", "address", "longitude", "latitude"}) {
            room.addProperty(k, MainHandlers.text(c, k));
        }
        JsonObject p = new JsonObject();
        p.add("classroom", room);
        p.addProperty("teach_at", teachAt);
        p.addProperty("break_at", breakAt);
        p.addProperty("seat", seat);
        return p;
    }

    private static JsonObject detail(MockServer server, String phone, String id) throws MockServer.Refusal {
        JsonObject a = adjustment(server, phone, id);
        JsonObject lesson = LessonHandlers.lesson(server, phone, MainHandlers.text(a, "course_lesson_id"));
        JsonObject to = a.has("adjust_lesson") ? a.getAsJsonObject("adjust_lesson") : new JsonObject();
        String seat = MainHandlers.text(lesson, "seat");
        JsonObject out = new JsonObject();
        for (String k : new String[]{"lesson_adjustment_id", "status", "status_text", "promoter", "course_lesson_id"}) {
            out.addProperty(k, MainHandlers.text(a, k));
        }
        out.addProperty("teach_subject_id", MainHandlers.text(lesson, "teach_subject_id"));
        out.addProperty("grade", MainHandlers.text(lesson, "grade"));
        out.addProperty("stage", MainHandlers.text(lesson, "stage"));
        out.addProperty("name", MainHandlers.text(lesson, "teach_subject"));
        if (a.has("refuse")) {
            out.add("refuse", a.get("refuse"));
        }
        JsonObject original = a.has("original_lesson") ? a.getAsJsonObject("original_lesson")
                : place(server, MainHandlers.text(lesson.getAsJsonObject("classroom"), "id"),
                MainHandlers.text(lesson, "teach_at"), MainHandlers.text(lesson, "break_at"), seat);
        out.add("original_lesson", original);
        if (to.has("classroom_id")) {
            JsonObject adjusted = place(server, MainHandlers.text(to, "classroom_id"), MainHandlers.text(to, "teach_at"),
                    MainHandlers.text(to, "break_at"), seat);
            adjusted.addProperty("apply_at", MainHandlers.text(to, "apply_at"));
            adjusted.addProperty("adjust_reason", MainHandlers.text(to, "reason"));
            out.add("adjust_lesson", adjusted);
        }
        if (lesson.has("student")) {
            out.add("student", lesson.get("student"));
        }
        JsonObject result = new JsonObject();
        result.add("lesson", out);
        return result;
    }

    /** A waiting adjustment the student asked for, for the lesson named in body. */
    private static JsonObject waiting(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        JsonObject a = adjustment(server, phone, MainHandlers.text(body, "lesson_adjustment_id"));
        if (!"1".equals(MainHandlers.text(a, "status")) || "2".equals(MainHandlers.text(a, "promoter"))
                || !MainHandlers.text(a, "course_lesson_id").equals(MainHandlers.text(body, "course_lesson_id"))) {
            throw new MockServer.Refusal(STATE_CHANGED, "课次状态已发生变化");
        }
        return a;
    }

    /** Agreeing moves the lesson to the asked time and place. */
    private static JsonObject agree(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        JsonObject a = waiting(server, phone, body);
        JsonObject lesson = LessonHandlers.lesson(server, phone, MainHandlers.text(a, "course_lesson_id"));
        if (a.has("adjust_lesson")) {
            JsonObject to = a.getAsJsonObject("adjust_lesson");
            a.add("original_lesson", place(server, MainHandlers.text(lesson.getAsJsonObject("classroom"), "id"),
                    MainHandlers.text(lesson, "teach_at"), MainHandlers.text(lesson, "break_at"),
                    MainHandlers.text(lesson, "seat")));
            JsonObject c = classroom(server, MainHandlers.text(to, "classroom_id"));
            lesson.add("classroom", brief(c));
            lesson.addProperty("teach_at", MainHandlers.text(to, "teach_at"));
            lesson.addProperty("break_at", MainHandlers.text(to, "break_at"));
        }
        a.addProperty("status", "2");
        a.addProperty("status_text", "已同意");
        lesson.addProperty("lesson_adjustment_id", "");
        return new JsonObject();
    }

    private static JsonObject refuse(MockServer server, String phone, JsonObject body) throws MockServer.Refusal {
        String reason = MainHandlers.text(body, "reason");
        if (reason.isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "reason is required");
        }
        JsonObject a = waiting(server, phone, body);
        JsonObject refuse = new JsonObject();
        refuse.addProperty("reason", reason);
        refuse.addProperty("refuse_at", String.valueOf(now()));
        refuse.addProperty("is_negotiated", MainHandlers.text(body, "is_negotiated"));
        a.add("refuse", refuse);
        a.addProperty("status", "3");
        a.addProperty("status_text", "已拒绝");
        LessonHandlers.lesson(server, phone, MainHandlers.text(a, "course_lesson_id")).addProperty("lesson_adjustment_id", "");
        return new JsonObject();
    }

    /** The free spans ("optional_times") of a classroom, by date, less the teacher's other lessons there. */
    private static JsonObject optionalTimes(MockServer server, String phone, String lessonId, String classroomId)
            throws MockServer.Refusal {
        LessonHandlers.lesson(server, phone, lessonId);
        java.util.Map<String, JsonArray> byDate = new java.util.TreeMap<>();
        for (JsonElement e : StartHandlers.array(server.data, "optional_times")) {
            JsonObject t = e.getAsJsonObject();
            if (!classroomId.equals(MainHandlers.text(t, "classroom_id")) || taken(server, phone, lessonId, t)) {
                continue;
            }
            JsonObject span = new JsonObject();
            span.addProperty("teach_at", MainHandlers.text(t, "teach_at"));
            span.addProperty("break_at", MainHandlers.text(t, "break_at"));
            byDate.computeIfAbsent(MainHandlers.text(t, "date"), d -> new JsonArray()).add(span);
        }
        JsonArray data = new JsonArray();
        for (java.util.Map.Entry<String, JsonArray> d : byDate.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("date", d.getKey());
            day.add("time", d.getValue());
            data.add(day);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    private static boolean taken(MockServer server, String phone, String lessonId, JsonObject span) {
        for (JsonElement e : StartHandlers.array(server.data, "lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (phone.equals(MainHandlers.text(l, "teacher")) && !lessonId.equals(MainHandlers.text(l, "id"))
                    && number(l, "teach_at") < number(span, "break_at") && number(l, "break_at") > number(span, "teach_at")) {
                return true;
            }
        }
        return false;
    }
}
