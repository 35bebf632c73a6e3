/*
 * Holds one reward entry for a student's lesson hours (student name, subject, hours, reward
 * amount, creation time) and lets Android carry it inside a Parcel. writeToParcel writes the five
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. A default-constructed instance starts with empty strings and a zero LessonHours
 * rather than nulls.
 */
package com.peltaren.teacher.model.lessonhourreward;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.lesson.LessonHours;

public class LessonHourReward implements Parcelable {
    // 学生姓名
    private String studentName = "";

    // 课目名称
    private String teachSubjectName = "";

    // 课时
    private LessonHours lessonHours = new LessonHours(0L);

    // 课时奖励
    private int reward = 0;

    // 创建时间
    private String createTime = "";

    public LessonHourReward() {}

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reading reward before
     * lessonHours, for example, would decode the wrong bytes.
     */
    protected LessonHourReward(Parcel in) {
        studentName = in.readString();
        teachSubjectName = in.readString();
        // The LessonHours class loader lets readParcelable locate the LessonHours creator.
        lessonHours = in.readParcelable(LessonHours.class.getClassLoader());
        reward = in.readInt();
        createTime = in.readString();
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getTeachSubjectName() {
        return teachSubjectName;
    }

    public void setTeachSubjectName(String teachSubjectName) {
        this.teachSubjectName = teachSubjectName;
    }

    public LessonHours getLessonHours() {
        return lessonHours;
    }

    public void setLessonHours(LessonHours lessonHours) {
        this.lessonHours = lessonHours;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.studentName);
        dest.writeString(this.teachSubjectName);
        // The same flags are passed on, so the nested LessonHours is written in the same context.
        dest.writeParcelable(this.lessonHours, flags);
        dest.writeInt(this.reward);
        dest.writeString(this.createTime);
    }

    /**
     * Rebuilds instances from a Parcel. MonthReward also uses it through createTypedArrayList.
     * newArray only allocates empty slots.
     */
    public static final Creator<LessonHourReward> CREATOR = new Creator<LessonHourReward>() {
        @Override
        public LessonHourReward createFromParcel(Parcel source) {
            return new LessonHourReward(source);
        }

        @Override
        public LessonHourReward[] newArray(int size) {
            return new LessonHourReward[size];
        }
    };
}
