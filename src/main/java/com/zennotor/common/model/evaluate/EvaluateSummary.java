/*
 * Holds a summary of evaluations and moves it between Android components as a Parcelable: a set of
 * labels, an overall star score, three sub-scores, a total count and a list of recent evaluations.
 * writeToParcel and the Parcel constructor walk the same seven fields in the same order. CREATOR
 * joins the two so the framework can rebuild the object.
 */
package com.zennotor.common.model.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 评价概述
 */

public class EvaluateSummary implements Parcelable {
    /**
     * Has no initializer, so a summary made by the no-argument constructor has null labels and
     * recentEvaluates until a setter runs. writeTypedList writes a null list as a marker, and
     * createTypedArrayList turns that marker back into null.
     */
    private List<EvaluateLabel> labels;//标签
    private float star;//总分
    private float attitudeStar;//态度(辅导)
    private float qualityStar;//备课(水平)
    private float teachEffect;//效果
    private int evaluateCount;//评价总数
    /**
     * Its element type Evaluate must supply its own CREATOR, which the Parcel constructor passes
     * to createTypedArrayList.
     */
    private List<Evaluate> recentEvaluates;//最近评价

    public List<EvaluateLabel> getLabels() {
        return labels;
    }

    public void setLabels(List<EvaluateLabel> labels) {
        this.labels = labels;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public float getAttitudeStar() {
        return attitudeStar;
    }

    public void setAttitudeStar(float attitudeStar) {
        this.attitudeStar = attitudeStar;
    }

    public float getQualityStar() {
        return qualityStar;
    }

    public void setQualityStar(float qualityStar) {
        this.qualityStar = qualityStar;
    }

    public float getTeachEffect() {
        return teachEffect;
    }

    public void setTeachEffect(float teachEffect) {
        this.teachEffect = teachEffect;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public List<Evaluate> getRecentEvaluates() {
        return recentEvaluates;
    }

    public void setRecentEvaluates(List<Evaluate> recentEvaluates) {
        this.recentEvaluates = recentEvaluates;
    }

    public EvaluateSummary() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the Parcel layout, and the Parcel constructor reads it in the
        // same order. Adding or moving a field needs the same change in both places, or every
        // later value is read shifted.
        dest.writeTypedList(this.labels);
        dest.writeFloat(this.star);
        dest.writeFloat(this.attitudeStar);
        dest.writeFloat(this.qualityStar);
        dest.writeFloat(this.teachEffect);
        dest.writeInt(this.evaluateCount);
        dest.writeTypedList(this.recentEvaluates);
    }

    protected EvaluateSummary(Parcel in) {
        this.labels = in.createTypedArrayList(EvaluateLabel.CREATOR);
        this.star = in.readFloat();
        this.attitudeStar = in.readFloat();
        this.qualityStar = in.readFloat();
        this.teachEffect = in.readFloat();
        this.evaluateCount = in.readInt();
        this.recentEvaluates = in.createTypedArrayList(Evaluate.CREATOR);
    }

    public static final Creator<EvaluateSummary> CREATOR = new Creator<EvaluateSummary>() {
        @Override
        public EvaluateSummary createFromParcel(Parcel source) {
            return new EvaluateSummary(source);
        }

        @Override
        public EvaluateSummary[] newArray(int size) {
            return new EvaluateSummary[size];
        }
    };
}
