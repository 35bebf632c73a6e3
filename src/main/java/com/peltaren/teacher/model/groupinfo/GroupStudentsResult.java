/*
 * Adds a students list to the shared HttpResult answer. The list stays null when the answer
 * carries none.
 */
package com.peltaren.teacher.model.groupinfo;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;

/**
 * Answer of the student list of a team.
 */
public class GroupStudentsResult extends HttpResult {

    private ArrayList<StudentInfo> students;

    public ArrayList<StudentInfo> getStudents() {
        return students;
    }
}
