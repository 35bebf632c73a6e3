/*
 * Requests the certification detail of a single teacher. The teacher's id is sent as the
 * teacher_id parameter to the versioned detail path, and the reply is decoded as a
 * TeacherCertificationResult.
 */
package com.peltaren.teacher.task.teacher.certification.detail;

import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 获取老师认证详情
 */
public class TeacherCertificationTask extends ApiRequest<TeacherCertificationResult> {

    private String teacherId;

    /**
     * The teacher id is only stored here; it enters the request when addParam runs.
     */
    public TeacherCertificationTask(@Nullable Context context,
                                    @Nullable TaskCallback<TeacherCertificationResult> callback,
                                    String teacherId) {
        super(context, callback, TeacherCertificationResult.class);
        this.teacherId = teacherId;
    }

    @Override
    protected void addParam(List<RequestParam> requestParams) {
        // teacher_id  string 认证老师的ID
        requestParams.add(new RequestParam("teacher_id", teacherId));
    }

    @Override
    protected String getPath() {
        // Each segment feeds PathBuilder, so changing the version string here changes which
        // endpoint revision is called.
        return PathBuilder.buildPath("teacher/certification", "v1.6.0", "detail");
    }
}
