/*
 * Reply type for the submit, with no fields beyond those of HttpResult.
 */
package com.peltaren.teacher.task.reversecourse;

import com.hq.hqlib.types.HttpResult;

public class SaveReserveInfoResult extends HttpResult {
}
