/* Part of the backend stand-in (see MockServer): choosing homework, manual and automatic, and error reports.
 * Data keys:
 * "homework_subjects" ([{stage "1".."3", subjects:[{id, name, enable_sync_practice "1"/"0", enable_knowledge_practice}]}]),
 * "textbook_editions" ([{id, name, stage, subject_id, textbooks:[{id, name, chapters:[{id, title, sections:[{id,
 *   title, parts:[{id, title}]}]}]}]}]; chapter ids are numbers, unique in a textbook),
 * "syllabuses" ([{syllabus_id, stage, subject_id, major_type ("0" or left out: any), cities (city names; empty: all),
 *   top_category:[{id, name, type, second_category:[{id, name, type, knowledge:[{id, name, type "10"}]}]}]}]),
 * "exam_cities" ([{city, province, letter}]: the cities of the city picker, grouped by their letter),
 * "questions" (the question bank: [{id, qid, type "1" choice, content, option_a..option_d, answer, analyses,
 *   difficulty, level_difficulty "1" easy .. "3" hard, chapter_ids:[], knowledge_ids:[], knowledge_list:[{name}]}]),
 * "homeworks" (what teachers published: [{homework_id, teacher (phone), course_lesson_id, provide_type "0"
 *   intelligent/"1" manual/"2" photo, question_ids:[], question_pids:[], stage, subject_id, material_id, choose_type,
 *   question_count, status "0", created_at}]; a question in one of the teacher's homeworks counts as used),
 * "question_error_types" ([{type, name}]) and "question_errors" (the reports: [{reporter (phone), qid, types:[],
 *   description, user_name, created_at}]). */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.peltaren.teacher.server.MainHandlers.text;
import static com.peltaren.teacher.server.StartHandlers.array;

class HomeworkChoiceHandlers implements MockServer.Part {

    /** The homework parts of the provide types 0, 1 and 2. */
    private static final String[] HOMEWORK_PARTS = {"intelligent_homework", "manual_homework", "picture_homework"};

    @Override
    public void register(MockServer server) {
        server.route("subject", "v1.0.0", "all", req -> {
            JsonObject result = new JsonObject();
            result.add("data", array(server.data, "homework_subjects").deepCopy());
            return result;
        });
        server.route("material", "v1.0.0", "search", req -> materials(server, req.param("stage"), req.param("subject_id")));
        server.route("chapter", "v1.0.0", "search", req -> chapters(server, req.required("textbook_id")));
        server.route("syllabus/knowledge", "v1.0.0", "search", req -> knowledge(server, req));
        server.route("common/city", "v1.0.0", "list", req -> cities(server, "exam_cities", "letter"));
        server.route("question/homework", "v1.0.0", "searchByChapterManual",
                req -> searchManual(server, req.user(), req.body(), "chapter_ids"));
        server.route("question/homework", "v1.0.0", "searchByKnowledgeManual",
                req -> searchManual(server, req.user(), req.body(), "knowledge_ids"));
        server.route("question/homework", "v1.0.0", "searchByChapterIntelligent",
                req -> searchIntelligent(server, req.user(), req.body(), "chapter_ids"));
        server.route("question/homework", "v1.0.0", "searchByKnowledgeIntelligent",
                req -> searchIntelligent(server, req.user(), req.body(), "knowledge_ids"));
        server.route("lesson/homework", "v1.5.0", "assign", req -> assign(server, req.user(), req.body()));
        server.route("question/error", "v1.0.0", "list", req -> {
            req.user();
            JsonObject result = new JsonObject();
            result.add("list", array(server.data, "question_error_types").deepCopy());
            return result;
        });
        server.route("question/error", "v1.0.0", "submit", req -> reportError(server, req.user(), req.body()));
    }

    /** The textbook editions of a stage and subject, each with its textbooks (without their chapters). */
    private static JsonObject materials(MockServer server, String stage, String subjectId) {
        JsonArray editions = new JsonArray();
        for (JsonElement e : array(server.data, "textbook_editions")) {
            JsonObject edition = e.getAsJsonObject();
            if (text(edition, "stage").equals(stage) && text(edition, "subject_id").equals(subjectId)) {
                JsonObject copy = edition.deepCopy();
                for (JsonElement textbook : copy.getAsJsonArray("textbooks")) {
                    textbook.getAsJsonObject().remove("chapters");
                }
                editions.add(copy);
            }
        }
        JsonObject result = new JsonObject();
        result.add("materials", editions);
        return result;
    }

    private static JsonObject chapters(MockServer server, String textbookId) throws MockServer.Refusal {
        for (JsonElement e : array(server.data, "textbook_editions")) {
            for (JsonElement textbook : e.getAsJsonObject().getAsJsonArray("textbooks")) {
                if (text(textbook.getAsJsonObject(), "id").equals(textbookId)) {
                    JsonObject result = new JsonObject();
                    result.add("chapters", array(textbook.getAsJsonObject(), "chapters").deepCopy());
                    return result;
                }
            }
        }
        throw new MockServer.Refusal(MockServer.BAD_REQUEST, "没有这本教材");
    }

