/*
 * Describes one teaching experience entry with an ID, a title, content text and a date range. The
 * range is given either as ready-made text or as start and end values. getDateInterval picks
 * between the two: it uses the stored text only while endAt is null, and otherwise joins startAt
 * and endAt. All six fields travel through an Android Parcel in a fixed order shared by
 * writeToParcel and the Parcel constructor.
 */
package com.zennotor.common.model.teacherpagemodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教学经历
 */

public class TeachExperience implements Parcelable{

    private String id;
    private String startAt;
    private String endAt;
    private String dateInterval;
    private String experienceTitle;
    private String experienceContent;

    /**
     * Leaves startAt and endAt null, so getDateInterval returns the given dateInterval.
     */
    public TeachExperience(String id, String dateInterval, String experienceTitle, String experienceContent) {
        this.id = id;
        this.dateInterval = dateInterval;
        this.experienceTitle = experienceTitle;
        this.experienceContent = experienceContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    /**
     * Leaves dateInterval null. getDateInterval therefore builds the range from startAt and endAt,
     * unless endAt is null, in which case it returns null.
     */
    public TeachExperience(String id, String startAt, String endAt, String experienceTitle, String experienceContent) {
        this.id = id;
        this.startAt = startAt;
        this.endAt = endAt;
        this.experienceTitle = experienceTitle;
        this.experienceContent = experienceContent;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    /**
     * Leaves id, startAt and endAt null, so getDateInterval returns the given dateInterval.
     */
    public TeachExperience(String dateInterval, String experienceTitle, String experienceContent) {
        this.dateInterval = dateInterval;
        this.experienceTitle = experienceTitle;
        this.experienceContent = experienceContent;
    }

    /**
     * The stored dateInterval while endAt is null, else built from startAt and endAt. Any endAt
     * containing "9999" shows as 至今: "2012-09" and "9999-12" give "2012-09~至今". The replacement is
     * written back into endAt, so getEndAt and the Parcel also see 至今 afterwards.
     */
    public String getDateInterval() {
        // A null endAt means the range is taken from the stored text, which is returned as is even
        // when startAt is set.
        if (endAt == null) return dateInterval;
        if (endAt.contains("9999"))endAt="至今";
        // This is plain concatenation, so a null startAt prints as "null": an endAt of "2015-06"
        // then gives "null~2015-06".
        return startAt+"~"+endAt;
    }

    public void setDateInterval(String dateInterval) {
        this.dateInterval = dateInterval;
    }

    public String getExperienceTitle() {
        return experienceTitle;
    }

    public void setExperienceTitle(String experienceTitle) {
        this.experienceTitle = experienceTitle;
    }

    public String getExperienceContent() {
        return experienceContent;
    }

    public void setExperienceContent(String experienceContent) {
        this.experienceContent = experienceContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes dateInterval as well as the range fields, so an object built from either constructor
     * form reads back the same way. The order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.startAt);
        dest.writeString(this.endAt);
        dest.writeString(this.dateInterval);
        dest.writeString(this.experienceTitle);
        dest.writeString(this.experienceContent);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    protected TeachExperience(Parcel in) {
        this.id = in.readString();
        this.startAt = in.readString();
        this.endAt = in.readString();
        this.dateInterval = in.readString();
        this.experienceTitle = in.readString();
        this.experienceContent = in.readString();
    }

    public static final Creator<TeachExperience> CREATOR = new Creator<TeachExperience>() {
        @Override
        public TeachExperience createFromParcel(Parcel source) {
            return new TeachExperience(source);
        }

        @Override
        public TeachExperience[] newArray(int size) {
            return new TeachExperience[size];
        }
    };
}
