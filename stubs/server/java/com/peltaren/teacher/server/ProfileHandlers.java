/* Part of the backend stand-in (see MockServer): profile and homepage editing.
 * Data keys: in each account (see StartHandlers) "profile" {name, gender, birthday, image_id, image_url,
 * identity, teach_years, province, city, district, star, introduction, ...} and "home".certifications
 * [{type, status}] (see MainHandlers); "homepages" {phone: {teach_feature, cases:[{case_id, case_name,
 * case_description}], experiences:[{exp_id, start_at, end_at, exp_name, exp_description}], honors:[{honor_id,
 * honor_name, honor_description, image_id, image_url}], show_pids:[image ids], course_time, duration, rebuy_ratio,
 * praise_ratio, comments:[{id, student_id, student_name, student_thumb_url, grade, subject, score, score_attitude,
 * score_quality, teach_effect_score, content, created_at, label:[{id, name}]}], teach_logs:[{name, stage, grade,
 * feedback_at, comment, knowledge:[{name}]}]}}; "opened_cities" [{initial, province, city, districts:[names]}].
 * The offered courses, their prices and the weekly teaching time are those of CourseSetupHandlers.
 * Uploaded images are served at /files/<image_id>. The certification detail sends "home".other_prove [{name,
 * image_id, image_url}] (see CertificationHandlers). */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.peltaren.teacher.server.MainHandlers.text;

class ProfileHandlers implements MockServer.Part {

    /** Business refusal of a change the rules do not allow. */
    static final int NOT_ALLOWED = 60001;

