/*
 * Carries one analysed question's id. There is no public constructor, so code here builds
 * instances only from a Parcel through CREATOR.
 */
package com.peltaren.teacher.model.practiceanalyze;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One analysed question of a practice: its id.
 */
public class QuestionDetailModel implements Parcelable {

    private String id;

    protected QuestionDetailModel(Parcel in) {
        // Reads the single String that writeToParcel writes. A null id round-trips as null.
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    public static final Creator<QuestionDetailModel> CREATOR = new Creator<QuestionDetailModel>() {
        @Override
        public QuestionDetailModel createFromParcel(Parcel in) {
            return new QuestionDetailModel(in);
        }

        @Override
        public QuestionDetailModel[] newArray(int size) {
            return new QuestionDetailModel[size];
        }
    };
}
