/* Part of the backend stand-in (see MockServer): wallet, bills, withdrawal, rewards, finance messages and orders (P17).
 * Own keys: "finance" {phone: {balance, current_month_total_income, current_month_lesson_income, current_month_bonus,
 * current_month_fine, wait_pay_rebuy_bonus, current_month_hours_bonus, total_rebuy_bonus, total_hours_bonus (cents),
 * name, card_info {bank, card, subbranch}, bills [{id, type (1 lesson income, 2 reward, 22 fine, 3 withdrawal), money,
 * source_txt, created_at, ...}], rebuy_statistic {..}, rebuys [{id, ...}], hours [{..}], messages [{..}],
 * lesson_incomes {course_lesson_id: {..}}}}; "tax_rule" {tax_threshold, rule [..]}; "orders" {phone: [{id, status, ..}]}.
 * A withdrawal (money in cents) takes the amount off the balance and adds a type-3 bill; over the balance: 60001,
 * without a card: 50000. */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.peltaren.teacher.server.MainHandlers.text;
import static com.peltaren.teacher.server.StartHandlers.array;

class FinanceHandlers implements MockServer.Part {
    private static final String[] ACCOUNT = {"balance", "current_month_total_income", "current_month_lesson_income",
            "current_month_bonus", "current_month_fine", "wait_pay_rebuy_bonus", "current_month_hours_bonus",
            "total_rebuy_bonus", "total_hours_bonus"};

    @Override
    public void register(MockServer server) {
        server.route("teacher/finance", "v1.4.0", "account", req -> {
            JsonObject account = account(server, req.user()), data = new JsonObject();
            for (String key : ACCOUNT) {
                data.addProperty(key, text(account, key).isEmpty() ? "0" : text(account, key));
            }
            return wrap("data", data);
        });
        server.route("teacher/finance", "v1.7.0", "incomeList", req -> bills(req, account(server, req.user()), "list", "1"));
        server.route("teacher/finance", "v1.7.0", "list", req -> bills(req, account(server, req.user()), "list", req.param("category")));
        server.route("teacher/withdrawal", "v1.8.0", "list", req -> bills(req, account(server, req.user()), "withdrawals", "3"));
        server.route("teacher/withdrawal", "v1.4.0", "info", req -> {
            JsonObject account = account(server, req.user()), data = new JsonObject();
            data.add("card_info", account.has("card_info") ? account.get("card_info").deepCopy() : new JsonObject());
            data.addProperty("name", text(account, "name"));
            data.addProperty("withdraw_balance", cents(account, "balance"));
            data.addProperty("current_month_total_income", cents(account, "current_month_total_income"));
            return wrap("data", data);
        });
        server.route("teacher/withdrawal", "v1.8.0", "taxrule", req -> {
            req.user();
            return wrap("data", server.data.has("tax_rule") ? server.data.get("tax_rule").deepCopy() : new JsonObject());
        });
        server.route("teacher/withdrawal", "v1.2.0", "updateManner", req -> {
            JsonObject account = account(server, req.user()), card = new JsonObject();
            card.addProperty("bank", req.required("bank"));
            card.addProperty("card", req.required("card"));
            card.addProperty("subbranch", req.required("subbranch"));
            account.add("card_info", card);
            return null;
        });
        server.route("teacher/withdrawal", "v1.2.0", "submit", req -> {
            JsonObject account = account(server, req.user());
            long money = Long.parseLong(req.required("money"));
            if (!account.has("card_info") || text(account.getAsJsonObject("card_info"), "card").isEmpty()) {
                throw new MockServer.Refusal(50000, "未绑定提现方式");
            }
            if (money <= 0 || money > cents(account, "balance")) {
                throw new MockServer.Refusal(60001, "提现金额大于可提现余额");
            }
            account.addProperty("balance", cents(account, "balance") - money);
            JsonObject bill = new JsonObject();
            bill.addProperty("id", String.valueOf(array(account, "bills").size() + 1));
            bill.addProperty("type", "3");
            bill.addProperty("money", String.valueOf(-money));
            bill.addProperty("process", "0");
            bill.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
            array(account, "bills").add(bill);
            return null;
        });
        server.route("teacher/finance/reward", "v1.4.0", "rebuyStatistic", req ->
                wrap("data", object(account(server, req.user()), "rebuy_statistic")));
        server.route("teacher/finance/reward", "v1.4.0", "rebuyList", req -> page(req, array(account(server, req.user()), "rebuys"), "record"));
        server.route("teacher/finance/reward", "v1.4.0", "hourList", req -> page(req, array(account(server, req.user()), "hours"), "record"));
        server.route("teacher/finance/reward", "v1.7.0", "rebuyDetail", req ->
                wrap("data", find(array(account(server, req.user()), "rebuys"), "id", req.required("teacher_finance_id"))));
        server.route("teacher/message", "v1.4.0", "finance", req -> {
            JsonObject paged = page(req, array(account(server, req.user()), "messages"), "list");
            return paged.getAsJsonObject("data");
        });
        server.route("teacher/message", "v1.4.0", "lessonIncome", req -> {
            JsonObject incomes = object(account(server, req.user()), "lesson_incomes");
            String id = req.required("course_lesson_id");
            if (!incomes.has(id)) {
                throw new MockServer.Refusal(MockServer.BAD_REQUEST, "没有该课次的收入");
            }
            return wrap("data", incomes.get(id).deepCopy());
        });
        server.route("teacher/order", "v1.5.0", "list", req -> {
            String status = req.param("status");
            JsonArray matching = new JsonArray();
            for (JsonElement order : orders(server, req.user())) {
                if (status == null || "0".equals(status) || status.equals(text(order.getAsJsonObject(), "status"))) {
                    matching.add(order);
                }
            }
            JsonObject paged = page(req, matching, "orders").getAsJsonObject("data");
            return paged;
        });
        server.route("teacher/order", "v1.5.0", "detail", req ->
                wrap("order", find(orders(server, req.user()), "id", req.required("order_id"))));
    }

