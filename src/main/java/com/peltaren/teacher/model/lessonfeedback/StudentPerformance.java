/*
 * Records a student's performance in a lesson, namely attitude, effect and mastery scores plus a
 * written evaluation, and carries it between Android components as a Parcelable. The scores are
 * kept as strings, so no numeric range or format is checked here. All four fields start null under
 * the no-arg constructor. writeToParcel and the Parcel constructor use the same order: attitude,
 * effect, proficiency, content.
 */
package com.peltaren.teacher.model.lessonfeedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 学生表现类
 */
public class StudentPerformance implements Parcelable {
    private String learning_attitude_score;  //学习态度评分
    private String learning_effect_score;    //学习效果评分
    private String proficiency_score;        //掌握评分
    private String content;                  //课堂评价内容

    public StudentPerformance() {
    }

    /**
     * Stores the four values as given, with no parsing and no null checks.
     */
    public StudentPerformance(String learning_attitude_score, String learning_effect_score, String proficiency_score, String content) {
        this.learning_attitude_score = learning_attitude_score;
        this.learning_effect_score = learning_effect_score;
        this.proficiency_score = proficiency_score;
        this.content = content;
    }

    public String getLearning_attitude_score() {
        return learning_attitude_score;
    }

    public void setLearning_attitude_score(String learning_attitude_score) {
        this.learning_attitude_score = learning_attitude_score;
    }

    public String getLearning_effect_score() {
        return learning_effect_score;
    }

    public void setLearning_effect_score(String learning_effect_score) {
        this.learning_effect_score = learning_effect_score;
    }

    public String getProficiency_score() {
        return proficiency_score;
    }

    public void setProficiency_score(String proficiency_score) {
        this.proficiency_score = proficiency_score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings in the order the Parcel constructor reads them. A new field must be
        // added at the same position on both sides.
        dest.writeString(learning_attitude_score);
        dest.writeString(learning_effect_score);
        dest.writeString(proficiency_score);
        dest.writeString(content);
    }

    public static final Parcelable.Creator<StudentPerformance> CREATOR = new Parcelable.Creator<StudentPerformance>() {
        @Override
        public StudentPerformance createFromParcel(Parcel source) {
            return new StudentPerformance(source);
        }

        @Override
        public StudentPerformance[] newArray(int size) {
            return new StudentPerformance[size];
        }
    };

    /**
     * Reads the strings back in writeToParcel's order; a string written as null comes back as
     * null.
     */
    protected StudentPerformance(Parcel in) {
        learning_attitude_score = in.readString();
        learning_effect_score = in.readString();
        proficiency_score = in.readString();
        content = in.readString();

    }
}
