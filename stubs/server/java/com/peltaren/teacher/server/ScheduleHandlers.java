/* Part of the backend stand-in (see MockServer): schedule calendar, weekly timetable, to-dos and the course
 * assistant. Data keys: "lessons" [{teacher (phone), id, courseid, status, status_text, teach_at, break_at
 * (Unix seconds), student:{id, name, mobile}, classroom:{id, name}, grade, stage (ids), teach_subject_id,
 * teach_subject, homework_status, seat, password_tip, password_status, lesson_adjustment_id,
 * action_text:{adjust, begin, handle, finish, feedback, homework, comment: button texts}}] (status 7 and 8
 * finished); "lesson_adjustments" [{teacher, lesson_adjustment_id, course_lesson_id, student_name, status,
 * status_text, created_at}]; "course_messages"
 * [{teacher, type, title, content, created_at, course_id, course_lesson_id, order_id, course_appointment_id,
 * lesson_homework_id, lesson_adjustment_id}]. The to-dos are not kept: they are what waits on the teacher in these,
 * in LessonChangeHandlers' "course_appointments", MainHandlers' "sold_courses" (with LessonHandlers' "course_plans")
 * and HomeworkChoiceHandlers' "homeworks" (with HomeworkReportHandlers' "homework_answers" and "homework_comments")
 * (see todos).
 * Days are those of this machine's time zone; a day is written "year-month-day" without padding (2018-3-5). */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.peltaren.teacher.server.ProfileHandlers.number;

class ScheduleHandlers implements MockServer.Part {
    private static final long WEEK = 7 * 24 * 3600L;

    @Override
    public void register(MockServer server) {
        server.route("teacher/schedule", "v1.1.0", "all", req -> marks(server, req.user()));
        server.route("teacher/schedule", "v1.1.0", "list", req -> dayLessons(server, req.user(), req.required("date")));
        server.route("teacher/course/lesson", "v1.6.0", "timeTable", req -> timeTable(server, req.user(),
                longParam(req, "start"), req.intParam("weeks", 54)));
        server.route("teacher/todo", "v1.7.0", "list", req -> wrap(page(req, todos(server, req.user()), "created_at")));
        server.route("teacher/course/lesson", "", "adjustList", req -> {
            List<JsonObject> mine = rows(server, req.user(), "lesson_adjustments");
            mine.removeIf(a -> !"2".equals(MainHandlers.text(a, "promoter")));
            return wrap(page(req, mine, "created_at"));
        });
        server.route("teacher/message", "v1.7.0", "course", req -> {
            JsonObject page = page(req, rows(server, req.user(), "course_messages"), "created_at");
            page.add("data", page.remove("list"));
            return page;
        });
    }

