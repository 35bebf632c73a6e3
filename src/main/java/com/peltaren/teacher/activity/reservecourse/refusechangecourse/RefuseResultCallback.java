/*
 * Hands the HttpResult of a lesson-refusal request back to the caller once the request completes.
 */
package com.peltaren.teacher.activity.reservecourse.refusechangecourse;

import com.hq.hqlib.types.HttpResult;

public interface RefuseResultCallback {
    public void onResult(HttpResult result);
}
