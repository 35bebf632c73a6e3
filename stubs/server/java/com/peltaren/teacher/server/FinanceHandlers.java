/* Part of the backend stand-in (see MockServer): wallet, bills, withdrawal, rewards, finance messages and orders.
 * Own keys: "finance" {phone: {balance, current_month_total_income, current_month_lesson_income, current_month_bonus,
 * current_month_fine, wait_pay_rebuy_bonus, current_month_hours_bonus, total_rebuy_bonus, total_hours_bonus (cents),
 * name, card_info {bank, card, subbranch}, bills [{id, type (the app's codes: 10 lesson income, 29 its reversal,
 * 20 withdrawal, 1-8 and 25-28 rewards, 21-24 fines), money (signed), source_txt, created_at, ...}],
 * rebuy_statistic {..}, rebuys [{id, ...}], hours [{.., bonus, created_at}], messages [{..}],
 * lesson_incomes {course_lesson_id: {..}}}}; "tax_rule" {tax_threshold, rule [..]}; "orders" {phone: [{id, status, ..}]}.
 * Bills and hours are answered newest first with their month totals; a bill's amounts as size and money_attr
 * ("0" minus), with the balance after it; the all-bills total is the balance.
 * A withdrawal (money in cents) takes the amount off the balance and adds a type-20 bill; over the balance: 60001,
 * without a card: 50000. */
package com.peltaren.teacher.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.peltaren.teacher.server.LessonHandlers.number;
import static com.peltaren.teacher.server.MainHandlers.text;
import static com.peltaren.teacher.server.StartHandlers.array;

/**
 * Registers wallet, bill, reward, message and order routes over per-phone objects that account and
 * orders create on demand, so an unknown phone gets an empty account instead of a refusal. bills
 * walks sorted copies newest first, writes on each the balance after it, then subtracts its signed
 * money to get the balance before it. With balance 500 and a newest bill of -200, the next older
 * bill shows 700. months groups the copies by yyyyMM and keys each sum by the created_at of that
 * month's newest entry. page copies the slice starting at start, up to count entries, and reports
 * the full size as total.
 */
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
        server.route("teacher/finance", "v1.7.0", "incomeList", req -> bills(req, account(server, req.user()), "list", "10"));
        server.route("teacher/finance", "v1.7.0", "list", req -> bills(req, account(server, req.user()), "list", req.param("category")));
        server.route("teacher/withdrawal", "v1.8.0", "list", req -> bills(req, account(server, req.user()), "withdrawals", "20"));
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
            bill.addProperty("type", "20");
            bill.addProperty("money", String.valueOf(-money));
            bill.addProperty("process", "0");
            bill.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
            array(account, "bills").add(bill);
            return null;
        });
        server.route("teacher/finance/reward", "v1.4.0", "rebuyStatistic", req ->
                wrap("data", object(account(server, req.user()), "rebuy_statistic")));
        server.route("teacher/finance/reward", "v1.4.0", "rebuyList", req -> page(req, array(account(server, req.user()), "rebuys"), "record"));
        server.route("teacher/finance/reward", "v1.4.0", "hourList", req -> {
            JsonArray hours = newestFirst(array(account(server, req.user()), "hours")), statistic = new JsonArray();
            for (Map.Entry<String, Long> month : months(hours, "bonus").entrySet()) {
                JsonObject total = new JsonObject();
                total.addProperty("date", month.getKey());
                total.addProperty("total_bonus", String.valueOf(month.getValue()));
                statistic.add(total);
            }
            JsonObject paged = page(req, hours, "record");
            paged.getAsJsonObject("data").add("statistic", statistic);
            return paged;
        });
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
            return page(req, matching, "orders").getAsJsonObject("data");
        });
        server.route("teacher/order", "v1.5.0", "detail", req ->
                wrap("order", find(orders(server, req.user()), "id", req.required("order_id"))));
    }

    static JsonObject account(MockServer server, String phone) {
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

    static long cents(JsonObject account, String key) {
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

    /** The bills of a group (see listed), newest first and paged, each with the balance after it, with the month totals
     * and the total money (the balance for all). */
    private static JsonObject bills(MockServer.Request req, JsonObject account, String listKey, String group) {
        JsonArray matching = new JsonArray();
        long total = 0, balance = cents(account, "balance");
        for (JsonElement e : newestFirst(array(account, "bills"))) {
            JsonObject bill = e.getAsJsonObject();
            amount(bill, "balance", "balance_money_attr", balance);
            balance -= cents(bill, "money");
            if (listed(group, Integer.parseInt(text(bill, "type")))) {
                matching.add(bill);
                total += cents(bill, "money");
            }
        }
        JsonArray statistic = new JsonArray();
        for (Map.Entry<String, Long> month : months(matching, "money").entrySet()) {
            JsonObject sum = new JsonObject();
            sum.addProperty("date", month.getKey());
            amount(sum, "money", "money_attr", month.getValue());
            statistic.add(sum);
        }
        for (JsonElement e : matching) {
            amount(e.getAsJsonObject(), "money", "money_attr", cents(e.getAsJsonObject(), "money"));
        }
        JsonObject result = page(req, matching, listKey);
        result.getAsJsonObject("data").add("statistic", statistic);
        amount(result.getAsJsonObject("data"), "total_money", "money_attr",
                group == null || "0".equals(group) ? cents(account, "balance") : total);
        return result;
    }

    /** Whether a bill of the type is in the group: all for "0" or none, the bill tabs' "2" rewards (1-8, 25-28) and
     * "22" fines (21-24), "10" lesson income (with 29, its reversal), else that type alone. */
    private static boolean listed(String group, int type) {
        switch (group == null ? "0" : group) {
            case "0":
                return true;
            case "2":
                return type <= 8 || type >= 25 && type <= 28;
            case "22":
                return type >= 21 && type <= 24;
            case "10":
                return type == 10 || type == 29;
            default:
                return group.equals(String.valueOf(type));
        }
    }

    /** Copies of the entries, newest created_at first. */
    private static JsonArray newestFirst(JsonArray entries) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : entries) {
            sorted.add(e.getAsJsonObject().deepCopy());
        }
        sorted.sort(Comparator.comparingLong((JsonObject o) -> number(o, "created_at")).reversed());
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    /** Per month of the entries (newest first): the created_at of its newest entry, on which the app shows the month's
     * total, and the sum of key. */
    private static Map<String, Long> months(JsonArray newestFirst, String key) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.CHINA);
        Map<String, Long> months = new LinkedHashMap<>();
        String month = null, date = null;
        for (JsonElement e : newestFirst) {
            String at = format.format(new Date(number(e.getAsJsonObject(), "created_at") * 1000));
            if (!at.equals(month)) {
                month = at;
                date = text(e.getAsJsonObject(), "created_at");
            }
            months.merge(date, cents(e.getAsJsonObject(), key), Long::sum);
        }
        return months;
    }

    /** Cents as the app reads them: the size under key, the sign under attrKey ("1" plus, "0" minus). */
    private static void amount(JsonObject into, String key, String attrKey, long cents) {
        into.addProperty(key, String.valueOf(Math.abs(cents)));
        into.addProperty(attrKey, cents < 0 ? "0" : "1");
    }
}