    /** The teacher's lessons, earliest first. */
    private static List<JsonObject> lessons(MockServer server, String phone) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonElement e : StartHandlers.array(server.data, "lessons")) {
            if (phone.equals(MainHandlers.text(e.getAsJsonObject(), "teacher"))) {
                lessons.add(e.getAsJsonObject());
            }
        }
        lessons.sort(Comparator.comparingLong(l -> number(l, "teach_at")));
        return lessons;
    }

    /** Each day with lessons, type 1 while one of them is not finished, else 2. */
    private static JsonObject marks(MockServer server, String phone) {
        Map<String, String> days = new TreeMap<>();
        for (JsonObject lesson : lessons(server, phone)) {
            String status = MainHandlers.text(lesson, "status");
            String type = status.equals("7") || status.equals("8") ? "2" : "1";
            days.merge(day(number(lesson, "teach_at")), type, (a, b) -> a.equals("1") ? a : b);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> d : days.entrySet()) {
            JsonObject mark = new JsonObject();
            mark.addProperty("date", d.getKey());
            mark.addProperty("type", d.getValue());
            data.add(mark);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    /** The lessons of one day ("2018-3-5" or "2018-03-05"). */
    private static JsonObject dayLessons(MockServer server, String phone, String date) throws MockServer.Refusal {
        String[] parts = date.trim().split("-");
        String day;
        try {
            if (parts.length != 3) {
                throw new NumberFormatException(date);
            }
            day = Integer.parseInt(parts[0]) + "-" + Integer.parseInt(parts[1]) + "-" + Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "date must be year-month-day");
        }
        JsonArray list = new JsonArray();
        for (JsonObject lesson : lessons(server, phone)) {
            if (day.equals(day(number(lesson, "teach_at")))) {
                JsonObject copy = lesson.deepCopy();
                copy.remove("teacher");
                list.add(copy);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /** The lessons of the weeks from start (Unix seconds), by week number from 1; weeks without any left out. */
    private static JsonObject timeTable(MockServer server, String phone, long start, int weeks) {
        List<JsonObject> lessons = lessons(server, phone);
        JsonArray data = new JsonArray();
        for (int week = 1; week <= weeks; week++) {
            JsonArray list = new JsonArray();
            for (JsonObject lesson : lessons) {
                long at = number(lesson, "teach_at");
                if (at >= start + (week - 1) * WEEK && at < start + week * WEEK) {
                    JsonObject row = new JsonObject();
                    row.addProperty("course_lesson_id", MainHandlers.text(lesson, "id"));
                    row.addProperty("student_name", lesson.has("student")
                            ? MainHandlers.text(lesson.getAsJsonObject("student"), "name") : "");
                    for (String key : new String[]{"status_text", "status", "grade", "teach_at", "break_at"}) {
                        row.addProperty(key, MainHandlers.text(lesson, key));
                    }
                    list.add(row);
                }
            }
            if (list.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("week", String.valueOf(week));
                item.add("list", list);
                data.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    /** The teacher's entries under key. */
    private static List<JsonObject> rows(MockServer server, String phone, String key) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : StartHandlers.array(server.data, key)) {
            if (phone.equals(MainHandlers.text(e.getAsJsonObject(), "teacher"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    /** What waits on the teacher: bookings (type 1) and lesson changes the student asked for (2) still waiting, courses
     * in progress without a teaching plan (3, since their first lesson), lessons whose time has come waiting to begin (4)
     * or to finish (5), and those waiting for feedback (6), and the homeworks of the lessons that the student finished
     * and the teacher has not evaluated (7, a photo homework 9). */
    static List<JsonObject> todos(MockServer server, String phone) throws MockServer.Refusal {
        List<JsonObject> todos = new ArrayList<>();
        List<JsonObject> lessons = lessons(server, phone);
        List<JsonObject> homeworks = rows(server, phone, "homeworks");
        for (JsonObject a : rows(server, phone, "course_appointments")) {
            if ("1".equals(MainHandlers.text(a, "status"))) {
                todos.add(todo(MainHandlers.text(a, "id"), "1", MainHandlers.text(a.getAsJsonObject("student"), "name")
                        + " 申请约课", MainHandlers.text(a, "apply_at")));
            }
        }
        for (JsonObject a : rows(server, phone, "lesson_adjustments")) {
            if ("1".equals(MainHandlers.text(a, "status")) && "1".equals(MainHandlers.text(a, "promoter"))) {
                todos.add(todo(MainHandlers.text(a, "lesson_adjustment_id"), "2", MainHandlers.text(a, "student_name")
                        + " 申请调课", MainHandlers.text(a, "created_at")));
            }
        }
        for (JsonObject c : rows(server, phone, "sold_courses")) {
            String id = MainHandlers.text(c, "course_id");
            if ("3".equals(MainHandlers.text(c, "status"))
                    && !LessonHandlers.coursePlan(server, phone, id, false).has("course_id")) {
                String since = "";
                for (JsonObject l : lessons) {
                    if (id.equals(MainHandlers.text(l, "courseid"))) {
                        since = MainHandlers.text(l, "teach_at");
                        break;
                    }
                }
                todos.add(todo(id, "3", MainHandlers.text(c.getAsJsonObject("student"), "name") + " 的"
                        + MainHandlers.text(c, "name") + "课待制定教学计划", since));
            }
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject l : lessons) {
            String status = MainHandlers.text(l, "status");
            String lesson = MainHandlers.text(l.getAsJsonObject("student"), "name") + " 的" + MainHandlers.text(l, "teach_subject") + "课";
            if (status.equals("3") && number(l, "teach_at") <= now) {
                todos.add(todo(MainHandlers.text(l, "id"), "4", lesson + "待上课", MainHandlers.text(l, "teach_at")));
            } else if (status.equals("4") && number(l, "break_at") <= now) {
                todos.add(todo(MainHandlers.text(l, "id"), "5", lesson + "待下课", MainHandlers.text(l, "break_at")));
            } else if (status.equals("5")) {
                todos.add(todo(MainHandlers.text(l, "id"), "6", lesson + "待反馈", MainHandlers.text(l, "break_at")));
            }
            for (JsonObject h : homeworks) {
                String id = MainHandlers.text(h, "homework_id");
                boolean photo = "2".equals(MainHandlers.text(h, "provide_type"));
                if (MainHandlers.text(h, "course_lesson_id").equals(MainHandlers.text(l, "id"))
                        && HomeworkReportHandlers.find(server, "homework_answers", id) != null
                        && HomeworkReportHandlers.find(server, "homework_comments", id) == null) {
                    todos.add(todo(id, photo ? "9" : "7", lesson + (photo ? "拍照" : "") + "作业待评价",
                            seconds(MainHandlers.text(h, "created_at"))));
                }
            }
        }
        return todos;
    }

    private static JsonObject todo(String linkId, String type, String title, String createdAt) {
        JsonObject todo = new JsonObject();
        todo.addProperty("link_id", linkId);
        todo.addProperty("type", type);
        todo.addProperty("title", title);
        todo.addProperty("created_at", createdAt);
        return todo;
    }

    /** A page (start, count) of the entries, newest first: {total, list}. */
    private static JsonObject page(MockServer.Request req, List<JsonObject> mine, String timeKey) throws MockServer.Refusal {
        int start = req.intParam("start", 0);
        int count = req.intParam("count", 20);
        if (start < 0 || count <= 0) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "bad start or count");
        }
        mine.sort(Comparator.comparingLong((JsonObject o) -> number(o, timeKey)).reversed());
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(mine.size(), start + count); i++) {
            JsonObject copy = mine.get(i).deepCopy();
            copy.remove("teacher");
            list.add(copy);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(mine.size()));
        result.add("list", list);
        return result;
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    private static long longParam(MockServer.Request req, String name) throws MockServer.Refusal {
        try {
            return Long.parseLong(req.required(name).trim());
        } catch (NumberFormatException e) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, name + " must be a number");
        }
    }

    /** A time written "year-month-day hour:minute" in Unix seconds, as the to-dos keep theirs. */
    private static String seconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return time;
        }
    }

    private static String day(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }
}
