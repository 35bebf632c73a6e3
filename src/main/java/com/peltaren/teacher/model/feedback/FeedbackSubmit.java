/*
 * Carries the after-class feedback for one course lesson as a Parcelable: lesson plan, blackboard
 * writing, key points, student behavior grade, and either homework or the reason there is none. It
 * also holds an entrance type and a notification-closed flag. Callers fill it through the
 * constructors and setters. writeToParcel and the Parcel constructor copy every field in one fixed
 * order, and CREATOR rebuilds the object on the receiving side. isPublishSingleHomework uses the
 * entrance type to tell the single-lesson homework entrance from the feedback entrance.
 */
package com.peltaren.teacher.model.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.Homework;
import com.zennotor.common.model.lesson.BlackboardWriting;
import com.zennotor.common.model.lesson.ImportantPoint;
import com.zennotor.common.model.lesson.LessonPlan;
import com.zennotor.common.model.lesson.LessonStudentBehavior;

/**
 * 课后反馈提交Model
 */
public class FeedbackSubmit implements Parcelable {

    //单次课作业发布入口
    public static final int SINGLE_HOMEWORK_TYPE = 1;
    //课后反馈入口
    public static final int FEED_BACK_TYPE = 2;

    public static final String SETTING_HOMEWORK_PARAMETER = "setting_homework_parameter";

    /**
     * 课程id
     */
    public String courseId = "";

    /**
     * 课程课时id
     */
    private String courseLessonId = "";

    /**
     * 布置作业入口类型，见 SINGLE_HOMEWORK_TYPE / FEED_BACK_TYPE
     */
    private int entranceType = SINGLE_HOMEWORK_TYPE;

    //课程重点
    private LessonPlan lessonPlan = new LessonPlan();

    //板书内容
    private BlackboardWriting blackboardWriting = new BlackboardWriting();

    //重点,难点
    private ImportantPoint importantPoint = new ImportantPoint();

    //课堂表现等级
    private LessonStudentBehavior lessonStudentBehavior = new LessonStudentBehavior();

    //课后作业
    private Homework homework = new Homework();

    //无课后作业的原因
    private String noHomeworkReason = "";

    /**
     * No constructor except the Parcel one sets this, so it stays false until
     * setNotificationClosed is called; it travels through the parcel as a single byte.
     */
    private boolean isNotificationClosed = false;

    //是否是单次课作业发布
    public boolean isPublishSingleHomework() {
        // True only for SINGLE_HOMEWORK_TYPE (1). FEED_BACK_TYPE (2) or any other value passed to
        // setEntranceType gives false, and a freshly built object returns true because of the
        // field default.
        return entranceType == SINGLE_HOMEWORK_TYPE;
    }

    public FeedbackSubmit() {
    }

    /**
     * @param courseId 课程id
     */
    public FeedbackSubmit(String courseId) {
        // Other fields keep their defaults: an empty lesson id, entrance type 1 and new empty
        // sub-objects.
        this.courseId = courseId;
    }

    /**
     * @param courseId             课程id
     * @param courseLessonId       课程课时id
     * @param lessonPlan           课程重点
     * @param blackboardWriting    板书内容
     * @param importantPoint       重点,难点
     * @param lessonStudentBehavior 课堂表现等级
     * @param noHomeworkReason     无课后作业的原因
     * @param homework             课后作业
     */
    public FeedbackSubmit(String courseId, String courseLessonId, LessonPlan lessonPlan,
                          BlackboardWriting blackboardWriting, ImportantPoint importantPoint,
                          LessonStudentBehavior lessonStudentBehavior, String noHomeworkReason, Homework homework) {
        // Each argument is stored as given, so a null argument replaces the default empty object.
        // entranceType and isNotificationClosed are not parameters and keep their defaults, 1 and
        // false.
        this.courseId = courseId;
        this.courseLessonId = courseLessonId;
        this.lessonPlan = lessonPlan;
        this.blackboardWriting = blackboardWriting;
        this.importantPoint = importantPoint;
        this.lessonStudentBehavior = lessonStudentBehavior;
        this.noHomeworkReason = noHomeworkReason;
        this.homework = homework;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: two strings, the int, five
     * parcelables, a string, then the byte. Adding, removing or reordering a field on one side
     * without the other shifts every later read and corrupts the rebuilt object.
     */
    protected FeedbackSubmit(Parcel in) {
        courseId = in.readString();
        courseLessonId = in.readString();
        entranceType = in.readInt();
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        lessonPlan = in.readParcelable(LessonPlan.class.getClassLoader());
        blackboardWriting = in.readParcelable(BlackboardWriting.class.getClassLoader());
        importantPoint = in.readParcelable(ImportantPoint.class.getClassLoader());
        lessonStudentBehavior = in.readParcelable(LessonStudentBehavior.class.getClassLoader());
        homework = in.readParcelable(Homework.class.getClassLoader());
        noHomeworkReason = in.readString();
        // Any nonzero byte restores true, and writeToParcel only ever writes 1 or 0.
        isNotificationClosed = in.readByte() != 0;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseLessonId() {
        return courseLessonId;
    }

    public void setCourseLessonId(String courseLessonId) {
        this.courseLessonId = courseLessonId;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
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

    public LessonStudentBehavior getLessonStudentBehavior() {
        return lessonStudentBehavior;
    }

    public void setLessonStudentBehavior(LessonStudentBehavior lessonStudentBehavior) {
        this.lessonStudentBehavior = lessonStudentBehavior;
    }

    public Homework getHomework() {
        return homework;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    public String getNoHomeworkReason() {
        return noHomeworkReason;
    }

    public void setNoHomeworkReason(String noHomeworkReason) {
        this.noHomeworkReason = noHomeworkReason;
    }

    public boolean isNotificationClosed() {
        return isNotificationClosed;
    }

    public void setNotificationClosed(boolean notificationClosed) {
        isNotificationClosed = notificationClosed;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written contents is flagged as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(courseLessonId);
        dest.writeInt(entranceType);
        dest.writeParcelable(lessonPlan, flags);
        dest.writeParcelable(blackboardWriting, flags);
        dest.writeParcelable(importantPoint, flags);
        dest.writeParcelable(lessonStudentBehavior, flags);
        dest.writeParcelable(homework, flags);
        dest.writeString(noHomeworkReason);
        dest.writeByte((byte) (isNotificationClosed ? 1 : 0));
    }

    /**
     * Android uses this public static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<FeedbackSubmit> CREATOR = new Creator<FeedbackSubmit>() {
        @Override
        public FeedbackSubmit createFromParcel(Parcel in) {
            return new FeedbackSubmit(in);
        }

        @Override
        public FeedbackSubmit[] newArray(int size) {
            return new FeedbackSubmit[size];
        }
    };
}
