/*
 * Holds the state of one lesson adjustment request as six strings and moves it between Android
 * components through Parcel. writeToParcel and the Parcel constructor handle the fields in one
 * fixed order, and CREATOR is how the framework rebuilds an instance from that stream.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.activtiy.basemodule.model.BaseModel;

public class LessonAdjustInfo extends BaseModel implements Parcelable {

    /**
     * Every field starts as an empty string, so an instance built with the no-argument constructor
     * returns "" rather than null from its getters until a setter or a parcel read replaces it.
     */
    private String lessonAdjustmentId = "";
    private String refuseTime = "";
    private String applyTime = "";
    private String status = "";
    private String statusText = "";
    private String promoter = "";

    public LessonAdjustInfo() {
    }


    public String getLessonAdjustmentId() {
        return lessonAdjustmentId;
    }

    public void setLessonAdjustmentId(String lessonAdjustmentId) {
        this.lessonAdjustmentId = lessonAdjustmentId;
    }

    public String getRefuseTime() {
        return refuseTime;
    }

    public void setRefuseTime(String refuseTime) {
        this.refuseTime = refuseTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getPromoter() {
        return promoter;
    }

    public void setPromoter(String promoter) {
        this.promoter = promoter;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the six fields declared here are written, in the same order the Parcel constructor
     * reads them; adding, removing or reordering a field in one place but not the other shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lessonAdjustmentId);
        dest.writeString(this.refuseTime);
        dest.writeString(this.applyTime);
        dest.writeString(this.status);
        dest.writeString(this.statusText);
        dest.writeString(this.promoter);
    }

    protected LessonAdjustInfo(Parcel in) {
        this.lessonAdjustmentId = in.readString();
        this.refuseTime = in.readString();
        this.applyTime = in.readString();
        this.status = in.readString();
        this.statusText = in.readString();
        this.promoter = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class, and newArray serves typed
     * array reads.
     */
    public static final Creator<LessonAdjustInfo> CREATOR = new Creator<LessonAdjustInfo>() {
        @Override
        public LessonAdjustInfo createFromParcel(Parcel source) {
            return new LessonAdjustInfo(source);
        }

        @Override
        public LessonAdjustInfo[] newArray(int size) {
            return new LessonAdjustInfo[size];
        }
    };
}
