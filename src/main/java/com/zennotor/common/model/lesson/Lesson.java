/*
 * Represents one lesson: its IDs, status codes and time strings, seat, sign-in and door-password
 * data, and nested records for the people, homework, evaluation, adjustment, complaint, behaviour,
 * node times, plan, blackboard writing and key units. It extends BaseModel and is Parcelable.
 * writeToParcel first lets BaseModel write its part and then writes each of its own fields, and
 * the Parcel constructor reads them back in exactly that order. Enum fields travel as ordinals,
 * with -1 standing for null. Nested objects go through writeParcelable and readParcelable, and
 * lists through the typed-list calls.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.activtiy.basemodule.model.BaseModel;
import com.zennotor.common.model.Assistant;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Complaint;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.evaluate.Evaluate;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */

public class Lesson extends BaseModel implements Parcelable {
    private String lessonId = "";//课程ID
    private String courseId = "";//排课ID
    /**
     * Defaults to "-1", which matches none of the STATUS_ constants, so a lesson that has not been
     * filled in falls under no status.
     */
    private String status = "-1";//状态
    private String statusText = "";//状态描述
    private String subStatusText = "";//子状态描述
    private String teachAt = "";//答疑开始时间
    private String breakAt = "";//课间休息时间
    private String overAt = "";//答疑结束时间
    private String seatNo = "";//座位号
    private String signCode = "";//签到码
    private String doorPassword = "";//门禁密码
    /**
     * Object and enum fields start with non-null defaults, so the getters on a freshly built
     * Lesson return usable objects. After a Parcel round trip they hold whatever was written, and
     * that can be null.
     */
    private DoorPasswordStatus doorPasswordStatus = DoorPasswordStatus.NOT_CREATE;//门禁密码状态

    private Classroom classroom = new Classroom();//教室位置
    private Grade grade = Grade.UNKNOWN;//年级
    private Subject subject = new Subject();//科目
    private Student student = new Student();//学生
    private Teacher teacher = new Teacher();//老师
    private Assistant assistant = new Assistant();//助教
    private List<Operation> operations = new ArrayList<>();//操作
    /**
     * Starts empty, which equals neither TYPE_CHANGE_LESSON nor TYPE_CHANGE_COURSE.
     */
    private String changeCourseType = "";//替换课程类型
    private String feedback = "";//课堂反馈
    private Homework homework = new Homework();//作业
    private Evaluate evaluate = new Evaluate();//评价
    private LessonAdjustInfo lessonAdjustInfo = new LessonAdjustInfo();//调课信息
    private Complaint complaint = new Complaint();//投诉
    private LessonStudentBehavior lessonStudentBehavior = new LessonStudentBehavior();//课堂行为
    private List<LessonNodeTime> lessonNodeTimes = new ArrayList<>();//课堂节点时间
    private LessonPlan lessonPlan = new LessonPlan();//讲义计划
    private BlackboardWriting blackboardWriting = new BlackboardWriting();//板书
    private ImportantPoint importantPoint = new ImportantPoint();//重点单元

    public static final String ACTION_CLASS_FEEDBACK = "课堂反馈";
    public static final String ACTION_COMMENT = "评价";
    public static final String ACTION_START_CLASS = "上课";
    public static final String ACTION_OVER_CLASS = "下课";

    /**课程状态*/
    public static final String STATUS_ARRANGING = "1";  // 排课中
    public static final String STATUS_CHANGING = "2";   // 调整中
    public static final String STATUS_TODO = "3";       // 待上课
    public static final String STATUS_DOING = "4";      // 上课中
    public static final String STATUS_CLASS_OVER = "5"; // 下课
    public static final String STATUS_CONFIRM = "6";    // 待确认
    public static final String STATUS_FINISHED = "7";   // 已完成
    public static final String STATUS_RETURNED = "8";   // 被退回

    public static final String TYPE_CHANGE_LESSON = "1"; //换课
    public static final String TYPE_CHANGE_COURSE = "2"; //换排课
    /**
     * 门禁密码
     */
    public enum DoorPasswordStatus {
        /**
         * Each constant's statusId matches its ordinal except for DEFAULT, whose ordinal is 4 and
         * whose statusId is -1. The Parcel code writes the ordinal, not statusId, so the two
         * numberings must not be mixed.
         */
        NOT_CREATE(0), CREATED_NOT_SHOW(1), SHOW(2), INVALID(3), DEFAULT(-1);

        public final int statusId;

        DoorPasswordStatus(int statusId) {
            this.statusId = statusId;
        }

