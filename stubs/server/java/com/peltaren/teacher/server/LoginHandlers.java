/* Part of the backend stand-in (see MockServer): login, registration, passwords and logout.
 * Data keys: "accounts" (see StartHandlers): each {phone, password (the MD5 hex the app sends), uid, profile}.
 * "captchas" {phone: code}: the SMS codes made here (kept in memory, printed to the log, never sent).
 * A login or a registration opens a session in server.sessions (sessionid -> phone); logout drops it. */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static com.peltaren.teacher.server.MainHandlers.text;

/**
 * Registers the account endpoints on the server. Every phone must be 11 digits matching 1[3-9].
 * Passwords are compared as the exact strings stored. register and forgetPassword remove the SMS
 * code once used, while checkCaptcha leaves it for the next call. login and register both end in
 * session(), which maps a new 32-hex session id to the phone in server.sessions.
 */
class LoginHandlers implements MockServer.Part {

    /** checkPhone: the number has no account yet (the app then registers it). */
    static final int NEW_USER = 60001;
    /** Wrong password or code, number taken or unknown. */
    static final int REFUSED = 60002;

    private final Random random = new Random();

    @Override
    public void register(MockServer server) {
        server.route("teacher", "v1.0.0", "checkPhone", req -> {
            if (find(server, phone(req.body())) == null) {
                throw new MockServer.Refusal(NEW_USER, "该手机号未注册");
            }
            return null;
        });
        server.route("common/captcha", "v1.0.0", "sendCaptcha", req -> {
            String phone = phone(req.body());
            // The code is zero-padded, so 42 becomes "0042". A second request for the same phone
            // overwrites the earlier code.
            String code = String.format("%04d", random.nextInt(10000));
            codes(server).addProperty(phone, code);
            System.out.println("[mock server] SMS code for " + phone + ": " + code);
            return null;
        });
        server.route("common/captcha", "v1.0.0", "checkCaptcha", req -> {
            JsonObject body = req.body();
            checkCode(server, phone(body), text(body, "code"));
            return null;
        });
        server.route("teacher", "v1.0.0", "register", req -> {
            JsonObject body = req.body();
            String phone = phone(body);
            checkCode(server, phone, text(body, "code"));
            if (find(server, phone) != null) {
                throw new MockServer.Refusal(REFUSED, "该手机号已注册");
            }
            codes(server).remove(phone);
            JsonObject account = new JsonObject();
            account.addProperty("phone", phone);
            JsonObject profile = new JsonObject();
            for (String field : StartHandlers.PROFILE_FIELDS) { // a new account starts with all of them empty
                profile.addProperty(field, "");
            }
            account.add("profile", profile);
            StartHandlers.array(server.data, "accounts").add(account);
            return session(server, account);
        });
        server.route("teacher/info", "v1.0.0", "setPassword", req -> {
            StartHandlers.account(server, req.user()).addProperty("password", password(req.body(), "password"));
            return null;
        });
        server.route("teacher", "v1.0.0", "login", req -> {
            JsonObject body = req.body();
            JsonObject account = find(server, phone(body));
            if (account == null || !text(account, "password").equals(password(body, "password"))) {
                throw new MockServer.Refusal(REFUSED, "手机号或密码错误");
            }
            return session(server, account);
        });
        server.route("teacher", "v1.0.0", "forgetPassword", req -> {
            JsonObject body = req.body();
            String phone = phone(body);
            checkCode(server, phone, text(body, "code"));
            JsonObject account = find(server, phone);
            if (account == null) {
                throw new MockServer.Refusal(REFUSED, "该手机号未注册");
            }
            codes(server).remove(phone);
            account.addProperty("password", password(body, "password"));
            return null;
        });
        server.route("teacher/info", "v1.0.0", "updatePassword", req -> {
            JsonObject body = req.body();
            JsonObject account = StartHandlers.account(server, req.user());
            if (!text(account, "password").equals(password(body, "password"))) {
                throw new MockServer.Refusal(REFUSED, "原密码错误");
            }
            account.addProperty("password", password(body, "new_password"));
            return null;
        });
        server.route("teacher", "v1.0.0", "logout", req -> {
            server.sessions.remove(req.headers.get("sessionid"));
            return null;
        });
    }

    /** The account of the phone, or null. */
    private static JsonObject find(MockServer server, String phone) {
        for (JsonElement e : StartHandlers.array(server.data, "accounts")) {
            if (phone.equals(text(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The body's phone: 11 digits starting 13..19. */
    private static String phone(JsonObject body) throws MockServer.Refusal {
        String phone = text(body, "phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请输入正确的手机号");
        }
        return phone;
    }

    private static String password(JsonObject body, String key) throws MockServer.Refusal {
        String password = text(body, key);
        if (password.isEmpty()) {
            throw new MockServer.Refusal(MockServer.BAD_REQUEST, "请输入密码");
        }
        return password;
    }

    /** Refuses unless code is the last one made for the phone. */
    private static void checkCode(MockServer server, String phone, String code) throws MockServer.Refusal {
        if (code.isEmpty() || !code.equals(text(codes(server), phone))) {
            throw new MockServer.Refusal(REFUSED, "验证码错误");
        }
    }

    private static JsonObject codes(MockServer server) {
        if (!server.data.has("captchas")) {
            server.data.add("captchas", new JsonObject());
        }
        return server.data.getAsJsonObject("captchas");
    }

    /** Opens a session for the account: {sessionid, uid, phone, im_info}. */
    private static JsonObject session(MockServer server, JsonObject account) {
        JsonArray accounts = StartHandlers.array(server.data, "accounts");
        if (text(account, "uid").isEmpty()) {
            int index = 0;
            // The search compares by reference, so it finds this very account object; the account
            // at index 2 gets uid 10003. The uid stays on the account, so later logins reuse it.
            while (accounts.get(index) != account) {
                index++;
            }
            account.addProperty("uid", String.valueOf(10001 + index));
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        server.sessions.put(sessionId, text(account, "phone"));
        JsonObject result = new JsonObject();
        result.addProperty("sessionid", sessionId);
        result.addProperty("uid", text(account, "uid"));
        result.addProperty("phone", text(account, "phone"));
        JsonObject im = new JsonObject();
        im.addProperty("accid", "teacher" + text(account, "uid"));
        im.addProperty("token", sessionId);
        result.add("im_info", im);
        return result;
    }
}
