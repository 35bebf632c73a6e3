/*
 * Holds one extra certificate photo with its id, name and URL, filled through setters. It travels
 * as a Parcelable, including inside Certification's list of other images.
 */
package com.peltaren.teacher.model.certification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One other proof of the teacher (a certificate photo): its name, image id and URL.
 */
public class CertificateImage implements Parcelable {

    private String id;
    private String name;
    private String url;

    /**
     * Leaves every field null until the setters run.
     */
    public CertificateImage() {
    }

    /**
     * Must read id, name and url in the same order writeToParcel writes them. A String written as
     * null comes back as null.
     */
    protected CertificateImage(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
    }

    public static final Creator<CertificateImage> CREATOR = new Creator<CertificateImage>() {
        @Override
        public CertificateImage createFromParcel(Parcel in) {
            return new CertificateImage(in);
        }

        @Override
        public CertificateImage[] newArray(int size) {
            return new CertificateImage[size];
        }
    };
}
