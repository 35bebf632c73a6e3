/*
 * Parcelable pair of an image's location and its server id. It is created empty or with both
 * values, can be changed by setters, and passes both strings through a Parcel in one fixed order.
 */
package com.zennotor.common.model.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of a lesson plan, blackboard or feedback: its URL (or local path) and server id.
 */
public class ImageModel implements Parcelable {

    private String imageUrl;
    private String imageId;

    public ImageModel() {
    }

    public ImageModel(String imageUrl, String imageId) {
        this.imageUrl = imageUrl;
        this.imageId = imageId;
    }

    /**
     * Reads imageUrl before imageId, matching writeToParcel. Swapping either side would swap the
     * two values.
     */
    protected ImageModel(Parcel in) {
        imageUrl = in.readString();
        imageId = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(imageId);
    }

    /**
     * Android looks this field up by name to rebuild ImageModel objects and arrays from a Parcel.
     */
    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}
