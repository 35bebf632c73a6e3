/*
 * Holds one school grade as a Parcelable: its grade and stage names, a numeric id, a description
 * and a checked flag, so it can pass between Android components. getStageId works the stage id out
 * from the stage name by matching it against the three stage constants. The separately stored
 * stageId field is only carried through the parcel. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.peltaren.teacher.model.grade;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Grade 表示一个年级，包含年级名称，学段，和标记是否选中的标志位
 * 包含学段的id常量
 */

public class Grade implements android.os.Parcelable {
    /* 学段Id */
    public static final int PRIMARY_SCHOOL = 1;     //小学
    public static final int JUNIOR_HIGH_SCHOOL = 2; //初中
    public static final int SENIOR_HIGH_SCHOOL = 3; //高中

    private String gradeName;   //年级
    private String stageName;   //学段
    /**
     * Starts unchecked. It is carried through the parcel as one byte, 1 for true and 0 for false,
     * and any nonzero byte reads back as true.
     */
    private boolean isCheck = false;
    private int Id;
    private int stageId;
    private String gradeDeclare;    //年级描述

    /**
     * Leaves isCheck false, stageId 0 and gradeDeclare null until the setters fill them.
     */
    public Grade(int id, String gradeName, String stageName) {
        this.Id = id;
        this.gradeName = gradeName;
        this.stageName = stageName;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, the checked byte, two ints,
     * then one string. Any change in order on one side only would shift every later value into the
     * wrong field.
     */
    protected Grade(Parcel in) {
        gradeName = in.readString();
        stageName = in.readString();
        isCheck = in.readByte() != 0;
        Id = in.readInt();
        stageId = in.readInt();
        gradeDeclare = in.readString();
    }

    public int getStageId() {
        // An empty or null name, or any name other than the three stage names, gives -1. For
        // example, a stage name of 初中 returns JUNIOR_HIGH_SCHOOL, which is 2. The stageId field
        // set by setStageId is not read here.
        int result = -1;
        if (!android.text.TextUtils.isEmpty(stageName)) {
            if (android.text.TextUtils.equals("高中", stageName)) {
                result = SENIOR_HIGH_SCHOOL;
            } else if (android.text.TextUtils.equals("初中", stageName)) {
                result = JUNIOR_HIGH_SCHOOL;
            } else if (android.text.TextUtils.equals("小学", stageName)) {
                result = PRIMARY_SCHOOL;
            }
        }
        return result;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getStageName() {
        return stageName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gradeName);
        dest.writeString(stageName);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(Id);
        dest.writeInt(stageId);
        dest.writeString(gradeDeclare);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild a Grade, or an array of
     * them, from a parcel.
     */
    public static final Creator<Grade> CREATOR = new Creator<Grade>() {
        @Override
        public Grade createFromParcel(Parcel in) {
            return new Grade(in);
        }

        @Override
        public Grade[] newArray(int size) {
            return new Grade[size];
        }
    };

    public int getId() {
        return Id;
    }

    public String getGradeDeclare() {
        return gradeDeclare;
    }

    public void setGradeDeclare(String gradeDeclare) {
        this.gradeDeclare = gradeDeclare;
    }

    public void setId(int id) {
        Id = id;
    }
}
