/*
 * Holds one picture in an upload: its image address, its UploadState and an aliyunId, each mutable
 * through setters so one entry can be updated as its upload moves on.
 */
package com.peltaren.teacher.utils.pictureupload;

public class UploadPictureModel {

    private String imageUrl; //图片地址
    private UploadState state; //上传状态
    private String aliyunId; //阿里云id

    /**
     * Leaves every field null, state included, so a state must be set before callers read it.
     */
    public UploadPictureModel() {
    }

    public UploadPictureModel(String imageUrl, UploadState state, String aliyunId) {
        this.imageUrl = imageUrl;
        this.state = state;
        this.aliyunId = aliyunId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState state) {
        this.state = state;
    }

    public String getAliyunId() {
        return aliyunId;
    }

    public void setAliyunId(String aliyunId) {
        this.aliyunId = aliyunId;
    }

    /**
     * 图片上传状态
     */
    public enum UploadState {
        WAIT, //等待上传
        UPLOADING, //上传中
        FAIL, //上传失败
        SUCCESS //上传成功
    }
}
