/*
 * Callbacks through which SchoolListPresenter hands task results to the list screen, which treats
 * a null result as a failure. onBindResult also carries the row position the unbind was started
 * for.
 */
package com.peltaren.teacher.activity.myschoollist.activity;

import com.peltaren.teacher.task.schoollist.BindResult;
import com.peltaren.teacher.task.schoollist.MySchoolListResult;

public interface SchoolListListener {
    public void onSchoolListResult(MySchoolListResult result);

    public void onBindResult(BindResult result, int position);
}
