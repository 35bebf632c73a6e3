/*
 * A read-only row of the joined-schools list; image_url is mapped onto imageUrl by annotation, and
 * the other fields take their JSON keys by name.
 */
package com.peltaren.teacher.model.schoollist;

import com.google.gson.annotations.SerializedName;

/**
 * A school the teacher has joined, as the "my schools" list shows it.
 */
public class SchoolModel {

    private String id;
    private String name;
    private String address;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
