/*
 * Parcelable record of one lesson time-line entry, created empty and filled by setters. It keeps
 * six strings and one int type. The Parcel form writes and reads them in the same fixed order, so
 * the entry can be passed between Android components.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a lesson's time line (class began, ended, ...): its title, operate type, time, tag
 * and the reason given, or for the step to come, its description.
 */
public class LessonNodeTime implements Parcelable {

    private String title;
    /**
     * Operate type as a plain int; this class does not interpret its values.
     */
    private int type;
    private String createdTime;
    private String tagName;
    /**
     * The reason tag and the free reason text are separate fields, each written and read on its
     * own, so either may be null while the other is set.
     */
    private String reasonTag;
    private String reason;
    private String description;

    public LessonNodeTime() {
    }

    /**
     * Reads in the order writeToParcel writes: title, type, createdTime, tagName, reasonTag,
     * reason, description. An added field must go at the same position in both.
     */
    protected LessonNodeTime(Parcel in) {
        title = in.readString();
        type = in.readInt();
        createdTime = in.readString();
        tagName = in.readString();
        reasonTag = in.readString();
        reason = in.readString();
        description = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getReasonTag() {
        return reasonTag;
    }

    public void setReasonTag(String reasonTag) {
        this.reasonTag = reasonTag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(createdTime);
        dest.writeString(tagName);
        dest.writeString(reasonTag);
        dest.writeString(reason);
        dest.writeString(description);
    }

    /**
     * Android finds this field by name and uses it to rebuild entries and arrays from a Parcel.
     */
    public static final Creator<LessonNodeTime> CREATOR = new Creator<LessonNodeTime>() {
        @Override
        public LessonNodeTime createFromParcel(Parcel in) {
            return new LessonNodeTime(in);
        }

        @Override
        public LessonNodeTime[] newArray(int size) {
            return new LessonNodeTime[size];
        }
    };
}