        /**
         * Maps a statusId to its constant and sends every unmatched number to DEFAULT. For
         * example, valueOf(3) gives INVALID, and valueOf(5) or valueOf(-1) gives DEFAULT. It
         * overloads the enum's built-in valueOf(String), which still looks constants up by name.
         */
        public static DoorPasswordStatus valueOf(int statusId) {
            DoorPasswordStatus status;
            switch (statusId) {
                case 0:
                    status = DoorPasswordStatus.NOT_CREATE;
                    break;
                case 1:
                    status = CREATED_NOT_SHOW;
                    break;
                case 2:
                    status = DoorPasswordStatus.SHOW;
                    break;
                case 3:
                    status = DoorPasswordStatus.INVALID;
                    break;
                default:
                    status = DoorPasswordStatus.DEFAULT;
                    break;
            }
            return status;
        }
    }

    /**
     * 下课时间补课提前系统时间
     */
    public static final long MINUS_LESSON_DURATION = 2 * 60L;

    /**
     * Leaves every field at its initializer: the strings are empty, status is "-1",
     * doorPasswordStatus is NOT_CREATE and grade is UNKNOWN.
     */
    public Lesson() {
    }

    /**
     * Must read in the same order that writeToParcel writes, starting with BaseModel's part
     * through super(source). Any field that is added, removed or moved has to change in both
     * methods, or every later read takes the wrong value.
     */
    protected Lesson(Parcel source) {
        super(source);
        this.lessonId = source.readString();
        this.courseId = source.readString();
        this.status = source.readString();
        this.statusText = source.readString();
        this.subStatusText = source.readString();
        this.teachAt = source.readString();
        this.breakAt = source.readString();
        this.overAt = source.readString();
        this.seatNo = source.readString();
        this.signCode = source.readString();
        // The strings come back exactly as written, so a null set through a setter stays null
        // after the round trip instead of returning to the empty default.
        this.doorPassword = source.readString();
        int tmpDoorPasswordStatus = source.readInt();
        // A -1 restores null; any other value indexes values() by ordinal, so 4 brings back
        // DEFAULT. The number must be an ordinal written by writeToParcel, not a statusId; a
        // statusId would land on the wrong constant or out of range.
        this.doorPasswordStatus = tmpDoorPasswordStatus == -1 ? null : DoorPasswordStatus.values()[tmpDoorPasswordStatus];
        // Each class loader lets the Parcel create the concrete nested type. readParcelable
        // returns null where writeToParcel wrote a null object.
        this.classroom = source.readParcelable(Classroom.class.getClassLoader());
        int tmpGrade = source.readInt();
        // Uses the same ordinal scheme as doorPasswordStatus, with -1 meaning null.
        this.grade = tmpGrade == -1 ? null : Grade.values()[tmpGrade];
        this.subject = source.readParcelable(Subject.class.getClassLoader());
        this.student = source.readParcelable(Student.class.getClassLoader());
        this.teacher = source.readParcelable(Teacher.class.getClassLoader());
        this.assistant = source.readParcelable(Assistant.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written. So operations and
        // lessonNodeTimes can be null after a round trip even though they start as empty lists.
        this.operations = source.createTypedArrayList(Operation.CREATOR);
        this.changeCourseType = source.readString();
        this.feedback = source.readString();
        this.homework = source.readParcelable(Homework.class.getClassLoader());
        this.evaluate = source.readParcelable(Evaluate.class.getClassLoader());
        this.lessonAdjustInfo = source.readParcelable(LessonAdjustInfo.class.getClassLoader());
        this.complaint = source.readParcelable(Complaint.class.getClassLoader());
        this.lessonStudentBehavior = source.readParcelable(LessonStudentBehavior.class.getClassLoader());
        this.lessonNodeTimes = source.createTypedArrayList(LessonNodeTime.CREATOR);
        this.lessonPlan = source.readParcelable(LessonPlan.class.getClassLoader());
        // blackboardWriting and importantPoint are rebuilt through their own Parcel constructors,
        // which read their lists from this same Parcel at this position.
        this.blackboardWriting = source.readParcelable(BlackboardWriting.class.getClassLoader());
        this.importantPoint = source.readParcelable(ImportantPoint.class.getClassLoader());
    }

    public String getBreakAt() {
        return breakAt;
    }

    public String getLessonId() {
        return lessonId;
    }

    public DoorPasswordStatus getDoorPasswordStatus() {
        return doorPasswordStatus;
    }

    public void setDoorPasswordStatus(DoorPasswordStatus doorPasswordStatus) {
        this.doorPasswordStatus = doorPasswordStatus;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getSubStatusText() {
        return subStatusText;
    }

    public void setSubStatusText(String subStatusText) {
        this.subStatusText = subStatusText;
    }

    public String getTeachAt() {
        return teachAt;
    }

    public void setTeachAt(String teachAt) {
        this.teachAt = teachAt;
    }

    public String getOverAt() {
        return overAt;
    }

    public void setOverAt(String overAt) {
        this.overAt = overAt;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getDoorPassword() {
        return doorPassword;
    }

    public void setDoorPassword(String doorPassword) {
        this.doorPassword = doorPassword;
    }

    public Classroom getClassroom() {
        return classroom;
    }

    public void setClassroom(Classroom classroom) {
        this.classroom = classroom;
    }

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public Assistant getAssistant() {
        return assistant;
    }

    public void setAssistant(Assistant assistant) {
        this.assistant = assistant;
    }

    public List<Operation> getOperations() {
        return operations;
    }

    public void setOperations(List<Operation> operations) {
        this.operations = operations;
    }

    public String getChangeCourseType() {
        return changeCourseType;
    }

    public void setChangeCourseType(String changeCourseType) {
        this.changeCourseType = changeCourseType;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public Homework getHomework() {
        return homework;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    public Evaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Evaluate evaluate) {
        this.evaluate = evaluate;
    }

    public LessonAdjustInfo getLessonAdjustInfo() {
        return lessonAdjustInfo;
    }

    public void setLessonAdjustInfo(LessonAdjustInfo lessonAdjustInfo) {
        this.lessonAdjustInfo = lessonAdjustInfo;
    }

    public Complaint getComplaint() {
        return complaint;
    }

    public void setComplaint(Complaint complaint) {
        this.complaint = complaint;
    }

    public LessonStudentBehavior getLessonStudentBehavior() {
        return lessonStudentBehavior;
    }

    public void setLessonStudentBehavior(LessonStudentBehavior lessonStudentBehavior) {
        this.lessonStudentBehavior = lessonStudentBehavior;
    }

    public List<LessonNodeTime> getLessonNodeTimes() {
        return lessonNodeTimes;
    }

    public void setLessonNodeTimes(List<LessonNodeTime> lessonNodeTimes) {
        this.lessonNodeTimes = lessonNodeTimes;
    }

    public LessonPlan getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(LessonPlan lessonPlan) {
        this.lessonPlan = lessonPlan;
    }

    public BlackboardWriting getBlackboardWriting() {
        return blackboardWriting;
    }

    public void setBlackboardWriting(BlackboardWriting blackboardWriting) {
        this.blackboardWriting = blackboardWriting;
    }

    public ImportantPoint getImportantPoint() {
        return importantPoint;
    }

    public void setImportantPoint(ImportantPoint importantPoint) {
        this.importantPoint = importantPoint;
    }

    public void setBreakAt(String breakAt) {
        this.breakAt = breakAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseModel writes first, which matches the super(source) call that opens the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.lessonId);
        dest.writeString(this.courseId);
        dest.writeString(this.status);
        dest.writeString(this.statusText);
        dest.writeString(this.subStatusText);
        dest.writeString(this.teachAt);
        dest.writeString(this.breakAt);
        dest.writeString(this.overAt);
        dest.writeString(this.seatNo);
        dest.writeString(this.signCode);
        dest.writeString(this.doorPassword);
        // Writes the ordinal rather than statusId, so DEFAULT goes out as 4 and null as -1; the
        // Parcel constructor relies on exactly these numbers.
        dest.writeInt(this.doorPasswordStatus == null ? -1 : this.doorPasswordStatus.ordinal());
        dest.writeParcelable(this.classroom, flags);
        dest.writeInt(this.grade == null ? -1 : this.grade.ordinal());
        dest.writeParcelable(this.subject, flags);
        dest.writeParcelable(this.student, flags);
        dest.writeParcelable(this.teacher, flags);
        dest.writeParcelable(this.assistant, flags);
        dest.writeTypedList(this.operations);
        dest.writeString(this.changeCourseType);
        dest.writeString(this.feedback);
        dest.writeParcelable(this.homework, flags);
        dest.writeParcelable(this.evaluate, flags);
        dest.writeParcelable(this.lessonAdjustInfo, flags);
        dest.writeParcelable(this.complaint, flags);
        dest.writeParcelable(this.lessonStudentBehavior, flags);
        dest.writeTypedList(this.lessonNodeTimes);
        dest.writeParcelable(this.lessonPlan, flags);
        dest.writeParcelable(this.blackboardWriting, flags);
        dest.writeParcelable(this.importantPoint, flags);
    }

    /**
     * Lets the framework rebuild a Lesson from a Parcel through the protected constructor, and
     * build empty Lesson arrays of a given size.
     */
    public static final Parcelable.Creator<Lesson> CREATOR = new Parcelable.Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel source) {
            return new Lesson(source);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };
}
