/*
 * Callback through which CommunityPresenter hands the loaded classroom result back to the screen.
 */
package com.peltaren.teacher.activity.reservecourse.selectcoursearea;

import com.peltaren.teacher.task.reversecourse.SelectClassroomResult;

public interface CommunityView {
    void onClassroomResult(SelectClassroomResult result);
}
