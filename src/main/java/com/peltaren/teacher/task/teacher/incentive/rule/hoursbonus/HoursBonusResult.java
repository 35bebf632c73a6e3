/*
 * Keeps the data key as an untyped JsonElement, so its shape is left to the page that reads it; it
 * is null when absent.
 */
package com.peltaren.teacher.task.teacher.incentive.rule.hoursbonus;

import com.google.gson.JsonElement;
import com.hq.hqlib.types.HttpResult;

/**
 * Answer of the hours bonus reward rule: the rule data, handed on as JSON to the rule page.
 */
public class HoursBonusResult extends HttpResult {

    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
