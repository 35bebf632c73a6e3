/*
 * Keeps the last known city, address and coordinates, and converts the whole object to and from a
 * JSON string with Gson.
 */
package com.peltaren.teacher.model.location;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

/**
 * The last known place of the teacher, stored as JSON in the settings.
 */
public class Location {
    private String city;
    private String address;
    private double latitude;
    private double longitude;

    /**
     * Writes all four fields. Gson by default leaves out null strings, and a fresh Location gives
     * 0.0 for both coordinates.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Empty or broken JSON gives an empty Location, never null.
     */
    @NonNull
    public static Location fromJson(String json) {
        Location location = null;
        try {
            location = new Gson().fromJson(json, Location.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location == null ? new Location() : location;
    }
}
