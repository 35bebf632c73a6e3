/*
 * Parcelable record of an image's id, URL and optional link target, so it can travel between
 * Android components in an Intent or Bundle. The Parcel constructor and writeToParcel handle the
 * three strings in one fixed order.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image on the server: its id, its URL and, for banners and ads, the page it links to.
 */
public class Image implements Parcelable {

    private String id;
    private String imgUrl;
    private String linkUrl;

    public Image() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing one order without
     * the other would mix up id, imgUrl and linkUrl.
     */
    protected Image(Parcel in) {
        id = in.readString();
        imgUrl = in.readString();
        linkUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imgUrl);
        dest.writeString(linkUrl);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Image objects and arrays
     * from a Parcel.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
