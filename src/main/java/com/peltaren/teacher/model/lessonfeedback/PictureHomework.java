/*
 * Wraps the question pids of a photo-upload homework choice in a single string and passes it
 * between Android components as a Parcelable, writing and reading just that one string.
 */
package com.peltaren.teacher.model.lessonfeedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 选择 拍照上传
 */
public class PictureHomework implements Parcelable {
    private String question_pids; //  问题pid列表

    /**
     * Leaves question_pids null. Homework's no-arg constructor uses this, so its picture part
     * starts with no pids.
     */
    public PictureHomework() {
    }

    public PictureHomework(String question_pids) {
        this.question_pids = question_pids;
    }

    public String getQuestion_pids() {
        return question_pids;
    }

    public void setQuestion_pids(String question_pids) {
        this.question_pids = question_pids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question_pids);
    }

    public static final Parcelable.Creator<PictureHomework> CREATOR = new Parcelable.Creator<PictureHomework>() {
        @Override
        public PictureHomework createFromParcel(Parcel source) {
            return new PictureHomework(source);
        }

        @Override
        public PictureHomework[] newArray(int size) {
            return new PictureHomework[size];
        }
    };

    protected PictureHomework(Parcel in) {
        question_pids = in.readString();
    }
}
