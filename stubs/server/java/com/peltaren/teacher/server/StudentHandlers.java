/* Part of the backend stand-in (see MockServer): my students, student detail and courses, student profile,
 * contacts and homework groups. Data keys: "students" [{teacher (phone), student_id, name, mobile,
 * parent_mobile, gender, im_id, avatar_url, grade, stage (ids), no_lesson_days, learning_days, have_apply,
 * courses:[{course_id, name, status (1 not begun, 3 running, 5 finished, 6 quit), duration, left_duration,
 * wait_duration, returned_duration (minutes), unbegin_lesson_count}]}]; "teams" [{teacher, id, identity, name,
 * description, image_url, students:[student_id]}]. List type 1 (need booking): a course with wait_duration > 0;
 * type 2 (need renewal): a running or finished course with left_duration 0. A student's learning status is that
 * of the course most in progress: 2 learning (a course running), 1 not begun, 3 finished, 4 quit. */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.peltaren.teacher.server.ProfileHandlers.number;

class StudentHandlers implements MockServer.Part {
    private static final String[] SUMS = {"duration", "left_duration", "wait_duration", "returned_duration",
            "unbegin_lesson_count"};
    /** Course statuses, the one most in progress first, and the learning status each gives. */
    private static final List<String> COURSE_STATUSES = Arrays.asList("3", "1", "5", "6");
    private static final String[] LEARNING_STATUSES = {"2", "1", "3", "4"};

    @Override
    public void register(MockServer server) {
        server.route("teacher/student", "v1.7.0", "list", req -> list(server, req));
        server.route("teacher/student", "v1.7.0", "detail", req -> detail(student(server, req, req.required("student_id"))));
        server.route("teacher/student", "v1.7.0", "courseList", req -> page(
                StartHandlers.array(student(server, req, req.required("student_id")), "courses"), req));
        server.route("teacher/student", "v1.2.0", "profile", req -> {
            JsonObject s = student(server, req, req.required("student_id"));
            JsonObject data = new JsonObject();
            data.addProperty("mobile", MainHandlers.text(s, "mobile"));
            data.addProperty("parent_mobile", MainHandlers.text(s, "parent_mobile"));
            return wrap(data);
        });
        server.route("teacher/message", "v1.2.0", "contact", req -> contacts(server, req.user()));
        server.route("teacher/team", "v1.0.0", "studentList", req -> teamStudents(server, team(server, req)));
        server.route("teacher/team", "v1.0.0", "update", req -> {
            JsonObject team = team(server, req);
            team.addProperty("name", req.required("name").trim());
            team.addProperty("description", req.param("description") == null ? "" : req.param("description"));
            return new JsonObject();
        });
    }

