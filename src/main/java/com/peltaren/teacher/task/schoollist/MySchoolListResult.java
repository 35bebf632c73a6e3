/*
 * Holds the joined schools from the answer's list key and returns them through a getter that never
 * returns null.
 */
package com.peltaren.teacher.task.schoollist;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.schoollist.SchoolModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the schools the teacher has joined.
 */
public class MySchoolListResult extends HttpResult {

    private List<SchoolModel> list;

    /** Empty, never null, when the answer holds none. */
    public List<SchoolModel> getSchoolList() {
        // When not null, the parsed list itself comes back, not a copy.
        return list == null ? new ArrayList<SchoolModel>() : list;
    }
}
