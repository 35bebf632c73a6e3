/* Part of the backend stand-in (see MockServer): a lesson's homework list, homework reports and evaluation.
 * Reads "homeworks" (kept by HomeworkChoiceHandlers) and "questions"; data keys of its own:
 * "homework_answers" (the student's work: [{homework_id, answers:[{question_id, answer, duration (seconds)}],
 *   answer_pids:[image ids] for photo homework}]; a homework with an entry counts as finished),
 * "homework_achievements" (the evaluation tags: [{type, name}]) and
 * "homework_comments" (the teachers' evaluations: [{homework_id, achievement (a tag type or ""), content}]). */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.peltaren.teacher.server.MainHandlers.text;
import static com.peltaren.teacher.server.StartHandlers.array;

class HomeworkReportHandlers implements MockServer.Part {

    @Override
    public void register(MockServer server) {
        server.route("teacher/lesson/homework", "v1.5.0", "report",
                req -> report(server, homework(server, req.user(), req.required("homework_id"))));
        server.route("teacher/lesson/homework", "v1.5.0", "check", req -> check(server,
                homework(server, req.user(), req.required("homework_id")), req.intParam("start", 0), req.intParam("count", 100)));
        server.route("lesson/homework", "v1.5.0", "list",
                req -> list(server, req.user(), req.required("course_lesson_id")));
        server.route("lesson/homework", "v1.5.0", "detail",
                req -> detail(server, homework(server, req.user(), req.required("homework_id"))));
        server.route("lesson/homework", "v1.5.0", "commentAchievement", req -> {
            req.user();
            JsonObject result = new JsonObject();
            result.add("data", array(server.data, "homework_achievements"));
            return result;
        });
        server.route("lesson/homework", "v1.5.0", "comment", req -> comment(server, req.user(), req.body()));
    }

    /** The teacher's own homework of that id, or a refusal. */
    private static JsonObject homework(MockServer server, String teacher, String id) throws MockServer.Refusal {
        return StartHandlers.row(server, "homeworks", teacher, "homework_id", id, "作业不存在");
    }

