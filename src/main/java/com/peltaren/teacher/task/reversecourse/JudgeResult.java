package com.peltaren.teacher.task.reversecourse;

import com.hq.hqlib.types.HttpResult;

/**
 * 倒课验证结果
 */
public class JudgeResult extends HttpResult {

}
