/*
 * Holds a location: latitude and longitude, which start out of range, plus city, province and
 * district names. The setters for city and province strip the 市 character. toString builds a short
 * label from city and district, and equals compares all five fields. It implements Parcelable with
 * a fixed field order.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hq.hqlib.util.PathBuilder;

public class BaseAddress implements Parcelable {
    /**
     * 181 lies outside the valid range for both latitude and longitude, so it cannot match a real
     * coordinate.
     */
    private double latitude = 181;//纬度
    private double longitude = 181;//经度
    private String city = "";
    private String province = "";
    private String district = "";

    public BaseAddress() {
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        // replace removes every 市 in the string, not just a suffix; for example 上海市 becomes 上海. A
        // null argument throws NullPointerException on this line.
        this.city = city.replace("市", "");//去掉市
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        // The same stripping applies to province, so a province such as 北京市 is stored as 北京.
        this.province = province.replace("市", "");//去掉市
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o instanceof BaseAddress == false) {
            return false;
        } else if (this == o) {
            return true;
        }

        BaseAddress objectCompare = (BaseAddress) o;

        // Coordinates are compared with ==, so a NaN coordinate never equals anything, while the
        // three name fields are compared through PathBuilder.isEqual.
        return latitude == objectCompare.latitude && longitude == objectCompare.longitude && PathBuilder.isEqual(city, objectCompare.city) && PathBuilder.isEqual(province, objectCompare.province) && PathBuilder.isEqual(district, objectCompare.district);
    }

    @Override
    public String toString() {
        // Province is ignored. City and district joined by a space win; for example 杭州 and 西湖区
        // give "杭州 西湖区". Otherwise the label is whichever of the two is non-empty, or "" when both
        // are empty.
        return (!TextUtils.isEmpty(getCity()) && !TextUtils.isEmpty(getDistrict()))
                ? getCity() + " " + getDistrict()
                : (!TextUtils.isEmpty(getCity()) ? getCity() : (!TextUtils.isEmpty(getDistrict()) ? getDistrict() : ""));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is latitude, longitude, city, province, district, and the Parcel
        // constructor must read in the same order.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.district);
    }

    protected BaseAddress(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.city = in.readString();
        this.province = in.readString();
        this.district = in.readString();
    }

    public static final Parcelable.Creator<BaseAddress> CREATOR = new Parcelable.Creator<BaseAddress>() {
        @Override
        public BaseAddress createFromParcel(Parcel source) {
            return new BaseAddress(source);
        }

        @Override
        public BaseAddress[] newArray(int size) {
            return new BaseAddress[size];
        }
    };
}
