/* Part of the backend stand-in (see MockServer): course setup - offered courses and their prices, weekly
 * teaching time, teaching area (community classrooms) and the setting flags of the course screen.
 * Data keys: "course_prices" [{stage, grade_data:[{grade, subject_data:[{teach_subject_id, teach_subject_name,
 * price, actual_price}]}]}] (stage 1 小学, 2 初中, 3 高中; grade 1-12); "classrooms" [{id, name, address,
 * latitude, longitude, description, image_urls:[paths or URLs]}]; "classroom_bind_limit" (number); in each
 * account (see StartHandlers) "course_setup" {courses:[{id, stage, grade, teach_subject_id}],
 * teach_time_ids:[ids], classroom_ids:[ids]}. The week has 7 x 34 half-hour slots from 7:00, time id
 * 1 + day * 34 + slot. */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.peltaren.teacher.server.MainHandlers.text;

/**
 * Registers route handlers that read and change each account's course_setup, which setup creates
 * with its three empty arrays on first use, so every handler can call getAsJsonArray without a
 * null check. Course creation is refused until teach_time_ids and classroom_ids are both
 * non-empty, and each sent stage, grade and subject must be found by price; new ids continue from
 * the highest existing id plus one. Time id 36 is the second day's slot 1, so clock gives 07:30 to
 * 08:00. Binding falls back to a limit of 3, and the nearby list is sorted by distance only when
 * both coordinates parse and neither is -1.
 */
class CourseSetupHandlers implements MockServer.Part {

