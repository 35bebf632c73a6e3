/* Part of the backend stand-in (see MockServer): the start's endpoints.
 * Data keys: "accounts" (shared with the login part: [{phone, password, profile:{name, real_name, gender, ...}}]),
 * "clients" (client ids handed out by active: [{client_id, secret}]),
 * "app_versions" (published app versions: [{version "1.7.2", url, description}]; a url starting with "/" is on
 * this server, as in flash_advs),
 * "incentive_rules" (the reward rules the rule pages show: {"rebuy": .., "hoursBonus": ..}, any JSON),
 * "flash_advs" (start-up ads: [{url, link, start_at, end_at}], dates yyyy-MM-dd, either may be left out). */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

class StartHandlers implements MockServer.Part {

    /** The fields of a profile as the app reads it; a field not stored is answered as "". */
    static final String[] PROFILE_FIELDS = {"name", "real_name", "gender", "image_id", "image_url", "identity",
            "teach_years", "birthday", "province", "city", "district", "star", "introduction", "education", "school",
            "major"};

    @Override
    public void register(MockServer server) {
        server.route("app", "v1.0.0", "active", req -> active(server));
        server.route("teacher/info", "v1.3.0", "profile", req -> {
            JsonObject stored = account(server, req.user()).getAsJsonObject("profile");
            JsonObject profile = new JsonObject();
            for (String field : PROFILE_FIELDS) {
                profile.add(field, stored.has(field) ? stored.get(field) : new JsonPrimitive(""));
            }
            JsonObject result = new JsonObject();
            result.add("profile", profile);
            return result;
        });
        server.route("app", "v1.0.0", "version", req -> version(server));
        for (String rule : new String[]{"rebuy", "hoursBonus"}) {
            server.route("teacher/incentive/rule", "v1.4.0", rule, req -> {
                req.user();
                JsonObject rules = server.data.has("incentive_rules") ? server.data.getAsJsonObject("incentive_rules")
                        : new JsonObject();
                if (!rules.has(rule)) {
                    throw new MockServer.Refusal(MockServer.NOT_FOUND, "no " + rule + " rule published");
                }
                JsonObject result = new JsonObject();
                result.add("data", rules.get(rule).deepCopy());
                return result;
            });
        }
        server.route("app", "v1.7.0", "flashAdv", req -> flashAdv(server));
        server.route("teacher/info", "v1.1.0", "updatePushid", req -> {
            JsonObject body = req.body();
            if (!body.has("push_id") || body.get("push_id").getAsString().isEmpty()) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "push_id is required");
            }
            account(server, req.user()).add("push_id", body.get("push_id"));
            return null;
        });
    }

    /** The highest published version as "newest"; status "0" and no newest while none is published. */
    private static JsonObject version(MockServer server) {
        JsonObject newest = null;
        for (JsonElement e : array(server.data, "app_versions")) {
            JsonObject v = e.getAsJsonObject();
            if (newest == null || compareVersions(v.get("version").getAsString(),
                    newest.get("version").getAsString()) > 0) {
                newest = v;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", newest == null ? "0" : "1");
        if (newest != null) {
            JsonObject copy = newest.deepCopy();
            copy.addProperty("url", absolute(server, newest.get("url").getAsString()));
            result.add("newest", copy);
        }
        return result;
    }

    /** Compares dotted versions part by part as numbers: 1.10.0 is above 1.9.3. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The last stored ad whose dates hold today; no data without one. */
    private static JsonObject flashAdv(MockServer server) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonObject result = new JsonObject();
        for (JsonElement e : array(server.data, "flash_advs")) {
            JsonObject adv = e.getAsJsonObject();
            if ((!adv.has("start_at") || adv.get("start_at").getAsString().compareTo(today) <= 0)
                    && (!adv.has("end_at") || adv.get("end_at").getAsString().compareTo(today) >= 0)) {
                JsonObject data = new JsonObject();
                data.addProperty("url", absolute(server, adv.get("url").getAsString()));
                data.addProperty("link", absolute(server, adv.get("link").getAsString()));
                result.add("data", data);
            }
        }
        return result;
    }

    /** Hands out a new client id with its secret and keeps it in "clients". */
    private static JsonObject active(MockServer server) {
        JsonArray clients = array(server.data, "clients");
        JsonObject client = new JsonObject();
        client.addProperty("client_id", String.valueOf(10001 + clients.size()));
        client.addProperty("secret", UUID.randomUUID().toString().replace("-", ""));
        clients.add(client);
        JsonObject result = new JsonObject();
        result.add("active", client.deepCopy());
        return result;
    }

    /** A stored path ("/files/..") as a URL on this server; full URLs stay. */
    static String absolute(MockServer server, String url) {
        return url.startsWith("/") ? server.baseUrl + url : url;
    }

    /** The stored account of the phone; refuses 40002 if it is gone. */
    static JsonObject account(MockServer server, String phone) throws MockServer.Refusal {
        for (JsonElement e : array(server.data, "accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (phone.equals(account.get("phone").getAsString())) {
                if (!account.has("profile")) {
                    account.add("profile", new JsonObject());
                }
                return account;
            }
        }
        throw new MockServer.Refusal(MockServer.SESSION_INVALID, "no such account");
    }

    /** The row of the data's array key that is the teacher's (phone) and has the id in idField; else refuses 40001. */
    static JsonObject row(MockServer server, String key, String phone, String idField, String id, String refusal)
            throws MockServer.Refusal {
        for (JsonElement e : array(server.data, key)) {
            JsonObject row = e.getAsJsonObject();
            if (phone.equals(MainHandlers.text(row, "teacher")) && id.equals(MainHandlers.text(row, idField))) {
                return row;
            }
        }
        throw new MockServer.Refusal(MockServer.BAD_REQUEST, refusal);
    }

    static JsonArray array(JsonObject data, String key) {
        if (!data.has(key) || !data.get(key).isJsonArray()) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }
}
