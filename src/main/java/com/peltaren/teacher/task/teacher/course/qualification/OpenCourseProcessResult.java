/*
 * Reply of the course-opening process request, with the server's snake_case fields held in Data
 * and its Certification list. convertToLocalModel copies them into a new OpenCourseProcessModel,
 * mapping star, course_status, profile_progress and teacher_status to the model's own fields. It
 * rebuilds the certification list through getCertsFromResult.
 */
package com.peltaren.teacher.task.teacher.course.qualification;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 开课流程
 *
 */
public class OpenCourseProcessResult extends HttpResult {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public OpenCourseProcessModel convertToLocalModel() {
        OpenCourseProcessModel openCourseProcessModel = new OpenCourseProcessModel();
        // With no data, the model keeps its own defaults: star "0", openCourseStatus "1" and an
        // empty certification list.
        if (data == null) {
            return openCourseProcessModel;
        }

        // Values are copied as they arrive, so a field missing from the reply replaces the model
        // default with null.
        openCourseProcessModel.star = data.star;
        openCourseProcessModel.openCourseStatus = data.course_status;
        openCourseProcessModel.profileProgress = data.profile_progress;
        openCourseProcessModel.teacherCertStatus = data.teacher_status;
        // The list is rebuilt rather than shared, so the model holds new Certification objects,
        // not the reply's.
        openCourseProcessModel.certTypes = getCertsFromResult(data.certification);

        return openCourseProcessModel;
    }

    private List<OpenCourseProcessModel.Certification> getCertsFromResult(List<Certification> certificationList) {
        List<OpenCourseProcessModel.Certification> certifications = new ArrayList<>();
        // A null list becomes an empty one, so certTypes is not null after conversion.
        if (certificationList == null) {
            return certifications;
        }

        for (Certification cert: certificationList) {
            // Null entries are dropped, while type and status are copied even when they are null.
            if (cert != null) {
                OpenCourseProcessModel.Certification certTemp = new OpenCourseProcessModel.Certification();
                certTemp.status = cert.status;
                certTemp.type = cert.type;
                certifications.add(certTemp);
            }
        }

        return certifications;
    }

    /**
     * Inner class whose field names match the reply keys; the setters and getters expose them
     * under those same names.
     */
    public class Data {

        private String star;
        private String profile_progress;
        private String course_status;
        private String teacher_status;
        private List<Certification> certification;

        public void setStar(String star) {
            this.star = star;
        }
        public String getStar() {
            return star;
        }

        public void setProfile_progress(String profile_progress) {
            this.profile_progress = profile_progress;
        }
        public String getProfile_progress() {
            return profile_progress;
        }

        public void setCourse_status(String course_status) {
            this.course_status = course_status;
        }
        public String getCourse_status() {
            return course_status;
        }

        public void setTeacher_status(String teacher_status) {
            this.teacher_status = teacher_status;
        }
        public String getTeacher_status() {
            return teacher_status;
        }

        public void setCertification(List<Certification> certification) {
            this.certification = certification;
        }
        public List<Certification> getCertification() {
            return certification;
        }
    }

    /**
     * Reply form of a certification, kept apart from OpenCourseProcessModel.Certification;
     * getCertsFromResult converts one into the other.
     */
    public class Certification {

        private String type;
        private String status;

        public void setType(String type) {
            this.type = type;
        }
        public String getType() {
            return type;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        public String getStatus() {
            return status;
        }
    }

}
