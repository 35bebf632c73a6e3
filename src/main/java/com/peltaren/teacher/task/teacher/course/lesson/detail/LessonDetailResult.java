/*
 * Maps the lesson detail response onto the app's Lesson model. Gson fills the nested classes from
 * the JSON "data" object by matching field names to keys. getLessonModel then walks four
 * independent sections (lesson info, feedback info, adjustment info and operations) and copies
 * each into the matching part of the Lesson. Every section and nested object is checked with
 * DurationParser before it is read, so a section absent from the response leaves the corresponding
 * Lesson setter uncalled.
 */
package com.peltaren.teacher.task.teacher.course.lesson.detail;

import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Major;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonAdjustInfo;
import com.zennotor.common.model.lesson.LessonStudentBehavior;
import com.zennotor.common.utils.parser.DurationParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情接口的数据结构对象
 */
public class LessonDetailResult extends HttpResult {

    /**
     * The annotation links this field to the JSON key "data", so the field can be renamed without
     * affecting parsing, but the annotation value must stay "data".
     */
    @SerializedName(value = "data")
    public LessonResult lesson;

    /**
     * These fields carry no annotations, so each field name must equal its JSON key exactly, for
     * example lesson_info or adjust_info.
     */
    public static class LessonResult {
        private LessonInfo lesson_info;
        private FeedbackInfo feedback_info;
        public AdjustInfo adjust_info;
        public List<Operates> operates;
    }

    /**
     * Times, grade, stage, status and password state arrive as strings and are converted only
     * inside getLessonModel, where grade and stage are combined into one Grade value.
     */
    public static class LessonInfo {
        private String course_id;
        private String name;
        private HRTeachSubject teach_subject;
        private String grade;
        private String teach_at;
        private String break_at;
        private String seat;
        private Classroom classroom;
        private String password_tip;
        private String password_status;
        private String status;
        private String status_text;
        private String stage;
        private StudentResult student;
    }

    public static class HRTeachSubject {
        public String teach_subject_name;
        public String teach_subject_id;
    }

    public static class Operates {
        public String name;
        public String title;
    }

    /**
     * These fields are copied one-to-one onto a model Student, with gender converted to Gender and
     * origin_major_type to Major.
     */
    public static class StudentResult {
        public String id;
        public String name;
        public String gender;
        public String avatar_url;
        public String accid;
        public String origin_major_type;
        public String city;
    }

    public static class FeedbackInfo {
        private String learning_attitude_score;
        private String learning_effect_score;
        private String proficiency_score;
        private String content;
    }

    public static class AdjustInfo {
        public String apply_at;
        public String status_text;
        public String lesson_adjustment_id;
    }

    public static class Classroom {
        public String id, name;
        public String address;
        public String latitude;
        public String longitude;
    }

