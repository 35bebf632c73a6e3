/*
 * Carries a single image_ids string, given at construction or replaced through the setter, with no
 * parsing or checks.
 */
package com.peltaren.teacher.model.elegantphotos;

public class UploadElegantPhoto {

    private String image_ids;

    public UploadElegantPhoto(String image_ids) {
        this.image_ids = image_ids;
    }

    public String getImage_ids() {
        return image_ids;
    }

    public void setImage_ids(String image_ids) {
        this.image_ids = image_ids;
    }
}
