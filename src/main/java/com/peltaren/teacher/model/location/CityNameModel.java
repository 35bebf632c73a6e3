/*
 * Holds one city entry (name, sort letters, province) plus an int location status. Three constants
 * give the status values for success, failure and waiting.
 */
package com.peltaren.teacher.model.location;

public class CityNameModel {
    // 定位成功
    public static final int LOCATION_SUCCESS = 1;

    // 定位未成功
    public static final int LOCATION_FAIL = 2;

    // 开启定位
    public static final int LOCATION_WAITING = 3;

    /**
     * The argument order is name, sortLetters, province. The location status is left at its
     * default 0.
     */
    public CityNameModel(String name, String sortLetters, String province) {
        this.name = name;
        this.province = province;
        this.sortLetters = sortLetters;
    }

    private String name;
    private String sortLetters;
    private String province;
    /**
     * Read and written only through getLocationFail and setLocationFail. Its default 0 equals none
     * of the three LOCATION_ constants.
     */
    private int locationType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getLocationFail() {
        return locationType;
    }

    public void setLocationFail(int locationFail) {
        this.locationType = locationFail;
    }
}
