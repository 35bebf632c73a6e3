/*
 * Request parameters for releasing a personalised homework: name, release time, stage, subject,
 * material, choose and provide types, question ids and team ids. All of them are kept as strings.
 * Gson uses the @SerializedName annotations to map the camel-case fields to snake_case JSON keys,
 * while name and stage are serialized under their own field names. The object is also Parcelable.
 * writeToParcel and the Parcel constructor move all nine fields in one fixed order, and CREATOR
 * rebuilds instances from that data.
 */
package com.peltaren.teacher.model.releasehomework;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 发布个性化作业  请求参数
 *
 */

public class RelaseInfo implements Parcelable {

    private String name;
    /**
     * Only the JSON key changes (released_at). The Java accessors keep the camel-case name.
     */
    @SerializedName("released_at")
    private String releasedAt;
    private String stage;
    @SerializedName("subject_id")
    private String subjectId;
    @SerializedName("material_id")
    private String materialId;
    @SerializedName("choose_type")
    private String chooseType;
    @SerializedName("provide_type")
    private String provideType;
    /**
     * Question ids and team ids are each a single string rather than a list, so any joining of
     * several ids must happen before they are set.
     */
    @SerializedName("question_ids")
    private String questionIds;
    @SerializedName("team_ids")
    private String teamIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReleasedAt() {
        return releasedAt;
    }

    public void setReleasedAt(String releasedAt) {
        this.releasedAt = releasedAt;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getChooseType() {
        return chooseType;
    }

    public void setChooseType(String chooseType) {
        this.chooseType = chooseType;
    }

    public String getProvideType() {
        return provideType;
    }

    public void setProvideType(String provideType) {
        this.provideType = provideType;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public String getTeamIds() {
        return teamIds;
    }

    public void setTeamIds(String teamIds) {
        this.teamIds = teamIds;
    }

    /**
     * A static accessor for the same CREATOR instance declared below. Because the field is
     * assigned when the class is initialised, this never returns null.
     */
    public static Parcelable.Creator<RelaseInfo> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine fields are written in declaration order, and the Parcel constructor reads them
        // back in the same order. Adding, removing or reordering a field means changing both in
        // step.
        dest.writeString(this.name);
        dest.writeString(this.releasedAt);
        dest.writeString(this.stage);
        dest.writeString(this.subjectId);
        dest.writeString(this.materialId);
        dest.writeString(this.chooseType);
        dest.writeString(this.provideType);
        dest.writeString(this.questionIds);
        dest.writeString(this.teamIds);
    }

    public RelaseInfo() {
    }

    protected RelaseInfo(Parcel in) {
        this.name = in.readString();
        this.releasedAt = in.readString();
        this.stage = in.readString();
        this.subjectId = in.readString();
        this.materialId = in.readString();
        this.chooseType = in.readString();
        this.provideType = in.readString();
        this.questionIds = in.readString();
        this.teamIds = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when it unparcels a RelaseInfo.
     */
    public static final Creator<RelaseInfo> CREATOR = new Creator<RelaseInfo>() {
        @Override
        public RelaseInfo createFromParcel(Parcel source) {
            return new RelaseInfo(source);
        }

        @Override
        public RelaseInfo[] newArray(int size) {
            return new RelaseInfo[size];
        }
    };
}
