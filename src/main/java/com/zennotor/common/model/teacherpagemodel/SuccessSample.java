/*
 * Parcelable record of one success case, built by its constructor with an id, title and
 * description and readable only through getters. It can cross Android component boundaries through
 * a Parcel.
 */
package com.zennotor.common.model.teacherpagemodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A success case of the teacher: its id, title and description.
 */
public class SuccessSample implements Parcelable {

    private String id;
    private String title;
    private String content;

    public SuccessSample(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    /**
     * Reads id, title and content in the same order writeToParcel writes them.
     */
    protected SuccessSample(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
    }

    /**
     * Android finds this field under this exact name to recreate SuccessSample objects and arrays
     * from a Parcel.
     */
    public static final Creator<SuccessSample> CREATOR = new Creator<SuccessSample>() {
        @Override
        public SuccessSample createFromParcel(Parcel in) {
            return new SuccessSample(in);
        }

        @Override
        public SuccessSample[] newArray(int size) {
            return new SuccessSample[size];
        }
    };
}
