/*
 * Holds an ordered list of photographed questions, each with a picture URL and ID, and derives
 * parallel ID and URL lists from it. Both derived lists are rebuilt on every call in list order,
 * so the same index names the same picture in each. The list is parcelled as a typed list whose
 * items each write the URL and then the ID.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhotoQuestion implements Parcelable {

    /**
     * Unlike the list in LessonPlan, this starts as null. The no-argument constructor leaves it
     * null, and the Parcel constructor sets whatever createTypedArrayList returns.
     */
    private List<SinglePhotoQuestion> photoQuestions = null;

    public PhotoQuestion(List<SinglePhotoQuestion> photoQuestions
    ) {
        this.photoQuestions = photoQuestions;
    }

    public PhotoQuestion() {
    }

    /**
     * Iterates photoQuestions directly, so the list must be set to a non-null value first; an
     * empty list yields an empty result.
     */
    public List<String> getPhotoQuestionIds() {
        List<String> pictureIdList = new ArrayList<>();
        for (SinglePhotoQuestion singlePhotoQuestion : this.photoQuestions) {
            pictureIdList.add(singlePhotoQuestion.getPictureId());
        }
        return pictureIdList;
    }

    public List<String> getPhotoQuestionUrls() {
        List<String> pictureUrlList = new ArrayList<>();
        for (SinglePhotoQuestion singlePhotoQuestion : this.photoQuestions) {
            pictureUrlList.add(singlePhotoQuestion.getPictureUrl());
        }
        return pictureUrlList;
    }

    public List<SinglePhotoQuestion> getPhotoQuestions() {
        return photoQuestions;
    }

    public void setPhotoQuestions(List<SinglePhotoQuestion> photoQuestions) {
        this.photoQuestions = photoQuestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with a -1 length marker and read back as null by
        // createTypedArrayList, so a null photoQuestions stays null after a round trip.
        dest.writeTypedList(this.photoQuestions);
    }

    protected PhotoQuestion(Parcel in) {
        this.photoQuestions = in.createTypedArrayList(SinglePhotoQuestion.CREATOR);
    }

    public static final Creator<PhotoQuestion> CREATOR = new Creator<PhotoQuestion>() {
        @Override
        public PhotoQuestion createFromParcel(Parcel source) {
            return new PhotoQuestion(source);
        }

        @Override
        public PhotoQuestion[] newArray(int size) {
            return new PhotoQuestion[size];
        }
    };

    /**
     * A single photographed question. Both fields default to empty strings and are parcelled URL
     * then ID, the order its Parcel constructor reads them.
     */
    public static class SinglePhotoQuestion implements Parcelable {
        private String pictureUrl = "";
        private String pictureId = "";

        public SinglePhotoQuestion() {
        }

        public SinglePhotoQuestion(String pictureUrl, String pictureId) {
            this.pictureUrl = pictureUrl;
            this.pictureId = pictureId;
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

        protected SinglePhotoQuestion(Parcel in) {
            this.pictureUrl = in.readString();
            this.pictureId = in.readString();
        }

        /**
         * The outer class passes this to createTypedArrayList, so every list item is rebuilt
         * through this creator.
         */
        public static final Creator<SinglePhotoQuestion> CREATOR = new Creator<SinglePhotoQuestion>() {
            @Override
            public SinglePhotoQuestion createFromParcel(Parcel source) {
                return new SinglePhotoQuestion(source);
            }

            @Override
            public SinglePhotoQuestion[] newArray(int size) {
                return new SinglePhotoQuestion[size];
            }
        };
    }
}
