/*
 * Describes one photo in a preview: its URL, its index within a gallery and within a list, and
 * whether it is selected. Objects made with the public constructor start selected, and the class
 * moves through an Android Parcel.
 */
package com.peltaren.teacher.model.elegantphotos;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewPhotoModel implements Parcelable {
    private String imageUrl;
    private int galleyIndex;//图集下标
    private boolean isSelect;//图片是否选中
    private int imageIndex;//列表下标

    /**
     * Defaults to selected; the Parcel constructor does not call this one, so in that path
     * isSelect comes from the parcel.
     */
    public PreviewPhotoModel() {
        isSelect = true;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getGalleyIndex() {
        return galleyIndex;
    }

    public void setGalleyIndex(int galleyIndex) {
        this.galleyIndex = galleyIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes imageUrl, galleyIndex, the selection byte, then imageIndex; the Parcel constructor
        // reads the same fields in the same order.
        dest.writeString(this.imageUrl);
        dest.writeInt(this.galleyIndex);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imageIndex);
    }

    protected PreviewPhotoModel(Parcel in) {
        this.imageUrl = in.readString();
        this.galleyIndex = in.readInt();
        // Any non-zero byte reads back as selected, matching the 1 or 0 written above.
        this.isSelect = in.readByte() != 0;
        this.imageIndex = in.readInt();
    }

    /**
     * Used by Parcel readers to rebuild instances and to size arrays of them.
     */
    public static final Creator<PreviewPhotoModel> CREATOR = new Creator<PreviewPhotoModel>() {
        @Override
        public PreviewPhotoModel createFromParcel(Parcel source) {
            return new PreviewPhotoModel(source);
        }

        @Override
        public PreviewPhotoModel[] newArray(int size) {
            return new PreviewPhotoModel[size];
        }
    };
}