    private static JsonObject account(MockServer server, String phone) {
        return object(object(server.data, "finance"), phone);
    }

    private static JsonArray orders(MockServer server, String phone) {
        return array(object(server.data, "orders"), phone);
    }

    private static JsonObject object(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static long cents(JsonObject account, String key) {
        return text(account, key).isEmpty() ? 0 : Long.parseLong(text(account, key));
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject result = new JsonObject();
        result.add(key, value);
        return result;
    }

    private static JsonObject find(JsonArray list, String key, String value) throws MockServer.Refusal {
        for (JsonElement e : list) {
            if (value.equals(text(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        throw new MockServer.Refusal(MockServer.BAD_REQUEST, "not found: " + value);
    }

    /** {data: {total, <listKey>: the page from start/count}}. */
    private static JsonObject page(MockServer.Request req, JsonArray all, String listKey) {
        int start = req.intParam("start", 0), count = req.intParam("count", 20);
        JsonArray list = new JsonArray();
        for (int i = start; i < all.size() && i < start + count; i++) {
            list.add(all.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(all.size()));
        data.add(listKey, list);
        return wrap("data", data);
    }

    /** The bills of one type (all for "0" or none), paged, with their total money. */
    private static JsonObject bills(MockServer.Request req, JsonObject account, String listKey, String type) {
        JsonArray matching = new JsonArray();
        long total = 0;
        for (JsonElement e : array(account, "bills")) {
            String billType = text(e.getAsJsonObject(), "type");
            if (type == null || "0".equals(type) || type.equals(billType)) {
                matching.add(e);
                total += Long.parseLong(text(e.getAsJsonObject(), "money"));
            }
        }
        JsonObject result = page(req, matching, listKey);
        result.getAsJsonObject("data").addProperty("total_money", String.valueOf(total));
        return result;
    }
}
