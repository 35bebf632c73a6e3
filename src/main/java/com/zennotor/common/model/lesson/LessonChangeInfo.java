/*
 * Bundles everything shown for one lesson change: identifiers, grade, subject, adjustment status,
 * refusal and request details, the three people involved, and both the original and the adjusted
 * lesson. The no-argument constructor fills every field except adjustStatus with an empty string,
 * Grade.UNKNOWN or a fresh object, so those getters return non-null values until a setter replaces
 * them. writeToParcel and the Parcel constructor must list the fields in the same order. The two
 * enums travel as ordinals, and the people and lessons travel as nested Parcelables.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.Assistant;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.utils.activityhelper.changelessondetail.LessonAdjustStatus;

public class LessonChangeInfo implements Parcelable {

    private String lessonId;
    private String lessonAdjustmentId;
    private Grade grade;
    private String subjectName;
    /**
     * Both constructors leave this null until it is set or read from a parcel, unlike every other
     * field, so callers of getAdjustStatus must handle null.
     */
    private LessonAdjustStatus adjustStatus;
    private String appStatusText;
    private String refuseTime;
    private String refuseReason;
    private String adjustReason;
    private String applyAt;
    private Student student;
    private Teacher teacher;
    private Assistant assistant;
    /**
     * originalLesson and adjustLesson share the Lesson type and are told apart only by their
     * position in the parcel, so their write and read order must stay paired.
     */
    private Lesson originalLesson;
    private Lesson adjustLesson;

    public LessonChangeInfo() {
        this.lessonId = "";
        this.lessonAdjustmentId = "";
        this.grade = Grade.UNKNOWN;
        this.subjectName = "";
        this.appStatusText = "";
        this.refuseTime = "";
        this.refuseReason = "";
        this.adjustReason = "";
        this.applyAt = "";
        this.student = new Student();
        this.teacher = new Teacher();
        this.assistant = new Assistant();
        this.originalLesson = new Lesson();
        this.adjustLesson = new Lesson();
    }


    public LessonAdjustStatus getAdjustStatus() {
        return adjustStatus;
    }

    public void setAdjustStatus(LessonAdjustStatus adjustStatus) {
        this.adjustStatus = adjustStatus;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getAdjustReason() {
        return adjustReason;
    }

    public void setAdjustReason(String adjustReason) {
        this.adjustReason = adjustReason;
    }

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getRefuseTime() {
        return refuseTime;
    }

    public void setRefuseTime(String refuseTime) {
        this.refuseTime = refuseTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getApplyAt() {
        return applyAt;
    }

    public void setApplyAt(String applyAt) {
        this.applyAt = applyAt;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public Assistant getAssistant() {
        return assistant;
    }

    public void setAssistant(Assistant assistant) {
        this.assistant = assistant;
    }

    public Lesson getOriginalLesson() {
        return originalLesson;
    }

    public void setOriginalLesson(Lesson originalLesson) {
        this.originalLesson = originalLesson;
    }

    public Lesson getAdjustLesson() {
        return adjustLesson;
    }

    public void setAdjustLesson(Lesson adjustLesson) {
        this.adjustLesson = adjustLesson;
    }


    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public String getAppStatusText() {
        return appStatusText;
    }

    public void setAppStatusText(String appStatusText) {
        this.appStatusText = appStatusText;
    }

    public String getLessonAdjustmentId() {
        return lessonAdjustmentId;
    }

    public void setLessonAdjustmentId(String lessonAdjustmentId) {
        this.lessonAdjustmentId = lessonAdjustmentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lessonId);
        dest.writeString(this.lessonAdjustmentId);
        // An enum is stored as its ordinal, with -1 standing for null. For example, a grade whose
        // ordinal is 2 is written as 2 and read back as Grade.values()[2]. Reordering or inserting
        // constants in Grade or LessonAdjustStatus therefore changes what a stored ordinal maps
        // to.
        dest.writeInt(this.grade == null ? -1 : this.grade.ordinal());
        dest.writeString(this.subjectName);
        dest.writeInt(this.adjustStatus != null ? this.adjustStatus.ordinal() : -1);
        dest.writeString(this.appStatusText);
        dest.writeString(this.refuseTime);
        dest.writeString(this.refuseReason);
        dest.writeString(this.adjustReason);
        dest.writeString(this.applyAt);
        // writeParcelable records each object's class along with its contents, so the reader can
        // rebuild it using the class loader passed on the matching readParcelable call.
        dest.writeParcelable(this.student, flags);
        dest.writeParcelable(this.teacher, flags);
        dest.writeParcelable(this.assistant, flags);
        dest.writeParcelable(this.originalLesson, flags);
        dest.writeParcelable(this.adjustLesson, flags);
    }

    /**
     * Starts from the same defaults as the no-argument constructor, but each of those fields is
     * then overwritten by the parcel read that follows, so the final values come from the stream.
     */
    protected LessonChangeInfo(Parcel in) {
        this.lessonId = "";
        this.lessonAdjustmentId ="";
        this.grade = Grade.UNKNOWN;
        this.subjectName ="";
        this.appStatusText ="";
        this.refuseTime="";
        this.refuseReason ="";
        this.adjustReason="";
        this.applyAt ="";
        this.student = new Student();
        this.teacher = new Teacher();
        this.assistant = new Assistant();
        this.originalLesson = new Lesson();
        this.adjustLesson = new Lesson();
        this.lessonId = in.readString();
        this.lessonAdjustmentId = in.readString();
        int tmpGrade = in.readInt();
        // A stored -1 yields a null grade, not Grade.UNKNOWN, so a grade that was null before
        // parcelling stays null afterwards; any other value is used as an index into values().
        this.grade = tmpGrade == -1 ? null : Grade.values()[tmpGrade];
        this.subjectName = in.readString();
        int tmpAdjustStatus = in.readInt();
        this.adjustStatus = tmpAdjustStatus == -1 ? null : LessonAdjustStatus.values()[tmpAdjustStatus];
        this.appStatusText = in.readString();
        this.refuseTime = in.readString();
        this.refuseReason = in.readString();
        this.adjustReason = in.readString();
        this.applyAt = in.readString();
        this.student = in.readParcelable(Student.class.getClassLoader());
        this.teacher = in.readParcelable(Teacher.class.getClassLoader());
        this.assistant = in.readParcelable(Assistant.class.getClassLoader());
        this.originalLesson = in.readParcelable(Lesson.class.getClassLoader());
        this.adjustLesson = in.readParcelable(Lesson.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to unparcel LessonChangeInfo, and newArray serves
     * typed array reads.
     */
    public static final Creator<LessonChangeInfo> CREATOR = new Creator<LessonChangeInfo>() {
        @Override
        public LessonChangeInfo createFromParcel(Parcel source) {
            return new LessonChangeInfo(source);
        }

        @Override
        public LessonChangeInfo[] newArray(int size) {
            return new LessonChangeInfo[size];
        }
    };
}
