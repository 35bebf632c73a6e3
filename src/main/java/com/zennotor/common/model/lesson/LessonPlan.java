/*
 * Keeps an ordered list of lesson plan pictures, each a URL and an ID, and derives parallel lists
 * of IDs, URLs or ImageModel objects from it. Each derived list is built fresh per call in the
 * order of lessonPlanList, so index i in any of them refers to the same picture. The whole list is
 * parcelled as a typed list of SingleLessonPlan items, each of which writes its URL and then its
 * ID.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.image.ImageModel;

import java.util.ArrayList;
import java.util.List;

public class LessonPlan implements Parcelable {
    /**
     * Starts as an empty list, so the getters below return empty results for a fresh instance. The
     * list-taking constructor and the setter store the caller's list itself, so later changes the
     * caller makes to that list show up here.
     */
    private List<SingleLessonPlan> lessonPlanList = new ArrayList<SingleLessonPlan>() ;

    public LessonPlan() {
    }

    public LessonPlan(List<SingleLessonPlan> lessonPlanList) {
        this.lessonPlanList = lessonPlanList;
    }

    public List<String> getPhotoQuestionIds() {
        List<String> pictureIdList = new ArrayList<>();
        for (SingleLessonPlan singlePhotoQuestion : this.lessonPlanList) {
            pictureIdList.add(singlePhotoQuestion.getPictureId());
        }
        return pictureIdList;
    }

    public List<String> getPhotoQuestionUrls() {
        List<String> pictureUrlList = new ArrayList<>();
        for (SingleLessonPlan singlePhotoQuestion : this.lessonPlanList) {
            pictureUrlList.add(singlePhotoQuestion.getPictureUrl());
        }
        return pictureUrlList;
    }

    /**
     * Reads the nested class's private fields directly and passes the URL first and the ID second
     * to ImageModel.
     */
    public ArrayList<ImageModel> getImageModel(){
        ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
        for (SingleLessonPlan singleLessonPlan : this.lessonPlanList ) {
            imageModelArrayList.add(new ImageModel(singleLessonPlan.pictureUrl,singleLessonPlan.pictureId));
        }
        return imageModelArrayList;
    }

    public List<SingleLessonPlan> getLessonPlanList() {
        return lessonPlanList;
    }

    public void setLessonPlanList(List<SingleLessonPlan> lessonPlanList) {
        this.lessonPlanList = lessonPlanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each item through
        // SingleLessonPlan.writeToParcel. createTypedArrayList reads them back with
        // SingleLessonPlan.CREATOR, so a null list comes back as null rather than empty.
        dest.writeTypedList(this.lessonPlanList);
    }

    protected LessonPlan(Parcel in) {
        this.lessonPlanList = in.createTypedArrayList(SingleLessonPlan.CREATOR);
    }

    public static final Creator<LessonPlan> CREATOR = new Creator<LessonPlan>() {
        @Override
        public LessonPlan createFromParcel(Parcel source) {
            return new LessonPlan(source);
        }

        @Override
        public LessonPlan[] newArray(int size) {
            return new LessonPlan[size];
        }
    };

    /**
     * One picture of a lesson plan. Both fields default to empty strings and are parcelled URL
     * first, then ID, matching the read order of the Parcel constructor.
     */
    public static class SingleLessonPlan implements Parcelable {
        private String pictureUrl = "";
        private String pictureId = "";

        public SingleLessonPlan() {
        }

        public SingleLessonPlan(String pictureUrl, String pictureId) {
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

        protected SingleLessonPlan(Parcel in) {
            this.pictureUrl = in.readString();
            this.pictureId = in.readString();
        }

        public static final Creator<SingleLessonPlan> CREATOR = new Creator<SingleLessonPlan>() {
            @Override
            public SingleLessonPlan createFromParcel(Parcel source) {
                return new SingleLessonPlan(source);
            }

            @Override
            public SingleLessonPlan[] newArray(int size) {
                return new SingleLessonPlan[size];
            }
        };
    }
}
