/*
 * Holds one picture's local path, compressed path, id string and upload state, and lets it pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order: id, imagePath, imageAlId, state, zipImagePath. CREATOR is what the
 * platform uses to rebuild instances through that constructor.
 */
package com.peltaren.teacher.activity.addimage;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureModel implements Parcelable {

    /**
     * 本地图片路径
     */
    private String imagePath;
    /**
     * 压缩后的图片路径
     */
    private String zipImagePath;
    private String imageAlId;
    private UploadState state;
    private int id;

    public String getZipImagePath() {
        return zipImagePath;
    }

    public void setZipImagePath(String zipImagePath) {
        this.zipImagePath = zipImagePath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState state) {
        this.state = state;
    }


    public String getImageAlId() {
        return imageAlId;
    }

    public void setImageAlId(String imageAlId) {
        this.imageAlId = imageAlId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The empty constructor leaves the strings and state null and id 0 until the setters are
     * called.
     */
    public PictureModel() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.imagePath);
        dest.writeString(this.imageAlId);
        // A null state is written as -1 and any other state as its enum ordinal, so reordering or
        // inserting UploadState constants changes which state an already written parcel decodes
        // to.
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeString(zipImagePath);
    }

    protected PictureModel(Parcel in) {
        this.id = in.readInt();
        this.imagePath = in.readString();
        this.imageAlId = in.readString();
        int tmpState = in.readInt();
        // -1 maps back to null, and any other value indexes UploadState.values(); for example 2
        // becomes FAIL.
        this.state = tmpState == -1 ? null : UploadState.values()[tmpState];
        this.zipImagePath = in.readString();
    }

    public static final Parcelable.Creator<PictureModel> CREATOR = new Parcelable.Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel source) {
            return new PictureModel(source);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };

    /**
     * 图片上传状态
     */
    public enum UploadState {
        /**
         * 等待
         */
        WAIT,
        /**
         * 正在上传
         */
        UPLOADING,
        /**
         * 上传失败
         */
        FAIL,
        /**
         * 上传成功
         */
        SUCCESS
    }


}
