/*
 * Holds an immutable pair of city and province names, set once in the constructor and only read
 * afterwards.
 */
package com.zennotor.common.model;

/**
 * A located city with its province.
 */
public class CityModel {

    private String city;
    private String province;

    public CityModel(String city, String province) {
        this.city = city;
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
