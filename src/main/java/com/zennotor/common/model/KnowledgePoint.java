/*
 * Parcelable wrapper for a single knowledge-point name, so it can be passed between Android
 * components. The one string is the whole Parcel payload: it is written in writeToParcel and read
 * back in the Parcel constructor.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A knowledge point a question tests.
 */
public class KnowledgePoint implements Parcelable {

    private String name;

    public KnowledgePoint() {
    }

    protected KnowledgePoint(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    /**
     * Android finds this field by its name to recreate KnowledgePoint instances and arrays from a
     * Parcel.
     */
    public static final Creator<KnowledgePoint> CREATOR = new Creator<KnowledgePoint>() {
        @Override
        public KnowledgePoint createFromParcel(Parcel in) {
            return new KnowledgePoint(in);
        }

        @Override
        public KnowledgePoint[] newArray(int size) {
            return new KnowledgePoint[size];
        }
    };
}