    static List<JsonObject> students(MockServer server, String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StartHandlers.array(server.data, "students")) {
            if (phone.equals(MainHandlers.text(e.getAsJsonObject(), "teacher"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The teacher's student with this id or IM account (the chat screen asks by IM account). */
    private static JsonObject student(MockServer server, MockServer.Request req, String id) throws MockServer.Refusal {
        for (JsonObject s : students(server, req.user())) {
            if (id.equals(MainHandlers.text(s, "student_id")) || id.equalsIgnoreCase(MainHandlers.text(s, "im_id"))) {
                return s;
            }
        }
        throw new MockServer.Refusal(MockServer.BAD_REQUEST, "没有这个学生");
    }

    /** The student's courses summed up: hours and lessons of all courses, the learning status they give. */
    static JsonObject course(JsonObject student) {
        JsonObject course = new JsonObject();
        long[] sums = new long[SUMS.length];
        int status = COURSE_STATUSES.size();
        for (JsonElement e : StartHandlers.array(student, "courses")) {
            for (int i = 0; i < SUMS.length; i++) {
                sums[i] += number(e.getAsJsonObject(), SUMS[i]);
            }
            int rank = COURSE_STATUSES.indexOf(MainHandlers.text(e.getAsJsonObject(), "status"));
            if (rank >= 0 && rank < status) {
                status = rank;
            }
        }
        if (status < LEARNING_STATUSES.length) {
            course.addProperty("status", LEARNING_STATUSES[status]);
        }
        for (int i = 0; i < SUMS.length; i++) {
            course.addProperty(SUMS[i], String.valueOf(sums[i]));
        }
        return course;
    }

    private static boolean inTab(JsonObject student, int type) {
        for (JsonElement e : StartHandlers.array(student, "courses")) {
            JsonObject c = e.getAsJsonObject();
            String status = MainHandlers.text(c, "status");
            if (type == 1 && number(c, "wait_duration") > 0 && !status.equals("6")
                    || type == 2 && number(c, "left_duration") == 0 && (status.equals("3") || status.equals("5"))) {
                return true;
            }
        }
        return type == 0;
    }

    private static JsonObject brief(JsonObject s) {
        JsonObject student = new JsonObject();
        for (String key : new String[]{"student_id", "name", "mobile", "im_id", "avatar_url", "stage", "grade"}) {
            student.addProperty(key, MainHandlers.text(s, key));
        }
        return student;
    }

    private static JsonObject list(MockServer server, MockServer.Request req) throws MockServer.Refusal {
        int type = req.intParam("type", 0);
        JsonArray rows = new JsonArray();
        for (JsonObject s : students(server, req.user())) {
            if (inTab(s, type)) {
                JsonObject row = new JsonObject();
                row.add("student", brief(s));
                row.add("course", course(s));
                row.addProperty("no_lesson_days", MainHandlers.text(s, "no_lesson_days"));
                rows.add(row);
            }
        }
        return page(rows, req);
    }

    private static JsonObject detail(JsonObject s) {
        JsonObject data = new JsonObject();
        data.add("student", brief(s));
        data.add("course", course(s));
        for (String key : new String[]{"no_lesson_days", "learning_days", "have_apply"}) {
            data.addProperty(key, MainHandlers.text(s, key));
        }
        return wrap(data);
    }

    /** {data:{total, list}} of the rows from "start", "count" of them (all without a count). */
    private static JsonObject page(JsonArray all, MockServer.Request req) {
        int start = Math.max(0, req.intParam("start", 0));
        int count = req.intParam("count", all.size());
        JsonArray list = new JsonArray();
        for (int i = start; i < all.size() && i < start + count; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(all.size()));
        data.add("list", list);
        return wrap(data);
    }

    private static JsonObject contacts(MockServer server, String phone) {
        JsonArray list = new JsonArray();
        for (JsonObject s : students(server, phone)) {
            JsonObject contact = new JsonObject();
            contact.addProperty("id", MainHandlers.text(s, "student_id"));
            contact.addProperty("name", MainHandlers.text(s, "name"));
            contact.addProperty("mobile", MainHandlers.text(s, "mobile"));
            contact.addProperty("gender", MainHandlers.text(s, "gender"));
            contact.addProperty("thumb_url", MainHandlers.text(s, "avatar_url"));
            JsonArray courses = StartHandlers.array(s, "courses");
            contact.addProperty("course_name", courses.size() == 0 ? "" : MainHandlers.text(courses.get(0).getAsJsonObject(), "name"));
            list.add(contact);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private static JsonObject team(MockServer server, MockServer.Request req) throws MockServer.Refusal {
        return StartHandlers.row(server, "teams", req.user(), "id", req.required("id"), "没有这个小组");
    }

    private static JsonObject teamStudents(MockServer server, JsonObject team) {
        List<JsonObject> mine = students(server, MainHandlers.text(team, "teacher"));
        JsonArray students = new JsonArray();
        for (JsonElement id : StartHandlers.array(team, "students")) {
            for (JsonObject s : mine) {
                if (id.getAsString().equals(MainHandlers.text(s, "student_id"))) {
                    JsonObject student = new JsonObject();
                    student.addProperty("student_name", MainHandlers.text(s, "name"));
                    student.addProperty("student_image_url", MainHandlers.text(s, "avatar_url"));
                    student.addProperty("mobile", MainHandlers.text(s, "mobile"));
                    students.add(student);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("students", students);
        return result;
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }
}
