/*
 * Tracks one photo through picking, compression and upload, with setters called as each step
 * finishes. Every field starts empty, so a new model has progress 0 and imageStatus 0.
 */
package com.peltaren.teacher.model.elegantphotos;

/**
 * A photo being shown or uploaded on the photo screens: its local path or URL, the compressed copy,
 * the server image id once uploaded, the certificate name, the upload progress (0 to 100) and
 * status (0 waiting, 1 uploading, 2 failed, 3 on the server).
 */
public class ElegantPhotoModel {

    private int index;
    private String imagePath;
    /**
     * Holds the path of the compressed copy, which is null until a setter supplies it.
     */
    private String zipImagePath;
    /**
     * Stays null until set, so null here means no server image id is known yet.
     */
    private String sucessNetImageId;
    private String certificationName;
    private int progress;
    private int imageStatus;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getZipImagePath() {
        return zipImagePath;
    }

    public void setZipImagePath(String zipImagePath) {
        this.zipImagePath = zipImagePath;
    }

    public String getSucessNetImageId() {
        return sucessNetImageId;
    }

    public void setSucessNetImageId(String sucessNetImageId) {
        this.sucessNetImageId = sucessNetImageId;
    }

    public String getCertificationName() {
        return certificationName;
    }

    public void setCertificationName(String certificationName) {
        this.certificationName = certificationName;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * There is no bounds check, so values outside 0 to 100 are stored as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getImageStatus() {
        return imageStatus;
    }

    public void setImageStatus(int imageStatus) {
        this.imageStatus = imageStatus;
    }
}
