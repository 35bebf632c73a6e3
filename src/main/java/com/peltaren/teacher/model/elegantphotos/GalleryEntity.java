/*
 * Describes one photo folder: its path and name, its images as PhotoSelectModel items, and whether
 * the folder is selected. It moves through an Android Parcel, with writeToParcel and the Parcel
 * constructor handling the four fields in the same order. getImageCount and getFirstImage read
 * from the image list.
 */
package com.peltaren.teacher.model.elegantphotos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GalleryEntity implements Parcelable {
    private static final long serialVersionUID = -8368008328193437325L;
    public String folderPath;//文件夹路径
    public String folderName;//文件夹名
    /**
     * Starts as an empty list, so count and first-image calls work on a new instance; setImages
     * can replace it, and a null list makes those calls throw.
     */
    public ArrayList<PhotoSelectModel> images = new ArrayList<>();//图片列表
    public boolean isSeleted = false;//是否被选中

    @Override
    public String toString() {
        return "GalleryEntity{" +
                "folderPath='" + folderPath + '\'' +
                ", folderName='" + folderName + '\'' +
                ", images=" + images +
                ", isSeleted=" + isSeleted +
                '}';
    }

    public ArrayList<PhotoSelectModel> getImages() {
        return images;
    }

    public void setImages(ArrayList<PhotoSelectModel> images) {
        this.images = images;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public int getImageCount() {
        return images.size();
    }

    public String getFirstImage() {
        // Returns the first image's URL, or an empty string when the folder has no images.
        return getImageCount() > 0 ? images.get(0).getImageUrl() : "";
    }

    public GalleryEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.folderPath);
        dest.writeString(this.folderName);
        dest.writeTypedList(this.images);
        // The flag travels as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isSeleted ? (byte) 1 : (byte) 0);
    }

    protected GalleryEntity(Parcel in) {
        this.folderPath = in.readString();
        this.folderName = in.readString();
        // Rebuilt through PhotoSelectModel.CREATOR, the counterpart of writeTypedList above.
        this.images = in.createTypedArrayList(PhotoSelectModel.CREATOR);
        this.isSeleted = in.readByte() != 0;
    }

    public static final Creator<GalleryEntity> CREATOR = new Creator<GalleryEntity>() {
        @Override
        public GalleryEntity createFromParcel(Parcel source) {
            return new GalleryEntity(source);
        }

        @Override
        public GalleryEntity[] newArray(int size) {
            return new GalleryEntity[size];
        }
    };


}
