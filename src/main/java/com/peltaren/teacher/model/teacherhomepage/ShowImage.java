/*
 * One gallery photo, built either directly from an id and a URL or rebuilt from a Parcel when it
 * is passed between Android components.
 */
package com.peltaren.teacher.model.teacherhomepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of the teacher's homepage gallery: its image id and URL.
 */
public class ShowImage implements Parcelable {

    private String id;
    private String url;

    public ShowImage(String id, String url) {
        this.id = id;
        this.url = url;
    }

    /**
     * Reads id then url, the same order writeToParcel writes them; swapping either side would mix
     * the two values up.
     */
    protected ShowImage(Parcel in) {
        id = in.readString();
        url = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
    }

    public static final Creator<ShowImage> CREATOR = new Creator<ShowImage>() {
        @Override
        public ShowImage createFromParcel(Parcel in) {
            return new ShowImage(in);
        }

        @Override
        public ShowImage[] newArray(int size) {
            return new ShowImage[size];
        }
    };
}
