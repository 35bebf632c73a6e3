/*
 * Holds one lesson of the schedule list as plain fields with getters and setters, with small
 * nested types for the student, the classroom, the subject and each action button. None of it is
 * parcelable, and no getter derives anything: each returns the stored value, or null or 0 when
 * unset. Only LessonButtonType converts on input, turning numeric ids into text.
 */
package com.zennotor.common.model;

import java.util.List;

/**
 * A lesson of the schedule list: its times (ms), status, student, classroom, grade, subject, door
 * password and the buttons (actions) it offers.
 */
public class CurrentLesson {

    private String id;
    private String status;
    private String statusText;
    /**
     * Lesson start and end times in milliseconds, 0 when unset.
     */
    private long teachAt;
    private long breakAt;
    private String homeworkStatus;
    private String seat;
    /**
     * The door password as text; passwordStatus is an int kept beside it and returned as given.
     */
    private String password;
    private int passwordStatus;
    private Student student;
    /**
     * The nested ClassRoom below, which holds only an id and a name, not the Classroom model with
     * its Address.
     */
    private ClassRoom classroom;
    private GradeAndBranch gradeModel;
    private TeachSubject teachSubject;
    /**
     * Null when no buttons were set; the list is stored and returned as it is, without copying.
     */
    private List<LessonButtonType> lessonButtonTypeList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public long getTeachAt() {
        return teachAt;
    }

    public void setTeachAt(long teachAt) {
        this.teachAt = teachAt;
    }

    public long getBreakAt() {
        return breakAt;
    }

    public void setBreakAt(long breakAt) {
        this.breakAt = breakAt;
    }

    public String getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(String homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public ClassRoom getClassroom() {
        return classroom;
    }

    public void setClassroom(ClassRoom classroom) {
        this.classroom = classroom;
    }

    public GradeAndBranch getGradeModel() {
        return gradeModel;
    }

    public void setGradeModel(GradeAndBranch gradeModel) {
        this.gradeModel = gradeModel;
    }

    public TeachSubject getTeachSubject() {
        return teachSubject;
    }

    public void setTeachSubject(TeachSubject teachSubject) {
        this.teachSubject = teachSubject;
    }

    public List<LessonButtonType> getLessonButtonTypeList() {
        return lessonButtonTypeList;
    }

    public void setLessonButtonTypeList(List<LessonButtonType> lessonButtonTypeList) {
        this.lessonButtonTypeList = lessonButtonTypeList;
    }

    /**
     * The lesson's student: id, name and mobile number, all null until set.
     */
    public static class Student {
        private String id;
        private String name;
        private String mobile;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * The lesson's classroom reference, with only an id and a name.
     */
    public static class ClassRoom {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The subject taught in the lesson: an id and a name.
     */
    public static class TeachSubject {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One action button of the lesson: its type ("begin", "finish", "feedback", "adjust",
     * "handle", "homework"), its text and the ids its screen opens with (kept as text).
     */
    public static class LessonButtonType {
        /**
         * Every field is kept as text, including the three ids that the setters below receive as
         * numbers.
         */
        private String status;
        private String buttonType;
        private String text;
        private String lessonAdjustmentId;
        private String courseId;
        private String lessonId;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getButtonType() {
            return buttonType;
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLessonAdjustmentId() {
            return lessonAdjustmentId;
        }

        /**
         * Stores the id as its decimal text: 1052 becomes "1052". The getter returns that String,
         * or null if it was never set.
         */
        public void setLessonAdjustmentId(long lessonAdjustmentId) {
            this.lessonAdjustmentId = String.valueOf(lessonAdjustmentId);
        }

        public String getCourseId() {
            return courseId;
        }

        /**
         * Same conversion as the adjustment id: setCourseId(42) makes getCourseId return "42".
         */
        public void setCourseId(long courseId) {
            this.courseId = String.valueOf(courseId);
        }

        public String getLessonId() {
            return lessonId;
        }

        /**
         * Same conversion; a negative id keeps its sign, so -1 becomes "-1".
         */
        public void setLessonId(long lessonId) {
            this.lessonId = String.valueOf(lessonId);
        }
    }
}