    /** Refusal when the teacher has bound as many classrooms as allowed. */
    static final int BIND_LIMIT = 60001;
    static final int SLOTS_PER_DAY = 34;
    private static final String[] GRADE_NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级",
            "八年级", "九年级", "高一", "高二", "高三"};

    @Override
    public void register(MockServer server) {
        server.route("teacher/info", "v1.1.0", "setting", req -> {
            JsonObject setup = setup(server, req.user());
            JsonObject data = new JsonObject();
            String star = text(StartHandlers.account(server, req.user()).getAsJsonObject("profile"), "star");
            data.addProperty("star", star.isEmpty() ? "0" : star);
            data.addProperty("is_set_teach_time", setup.getAsJsonArray("teach_time_ids").size() > 0 ? "1" : "0");
            data.addProperty("is_bind_classroom", setup.getAsJsonArray("classroom_ids").size() > 0 ? "1" : "0");
            return wrap("data", data);
        });
        server.route("teacher/course", "v1.1.0", "list", req -> courses(server, req));
        server.route("teacher/course", "v1.1.0", "delete", req -> {
            JsonArray courses = setup(server, req.user()).getAsJsonArray("courses");
            String id = req.required("course_id");
            for (int i = 0; i < courses.size(); i++) {
                if (id.equals(text(courses.get(i).getAsJsonObject(), "id"))) {
                    courses.remove(i);
                    return null;
                }
            }
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "课程不存在");
        });
        server.route("teacher/course", "v1.1.0", "create", req -> {
            createCourses(server, setup(server, req.user()), req.body());
            return null;
        });
        server.route("price", "v1.1.0", "list", req -> wrap("data", StartHandlers.array(server.data, "course_prices").deepCopy()));
        server.route("subject/teach", "v1.1.0", "all", req -> teachSubjects(server));
        server.route("teacher/teachtime", "v1.1.0", "list", req -> teachTimes(setup(server, req.user())));
        server.route("teacher/teachtime", "v1.1.0", "update", req -> {
            JsonArray ids = new JsonArray();
            for (String id : text(req.body(), "time_ids").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                int n = parse(id.trim());
                if (n < 1 || n > 7 * SLOTS_PER_DAY) {
                    throw new MockServer.Refusal(MockServer.BAD_REQUEST, "授课时间不正确");
                }
                ids.add(String.valueOf(n));
            }
            setup(server, req.user()).add("teach_time_ids", ids);
            return null;
        });
        server.route("classroom", "v1.1.0", "list", req -> nearClassrooms(server, req));
        server.route("classroom", "v1.1.0", "detail", req -> {
            JsonObject room = classroom(server, req.required("classroom_id"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"name", "address", "latitude", "longitude", "description"}) {
                data.addProperty(key, text(room, key));
            }
            JsonArray urls = new JsonArray();
            for (JsonElement url : StartHandlers.array(room, "image_urls")) {
                urls.add(StartHandlers.absolute(server, url.getAsString()));
            }
            data.add("image_urls", urls);
            return wrap("data", data);
        });
        server.route("teacher/classroom", "v1.1.0", "list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : setup(server, req.user()).getAsJsonArray("classroom_ids")) {
                JsonObject room = classroom(server, id.getAsString());
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "address"}) {
                    item.addProperty(key, text(room, key));
                }
                JsonArray images = StartHandlers.array(room, "image_urls");
                item.addProperty("image_url", images.size() == 0 ? "" : StartHandlers.absolute(server, images.get(0).getAsString()));
                list.add(item);
            }
            return wrap("list", list);
        });
        server.route("teacher/classroom", "v1.1.0", "bind", req -> {
            JsonArray bound = setup(server, req.user()).getAsJsonArray("classroom_ids");
            String id = text(classroom(server, req.required("classroom_id")), "id");
            if (!contains(bound, id)) {
                int limit = server.data.has("classroom_bind_limit") ? server.data.get("classroom_bind_limit").getAsInt() : 3;
                if (bound.size() >= limit) {
                    throw new MockServer.Refusal(BIND_LIMIT, "您可绑定的社区学堂已到上限");
                }
                bound.add(id);
            }
            return bindCount(bound);
        });
        server.route("teacher/classroom", "v1.1.0", "unbind", req -> {
            JsonArray bound = setup(server, req.user()).getAsJsonArray("classroom_ids");
            if (!bound.remove(new JsonPrimitive(req.required("classroom_id")))) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "未绑定该社区学堂");
            }
            return bindCount(bound);
        });
    }

    /** The account's course setup, made empty on first use. */
    static JsonObject setup(MockServer server, String phone) throws MockServer.Refusal {
        JsonObject account = StartHandlers.account(server, phone);
        if (!account.has("course_setup")) {
            account.add("course_setup", new JsonObject());
        }
        JsonObject setup = account.getAsJsonObject("course_setup");
        for (String key : new String[]{"courses", "teach_time_ids", "classroom_ids"}) {
            StartHandlers.array(setup, key);
        }
        return setup;
    }

    /** The offered courses, paged by start and count, named by grade and subject with their prices. */
    private static JsonObject courses(MockServer server, MockServer.Request req) throws MockServer.Refusal {
        JsonArray courses = setup(server, req.user()).getAsJsonArray("courses");
        int start = Math.max(0, req.intParam("start", 0));
        int count = req.intParam("count", 20);
        JsonArray list = new JsonArray();
        for (int i = start; i < courses.size() && i < start + count; i++) {
            JsonObject course = courses.get(i).getAsJsonObject();
            JsonObject price = price(server, text(course, "stage"), text(course, "grade"), text(course, "teach_subject_id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", text(course, "id"));
            item.addProperty("name", GRADE_NAMES[parse(text(course, "grade")) - 1] + text(price, "teach_subject_name"));
            item.addProperty("price", text(price, "price"));
            item.addProperty("actual_price", text(price, "actual_price"));
            list.add(item);
        }
        return wrap("list", list);
    }

    /** Adds each sent grade and subject that has a price; one already offered is kept once. */
    private static void createCourses(MockServer server, JsonObject setup, JsonObject body) throws MockServer.Refusal {
        if (setup.getAsJsonArray("classroom_ids").size() == 0 || setup.getAsJsonArray("teach_time_ids").size() == 0) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请先设置授课区域和授课时间");
        }
        if (!body.has("data") || !body.get("data").isJsonArray() || body.getAsJsonArray("data").size() == 0) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "没有需要保存的课程");
        }
        JsonArray courses = setup.getAsJsonArray("courses");
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("data")) {
            JsonObject c = e.getAsJsonObject();
            String stage = text(c, "stage");
            String grade = text(c, "grade");
            String subject = text(c, "teach_subject_id");
            if (price(server, stage, grade, subject) == null) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "该年级科目尚未定价");
            }
            boolean offered = false;
            for (JsonElement o : courses) {
                JsonObject old = o.getAsJsonObject();
                offered |= stage.equals(text(old, "stage")) && grade.equals(text(old, "grade"))
                        && subject.equals(text(old, "teach_subject_id"));
            }
            if (!offered) {
                JsonObject course = new JsonObject();
                course.addProperty("stage", stage);
                course.addProperty("grade", grade);
                course.addProperty("teach_subject_id", subject);
                added.add(course);
            }
        }
        int next = 1;
        for (JsonElement o : courses) {
            next = Math.max(next, parse(text(o.getAsJsonObject(), "id")) + 1);
        }
        for (JsonObject course : added) {
            course.addProperty("id", String.valueOf(next++));
            courses.add(course);
        }
    }

    /** The subject data of the price table of the grade in the stage, or null. */
    static JsonObject price(MockServer server, String stage, String grade, String subjectId) {
        for (JsonElement s : StartHandlers.array(server.data, "course_prices")) {
            if (!stage.equals(text(s.getAsJsonObject(), "stage"))) {
                continue;
            }
            for (JsonElement g : StartHandlers.array(s.getAsJsonObject(), "grade_data")) {
                if (!grade.equals(text(g.getAsJsonObject(), "grade"))) {
                    continue;
                }
                for (JsonElement p : StartHandlers.array(g.getAsJsonObject(), "subject_data")) {
                    if (subjectId.equals(text(p.getAsJsonObject(), "teach_subject_id"))) {
                        return p.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The subjects that can be taught in each grade: those the price table prices. */
    private static JsonObject teachSubjects(MockServer server) {
        JsonArray data = new JsonArray();
        for (JsonElement s : StartHandlers.array(server.data, "course_prices")) {
            JsonObject stage = new JsonObject();
            stage.addProperty("stage", text(s.getAsJsonObject(), "stage"));
            JsonArray grades = new JsonArray();
            for (JsonElement g : StartHandlers.array(s.getAsJsonObject(), "grade_data")) {
                JsonObject grade = new JsonObject();
                grade.addProperty("grade", text(g.getAsJsonObject(), "grade"));
                JsonArray subjects = new JsonArray();
                for (JsonElement p : StartHandlers.array(g.getAsJsonObject(), "subject_data")) {
                    JsonObject subject = new JsonObject();
                    subject.addProperty("id", text(p.getAsJsonObject(), "teach_subject_id"));
                    subject.addProperty("name", text(p.getAsJsonObject(), "teach_subject_name"));
                    subject.addProperty("image_url", "");
                    subjects.add(subject);
                }
                grade.add("subject", subjects);
                grades.add(grade);
            }
            stage.add("grade_data", grades);
            data.add(stage);
        }
        return wrap("data", data);
    }

    /** Every slot of the week with its times and whether the teacher teaches then. */
    private static JsonObject teachTimes(JsonObject setup) {
        JsonArray set = setup.getAsJsonArray("teach_time_ids");
        JsonArray data = new JsonArray();
        for (int day = 0; day < 7; day++) {
            for (int slot = 0; slot < SLOTS_PER_DAY; slot++) {
                String id = String.valueOf(1 + day * SLOTS_PER_DAY + slot);
                JsonObject item = new JsonObject();
                item.addProperty("time_id", id);
                item.addProperty("weekday", String.valueOf(day + 1));
                item.addProperty("start_at", clock(slot));
                item.addProperty("end_at", clock(slot + 1));
                item.addProperty("is_set", contains(set, id) ? "1" : "0");
                data.add(item);
            }
        }
        return wrap("data", data);
    }

    private static String clock(int slot) {
        return String.format(Locale.US, "%02d:%02d", 7 + slot / 2, slot % 2 * 30);
    }

    /** Classrooms nearest first (list order without a position), paged, with distance in metres and join state. */
    private static JsonObject nearClassrooms(MockServer server, MockServer.Request req) throws MockServer.Refusal {
        JsonArray bound = setup(server, req.user()).getAsJsonArray("classroom_ids");
        double lat = number(req.param("latitude"));
        double lng = number(req.param("longitude"));
        boolean located = lat != -1 && lng != -1 && !Double.isNaN(lat) && !Double.isNaN(lng);
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : StartHandlers.array(server.data, "classrooms")) {
            JsonObject room = e.getAsJsonObject();
            JsonObject school = new JsonObject();
            for (String key : new String[]{"id", "name", "address"}) {
                school.addProperty(key, text(room, key));
            }
            school.addProperty("distance", located ? String.valueOf(Math.round(metres(lat, lng,
                    number(text(room, "latitude")), number(text(room, "longitude"))))) : "");
            school.addProperty("join_state", contains(bound, text(room, "id")) ? "1" : "0");
            rooms.add(school);
        }
        if (located) {
            rooms.sort((a, b) -> Long.compare(Long.parseLong(text(a, "distance")), Long.parseLong(text(b, "distance"))));
        }
        int start = Math.max(0, req.intParam("start", 0));
        JsonArray schools = new JsonArray();
        for (int i = start; i < rooms.size() && i < start + req.intParam("count", 20); i++) {
            schools.add(rooms.get(i));
        }
        return wrap("data", wrap("schools", schools));
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject classroom(MockServer server, String id) throws MockServer.Refusal {
        for (JsonElement e : StartHandlers.array(server.data, "classrooms")) {
            if (id.equals(text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new MockServer.Refusal(MockServer.BAD_REQUEST, "社区学堂不存在");
    }

    private static JsonObject bindCount(JsonArray bound) {
        JsonObject data = new JsonObject();
        data.addProperty("bindCount", String.valueOf(bound.size()));
        return wrap("data", data);
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }
}
