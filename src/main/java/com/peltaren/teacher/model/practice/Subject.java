/*
 * Holds a subject's name, id and optional image URL and passes them through a Parcel. Equality
 * uses the id alone, so lists and hash-based sets treat subjects with the same id as one.
 */
package com.peltaren.teacher.model.practice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A subject a teacher can teach; two subjects are equal when their ids are.
 */
public class Subject implements Parcelable {

    private String name;
    private String id;
    private String imageUrl;

    public Subject(String name, String id) {
        // The two-argument form leaves imageUrl null.
        this(name, id, null);
    }

    public Subject(String name, String id, String imageUrl) {
        this.name = name;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    protected Subject(Parcel in) {
        name = in.readString();
        id = in.readString();
        imageUrl = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, through TextUtils.equals, which also treats two null ids as equal.
        // For example, Subject("Math", "7") equals Subject("Maths", "7").
        return o instanceof Subject && TextUtils.equals(id, ((Subject) o).id);
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: equal ids give equal hashes, and a null id gives 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(imageUrl);
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
