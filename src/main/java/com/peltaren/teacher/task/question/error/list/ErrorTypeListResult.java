/*
 * Holds the error types parsed from the answer's list and hands them out through one getter that
 * never returns null.
 */
package com.peltaren.teacher.task.question.error.list;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.ErrorType;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the question error types a teacher can report.
 */
public class ErrorTypeListResult extends HttpResult {

    private List<ErrorType> list;

    /** The types in server order; never null. */
    public List<ErrorType> convertToErrorTypes() {
        // When the list is there, the held list itself is returned, not a copy.
        return list == null ? new ArrayList<ErrorType>() : list;
    }
}
