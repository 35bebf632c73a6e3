/*
 * Stores an intelligent paper-assembly choice as five strings (chosen question ids, stage,
 * subject, material and selection mode) and passes it between Android components as a Parcelable.
 * Every field except question_ids starts as an empty string; question_ids starts as null. The
 * accessors use camel-case names over the underscore fields, so getStageId returns the stage
 * field. Writing and reading use the same field order.
 */
package com.peltaren.teacher.model.lessonfeedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 选择的智能组卷
 */
public class IntelligentHomework implements Parcelable {

    private String question_ids; //	指定出现的几道题目
    /**
     * These empty-string defaults hold only after the no-arg constructor. The five-argument
     * constructor and the Parcel constructor replace them with whatever is passed in or was
     * written, including null.
     */
    private String stage = ""; // 	学段ID
    private String subject_id = ""; //	科目ID
    private String material_id = ""; //	教材ID
    private String choose_type = ""; //	选题方式

    public IntelligentHomework() {
    }

    public IntelligentHomework(String question_ids, String stage, String subject_id, String material_id, String choose_type) {
        this.question_ids = question_ids;
        this.stage = stage;
        this.subject_id = subject_id;
        this.material_id = material_id;
        this.choose_type = choose_type;
    }

    public String getQuestionIds() {
        return question_ids;
    }

    public void setQuestionIds(String question_ids) {
        this.question_ids = question_ids;
    }

    public String getStageId() {
        return stage;
    }

    public void setStageId(String stage) {
        this.stage = stage;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public void setSubjectId(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getMaterialId() {
        return material_id;
    }

    public void setMaterialId(String material_id) {
        this.material_id = material_id;
    }

    public String getChooseType() {
        return choose_type;
    }

    public void setChooseType(String choose_type) {
        this.choose_type = choose_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor at the bottom reads these five strings back in this exact order.
        dest.writeString(question_ids);
        dest.writeString(stage);
        dest.writeString(subject_id);
        dest.writeString(material_id);
        dest.writeString(choose_type);
    }

    public static final Parcelable.Creator<IntelligentHomework> CREATOR = new Parcelable.Creator<IntelligentHomework>() {
        @Override
        public IntelligentHomework createFromParcel(Parcel source) {
            return new IntelligentHomework(source);
        }

        @Override
        public IntelligentHomework[] newArray(int size) {
            return new IntelligentHomework[size];
        }
    };

    /**
     * Declared after CREATOR, which calls it; the order of declarations inside a class does not
     * matter to Java.
     */
    protected IntelligentHomework(Parcel in) {
        question_ids = in.readString();
        stage = in.readString();
        subject_id = in.readString();
        material_id = in.readString();
        choose_type = in.readString();
    }
}
