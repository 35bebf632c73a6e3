/*
 * Holds one classroom's id, name and location, set once in the constructor and read-only
 * afterwards. It is passed between components as a Parcelable.
 */
package com.peltaren.teacher.model.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A classroom the teacher teaches in, as the homepage shows it: id, name and address.
 */
public class Classroom implements Parcelable {
    private String id;
    private String name;
    private String location;

    public Classroom(String id, String name, String location) {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    /**
     * Reads id, name and location in the order writeToParcel writes them, so the two methods must
     * change together.
     */
    protected Classroom(Parcel in) {
        id = in.readString();
        name = in.readString();
        location = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(location);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<Classroom> CREATOR = new Creator<Classroom>() {
        @Override
        public Classroom createFromParcel(Parcel in) {
            return new Classroom(in);
        }

        @Override
        public Classroom[] newArray(int size) {
            return new Classroom[size];
        }
    };
}
