/*
 * Records a written comment plus three integer scores for a student's attitude, effect and result
 * in one lesson, and reports their mean. The four values are parcelled in a fixed order (content,
 * attitude, effect, result), and the Parcel constructor reads them back in that same order.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.activtiy.basemodule.model.BaseModel;

public class LessonStudentBehavior extends BaseModel implements Parcelable {

    /**
     * A fresh instance has empty content and all scores at 0, giving an average of 0.
     */
    private String content = "";
    private int learningAttitudeScore = 0;
    private int learningEffectScore = 0;
    private int learningResultScore = 0;

    public LessonStudentBehavior() {
    }

    public LessonStudentBehavior(String content, int learningAttitudeScore, int learningEffectScore, int learningResultScore) {
        this.content = content;
        this.learningAttitudeScore = learningAttitudeScore;
        this.learningEffectScore = learningEffectScore;
        this.learningResultScore = learningResultScore;
    }

    /**
     * 返回评分平均分
     */
    public float getAverageScore(){
        // Dividing by 3.0f makes the division floating point: scores 4, 4 and 5 give 13 / 3.0f ≈
        // 4.33, where integer division would give 4. No range is enforced on the scores, so the
        // mean is whatever the three stored ints produce.
        return (this.learningAttitudeScore+this.learningEffectScore+this.learningResultScore)/3.0f;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLearningAttitudeScore() {
        return learningAttitudeScore;
    }

    public void setLearningAttitudeScore(int learningAttitudeScore) {
        this.learningAttitudeScore = learningAttitudeScore;
    }

    public int getLearningEffectScore() {
        return learningEffectScore;
    }

    public void setLearningEffectScore(int learningEffectScore) {
        this.learningEffectScore = learningEffectScore;
    }

    public int getLearningResultScore() {
        return learningResultScore;
    }

    public void setLearningResultScore(int learningResultScore) {
        this.learningResultScore = learningResultScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: content as a string, then the three scores
     * as ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.learningAttitudeScore);
        dest.writeInt(this.learningEffectScore);
        dest.writeInt(this.learningResultScore);
    }

    protected LessonStudentBehavior(Parcel in) {
        this.content = in.readString();
        this.learningAttitudeScore = in.readInt();
        this.learningEffectScore = in.readInt();
        this.learningResultScore = in.readInt();
    }

    public static final Creator<LessonStudentBehavior> CREATOR = new Creator<LessonStudentBehavior>() {
        @Override
        public LessonStudentBehavior createFromParcel(Parcel source) {
            return new LessonStudentBehavior(source);
        }

        @Override
        public LessonStudentBehavior[] newArray(int size) {
            return new LessonStudentBehavior[size];
        }
    };
}
