/*
 * Extends BaseAddress with a summary and a detailed street line and keeps both through Android
 * parcelling. The Parcel constructor and writeToParcel must keep the same order: BaseAddress's
 * fields first, then summary, then detail.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place with coordinates and region (BaseAddress), plus its detailed street address and a short
 * summary (the place's name).
 */
public class Address extends BaseAddress {

    /**
     * Both start empty, but the three-argument constructor and the setters store whatever they are
     * given, null included.
     */
    private String summary = "";
    private String detail = "";

    public Address() {
    }

    /**
     * Sets only the coordinates and the detail; summary stays empty.
     */
    public Address(double latitude, double longitude, String detail) {
        setLatitude(latitude);
        setLongitude(longitude);
        this.detail = detail;
    }

    protected Address(Parcel in) {
        super(in);
        summary = in.readString();
        detail = in.readString();
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(summary);
        dest.writeString(detail);
    }

    /**
     * Rebuilds an Address through the Parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