    /**
     * 获取result的可用bean
     */
    public Lesson getLessonModel() {
        // The Lesson is created before any check, so a null response still yields a Lesson rather
        // than null, just one with none of the fields below set.
        Lesson lessonModel = new Lesson();
        if (DurationParser.isPresent(lesson)) {

            //base info
            if (DurationParser.isPresent(lesson.lesson_info)) {
                LessonInfo info = lesson.lesson_info;

                lessonModel.setCourseId(DurationParser.orEmpty(info.course_id));
                lessonModel.setStatus(DurationParser.orEmpty(info.status));
                lessonModel.setStatusText(DurationParser.orEmpty(info.status_text));
                lessonModel.setTeachAt(DurationParser.orEmpty(info.teach_at));
                lessonModel.setBreakAt(DurationParser.orEmpty(info.break_at));
                // Grade.getEnum receives grade and stage together, so both strings take part in
                // choosing the Grade.
                lessonModel.setGrade(Grade.getEnum(
                        DurationParser.orDefault(info.grade),
                        DurationParser.orDefault(info.stage)));
                lessonModel.setSeatNo(DurationParser.orEmpty(info.seat));
                lessonModel.setDoorPassword(DurationParser.orEmpty(info.password_tip));
                lessonModel.setDoorPasswordStatus(Lesson.DoorPasswordStatus.valueOf(DurationParser.orDefault(info.password_status)));
                if (DurationParser.isPresent(info.teach_subject)) {
                    HRTeachSubject teachSubject = info.teach_subject;
                    lessonModel.setSubject(new Subject(
                            DurationParser.orEmpty(teachSubject.teach_subject_name),
                            DurationParser.orDefault(teachSubject.teach_subject_id)));
                }
                if (DurationParser.isPresent(info.classroom)) {
                    Classroom classroom = info.classroom;
                    // The model Classroom is named in full because the nested Classroom class
                    // above shadows it in this file. Address takes latitude, then longitude, then
                    // the text address.
                    lessonModel.setClassroom(new com.zennotor.common.model.Classroom(
                            DurationParser.orEmpty(classroom.id),
                            DurationParser.orEmpty(classroom.name),
                            new Address(
                                    DurationParser.toDouble(classroom.latitude),
                                    DurationParser.toDouble(classroom.longitude),
                                    DurationParser.orEmpty(classroom.address)
                            )));
                }
                if (DurationParser.isPresent(info.student)) {
                    StudentResult studentResult = info.student;
                    Student student = new Student();
                    student.setId(DurationParser.orEmpty(studentResult.id));
                    student.setName(DurationParser.orEmpty(studentResult.name));
                    student.setGender(Gender.valueOf(DurationParser.orDefault(studentResult.gender)));
                    student.setIconUrl(DurationParser.orEmpty(studentResult.avatar_url));
                    student.setAccountId(DurationParser.orEmpty(studentResult.accid));
                    // Unlike the neighbouring fields, origin_major_type is passed as is without a
                    // DurationParser wrapper, so a null or unknown id reaches Major.getMajorById
                    // directly.
                    student.setMajor(Major.getMajorById(studentResult.origin_major_type));
                    student.setCity(DurationParser.orEmpty(studentResult.city));
                    lessonModel.setStudent(student);
                }
            }

            //feedback info
            if (DurationParser.isPresent(lesson.feedback_info, true)) {
                FeedbackInfo feedbackInfo = lesson.feedback_info;

                LessonStudentBehavior studentBehavior = new LessonStudentBehavior();
                studentBehavior.charge();
                studentBehavior.setContent(DurationParser.orEmpty(feedbackInfo.content));
                studentBehavior.setLearningAttitudeScore(DurationParser.orDefault(feedbackInfo.learning_attitude_score));
                studentBehavior.setLearningEffectScore(DurationParser.orDefault(feedbackInfo.learning_effect_score));
                studentBehavior.setLearningResultScore(DurationParser.orDefault(feedbackInfo.proficiency_score));
                lessonModel.setLessonStudentBehavior(studentBehavior);
            }

            // LessonAdjust Info
            if (DurationParser.isPresent(lesson.adjust_info, true)) {
                LessonDetailResult.AdjustInfo adjustInfo = lesson.adjust_info;

                LessonAdjustInfo lessonAdjustInfo = new LessonAdjustInfo();
                lessonAdjustInfo.charge();
                lessonAdjustInfo.setApplyTime(DurationParser.orEmpty(adjustInfo.apply_at));
                lessonAdjustInfo.setStatusText(DurationParser.orEmpty(adjustInfo.status_text));
                lessonAdjustInfo.setLessonAdjustmentId(DurationParser.orEmpty(adjustInfo.lesson_adjustment_id));
                lessonModel.setLessonAdjustInfo(lessonAdjustInfo);
            }

            //operation
            if (DurationParser.isNotEmpty(lesson.operates, true)) {
                List<LessonDetailResult.Operates> operates = lesson.operates;

                List<Operation> array = new ArrayList<>();
                for (int i = 0; i < operates.size(); i++) {
                    if (DurationParser.isPresent(operates.get(i))) {
                        LessonDetailResult.Operates originOperation = operates.get(i);

                        Operation operation = new Operation();
                        operation.setName(DurationParser.orEmpty(originOperation.name));
                        operation.setTitle(DurationParser.orEmpty(originOperation.title));
                        array.add(operation);
                    }
                }
                lessonModel.setOperations(array);
            }
        }
        return lessonModel;
    }
}
