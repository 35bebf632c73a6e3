/*
 * Empty result type for the withdrawal-info update call; only HttpResult fields apply.
 */
package com.peltaren.teacher.task.teacher.withdrawals.list;

import com.hq.hqlib.types.HttpResult;

public class ChangeWithdrawInfoResult extends HttpResult {
}
