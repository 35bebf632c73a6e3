/*
 * Parcelable teacher profile whose fields start as empty strings and Gender.UNKNOWN, so an
 * instance built with the no-argument constructor returns no nulls. The Parcel form writes the six
 * strings and the gender in a fixed order, with the gender stored as its enum ordinal.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.e.Gender;

/**
 * The teacher of a course or lesson.
 */
public class Teacher implements Parcelable {
    private String id = "";
    private String name = "";
    private String phoneNumber = "";
    private String imgUrl = "";
    private Gender gender = Gender.UNKNOWN;
    private String accountId = "";
    private String courseName = "";

    public Teacher() {
    }

    /**
     * Leaves accountId and courseName at their empty defaults. The arguments are stored as given,
     * so a null passes straight through.
     */
    public Teacher(String id, String name, String phoneNumber, String imgUrl, Gender gender) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.imgUrl = imgUrl;
        this.gender = gender;
    }

    protected Teacher(Parcel in) {
        id = in.readString();
        name = in.readString();
        phoneNumber = in.readString();
        imgUrl = in.readString();
        // An ordinal below zero marks a null gender; any other value indexes Gender.values(). The
        // writer and the reader therefore depend on the same order of Gender constants.
        int g = in.readInt();
        gender = g < 0 ? null : Gender.values()[g];
        accountId = in.readString();
        courseName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeString(imgUrl);
        // Writes -1 for a null gender so the reading constructor can restore null. The order of
        // these writes must match the reads in the Parcel constructor.
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeString(accountId);
        dest.writeString(courseName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Teacher> CREATOR = new Creator<Teacher>() {
        @Override
        public Teacher createFromParcel(Parcel source) {
            return new Teacher(source);
        }

        @Override
        public Teacher[] newArray(int size) {
            return new Teacher[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Gender getGender() {
        return gender;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCourseName() {
        return courseName;
    }
}
