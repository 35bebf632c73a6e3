/*
 * Holds the parsed adjustDetail reply and converts it into the app's LessonChangeInfo model. Gson
 * fills the nested Lesson tree, with SerializedName mapping snake_case keys such as teach_at to
 * camelCase fields and unannotated fields matching their keys directly. getLessonAdjustModel then
 * copies the values across, passing each string through a defaulting helper. It builds the
 * student, original lesson, adjusted lesson and their classrooms only when those objects pass
 * ServerDataUtils.isValidObject. Any part that fails that check is left unset on the result.
 */
package com.peltaren.teacher.task.teacher.course.lesson.adjustdetail;

import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.e.Identity;
import com.zennotor.common.model.lesson.LessonChangeInfo;
import com.zennotor.common.utils.ServerDataUtils;
import com.zennotor.common.utils.activityhelper.changelessondetail.LessonAdjustStatus;
import com.zennotor.common.utils.parser.DurationParser;

public class AdjustDetailTaskResult extends HttpResult {

    /**
     * Root object of the reply; if it fails the validity check, getLessonAdjustModel returns an
     * empty LessonChangeInfo.
     */
    public Lesson lesson;

    public static class Lesson {
        public String lesson_adjustment_id;
        /**
         * Raw status code, combined with promoter and the teacher identity to resolve the
         * adjustment status.
         */
        public String status;
        public String status_text;
        /**
         * Numeric string, parsed with DurationParser.parseValue before Identity.valueOf.
         */
        public String promoter;
        public String course_lesson_id;
        public String teach_subject_id;
        /**
         * grade and stage are read together as integers to pick the Grade enum.
         */
        public String grade;
        public String stage;
        public String name;
        /**
         * Supplies the refusal time and reason when the object is present.
         */
        public Refuse refuse;
        @SerializedName("original_lesson")
        public OriginalLesson originalLesson;
        @SerializedName("adjust_lesson")
        public AdjustLesson adjustLesson;
        public Assistant assistant;
        public Student student;

        public static class Refuse {
            public String reason;
            @SerializedName("refuse_at")
            public String refuseAt;
        }

        public static class OriginalLesson {
            public Classroom classroom;
            @SerializedName("teach_at")
            public String teachAt;
            public String break_at;
            public String seat;
        }

        /**
         * Same shape as OriginalLesson, plus applyAt and adjust_reason. getLessonAdjustModel
         * stores those two on the LessonChangeInfo itself rather than on the adjusted lesson.
         */
        public static class AdjustLesson {
            public Classroom classroom;
            @SerializedName("teach_at")
            public String teachAt;
            public String break_at;
            public String seat;
            @SerializedName("apply_at")
            public String applyAt;
            public String adjust_reason;
        }

        /**
         * Coordinates arrive as strings and are parsed to doubles with
         * ServerDataUtils.parseDoubleOrNegative when the Address is built.
         */
        public static class Classroom {
            public String id;
            public String name;
            public String address;
            public String longitude;
            public String latitude;
        }

        public static class Assistant {
            public String mobile;
        }

        /**
         * gender is a numeric string turned into a Gender, and accid becomes the student's account
         * id.
         */
        public static class Student {
            public String id;
            public String name;
            public String mobile;
            public String gender;
            @SerializedName("avatar_url")
            public String avatarUrl;
            public String accid;
        }
    }

