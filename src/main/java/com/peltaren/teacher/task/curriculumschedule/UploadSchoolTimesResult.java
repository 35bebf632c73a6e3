package com.peltaren.teacher.task.curriculumschedule;

import com.hq.hqlib.types.HttpResult;

/**
 * Answer of saving the teacher's teaching times: the envelope only.
 */
public class UploadSchoolTimesResult extends HttpResult {
}
