/*
 * Holds one node of a syllabus tree (id, name and level type) and passes it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel read and write id, name and
 * type in the same order, and that order must be kept when a field is added.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chapter, section or knowledge point of a syllabus: id, name and level type (10 is a knowledge
 * point, a leaf that can be chosen).
 */
public class Chapter implements Parcelable {

    /**
     * No defaults: id and name are null and type is 0 until they are set.
     */
    private String id;
    private String name;
    private int type;

    public Chapter() {
    }

    protected Chapter(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
    }

    /**
     * Used by Parcel and by typed lists of chapters to rebuild each entry.
     */
    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
