/* Part of the backend stand-in (see MockServer): the main screen's endpoints.
 * Data keys: "banners" (home banners: [{url, link}], each a path on this server or a full URL);
 * "feedback_types" ([{id, name}]); "feedbacks" (what the feedback screen sent: [{phone, type, content,
 * image_ids, os_version, phone_model}]); "sold_courses" (the teachers' sold courses: [{teacher (phone),
 * course_id, status, status_text, attribute, name, duration, wait_duration, left_duration, next_date,
 * student:{id, name, gender, avatar_url}}], status as in common.model.Course: 1 wait arrange, 2 arranging,
 * 3 doing, 4 changing, 5 finished, 6 returned); and in each account (see StartHandlers) "home", the
 * teacher's figures: {is_open_course, has_wait_lesson, has_course_setting, status, certifications:[{type, status}]}.
 * The home's todo_num counts ScheduleHandlers' to-dos, its comment_score is the average score of the comments of
 * ProfileHandlers' comment summary ("" without any), its student_num counts StudentHandlers' "students" being taught
 * (learning status 2) and its current_month_income is FinanceHandlers' current_month_total_income of the wallet. */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

class MainHandlers implements MockServer.Part {

    /** The profile fields whose filling makes up profile_complete_degree. */
    private static final String[] PROFILE_FIELDS = {"name", "gender", "image_url", "birthday", "province",
            "city", "district", "teach_years", "identity", "introduction", "education", "school"};

    /** The course statuses each tab of the courses screen lists: all, pending, in progress, finished. */
    private static final List<List<String>> TAB_STATUSES = Arrays.asList(
            Arrays.asList("1", "2", "3", "4", "5", "6"), Arrays.asList("1", "2", "4"), Arrays.asList("3"),
            Arrays.asList("5", "6"));

    @Override
    public void register(MockServer server) {
        server.route("app", "v1.6.0", "adv", req -> {
            JsonArray images = new JsonArray();
            for (JsonElement e : StartHandlers.array(server.data, "banners")) {
                JsonObject image = new JsonObject();
                image.addProperty("url", StartHandlers.absolute(server, text(e.getAsJsonObject(), "url")));
                image.addProperty("link", StartHandlers.absolute(server, text(e.getAsJsonObject(), "link")));
                images.add(image);
            }
            JsonObject result = new JsonObject();
            result.add("images", images);
            return result;
        });
        server.route("teacher/info", "v1.7.0", "index", req -> homeInfo(server, req.user()));
        server.route("teacher/course/sold", "v1.5.0", "list", req -> soldCourses(server, req.user(),
                req.intParam("status", -1), req.intParam("start", 0), req.intParam("count", 20)));
        server.route("app/suggest", "v1.7.0", "typeList", req -> {
            JsonObject result = new JsonObject();
            result.add("list", StartHandlers.array(server.data, "feedback_types").deepCopy());
            return result;
        });
        server.route("app/suggest", "v1.7.0", "submit", req -> {
            submitFeedback(server, req.body(), server.sessions.get(req.headers.get("sessionid")));
            return null;
        });
    }

    /** The logged-in teacher's home figures, with the profile's name, picture and place. */
    private static JsonObject homeInfo(MockServer server, String phone) throws MockServer.Refusal {
        JsonObject account = StartHandlers.account(server, phone);
        JsonObject profile = account.getAsJsonObject("profile");
        JsonObject data = account.has("home") ? account.getAsJsonObject("home").deepCopy() : new JsonObject();
        int filled = 0;
        for (String field : PROFILE_FIELDS) {
            if (!text(profile, field).isEmpty()) {
                filled++;
            }
        }
        data.addProperty("profile_complete_degree", String.valueOf(filled * 100 / PROFILE_FIELDS.length));
        data.addProperty("todo_num", String.valueOf(ScheduleHandlers.todos(server, phone).size()));
        int taught = 0;
        for (JsonObject student : StudentHandlers.students(server, phone)) {
            taught += "2".equals(text(StudentHandlers.course(student), "status")) ? 1 : 0;
        }
        data.addProperty("student_num", String.valueOf(taught));
        data.addProperty("current_month_income", String.valueOf(
                FinanceHandlers.cents(FinanceHandlers.account(server, phone), "current_month_total_income")));
        JsonObject comments = ProfileHandlers.commentSummary(server, phone).getAsJsonObject("data");
        data.addProperty("comment_score", "0".equals(text(comments, "total")) ? "" : text(comments, "score"));
        JsonObject teacher = new JsonObject();
        teacher.addProperty("name", text(profile, "name"));
        teacher.addProperty("avatar_url", text(profile, "image_url"));
        teacher.addProperty("city", text(profile, "city"));
        teacher.addProperty("district", text(profile, "district"));
        teacher.addProperty("star", text(profile, "star"));
        teacher.addProperty("status", text(data, "status"));
        data.add("teacher", teacher);
        data.remove("status");
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    /** A page of the teacher's sold courses of a tab, with the tab's total and whether any is pending. */
    private static JsonObject soldCourses(MockServer server, String phone, int tab, int start, int count)
            throws MockServer.Refusal {
        if (tab < 0 || tab >= TAB_STATUSES.size()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "no such course status");
        }
        JsonArray list = new JsonArray();
        int total = 0;
        boolean pending = false;
        for (JsonElement e : StartHandlers.array(server.data, "sold_courses")) {
            JsonObject course = e.getAsJsonObject();
            if (phone.equals(text(course, "teacher"))) {
                pending |= TAB_STATUSES.get(1).contains(text(course, "status"));
                if (TAB_STATUSES.get(tab).contains(text(course, "status"))) {
                    if (total >= start && list.size() < count) {
                        list.add(course);
                    }
                    total++;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(total));
        result.addProperty("is_pending", pending ? "1" : "0");
        result.add("list", list.deepCopy());
        return result;
    }

    /** Keeps a feedback of a known type with some text; the sender's phone if logged in. */
    private static void submitFeedback(MockServer server, JsonObject body, String phone) throws MockServer.Refusal {
        if (text(body, "content").trim().isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请填写反馈内容");
        }
        boolean known = false;
        for (JsonElement type : StartHandlers.array(server.data, "feedback_types")) {
            known |= text(type.getAsJsonObject(), "id").equals(text(body, "type"));
        }
        if (!known) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "无效的反馈类型");
        }
        JsonObject feedback = body.deepCopy();
        feedback.addProperty("phone", phone == null ? "" : phone);
        StartHandlers.array(server.data, "feedbacks").add(feedback);
    }

    static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
