/*
 * Keeps the parsed classroom rows and offers two views of them: the raw list and a copy.
 */
package com.peltaren.teacher.task.reversecourse;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.reversecourse.SelectCommunityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the classrooms a lesson can be held in; each row is read straight into the
 * SelectCommunityModel the lists show.
 */
public class SelectClassroomResult extends HttpResult {

    private List<SelectCommunityModel> classrooms;

    /**
     * Raw field: it is null when the answer has no classrooms, and changes made to it change this
     * result.
     */
    public List<SelectCommunityModel> getClassrooms() {
        return classrooms;
    }

    /** A new list of the same rows; empty without any. */
    public List<SelectCommunityModel> getCommunityModel() {
        // Edits to the returned copy leave the result unchanged.
        return classrooms == null ? new ArrayList<SelectCommunityModel>() : new ArrayList<>(classrooms);
    }
}
