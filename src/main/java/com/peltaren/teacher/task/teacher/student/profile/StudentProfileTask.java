/*
 * Describes one API request for a student's profile: the base ApiRequest gets the callback and
 * StudentProfileResult as the type to parse into, while this subclass supplies the student_id
 * parameter and the versioned endpoint path.
 */
package com.peltaren.teacher.task.teacher.student.profile;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class StudentProfileTask extends ApiRequest<StudentProfileResult> {

    private String studentId;

    public StudentProfileTask(Context context, TaskCallback<StudentProfileResult> callback, String studentId) {
        super(context, callback, StudentProfileResult.class);
        this.studentId = studentId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The id is sent exactly as passed to the constructor, with no null check here.
        params.add(new RequestParam("student_id", studentId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/student", "v1.2.0", "profile");
    }
    @Override
    protected void setHeader(HashMap<String,String> headerMap){
        super.setHeader(headerMap);
    }
}
