/*
 * Carries the stage, subject id, arts/science major type and city of a study plan request, and
 * implements Parcelable so it can be passed between Android components.
 */
package com.peltaren.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 学习计划参数
 */
public class SyllabusParam implements Parcelable {
    /**
     * Values for majorType; the field itself is a free string and is not checked against them.
     */
    public static final String MAJOR_TYPE_NONE = "0"; // 不分文理科
    public static final String MAJOR_TYPE_LIBERAL = "1"; // 文科
    public static final String MAJOR_TYPE_SCIENCE = "2"; // 理科
    public String stage; // 学段

    public String subjectId; // 学科id
    public String majorType; // 理文科
    public String city; // 城市

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<SyllabusParam> CREATOR = new Creator<SyllabusParam>() {
        @Override
        public SyllabusParam createFromParcel(Parcel in) {
            return new SyllabusParam(in);
        }

        @Override
        public SyllabusParam[] newArray(int size) {
            return new SyllabusParam[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them; changing either order without the
     * other mixes up the values.
     */
    protected SyllabusParam(Parcel in) {
        stage = in.readString();
        subjectId = in.readString();
        majorType = in.readString();
        city = in.readString();
    }

    /**
     * Leaves majorType and city null; writeString accepts null, so such an object still parcels.
     */
    public SyllabusParam(String stage, String subjectId) {
        this.stage = stage;
        this.subjectId = subjectId;
    }

    public SyllabusParam(String stage, String subjectId, String majorType, String city) {
        this.stage = stage;
        this.subjectId = subjectId;
        this.majorType = majorType;
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stage);
        dest.writeString(subjectId);
        dest.writeString(majorType);
        dest.writeString(city);
    }
}
