/*
 * Parcelable name/title pair describing one action button: name identifies the action and title is
 * the text shown. Both strings cross component boundaries through a Parcel.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An action a lesson or course offers the teacher: its key (name) and the button text (title).
 */
public class Operation implements Parcelable {

    private String name;
    private String title;

    public Operation() {
    }

    public Operation(String name, String title) {
        this.name = name;
        this.title = title;
    }

    /**
     * Must read name then title, the same order in which writeToParcel writes them.
     */
    protected Operation(Parcel in) {
        name = in.readString();
        title = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
    }

    /**
     * Android requires this field under this exact name to rebuild Operation objects and arrays
     * from a Parcel.
     */
    public static final Creator<Operation> CREATOR = new Creator<Operation>() {
        @Override
        public Operation createFromParcel(Parcel in) {
            return new Operation(in);
        }

        @Override
        public Operation[] newArray(int size) {
            return new Operation[size];
        }
    };
}
