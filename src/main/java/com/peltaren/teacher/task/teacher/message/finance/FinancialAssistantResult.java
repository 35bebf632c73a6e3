/*
 * Holds the message rows parsed from the answer's list key and hands back that same list.
 */
package com.peltaren.teacher.task.teacher.message.finance;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.financialassistant.FinancialModel;

import java.util.List;

/**
 * Answer of one page of the financial assistant's messages; each row is read straight into the
 * FinancialModel the list shows.
 */
public class FinancialAssistantResult extends HttpResult {

    private List<FinancialModel> list;

    /**
     * Null when the answer has no list, so callers must check for it.
     */
    public List<FinancialModel> convertToResult() {
        return list;
    }
}
