/*
 * Wraps the list of blackboard-writing pictures for a lesson, where each picture in the nested
 * SingleBlackboardWriting is a URL and an ID, and makes both levels Parcelable. The outer
 * writeToParcel hands the list to writeTypedList, which calls each element's writeToParcel. The
 * Parcel constructor rebuilds the list through the nested CREATOR. The three list-building getters
 * walk blackboardWritingList in order, so their results line up index by index.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.image.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 板书
 */

public class BlackboardWriting implements Parcelable {

    /**
     * Starts as an empty list, so a default-built instance gives empty results from the three list
     * getters. The list constructor and the setter keep the caller's list reference, so later
     * changes by the caller show here. A null list makes those getters throw when they iterate.
     */
    private List<SingleBlackboardWriting> blackboardWritingList = new ArrayList<>();

    public BlackboardWriting() {
    }

    protected BlackboardWriting(Parcel source) {
        this.blackboardWritingList = source.createTypedArrayList(SingleBlackboardWriting.CREATOR);
    }

    public BlackboardWriting(List<SingleBlackboardWriting> list) {
        this.blackboardWritingList = list;
    }

    /**
     * Gives one entry per picture in list order. With pictures A then B the result is [A's ID, B's
     * ID], matching getPhotoQuestionUrls at the same index.
     */
    public List<String> getPhotoQuestionIds() {
        List<String> ids = new ArrayList<>();
        for (SingleBlackboardWriting blackboardWriting : blackboardWritingList) {
            ids.add(blackboardWriting.getPictureId());
        }
        return ids;
    }

    public List<String> getPhotoQuestionUrls() {
        List<String> urls = new ArrayList<>();
        for (SingleBlackboardWriting blackboardWriting : blackboardWritingList) {
            urls.add(blackboardWriting.getPictureUrl());
        }
        return urls;
    }

    /**
     * Reads the nested private fields directly and passes the URL first and the ID second to
     * ImageModel.
     */
    public ArrayList<ImageModel> getImageModel() {
        ArrayList<ImageModel> list = new ArrayList<>();
        for (SingleBlackboardWriting writing : blackboardWritingList) {
            list.add(new ImageModel(writing.pictureUrl, writing.pictureId));
        }
        return list;
    }

    public List<SingleBlackboardWriting> getBlackboardWritingList() {
        return blackboardWritingList;
    }

    public void setBlackboardWritingList(List<SingleBlackboardWriting> blackboardWritingList) {
        this.blackboardWritingList = blackboardWritingList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.blackboardWritingList);
    }

    public static final Creator<BlackboardWriting> CREATOR = new Creator<BlackboardWriting>() {
        @Override
        public BlackboardWriting createFromParcel(Parcel source) {
            return new BlackboardWriting(source);
        }

        @Override
        public BlackboardWriting[] newArray(int size) {
            return new BlackboardWriting[size];
        }
    };

    /**
     * 单个板书图片
     */
    public static class SingleBlackboardWriting implements Parcelable {
        /**
         * The empty-string defaults apply only to newly built pictures. The Parcel constructor
         * replaces them with whatever readString returns, which is null if null was written.
         */
        private String pictureUrl = "";//图片地址
        private String pictureId = "";//图片ID

        public SingleBlackboardWriting() {
        }

        /**
         * Reads the URL before the ID, the same order writeToParcel writes them; swapping either
         * side swaps the two values.
         */
        protected SingleBlackboardWriting(Parcel in) {
            this.pictureUrl = in.readString();
            this.pictureId = in.readString();
        }

        public SingleBlackboardWriting(String photoUrl, String photoId) {
            this.pictureUrl = photoUrl;
            this.pictureId = photoId;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getPictureId() {
            return pictureId;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pictureUrl);
            dest.writeString(this.pictureId);
        }

        public static final Creator<SingleBlackboardWriting> CREATOR = new Creator<SingleBlackboardWriting>() {
            @Override
            public SingleBlackboardWriting createFromParcel(Parcel source) {
                return new SingleBlackboardWriting(source);
            }

            @Override
            public SingleBlackboardWriting[] newArray(int size) {
                return new SingleBlackboardWriting[size];
            }
        };
    }
}
