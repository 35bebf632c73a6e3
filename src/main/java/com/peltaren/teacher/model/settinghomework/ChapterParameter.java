/*
 * Stores the chapter settings for assigning homework: a chapter id, the stage and subject with
 * their selection and type flags, and a textbook. The stage and subject data live in flat fields,
 * and getSubjectAndStage and setSubjectAndStage convert them to and from a
 * SubjectAndStageViewModel. The textbook is kept as a Gson JSON string and parsed on demand. The
 * class implements Parcelable, writing and reading its fields in one fixed order.
 */
package com.peltaren.teacher.model.settinghomework;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.lidroid.xutils.db.annotation.Column;
import com.peltaren.teacher.model.businessmodel.studymessage.StageBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectBusinessModel;
import com.peltaren.teacher.model.practice.Textbook;
import com.peltaren.teacher.model.viewmodel.SubjectAndStageViewModel;

public class ChapterParameter implements Parcelable{

    @Column(column = "id")
    private String id = "";

    private String stageId = "";
    private String stageName = "";
    private boolean isStageSelected = false;

    private String subjectId = "";
    private String subjectName = "";
    private boolean isSubjectSelected = false;


    /**
     * Both type flags default to true, which is what getSubjectAndStage passes on before anything
     * is set.
     */
    private boolean subjectChapterType = true;//章节类型字段
    private boolean subjectKnowledgeType = true;//知识点类型字段

    /**
     * Holds the Textbook as JSON written by setTextBookModel, not as an object.
     */
    private String textBook = "";
    private boolean isSaveFromSetting = false;//是否从设置里保存


    public boolean isSaveFromSetting() {
        return isSaveFromSetting;
    }

    public void setSaveFromSetting(boolean saveFromSetting) {
        isSaveFromSetting = saveFromSetting;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public boolean isStageSelected() {
        return isStageSelected;
    }

    public void setStageSelected(boolean stageSelected) {
        isStageSelected = stageSelected;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isSubjectSelected() {
        return isSubjectSelected;
    }

    public void setSubjectSelected(boolean subjectSelected) {
        isSubjectSelected = subjectSelected;
    }

    public boolean isSubjectChapterType() {
        return subjectChapterType;
    }

    public void setSubjectChapterType(boolean subjectChapterType) {
        this.subjectChapterType = subjectChapterType;
    }

    public boolean isSubjectKnowledgeType() {
        return subjectKnowledgeType;
    }

    public void setSubjectKnowledgeType(boolean subjectKnowledgeType) {
        this.subjectKnowledgeType = subjectKnowledgeType;
    }

    /**
     * Parses the JSON with a new Gson each call, so every call returns a new Textbook instance.
     */
    private Textbook getTextBookModel() {
        return new Gson().fromJson(textBook, Textbook.class);
    }

    public void setTextBookModel(Textbook textBookModel) {
        this.textBook = new Gson().toJson(textBookModel);
    }

    /**
     * Never returns null: if parsing yields null, a new Textbook("") is returned instead.
     */
    @NonNull
    public Textbook getTextbook() {
        final Textbook textBookModel = getTextBookModel();
        if (textBookModel == null) {
            return new Textbook("");
        }
        return textBookModel;
    }

    @NonNull
    public SubjectAndStageViewModel getSubjectAndStage() {
        SubjectAndStageViewModel subjectAndStageViewModel = new SubjectAndStageViewModel();
        StageBusinessModel stage = new StageBusinessModel(stageId, stageName, isStageSelected);
        SubjectBusinessModel subject = new SubjectBusinessModel(subjectId, subjectName, isSubjectSelected);

        subject.setChapterType(isSubjectChapterType());
        subject.setKnowledgeType(isSubjectKnowledgeType());

        subjectAndStageViewModel.setStage(stage);
        subjectAndStageViewModel.setSubject(subject);

        return subjectAndStageViewModel;
    }

    /**
     * Copies the eight stage and subject fields. id, textBook and isSaveFromSetting are left
     * unchanged.
     */
    public void setSubjectAndStage(SubjectAndStageViewModel subjectAndStageViewModel) {
        this.stageId = subjectAndStageViewModel.getStage().getId();
        this.stageName = subjectAndStageViewModel.getStage().getName();
        this.isStageSelected = subjectAndStageViewModel.getStage().isSelected();
        this.subjectId = subjectAndStageViewModel.getSubject().getId();
        this.subjectName = subjectAndStageViewModel.getSubject().getName();
        this.isSubjectSelected = subjectAndStageViewModel.getSubject().isSelected();
        this.subjectChapterType = subjectAndStageViewModel.getSubject().isChapterType();
        this.subjectKnowledgeType = subjectAndStageViewModel.getSubject().isKnowledgeType();
    }


    public ChapterParameter() {
    }

    /**
     * Fills the same eight fields as setSubjectAndStage, plus id and the textbook JSON.
     * isSaveFromSetting stays false.
     */
    public ChapterParameter(String chapterId, SubjectAndStageViewModel subjectAndStageViewModel, Textbook TextbookModel) {
        setId(chapterId);
        setStageId(subjectAndStageViewModel.getStage().getId());
        setStageName(subjectAndStageViewModel.getStage().getName());
        setStageSelected(subjectAndStageViewModel.getStage().isSelected());
        setSubjectId(subjectAndStageViewModel.getSubject().getId());
        setSubjectName(subjectAndStageViewModel.getSubject().getName());
        setSubjectSelected(subjectAndStageViewModel.getSubject().isSelected());
        setSubjectChapterType(subjectAndStageViewModel.getSubject().isChapterType());
        setSubjectKnowledgeType(subjectAndStageViewModel.getSubject().isKnowledgeType());
        setTextBookModel(TextbookModel);
    }

    /**
     * Counts as empty if either the rebuilt subject and stage model or the parsed textbook reports
     * empty. getTextbook is used so that a null parse is treated as Textbook("").
     */
    public boolean isEmpty() {
        return getSubjectAndStage().isEmpty() || getTextbook().isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writes six strings and five booleans, each boolean as a byte of 1 or 0. The Parcel
        // constructor must read them in exactly this order, or fields will shift into one another.
        dest.writeString(this.id);
        dest.writeString(this.stageId);
        dest.writeString(this.stageName);
        dest.writeByte(this.isStageSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeByte(this.isSubjectSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subjectChapterType ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subjectKnowledgeType ? (byte) 1 : (byte) 0);
        dest.writeString(this.textBook);
        dest.writeByte((byte) (isSaveFromSetting ? 1 : 0));
    }

    /**
     * Reads back in the order writeToParcel uses, and turns any non-zero byte into true.
     */
    protected ChapterParameter(Parcel in) {
        this.id = in.readString();
        this.stageId = in.readString();
        this.stageName = in.readString();
        this.isStageSelected = in.readByte() != 0;
        this.subjectId = in.readString();
        this.subjectName = in.readString();
        this.isSubjectSelected = in.readByte() != 0;
        this.subjectChapterType = in.readByte() != 0;
        this.subjectKnowledgeType = in.readByte() != 0;
        this.textBook = in.readString();
        isSaveFromSetting = in.readByte() != 0;
    }

    /**
     * Android rebuilds the object from a Parcel through this CREATOR, using the protected Parcel
     * constructor.
     */
    public static final Creator<ChapterParameter> CREATOR = new Creator<ChapterParameter>() {
        @Override
        public ChapterParameter createFromParcel(Parcel source) {
            return new ChapterParameter(source);
        }

        @Override
        public ChapterParameter[] newArray(int size) {
            return new ChapterParameter[size];
        }
    };
}