    static JsonObject find(MockServer server, String key, String homeworkId) {
        for (JsonElement e : array(server.data, key)) {
            if (homeworkId.equals(text(e.getAsJsonObject(), "homework_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject question(MockServer server, String id) {
        for (JsonElement e : array(server.data, "questions")) {
            if (id.equals(text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The student's answer to a question, or null when not answered. */
    private static JsonObject answer(JsonObject answers, String questionId) {
        if (answers != null) {
            for (JsonElement e : array(answers, "answers")) {
                if (questionId.equals(text(e.getAsJsonObject(), "question_id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The teacher's homeworks of a lesson: status "0" until answered, else "1", with the evaluation and its tag. */
    private static JsonObject list(MockServer server, String teacher, String lessonId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(server.data, "homeworks")) {
            JsonObject homework = e.getAsJsonObject();
            if (!teacher.equals(text(homework, "teacher")) || !lessonId.equals(text(homework, "course_lesson_id"))) {
                continue;
            }
            String id = text(homework, "homework_id");
            JsonObject row = new JsonObject();
            row.addProperty("homework_id", id);
            row.addProperty("question_count", text(homework, "question_count"));
            row.addProperty("status", find(server, "homework_answers", id) == null ? "0" : "1");
            row.addProperty("provide_type", text(homework, "provide_type"));
            row.addProperty("created_at", text(homework, "created_at"));
            JsonObject comment = find(server, "homework_comments", id);
            if (comment != null) {
                JsonObject evaluation = new JsonObject();
                evaluation.addProperty("content", text(comment, "content"));
                evaluation.addProperty("status", text(comment, "achievement"));
                for (JsonElement tag : array(server.data, "homework_achievements")) {
                    if (text(tag.getAsJsonObject(), "type").equals(text(comment, "achievement"))) {
                        evaluation.addProperty("achievement", text(tag.getAsJsonObject(), "name"));
                    }
                }
                row.add("comment", evaluation);
            }
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /** Accuracy (percent), time, difficulty, the per-question card (1 right, 2 wrong, 0 unanswered), knowledge points. */
    private static JsonObject report(MockServer server, JsonObject homework) {
        String id = text(homework, "homework_id");
        JsonObject answers = find(server, "homework_answers", id);
        JsonObject comment = find(server, "homework_comments", id);
        JsonArray card = new JsonArray();
        Map<String, int[]> knowledge = new LinkedHashMap<>();
        int correct = 0;
        int count = 0;
        long duration = 0;
        float difficulty = 0;
        int level = 0;
        for (JsonElement q : array(homework, "question_ids")) {
            JsonObject question = question(server, q.getAsString());
            JsonObject answer = answer(answers, q.getAsString());
            boolean right = answer != null && text(answer, "answer").equals(text(question, "answer"));
            correct += right ? 1 : 0;
            count++;
            duration += answer == null ? 0 : Long.parseLong(text(answer, "duration").isEmpty() ? "0" : text(answer, "duration"));
            difficulty += Float.parseFloat(text(question, "difficulty").isEmpty() ? "0" : text(question, "difficulty"));
            level += Integer.parseInt(text(question, "level_difficulty").isEmpty() ? "0" : text(question, "level_difficulty"));
            JsonObject item = new JsonObject();
            item.addProperty("id", q.getAsString());
            item.addProperty("no", String.valueOf(count));
            item.addProperty("status", answer == null ? "0" : right ? "1" : "2");
            card.add(item);
            for (JsonElement k : array(question, "knowledge_list")) {
                int[] tally = knowledge.computeIfAbsent(text(k.getAsJsonObject(), "name"), n -> new int[2]);
                tally[0] += right ? 1 : 0;
                tally[1]++;
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("accuracy", String.valueOf(count == 0 ? 0 : correct * 100f / count));
        summary.addProperty("correct_count", String.valueOf(correct));
        summary.addProperty("question_count", String.valueOf(count));
        summary.addProperty("duration", String.valueOf(count == 0 ? 0 : duration / count));
        summary.addProperty("difficulty", String.valueOf(count == 0 ? 0 : difficulty / count));
        summary.addProperty("level_difficulty", String.valueOf(count == 0 ? 0 : Math.round((float) level / count)));
        JsonArray points = new JsonArray();
        for (Map.Entry<String, int[]> e : knowledge.entrySet()) {
            JsonObject point = new JsonObject();
            point.addProperty("level", "1");
            point.addProperty("name", e.getKey());
            point.addProperty("proficiency", String.valueOf((float) e.getValue()[0] / e.getValue()[1]));
            points.add(point);
        }
        JsonObject result = new JsonObject();
        result.addProperty("is_finished", answers == null ? "0" : "1");
        result.addProperty("name", text(homework, "created_at").split(" ")[0] + "作业");
        result.addProperty("comment", comment == null ? "" : text(comment, "content"));
        result.addProperty("provide_type", text(homework, "provide_type"));
        result.add("card", card);
        result.add("knowledge", points);
        result.add("summary", summary);
        return result;
    }

    /** The homework's questions from start on, at most count, each with the student's answer. */
    private static JsonObject check(MockServer server, JsonObject homework, int start, int count) {
        JsonObject answers = find(server, "homework_answers", text(homework, "homework_id"));
        JsonArray ids = array(homework, "question_ids");
        JsonArray questions = new JsonArray();
        for (int i = start; i < ids.size() && i < start + count; i++) {
            JsonObject question = question(server, ids.get(i).getAsString()).deepCopy();
            JsonObject answer = answer(answers, ids.get(i).getAsString());
            question.addProperty("no", String.valueOf(i + 1));
            question.addProperty("student_answer", answer == null ? "" : text(answer, "answer"));
            question.addProperty("duration", answer == null ? "0" : text(answer, "duration"));
            question.add("knowledge", array(question, "knowledge_list"));
            questions.add(question);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(ids.size()));
        result.add("questions", questions);
        return result;
    }

    /** A photo homework: its question photos, the student's answer photos and the evaluation. */
    private static JsonObject detail(MockServer server, JsonObject homework) {
        String id = text(homework, "homework_id");
        JsonObject answers = find(server, "homework_answers", id);
        JsonObject comment = find(server, "homework_comments", id);
        JsonObject picture = new JsonObject();
        picture.addProperty("question_urls", urls(server, array(homework, "question_pids")));
        picture.addProperty("answer_urls", answers == null ? "" : urls(server, array(answers, "answer_pids")));
        picture.addProperty("create_at", text(homework, "created_at"));
        if (comment != null) {
            picture.addProperty("comment", text(comment, "content"));
            for (JsonElement e : array(server.data, "homework_achievements")) {
                if (text(e.getAsJsonObject(), "type").equals(text(comment, "achievement"))) {
                    picture.add("achievement", e);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("picture_homework", picture);
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    private static String urls(MockServer server, JsonArray pids) {
        StringBuilder urls = new StringBuilder();
        for (JsonElement pid : pids) {
            urls.append(urls.length() == 0 ? "" : ",").append(ProfileHandlers.imageUrl(server, pid.getAsString()));
        }
        return urls.toString();
    }

    /** Keeps the teacher's evaluation of a finished homework; a photo homework needs one of the tags. */
    private static JsonObject comment(MockServer server, String teacher, JsonObject body) throws MockServer.Refusal {
        JsonObject homework = homework(server, teacher, text(body, "homework_id"));
        JsonObject comment = body.has("comment") ? body.getAsJsonObject("comment") : new JsonObject();
        if (find(server, "homework_answers", text(homework, "homework_id")) == null) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "作业尚未完成");
        }
        if (text(comment, "content").isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请输入作业评价");
        }
        boolean tagged = false;
        for (JsonElement e : array(server.data, "homework_achievements")) {
            tagged |= text(e.getAsJsonObject(), "type").equals(text(comment, "achievement"));
        }
        if ("2".equals(text(homework, "provide_type")) && !tagged) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请选择答题情况标签");
        }
        JsonObject stored = find(server, "homework_comments", text(homework, "homework_id"));
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("homework_id", text(homework, "homework_id"));
            array(server.data, "homework_comments").add(stored);
        }
        stored.addProperty("achievement", text(comment, "achievement"));
        stored.addProperty("content", text(comment, "content"));
        return null;
    }
}
