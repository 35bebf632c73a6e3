/*
 * The callback through which StudentLoader hands a fetched student list to its screen.
 */
package com.peltaren.teacher.activity.groupdetail;

import com.peltaren.teacher.model.groupinfo.StudentInfo;

import java.util.ArrayList;

public interface StudentListListener {

    void showStudents(ArrayList<StudentInfo> students);

}