    @Override
    public void register(MockServer server) {
        server.route("teacher/info", "v1.3.0", "detail", req -> detail(server, req.user()));
        server.route("teacher/info", "v1.4.0", "updateProfile", req -> {
            updateProfile(server, StartHandlers.account(server, req.user()), req.body());
            return null;
        });
        server.route("teacher/info", "v1.3.0", "updateIntroduction", req -> {
            profile(server, req.user()).addProperty("introduction", text(req.body(), "introduction").trim());
            return null;
        });
        server.route("teacher/info", "v1.1.0", "updateTeachFeature", req -> {
            JsonObject body = req.body();
            String feature = "1".equals(text(body, "type")) ? "" : required(body, "feature", "请输入教学特点");
            homepage(server, req.user()).addProperty("teach_feature", feature);
            return null;
        });
        server.route("teacher/info", "v1.3.0", "updateShowImage", req -> {
            JsonArray ids = HomeworkChoiceHandlers.toArray(HomeworkChoiceHandlers.ids(text(req.body(), "image_ids")));
            if (ids.size() > 30) {
                throw new MockServer.Refusal(NOT_ALLOWED, "个人风采照片已达30张上限");
            }
            homepage(server, req.user()).add("show_pids", ids);
            return null;
        });
        entries(server, "teacher/case", "cases", "case_id", new String[][]{
                {"name", "case_name", "请输入成功案例标题"}, {"description", "case_description", "请输入成功案例详情"}});
        entries(server, "teacher/experience", "experiences", "exp_id", new String[][]{
                {"name", "exp_name", "请输入经历标题"}, {"description", "exp_description", null},
                {"start_at", "start_at", "请选择开始时间"}, {"end_at", "end_at", "请选择结束时间"}});
        entries(server, "teacher/honors", "honors", "honor_id", new String[][]{
                {"name", "honor_name", "请输入荣誉名称"}, {"description", "honor_description", null},
                {"image_id", "image_id", null}});
        server.route("teacher/comment", "v1.1.0", "summary", req -> commentSummary(server, req.user()));
        server.route("teacher/comment", "v1.1.0", "list", req -> {
            JsonArray comments = StartHandlers.array(homepage(server, req.user()), "comments");
            JsonObject result = page(comments, req.intParam("start", 0), req.intParam("count", 10));
            result.addProperty("total", String.valueOf(comments.size()));
            return result;
        });
        server.route("teacher/teach/log", "v1.6.0", "list", req -> {
            List<JsonObject> logs = objects(StartHandlers.array(homepage(server, teacher(server, req)), "teach_logs"));
            logs.sort((a, b) -> Long.compare(number(b, "feedback_at"), number(a, "feedback_at")));
            return data(toArray(logs));
        });
        server.route("teacher/teachtime", "v1.6.0", "availableTimeList", req ->
                data(availableTimes(server, teacher(server, req), Long.parseLong(req.required("first_day")))));
        server.route("teacher/certification", "v1.6.0", "detail", req -> {
            String phone = teacher(server, req);
            JsonObject data = new JsonObject();
            data.addProperty("name", text(profile(server, phone), "name"));
            data.addProperty("star", star(profile(server, phone)));
            data.add("certification", certifications(server, phone).deepCopy());
            JsonObject account = StartHandlers.account(server, phone);
            JsonArray proofs = account.has("home") ? StartHandlers.array(account.getAsJsonObject("home"), "other_prove") : new JsonArray();
            data.add("other_prove", proofs.deepCopy());
            return data(data);
        });
        server.route("common/city", "v1.4.0", "openedList", req -> HomeworkChoiceHandlers.cities(server, "opened_cities", "initial"));
        server.route("common/city", "v1.4.0", "districtList", req -> {
            String city = req.required("city");
            for (JsonObject c : objects(StartHandlers.array(server.data, "opened_cities"))) {
                if (city.equals(text(c, "city"))) {
                    JsonArray list = new JsonArray();
                    for (JsonElement d : c.getAsJsonArray("districts")) {
                        JsonObject district = new JsonObject();
                        district.add("name", d);
                        list.add(district);
                    }
                    JsonObject result = new JsonObject();
                    result.add("list", list);
                    return result;
                }
            }
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "该城市尚未开通");
        });
    }

    /** The homepage as students see it: the profile, the homepage sections and the certifications. */
    private static JsonObject detail(MockServer server, String phone) throws MockServer.Refusal {
        JsonObject profile = profile(server, phone);
        JsonObject home = homepage(server, phone);
        JsonObject data = new JsonObject();
        String name = text(profile, "name");
        data.addProperty("surname", name.isEmpty() ? "" : name.substring(0, 1));
        data.addProperty("name", name);
        data.addProperty("gender", text(profile, "gender").isEmpty() ? "0" : text(profile, "gender"));
        data.addProperty("avatar_url", text(profile, "image_url"));
        for (String key : new String[]{"identity", "birthday", "city", "district", "introduction"}) {
            data.addProperty(key, text(profile, key));
        }
        data.addProperty("star", star(profile));
        data.addProperty("teach_years", text(profile, "teach_years").isEmpty() ? "-1" : text(profile, "teach_years"));
        for (String key : new String[]{"course_time", "duration", "rebuy_ratio", "praise_ratio", "teach_feature"}) {
            data.addProperty(key, text(home, key));
        }
        courses(server, phone, data);
        List<String> ids = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (JsonElement id : StartHandlers.array(home, "show_pids")) {
            ids.add(id.getAsString());
            urls.add(imageUrl(server, id.getAsString()));
        }
        data.addProperty("show_pids", String.join(",", ids));
        data.addProperty("show_urls", String.join("|", urls));
        data.addProperty("has_show_url", ids.isEmpty() ? "0" : "1");
        data.add("certification", certifications(server, phone).deepCopy());
        data.add("success_case", StartHandlers.array(home, "cases").deepCopy());
        data.add("experiences", StartHandlers.array(home, "experiences").deepCopy());
        data.add("honors", StartHandlers.array(home, "honors").deepCopy());
        return data(data);
    }

    /**
     * The stages, grades, subject names and prices of the courses the teacher offers (CourseSetupHandlers), each
     * comma-joined once, from the price table "course_prices".
     */
    private static void courses(MockServer server, String phone, JsonObject data) throws MockServer.Refusal {
        Map<String, Set<String>> found = new LinkedHashMap<>();
        for (String key : new String[]{"stages", "grades", "teach_subjects", "price"}) {
            found.put(key, new LinkedHashSet<>());
        }
        for (JsonObject course : objects(CourseSetupHandlers.setup(server, phone).getAsJsonArray("courses"))) {
            JsonObject subject = CourseSetupHandlers.price(server, text(course, "stage"), text(course, "grade"),
                    text(course, "teach_subject_id"));
            if (subject != null) {
                found.get("stages").add(text(course, "stage"));
                found.get("grades").add(text(course, "grade"));
                found.get("teach_subjects").add(text(subject, "teach_subject_name"));
                found.get("price").add(text(subject, "actual_price"));
            }
        }
        found.forEach((key, values) -> data.addProperty(key, String.join(",", values)));
    }

    /**
     * Saves the basic profile. The name and gender are those of the ID: they cannot change while the ID
     * is being certified (status 0) or once it is certified (2).
     */
    private static void updateProfile(MockServer server, JsonObject account, JsonObject body) throws MockServer.Refusal {
        JsonObject base = body.has("base_info") ? body.getAsJsonObject("base_info") : new JsonObject();
        JsonObject cert = body.has("id_cert") ? body.getAsJsonObject("id_cert") : new JsonObject();
        String name = required(cert, "name", "请输入姓名");
        String gender = text(cert, "gender");
        if (!gender.equals("1") && !gender.equals("2")) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请设置性别");
        }
        required(cert, "city", "请设置地区");
        required(cert, "district", "请设置地区");
        required(base, "identity", "请设置身份");
        int teachYears;
        try {
            teachYears = Integer.parseInt(text(base, "teach_years"));
        } catch (NumberFormatException e) {
            teachYears = -1;
        }
        if (teachYears < 0 || teachYears > 99) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请设置教龄");
        }
        JsonObject profile = account.getAsJsonObject("profile");
        String idStatus = "";
        for (JsonElement c : certifications(server, text(account, "phone"))) {
            if ("1".equals(text(c.getAsJsonObject(), "type"))) {
                idStatus = text(c.getAsJsonObject(), "status");
            }
        }
        if ((idStatus.equals("0") || idStatus.equals("2"))
                && (!name.equals(text(profile, "name")) || !gender.equals(text(profile, "gender")))) {
            throw new MockServer.Refusal(NOT_ALLOWED, idStatus.equals("0")
                    ? "身份认证中，请联系助教修改" : "身份认证已通过，请联系助教修改");
        }
        for (String key : new String[]{"name", "gender", "birthday", "province", "city", "district"}) {
            profile.addProperty(key, text(cert, key));
        }
        String imageId = text(cert, "image_id");
        if (!imageId.equals(text(profile, "image_id"))) {
            profile.addProperty("image_id", imageId);
            profile.addProperty("image_url", imageId.isEmpty() ? "" : imageUrl(server, imageId));
        }
        profile.addProperty("identity", text(base, "identity"));
        profile.addProperty("teach_years", String.valueOf(teachYears));
    }

    /**
     * create, update and delete of one homepage list (cases, experiences, honors). fields: the body's
     * name, the stored name, and the refusal text when it is left empty (null: may be empty).
     */
    private static void entries(MockServer server, String module, String key, String idKey, String[][] fields) {
        server.route(module, "v1.1.0", "create", req -> {
            JsonArray list = StartHandlers.array(homepage(server, req.user()), key);
            JsonObject entry = new JsonObject();
            long next = 1;
            for (JsonObject e : objects(list)) {
                next = Math.max(next, number(e, idKey) + 1);
            }
            entry.addProperty(idKey, String.valueOf(next));
            fill(server, entry, req.body(), fields);
            list.add(entry);
            return null;
        });
        server.route(module, "v1.1.0", "update", req -> {
            JsonObject body = req.body();
            JsonObject entry = find(homepage(server, req.user()), key, idKey, text(body, "id"));
            JsonObject changed = entry.deepCopy();
            fill(server, changed, body, fields);
            changed.entrySet().forEach(e -> entry.add(e.getKey(), e.getValue()));
            return null;
        });
        server.route(module, "v1.1.0", "delete", req -> {
            JsonObject home = homepage(server, req.user());
            home.getAsJsonArray(key).remove(find(home, key, idKey, text(req.body(), "id")));
            return null;
        });
    }

    private static void fill(MockServer server, JsonObject entry, JsonObject body, String[][] fields)
            throws MockServer.Refusal {
        for (String[] field : fields) {
            entry.addProperty(field[1], field[2] == null ? text(body, field[0]) : required(body, field[0], field[2]));
        }
        if (entry.has("end_at") && text(entry, "start_at").compareTo(text(entry, "end_at")) > 0) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "开始时间不能晚于结束时间");
        }
        if (entry.has("image_id")) {
            String id = text(entry, "image_id");
            entry.addProperty("image_url", id.isEmpty() ? "" : imageUrl(server, id));
        }
    }

    private static JsonObject find(JsonObject home, String key, String idKey, String id) throws MockServer.Refusal {
        for (JsonObject e : objects(StartHandlers.array(home, key))) {
            if (text(e, idKey).equals(id)) {
                return e;
            }
        }
        throw new MockServer.Refusal(MockServer.BAD_REQUEST, "该条目已不存在");
    }

    /** Averages of the comments' scores, the labels with how often each was given, the latest three. */
    static JsonObject commentSummary(MockServer server, String phone) throws MockServer.Refusal {
        List<JsonObject> comments = objects(StartHandlers.array(homepage(server, phone), "comments"));
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(comments.size()));
        for (String key : new String[]{"score", "score_attitude", "score_quality", "teach_effect_score"}) {
            double sum = 0;
            for (JsonObject c : comments) {
                sum += Double.parseDouble(text(c, key).isEmpty() ? "0" : text(c, key));
            }
            data.addProperty(key, String.format(java.util.Locale.US, "%.1f", comments.isEmpty() ? 0 : sum / comments.size()));
        }
        Map<String, JsonObject> labels = new LinkedHashMap<>();
        for (JsonObject c : comments) {
            for (JsonObject label : objects(StartHandlers.array(c, "label"))) {
                JsonObject counted = labels.computeIfAbsent(text(label, "name"), name -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", text(label, "id"));
                    o.addProperty("text", name);
                    o.addProperty("count", "0");
                    return o;
                });
                counted.addProperty("count", String.valueOf(Integer.parseInt(text(counted, "count")) + 1));
            }
        }
        JsonArray labelArray = new JsonArray();
        labels.values().forEach(labelArray::add);
        data.add("labels", labelArray);
        data.add("comments", page(StartHandlers.array(homepage(server, phone), "comments"), 0, 3).get("list"));
        return data(data);
    }

    /**
     * The half-hour slots of the teacher's weekly teaching time (see CourseSetupHandlers: id 1 + day * 34 + slot,
     * day 0 Monday, slots from 7:00) on the seven days from first_day (epoch seconds), none before first_day.
     */
    private static JsonArray availableTimes(MockServer server, String phone, long firstDay) throws MockServer.Refusal {
        JsonArray times = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(firstDay * 1000);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Integer> ids = new ArrayList<>();
        CourseSetupHandlers.setup(server, phone).getAsJsonArray("teach_time_ids").forEach(id -> ids.add(id.getAsInt()));
        Collections.sort(ids);
        for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            for (int id : ids) {
                if ((id - 1) / CourseSetupHandlers.SLOTS_PER_DAY == weekday) {
                    long teachAt = day.getTimeInMillis() / 1000 + 7 * 3600 + (id - 1) % CourseSetupHandlers.SLOTS_PER_DAY * 1800;
                    if (teachAt >= firstDay) {
                        JsonObject time = new JsonObject();
                        time.addProperty("teach_at", String.valueOf(teachAt));
                        time.addProperty("break_at", String.valueOf(teachAt + 1800));
                        times.add(time);
                    }
                }
            }
        }
        return times;
    }

    private static JsonObject page(JsonArray all, int start, int count) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, start); i < all.size() && i < start + count; i++) {
            list.add(all.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /** The teacher of the teacher_id parameter (the uid StartHandlers gave at login), else the user. */
    private static String teacher(MockServer server, MockServer.Request req) throws MockServer.Refusal {
        String id = req.param("teacher_id");
        for (JsonElement e : StartHandlers.array(server.data, "accounts")) {
            if (id != null && id.equals(text(e.getAsJsonObject(), "uid"))) {
                return text(e.getAsJsonObject(), "phone");
            }
        }
        return req.user();
    }

    private static JsonObject profile(MockServer server, String phone) throws MockServer.Refusal {
        return StartHandlers.account(server, phone).getAsJsonObject("profile");
    }

    private static JsonArray certifications(MockServer server, String phone) throws MockServer.Refusal {
        JsonObject account = StartHandlers.account(server, phone);
        return account.has("home") ? StartHandlers.array(account.getAsJsonObject("home"), "certifications") : new JsonArray();
    }

    static JsonObject homepage(MockServer server, String phone) {
        if (!server.data.has("homepages")) {
            server.data.add("homepages", new JsonObject());
        }
        JsonObject all = server.data.getAsJsonObject("homepages");
        if (!all.has(phone)) {
            all.add(phone, new JsonObject());
        }
        return all.getAsJsonObject(phone);
    }

    private static String star(JsonObject profile) {
        return text(profile, "star").isEmpty() ? "0" : text(profile, "star");
    }

    static String imageUrl(MockServer server, String imageId) {
        return server.baseUrl + "/files/" + imageId;
    }

    private static String required(JsonObject body, String key, String message) throws MockServer.Refusal {
        String value = text(body, key).trim();
        if (value.isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, message);
        }
        return value;
    }

    static long number(JsonObject o, String key) {
        try {
            return Long.parseLong(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(e -> array.add(e.deepCopy()));
        return array;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }
}
