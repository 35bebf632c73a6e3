/*
 * Stores data as a raw JsonElement without mapping it to a model; getData returns null if the
 * answer lacks it.
 */
package com.peltaren.teacher.task.teacher.incentive.rule.rebuy;

import com.google.gson.JsonElement;
import com.hq.hqlib.types.HttpResult;

/**
 * Answer of the rebuy reward rule: the rule data, handed on as JSON to the rule page.
 */
public class RebuyResult extends HttpResult {

    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
