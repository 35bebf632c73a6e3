/*
 * Result of the create-other-proof request, adding no fields to the base HttpResult.
 */
package com.peltaren.teacher.task.teacher.certification.summary.createotherprove;

import com.hq.hqlib.types.HttpResult;

public class CreateOtherProveResult extends HttpResult {
}
