/*
 * Holds one teacher honor: an ID, a title, content text, and an image known by an ID and a URL.
 * Three constructors fill different subsets of these, and all five fields pass through an Android
 * Parcel in one fixed order.
 */
package com.zennotor.common.model.teacherpagemodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教授荣誉
 */

public class TeachHonor implements Parcelable{

    private String id;
    private String honorTitle;
    private String honorContent;
    private String honorImgId;
    private String honorImgUrl;

    /**
     * Leaves honorImgId null; only the five-argument constructor or setHonorImgId sets it.
     */
    public TeachHonor(String id, String honorTitle, String honorContent, String honorImgUrl) {
        this.id = id;
        this.honorTitle = honorTitle;
        this.honorContent = honorContent;
        this.honorImgUrl = honorImgUrl;
    }

    /**
     * Leaves both id and honorImgId null.
     */
    public TeachHonor(String honorTitle, String honorContent, String honorImgUrl) {
        this.honorTitle = honorTitle;
        this.honorContent = honorContent;
        this.honorImgUrl = honorImgUrl;
    }

    /**
     * Takes the image ID last, after the URL, while the Parcel writes the ID before the URL. The
     * argument order and the Parcel order are independent of each other.
     */
    public TeachHonor(String id, String honorTitle, String honorContent, String honorImgUrl, String honorImgId) {
        this.honorImgId = honorImgId;
        this.id = id;
        this.honorTitle = honorTitle;
        this.honorContent = honorContent;
        this.honorImgUrl = honorImgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHonorImgId() {
        return honorImgId;
    }

    public void setHonorImgId(String honorImgId) {
        this.honorImgId = honorImgId;
    }

    public String getHonorTitle() {
        return honorTitle;
    }

    public void setHonorTitle(String honorTitle) {
        this.honorTitle = honorTitle;
    }

    public String getHonorContent() {
        return honorContent;
    }

    public void setHonorContent(String honorContent) {
        this.honorContent = honorContent;
    }

    public String getHonorImgUrl() {
        return honorImgUrl;
    }

    public void setHonorImgUrl(String honorImgUrl) {
        this.honorImgUrl = honorImgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, title, content, image ID, image URL, and the Parcel constructor must read
     * in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.honorTitle);
        dest.writeString(this.honorContent);
        dest.writeString(this.honorImgId);
        dest.writeString(this.honorImgUrl);
    }

    /**
     * Mirrors writeToParcel field by field, so a value added to one must be added to the other at
     * the same position.
     */
    protected TeachHonor(Parcel in) {
        this.id = in.readString();
        this.honorTitle = in.readString();
        this.honorContent = in.readString();
        this.honorImgId = in.readString();
        this.honorImgUrl = in.readString();
    }

    public static final Creator<TeachHonor> CREATOR = new Creator<TeachHonor>() {
        @Override
        public TeachHonor createFromParcel(Parcel source) {
            return new TeachHonor(source);
        }

        @Override
        public TeachHonor[] newArray(int size) {
            return new TeachHonor[size];
        }
    };
}
