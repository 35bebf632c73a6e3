/*
 * Receives the loader's result, which may be null, on completion.
 */
package com.peltaren.teacher.activity.schooldetail;

import com.peltaren.teacher.task.schooldetail.SchoolDetailResult;

public interface SchoolDetailCallback {
    void onSchoolDetailLoaded(SchoolDetailResult result);
}