    /** The syllabus of the stage and subject used in the city (and, in senior school, for the major type). */
    private static JsonObject knowledge(MockServer server, MockServer.Request req) throws MockServer.Refusal {
        String stage = req.required("stage");
        String subjectId = req.required("subject_id");
        String city = req.required("city").replace("市", "");
        String major = req.param("major_type") == null ? "0" : req.param("major_type");
        JsonObject result = new JsonObject();
        result.add("top_category", new JsonArray());
        for (JsonElement e : array(server.data, "syllabuses")) {
            JsonObject syllabus = e.getAsJsonObject();
            String syllabusMajor = text(syllabus, "major_type");
            if (text(syllabus, "stage").equals(stage) && text(syllabus, "subject_id").equals(subjectId)
                    && (array(syllabus, "cities").size() == 0 || array(syllabus, "cities").contains(new JsonPrimitive(city)))
                    && (syllabusMajor.isEmpty() || syllabusMajor.equals("0") || syllabusMajor.equals(major))) {
                result.addProperty("syllabus_id", text(syllabus, "syllabus_id"));
                result.add("top_category", array(syllabus, "top_category").deepCopy());
                break;
            }
        }
        return result;
    }

    /** The cities of the data's key grouped by their letter (under letterKey), A to Z, one letter a group. */
    static JsonObject cities(MockServer server, String key, String letterKey) {
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonElement e : array(server.data, key)) {
            JsonObject city = e.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("city", text(city, "city"));
            bean.addProperty("province", text(city, "province"));
            byLetter.computeIfAbsent(text(city, letterKey).toUpperCase(Locale.ROOT), k -> new JsonArray()).add(bean);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> group : byLetter.entrySet()) {
            JsonObject map = new JsonObject();
            map.add(group.getKey(), group.getValue());
            list.add(map);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /** Questions of the chapters or knowledge points sent, filtered by level, type and used state, a page at a time. */
    private static JsonObject searchManual(MockServer server, String teacher, JsonObject body, String idsKey)
            throws MockServer.Refusal {
        List<String> ids = ids(text(body, idsKey));
        if (ids.isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, idsKey + " is required");
        }
        String level = text(body, "level");
        String type = text(body, "type");
        String status = text(body, "status");
        List<String> used = usedQuestionIds(server, teacher);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject question : questionsOf(server, idsKey, ids)) {
            boolean isUsed = used.contains(text(question, "id"));
            if ((level.isEmpty() || level.equals("0") || level.equals(text(question, "level_difficulty")))
                    && (type.isEmpty() || type.equals("0") || type.equals(text(question, "type")))
                    && (!status.equals("1") || !isUsed) && (!status.equals("2") || isUsed)) {
                found.add(question);
            }
        }
        return page(found, intOf(body, "start", 0), intOf(body, "count", 20));
    }

    /**
     * Picks question_count questions of the level from the chapters or knowledge points, those the teacher has not
     * used first, always the same ones for the same request, and answers a page of them with all their ids.
     */
    private static JsonObject searchIntelligent(MockServer server, String teacher, JsonObject body, String idsKey)
            throws MockServer.Refusal {
        List<String> ids = ids(text(body, idsKey));
        int wanted = intOf(body, "question_count", 0);
        if (ids.isEmpty() || wanted <= 0) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请选择范围和题目数量");
        }
        String level = text(body, "level");
        List<String> used = usedQuestionIds(server, teacher);
        List<JsonObject> fresh = new ArrayList<>();
        List<JsonObject> old = new ArrayList<>();
        for (JsonObject question : questionsOf(server, idsKey, ids)) {
            if (level.isEmpty() || level.equals("0") || level.equals(text(question, "level_difficulty"))) {
                (used.contains(text(question, "id")) ? old : fresh).add(question);
            }
        }
        fresh.addAll(old);
        List<JsonObject> picked = fresh.subList(0, Math.min(wanted, fresh.size()));
        JsonObject result = page(picked, intOf(body, "start", 0), intOf(body, "count", 20));
        StringBuilder all = new StringBuilder();
        for (JsonObject question : picked) {
            all.append(all.length() == 0 ? "" : ",").append(text(question, "id"));
        }
        result.addProperty("all_question_ids", all.toString());
        return result;
    }

    /** Publishes the homework of a lesson: its questions (or photos) kept under the teacher, for the reports. */
    static JsonObject assign(MockServer server, String teacher, JsonObject body) throws MockServer.Refusal {
        String lessonId = text(body, "course_lesson_id");
        JsonObject homework = body.has("homework") ? body.getAsJsonObject("homework") : new JsonObject();
        String provideType = text(homework, "provide_type");
        if (lessonId.isEmpty() || !Arrays.asList("0", "1", "2").contains(provideType)) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "course_lesson_id and provide_type are required");
        }
        JsonObject part = homework.has(HOMEWORK_PARTS[Integer.parseInt(provideType)])
                ? homework.getAsJsonObject(HOMEWORK_PARTS[Integer.parseInt(provideType)]) : new JsonObject();
        List<String> questionIds = provideType.equals("2") ? new ArrayList<>() : ids(text(part, "question_ids"));
        List<String> photoIds = provideType.equals("2") ? ids(text(part, "question_pids")) : new ArrayList<>();
        if (questionIds.isEmpty() && photoIds.isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请选择题目");
        }
        List<String> known = new ArrayList<>();
        for (JsonElement e : array(server.data, "questions")) {
            known.add(text(e.getAsJsonObject(), "id"));
        }
        if (!known.containsAll(questionIds)) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "题目不存在");
        }
        JsonArray homeworks = array(server.data, "homeworks");
        JsonObject stored = new JsonObject();
        stored.addProperty("homework_id", String.valueOf(homeworks.size() + 1));
        stored.addProperty("teacher", teacher);
        stored.addProperty("course_lesson_id", lessonId);
        stored.addProperty("provide_type", provideType);
        stored.add("question_ids", toArray(questionIds));
        stored.add("question_pids", toArray(photoIds));
        for (String key : new String[]{"stage", "subject_id", "material_id", "choose_type"}) {
            stored.addProperty(key, text(part, key));
        }
        stored.addProperty("question_count", String.valueOf(questionIds.size() + photoIds.size()));
        stored.addProperty("status", "0");
        stored.addProperty("created_at", now());
        homeworks.add(stored);
        JsonObject result = new JsonObject();
        result.addProperty("homework_id", text(stored, "homework_id"));
        return result;
    }

    /** Keeps a teacher's report of an error in a question: error types and/or a description. */
    private static JsonObject reportError(MockServer server, String teacher, JsonObject body) throws MockServer.Refusal {
        String qid = text(body, "qid");
        List<String> types = ids(text(body, "type"));
        String description = text(body, "description");
        boolean knownQuestion = false;
        for (JsonElement e : array(server.data, "questions")) {
            knownQuestion |= !qid.isEmpty() && qid.equals(text(e.getAsJsonObject(), "qid"));
        }
        if (!knownQuestion) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "题目不存在");
        }
        if (types.isEmpty() && description.trim().isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请选择错误类型或填写描述");
        }
        List<String> knownTypes = new ArrayList<>();
        for (JsonElement e : array(server.data, "question_error_types")) {
            knownTypes.add(text(e.getAsJsonObject(), "type"));
        }
        if (!knownTypes.containsAll(types)) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "无效的错误类型");
        }
        JsonObject report = new JsonObject();
        report.addProperty("reporter", teacher);
        report.addProperty("qid", qid);
        report.add("types", toArray(types));
        report.addProperty("description", description);
        report.addProperty("user_name", text(body, "user_name"));
        report.addProperty("created_at", now());
        array(server.data, "question_errors").add(report);
        return null;
    }

    /** The bank's questions in one of the chapters ("chapter_ids") or knowledge points ("knowledge_ids"). */
    private static List<JsonObject> questionsOf(MockServer server, String idsKey, List<String> ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(server.data, "questions")) {
            JsonObject question = e.getAsJsonObject();
            for (JsonElement id : array(question, idsKey)) {
                if (ids.contains(id.getAsString())) {
                    found.add(question);
                    break;
                }
            }
        }
        return found;
    }

    private static List<String> usedQuestionIds(MockServer server, String teacher) {
        List<String> used = new ArrayList<>();
        for (JsonElement e : array(server.data, "homeworks")) {
            if (teacher.equals(text(e.getAsJsonObject(), "teacher"))) {
                for (JsonElement id : array(e.getAsJsonObject(), "question_ids")) {
                    used.add(id.getAsString());
                }
            }
        }
        return used;
    }

    /** {total, questions}: the questions from start on, count at most, numbered in the whole list. */
    private static JsonObject page(List<JsonObject> all, int start, int count) {
        JsonArray questions = new JsonArray();
        for (int i = Math.max(start, 0); i < Math.min(all.size(), start + count); i++) {
            JsonObject question = all.get(i).deepCopy();
            question.remove("chapter_ids");
            question.remove("knowledge_ids");
            question.addProperty("sequence_no", String.valueOf(i + 1));
            questions.add(question);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(all.size()));
        result.add("questions", questions);
        return result;
    }

    /** The ids of a comma-joined list, trimmed, empty ones left out. */
    static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    static JsonArray toArray(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static int intOf(JsonObject body, String key, int def) {
        try {
            return Integer.parseInt(text(body, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
