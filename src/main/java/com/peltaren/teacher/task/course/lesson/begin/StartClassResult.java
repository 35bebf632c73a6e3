/*
 * Reply to the start-class request: an HttpResult plus a data object with four plain string
 * fields. getData returns null unless the reply sets data.
 */
package com.peltaren.teacher.task.course.lesson.begin;

import com.hq.hqlib.types.HttpResult;

/**
 * 开始上课返回结果
 */
public class StartClassResult extends HttpResult {
    private StartClassMsg data;

    public StartClassMsg getData() {
        return data;
    }

    public static class StartClassMsg {
        public String status;
        public String late_duration;
        public String fine;
        public String bonus;
    }
}
