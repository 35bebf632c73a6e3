/*
 * Holds one album photo's path and its picked flag. Both travel through a Parcel in the order
 * path, then flag.
 */
package com.peltaren.teacher.model.elegantphotos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of the device's albums in a picker: its path and whether it is picked.
 */
public class PhotoSelectModel implements Parcelable {

    private String imageUrl;
    private boolean selected;

    public PhotoSelectModel(String imageUrl, boolean selected) {
        this.imageUrl = imageUrl;
        this.selected = selected;
    }

    /**
     * Reads imageUrl and then the flag byte, matching writeToParcel. Any non-zero byte counts as
     * selected.
     */
    protected PhotoSelectModel(Parcel in) {
        imageUrl = in.readString();
        selected = in.readByte() != 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        // Writes true as 1 and false as 0, in a single byte.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<PhotoSelectModel> CREATOR = new Creator<PhotoSelectModel>() {
        @Override
        public PhotoSelectModel createFromParcel(Parcel in) {
            return new PhotoSelectModel(in);
        }

        @Override
        public PhotoSelectModel[] newArray(int size) {
            return new PhotoSelectModel[size];
        }
    };
}