    /**
     * Each nested object is checked with isValidObject before any of its fields are read, and each
     * string goes through a helper such as stringOrEmpty or orEmpty before it is set.
     */
    public LessonChangeInfo getLessonAdjustModel() {
        LessonChangeInfo changeInfo = new LessonChangeInfo();
        // Without a usable lesson the caller still gets a non-null, empty model.
        if (!ServerDataUtils.isValidObject(lesson)) {
            return changeInfo;
        }
        changeInfo.setLessonId(ServerDataUtils.stringOrEmpty(lesson.course_lesson_id));//课时ID
        changeInfo.setLessonAdjustmentId(DurationParser.orEmpty(lesson.lesson_adjustment_id));//调课ID
        // The status is resolved from the viewer's side: the identity is fixed to TEACHER, the
        // promoter comes from the server, and the raw status code completes the lookup.
        changeInfo.setAdjustStatus(LessonAdjustStatus.resolve(Identity.TEACHER,
                Identity.valueOf(DurationParser.parseValue(lesson.promoter)),
                DurationParser.orEmpty(lesson.status)));//调课申请状态
        changeInfo.setAppStatusText(ServerDataUtils.stringOrEmpty(lesson.status_text));
        // Both numbers feed Grade.getEnum; for example, grade "3" and stage "2" are passed as 3
        // and 2.
        changeInfo.setGrade(Grade.getEnum(ServerDataUtils.parseIntOrZero(lesson.grade), ServerDataUtils.parseIntOrZero(lesson.stage)));
        if (ServerDataUtils.isValidObject(lesson.student)) {
            // Fully qualified because the nested Student class in this file shares the simple
            // name.
            com.zennotor.common.model.Student student = new com.zennotor.common.model.Student();
            student.setId(ServerDataUtils.stringOrEmpty(lesson.student.id));
            student.setName(ServerDataUtils.stringOrEmpty(lesson.student.name));
            student.setMobile(ServerDataUtils.stringOrEmpty(lesson.student.mobile));
            student.setGender(Gender.valueOf(ServerDataUtils.parseIntOrZero(lesson.student.gender)));
            student.setIconUrl(ServerDataUtils.stringOrEmpty(lesson.student.avatarUrl));
            student.setAccountId(ServerDataUtils.stringOrEmpty(lesson.student.accid));
            changeInfo.setStudent(student);
        }
        changeInfo.setSubjectName(DurationParser.orEmpty(lesson.name));

        // Refusal time and reason are set only when a refuse object is present, and the reason
        // falls back to an empty string.
        if (ServerDataUtils.isValidObject(lesson.refuse)) {
            changeInfo.setRefuseTime(ServerDataUtils.stringOrEmpty(lesson.refuse.refuseAt));//拒绝时间
            changeInfo.setRefuseReason(DurationParser.orDefault(lesson.refuse.reason, ""));//拒绝原因
        }
        if (ServerDataUtils.isValidObject(lesson.originalLesson)) {
            com.zennotor.common.model.lesson.Lesson originLesson = new com.zennotor.common.model.lesson.Lesson();
            originLesson.setTeachAt(ServerDataUtils.stringOrEmpty(lesson.originalLesson.teachAt));//上课时间
            originLesson.setBreakAt(ServerDataUtils.stringOrEmpty(lesson.originalLesson.break_at));//下课时间
            originLesson.setSeatNo(ServerDataUtils.stringOrEmpty(lesson.originalLesson.seat));//座位号
            // A classroom that fails the check leaves the lesson's classroom unset, while times
            // and seat are still copied.
            if (ServerDataUtils.isValidObject(lesson.originalLesson.classroom)) {
                com.zennotor.common.model.Classroom classroom = new com.zennotor.common.model.Classroom();
                classroom.setId(ServerDataUtils.stringOrEmpty(lesson.originalLesson.classroom.id));
                classroom.setName(ServerDataUtils.stringOrEmpty(lesson.originalLesson.classroom.name));
                // The classroom's flat address and coordinate strings are grouped into one
                // Address.
                Address address = new Address();
                address.setDetail(ServerDataUtils.stringOrEmpty(lesson.originalLesson.classroom.address));
                address.setLongitude(ServerDataUtils.parseDoubleOrNegative(lesson.originalLesson.classroom.longitude));
                address.setLatitude(ServerDataUtils.parseDoubleOrNegative(lesson.originalLesson.classroom.latitude));
                classroom.setAddress(address);
                originLesson.setClassroom(classroom);
            }
            changeInfo.setOriginalLesson(originLesson);
        }
        if (ServerDataUtils.isValidObject(lesson.adjustLesson)) {
            // Built the same way as the original lesson, but this branch also copies the
            // adjustment reason onto changeInfo.
            com.zennotor.common.model.lesson.Lesson adjustLesson = new com.zennotor.common.model.lesson.Lesson();
            adjustLesson.setTeachAt(ServerDataUtils.stringOrEmpty(lesson.adjustLesson.teachAt));//上课时间
            adjustLesson.setBreakAt(ServerDataUtils.stringOrEmpty(lesson.adjustLesson.break_at));//下课时间
            adjustLesson.setSeatNo(ServerDataUtils.stringOrEmpty(lesson.adjustLesson.seat));//座位号
            changeInfo.setAdjustReason(ServerDataUtils.stringOrEmpty(lesson.adjustLesson.adjust_reason));
            if (ServerDataUtils.isValidObject(lesson.adjustLesson.classroom)) {
                com.zennotor.common.model.Classroom classroom = new com.zennotor.common.model.Classroom();
                classroom.setId(ServerDataUtils.stringOrEmpty(lesson.adjustLesson.classroom.id));
                classroom.setName(ServerDataUtils.stringOrEmpty(lesson.adjustLesson.classroom.name));
                Address address = new Address();
                address.setDetail(ServerDataUtils.stringOrEmpty(lesson.adjustLesson.classroom.address));
                address.setLongitude(ServerDataUtils.parseDoubleOrNegative(lesson.adjustLesson.classroom.longitude));
                address.setLatitude(ServerDataUtils.parseDoubleOrNegative(lesson.adjustLesson.classroom.latitude));
                classroom.setAddress(address);
                adjustLesson.setClassroom(classroom);
            }
            changeInfo.setAdjustLesson(adjustLesson);
            // applyAt comes from adjust_lesson, so without an adjusted lesson the apply time is
            // never set.
            changeInfo.setApplyAt(ServerDataUtils.stringOrEmpty(lesson.adjustLesson.applyAt));
        }
        return changeInfo;
    }
}
