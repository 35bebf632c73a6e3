/*
 * Pairs an image's sdcard path with a selection flag that starts false; toString prints both
 * fields.
 */
package com.peltaren.teacher.model.elegantphotos;

public class ImageInGallery {
    public String sdcardPath;
    public boolean isSeleted = false;//是否被选中

    @Override
    public String toString() {
        return "CustomGallery{" +
                "sdcardPath='" + sdcardPath + '\'' +
                ", isSeleted=" + isSeleted +
                '}';
    }
}
