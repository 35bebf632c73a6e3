/*
 * Subclass of HttpResult that adds no fields or behaviour.
 */
package com.peltaren.teacher.model.releasehomework;

import com.hq.hqlib.types.HttpResult;

public class RelaseHomeWorkResult extends HttpResult{

    public RelaseHomeWorkResult() {
        super();
    }

}
