/*
 * Lets the presenter hand task results back to the screen, with one method for loading and one for
 * uploads.
 */
package com.peltaren.teacher.activity.curriculumschedule;

import com.peltaren.teacher.task.curriculumschedule.CurriculumScheduleResult;
import com.peltaren.teacher.task.curriculumschedule.UploadSchoolTimesResult;

public interface CurriculumScheduleCallback {

    void onLoadResult(CurriculumScheduleResult result);

    void onUploadResult(UploadSchoolTimesResult result);
}
