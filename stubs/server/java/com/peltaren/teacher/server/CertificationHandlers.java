/* Part of the backend stand-in (see MockServer): certification and the open-course checklist.
 * Per account, "home".certifications holds one record a type {type: "1" ID card | "2" education |
 * "3" teacher licence, status: "0" submitted | "1" refused | "2" passed, reason, image_id, image_url}
 * (the homepage reads the same list), "home".other_prove the other proofs {name, image_id, image_url},
 * and the profile the certified name and id_number. A new submission waits for review (status "0").
 * The star rating is the profile's star: the checklist's teacher_status is "4" (rated) above 0, else "0". */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CertificationHandlers implements MockServer.Part {

    private static final String[] PROFILE_FIELDS = {"name", "gender", "birthday", "city", "teach_years", "identity", "introduction"};

    @Override
    public void register(MockServer server) {
        server.route("teacher/certification", "v1.2.0", "summary", req -> {
            JsonObject account = StartHandlers.account(server, req.user());
            JsonObject data = new JsonObject();
            data.addProperty("status", allPassed(account) ? "2" : "0");
            data.add("star", profile(account).get("star"));
            data.add("id_number", profile(account).get("id_number"));
            data.add("certifications", certifications(account).deepCopy());
            data.add("other_prove", StartHandlers.array(home(account), "other_prove").deepCopy());
            return wrap(data);
        });
        server.route("teacher/certification", "v1.2.0", "createId", req -> {
            JsonObject body = req.body();
            JsonObject account = StartHandlers.account(server, req.user());
            String name = required(body, "name");
            String idNumber = required(body, "id_number");
            if (!idNumber.matches("\\d{17}[\\dXx]")) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "身份证号格式不正确");
            }
            submit(server, account, "1", required(body, "image_id"));
            profile(account).addProperty("name", name);
            profile(account).addProperty("id_number", idNumber);
            return null;
        });
        server.route("teacher/certification", "v1.2.0", "createEducation", req -> {
            JsonObject body = req.body();
            JsonObject account = StartHandlers.account(server, req.user());
            for (String key : new String[]{"education", "school", "major"}) {
                profile(account).addProperty(key, required(body, key));
            }
            submit(server, account, "2", required(body, "image_id"));
            return null;
        });
        server.route("teacher/certification", "v1.2.0", "createTeacherLicense", req -> {
            JsonObject account = StartHandlers.account(server, req.user());
            submit(server, account, "3", required(req.body(), "image_id"));
            return null;
        });
        server.route("teacher/certification", "v1.2.0", "createOtherProve", req -> {
            JsonObject account = StartHandlers.account(server, req.user());
            JsonArray proofs = new JsonArray();
            JsonElement sent = req.body().get("other_prove");
            for (JsonElement e : sent == null || !sent.isJsonArray() ? new JsonArray() : sent.getAsJsonArray()) {
                JsonObject proof = e.getAsJsonObject();
                JsonObject kept = new JsonObject();
                String imageId = required(proof, "image_id");
                kept.addProperty("name", proof.has("name") ? proof.get("name").getAsString() : "");
                kept.addProperty("image_id", imageId);
                kept.addProperty("image_url", ProfileHandlers.imageUrl(server, imageId));
                proofs.add(kept);
            }
            // The list sent replaces the stored one, so a delete sends the proofs that stay.
            home(account).add("other_prove", proofs);
            return null;
        });
        server.route("teacher/course", "v1.3.0", "qualification", req -> {
            JsonObject account = StartHandlers.account(server, req.user());
            JsonObject profile = profile(account);
            int filled = 0;
            for (String key : PROFILE_FIELDS) {
                if (profile.has(key) && !profile.get(key).getAsString().isEmpty()) {
                    filled++;
                }
            }
            JsonArray types = new JsonArray();
            for (JsonElement e : certifications(account)) {
                JsonObject type = new JsonObject();
                type.add("type", e.getAsJsonObject().get("type"));
                type.add("status", e.getAsJsonObject().get("status"));
                types.add(type);
            }
            JsonObject data = new JsonObject();
            data.add("star", profile.get("star"));
            data.addProperty("profile_progress", String.valueOf(filled * 100 / PROFILE_FIELDS.length));
            data.addProperty("course_status", profile.has("course_status") ? profile.get("course_status").getAsString() : "1");
            data.addProperty("teacher_status", ProfileHandlers.number(profile, "star") > 0 ? "4" : "0");
            data.add("certification", types);
            return wrap(data);
        });
    }

    /** Stores the type's record anew, waiting for review. */
    private static void submit(MockServer server, JsonObject account, String type, String imageId) {
        JsonArray list = certifications(account);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (type.equals(list.get(i).getAsJsonObject().get("type").getAsString())) {
                list.remove(i);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", type);
        record.addProperty("type", type);
        record.addProperty("status", "0");
        record.addProperty("reason", "");
        record.addProperty("image_id", imageId);
        record.addProperty("image_url", ProfileHandlers.imageUrl(server, imageId));
        list.add(record);
    }

    private static boolean allPassed(JsonObject account) {
        int passed = 0;
        for (JsonElement e : certifications(account)) {
            if ("2".equals(e.getAsJsonObject().get("status").getAsString())) {
                passed++;
            }
        }
        return passed >= 3;
    }

    private static String required(JsonObject body, String key) throws MockServer.Refusal {
        if (!body.has(key) || body.get(key).isJsonNull() || body.get(key).getAsString().trim().isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, key + " is required");
        }
        return body.get(key).getAsString();
    }

    private static JsonObject home(JsonObject account) {
        if (!account.has("home")) {
            account.add("home", new JsonObject());
        }
        return account.getAsJsonObject("home");
    }

    private static JsonArray certifications(JsonObject account) {
        return StartHandlers.array(home(account), "certifications");
    }

    private static JsonObject profile(JsonObject account) {
        return account.getAsJsonObject("profile");
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }
}
