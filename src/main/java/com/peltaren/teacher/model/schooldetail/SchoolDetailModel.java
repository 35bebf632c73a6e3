/*
 * A read-only school detail filled from the server's JSON; only the image list has any logic.
 */
package com.peltaren.teacher.model.schooldetail;

import java.util.ArrayList;
import java.util.List;

/**
 * A school (classroom site) as its detail page shows it. Coordinates are the server's decimal
 * text.
 */
public class SchoolDetailModel {

    private String name;
    private String address;
    private String latitude;
    private String longitude;
    /** HTML. */
    private String description;
    /**
     * Named as the JSON key, because no annotation maps it.
     */
    private List<String> image_urls;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDescription() {
        return description;
    }

    /** The photos of the school; empty, never null, without any. */
    public List<String> getImageUrls() {
        // The empty list replaces null in the field itself, so every later call returns the same
        // list object.
        if (image_urls == null) {
            image_urls = new ArrayList<>();
        }
        return image_urls;
    }
}
