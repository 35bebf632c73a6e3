/*
 * Holds a lesson assistant's id, name and mobile number and carries them between Android
 * components as a Parcelable.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The teaching assistant of a lesson.
 */
public class Assistant implements Parcelable {
    /**
     * Fields start empty, not null; a parcel round trip keeps whatever was written.
     */
    private String id = "";
    private String name = "";
    private String mobile = "";

    public Assistant() {
    }

    /**
     * Reads in the order writeToParcel writes (id, name, mobile), so changing one side means
     * changing the other.
     */
    protected Assistant(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Assistant> CREATOR = new Creator<Assistant>() {
        @Override
        public Assistant createFromParcel(Parcel source) {
            return new Assistant(source);
        }

        @Override
        public Assistant[] newArray(int size) {
            return new Assistant[size];
        }
    };
}
