/*
 * A certification entry that can be passed between Android components as a Parcelable. type and
 * status are public fields that the constructor also sets; status has no getter, so readers use
 * the field directly.
 */
package com.peltaren.teacher.model.teacherhomepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One certification shown on the teacher's homepage: its type ("1" real name, "2" education,
 * "3" teaching license) and its status ("2" passed).
 */
public class TeacherCertification implements Parcelable {

    public String type;
    public String status;

    public TeacherCertification(String type, String status) {
        this.type = type;
        this.status = status;
    }

    /**
     * Reads type before status, matching writeToParcel, so both sides must change together.
     */
    protected TeacherCertification(Parcel in) {
        type = in.readString();
        status = in.readString();
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(status);
    }

    public static final Creator<TeacherCertification> CREATOR = new Creator<TeacherCertification>() {
        @Override
        public TeacherCertification createFromParcel(Parcel in) {
            return new TeacherCertification(in);
        }

        @Override
        public TeacherCertification[] newArray(int size) {
            return new TeacherCertification[size];
        }
    };
}
