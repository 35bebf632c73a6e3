/*
 * Holds the default stage, city and subject choices for the assign-homework page, and can be
 * passed through a Parcel. Apart from the Parcel constructor, the only way to build it is the
 * seven-argument constructor. After that, only subjectId can be changed.
 */
package com.peltaren.teacher.model.settinghomework;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统默认初始化布置作业页面保存参数
 */
public class DefaultAssigningHomeworkParameter implements Parcelable{

    /**
     * Exposes this string as a public static field for other code to refer to.
     */
    public static String DEFAULT_ASSIGNING_HOMEWORK_PARAMETER = "default_assigning_homework_parameter";

    private String stageId;
    private String stageName;
    private String cityName;
    private String subjectId;
    private String subjectName;
    private String subjectTypeName;
    private String subjectTypeId;

    /**
     * The first argument becomes stageId. Callers must pass subjectTypeId before subjectTypeName,
     * which is the reverse of the order they are written to the Parcel.
     */
    public DefaultAssigningHomeworkParameter(String id, String stageName, String cityName, String subjectId, String subjectName, String subjectTypeId, String subjectTypeName) {
        this.stageId = id;
        this.cityName = cityName;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.stageName = stageName;
        this.subjectTypeId = subjectTypeId;
        this.subjectTypeName=subjectTypeName;
    }

    public String getSubjectTypeName() {
        return subjectTypeName;
    }

    public String getSubjectTypeId() {
        return subjectTypeId;
    }

    public String getStageName() {
        return stageName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getStageId() {
        return stageId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /**
     * subjectId is the only field with a setter. All other values are fixed once constructed.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings, written in the same order the Parcel constructor reads them. Reordering
        // either side would misassign the fields.
        dest.writeString(this.stageId);
        dest.writeString(this.stageName);
        dest.writeString(this.cityName);
        dest.writeString(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeString(this.subjectTypeName);
        dest.writeString(this.subjectTypeId);
    }

    protected DefaultAssigningHomeworkParameter(Parcel in) {
        this.stageId = in.readString();
        stageName=in.readString();
        this.cityName = in.readString();
        this.subjectId = in.readString();
        this.subjectName=in.readString();
        subjectTypeName=in.readString();
        subjectTypeId=in.readString();
    }

    /**
     * Android rebuilds the object from a Parcel through this CREATOR, using the protected Parcel
     * constructor.
     */
    public static final Creator<DefaultAssigningHomeworkParameter> CREATOR = new Creator<DefaultAssigningHomeworkParameter>() {
        @Override
        public DefaultAssigningHomeworkParameter createFromParcel(Parcel source) {
            return new DefaultAssigningHomeworkParameter(source);
        }

        @Override
        public DefaultAssigningHomeworkParameter[] newArray(int size) {
            return new DefaultAssigningHomeworkParameter[size];
        }
    };
}
