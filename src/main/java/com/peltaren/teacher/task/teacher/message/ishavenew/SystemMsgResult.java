package com.peltaren.teacher.task.teacher.message.ishavenew;

import com.hq.hqlib.types.HttpResult;

/**
 * Answer of whether a message box (course assistant or financial manager) has new messages.
 */
public class SystemMsgResult extends HttpResult {
}
