/*
 * Holds one feedback category's id and name, read from JSON and passed between components as a
 * Parcelable.
 */
package com.peltaren.teacher.model.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈类型
 */
public class FeedbackType implements Parcelable {

    private String id;

    /**
     * Gson's SerializedName puts the JSON key "name" into typeName. Renaming the field keeps this
     * mapping, but changing the key string breaks it.
     */
    @SerializedName("name")
    private String typeName;

    public static final Creator<FeedbackType> CREATOR = new Creator<FeedbackType>() {
        @Override
        public FeedbackType createFromParcel(Parcel in) {
            return new FeedbackType(in);
        }

        @Override
        public FeedbackType[] newArray(int size) {
            return new FeedbackType[size];
        }
    };

    /**
     * The only constructor reads from a Parcel, id then typeName, mirroring writeToParcel.
     */
    protected FeedbackType(Parcel in) {
        id = in.readString();
        typeName = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(typeName);
    }
}
