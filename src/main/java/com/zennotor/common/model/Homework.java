/*
 * Holds one homework assignment's settings and status and moves it between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed sequence and the Parcel constructor
 * reads them back in that same sequence, so the two must change together; CREATOR is what Android
 * calls to rebuild an instance. Both enums travel as ordinals with -1 standing for null, while the
 * nested getEnum methods turn string codes into constants and fall back to a default for any code
 * they don't list.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennotor.common.model.e.EvaluateTag;
import com.zennotor.common.model.lesson.PhotoQuestion;

import java.util.ArrayList;
import java.util.List;

public class Homework implements Parcelable {

    private String subjectId = "";
    /**
     * Starts as MANUAL, but a parcel that carried a null provideType restores it as null rather
     * than this default.
     */
    private ProvideType provideType = ProvideType.MANUAL;
    private PhotoQuestion photoQuestion = new PhotoQuestion();
    private PhotoQuestion photoQuestionAnswer = new PhotoQuestion();
    private List<ChoiceQuestion> choiceQuestions = new ArrayList<>();
    private List<String> questionIds = new ArrayList<>(0);

    private String stageId = "";
    private String materialId = "";
    private String chooseType = "";

    private String id = "";
    private String name = "";
    /**
     * Kept as a raw string code next to the completeStatus enum and parcelled separately; its "-1"
     * default matches no case in CompleteStatus.getEnum, which would map it to DONE.
     */
    private String completeStatusDeprecated = "-1";
    private CompleteStatus completeStatus = CompleteStatus.DONE;
    private String createdTime = "";
    /**
     * -1 is the starting value until a count is set, and it is parcelled as-is.
     */
    private int questionAmount = -1;
    private String teacherEvaluateMsg = "";
    private EvaluateTag teacherEvaluateTag = EvaluateTag.BEST;

    public Homework() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them; reading one out of place
     * shifts every later value and can make the enum lookups throw.
     */
    protected Homework(Parcel in) {
        subjectId = in.readString();
        int tmpProvideType = in.readInt();
        // The stored int is the constant's ordinal, so values()[n] restores the right constant
        // only while the declaration order of ProvideType is unchanged; -1 marks a written null.
        provideType = tmpProvideType == -1 ? null : ProvideType.values()[tmpProvideType];
        photoQuestion = in.readParcelable(PhotoQuestion.class.getClassLoader());
        photoQuestionAnswer = in.readParcelable(PhotoQuestion.class.getClassLoader());
        // Pairs with writeTypedList, rebuilding each element through ChoiceQuestion.CREATOR.
        choiceQuestions = in.createTypedArrayList(ChoiceQuestion.CREATOR);
        questionIds = in.createStringArrayList();
        stageId = in.readString();
        materialId = in.readString();
        chooseType = in.readString();
        id = in.readString();
        name = in.readString();
        completeStatusDeprecated = in.readString();
        int tmpCompleteStatus = in.readInt();
        // Same ordinal-or-minus-one scheme as provideType; the deprecated string code and this
        // enum are restored independently and are not reconciled.
        completeStatus = tmpCompleteStatus == -1 ? null : CompleteStatus.values()[tmpCompleteStatus];
        createdTime = in.readString();
        questionAmount = in.readInt();
        teacherEvaluateMsg = in.readString();
        // readParcelable needs EvaluateTag to implement Parcelable; the class loader lets the
        // framework find its creator.
        teacherEvaluateTag = in.readParcelable(EvaluateTag.class.getClassLoader());
    }

    /**
     * A homework counts as published once it has an id; a null or "" id gives false.
     */
    public boolean isPublished() {
        return !TextUtils.isEmpty(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Deprecated
    public void setCompleteStatusDeprecated(String completeStatusDeprecated) {
        this.completeStatusDeprecated = completeStatusDeprecated;
    }

    public CompleteStatus getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(CompleteStatus completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public ProvideType getProvideType() {
        return provideType;
    }

    public void setProvideType(ProvideType provideType) {
        this.provideType = provideType;
    }

    public String getTeacherEvaluateMsg() {
        return teacherEvaluateMsg;
    }

    public void setTeacherEvaluateMsg(String teacherEvaluateMsg) {
        this.teacherEvaluateMsg = teacherEvaluateMsg;
    }

    public EvaluateTag getTeacherEvaluateTag() {
        return teacherEvaluateTag;
    }

    public void setTeacherEvaluateTag(EvaluateTag teacherEvaluateTag) {
        this.teacherEvaluateTag = teacherEvaluateTag;
    }

    /**
     * Returns the stored list itself, so callers that add to it change this object's state.
     */
    public List<String> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(List<String> questionIds) {
        this.questionIds = questionIds;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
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

    public String getCompleteStatusDeprecated() {
        return completeStatusDeprecated;
    }

    public PhotoQuestion getPhotoQuestion() {
        return photoQuestion;
    }

    public void setPhotoQuestion(PhotoQuestion photoQuestion) {
        this.photoQuestion = photoQuestion;
    }

    public PhotoQuestion getPhotoQuestionAnswer() {
        return photoQuestionAnswer;
    }

    public void setPhotoQuestionAnswer(PhotoQuestion photoQuestionAnswer) {
        this.photoQuestionAnswer = photoQuestionAnswer;
    }

    public List<ChoiceQuestion> getChoiceQuestions() {
        return choiceQuestions;
    }

    public void setChoiceQuestions(List<ChoiceQuestion> choiceQuestions) {
        this.choiceQuestions = choiceQuestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectId);
        // Null is written as -1 so the reader can tell it apart from ordinal 0.
        dest.writeInt(provideType == null ? -1 : provideType.ordinal());
        dest.writeParcelable(photoQuestion, flags);
        dest.writeParcelable(photoQuestionAnswer, flags);
        // Read back with createTypedArrayList, which needs the same element type.
        dest.writeTypedList(choiceQuestions);
        dest.writeStringList(questionIds);
        dest.writeString(stageId);
        dest.writeString(materialId);
        dest.writeString(chooseType);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(completeStatusDeprecated);
        dest.writeInt(completeStatus == null ? -1 : completeStatus.ordinal());
        dest.writeString(createdTime);
        dest.writeInt(questionAmount);
        dest.writeString(teacherEvaluateMsg);
        dest.writeParcelable(teacherEvaluateTag, flags);
    }

    public static final Creator<Homework> CREATOR = new Creator<Homework>() {
        @Override
        public Homework createFromParcel(Parcel in) {
            return new Homework(in);
        }

        @Override
        public Homework[] newArray(int size) {
            return new Homework[size];
        }
    };

    /**
     * Status codes "0", "1" and "2" arrive as strings; statusName is the display text that
     * toString returns.
     */
    public enum CompleteStatus {

        NO_HOMEWORK("0", "无作业"),
        NOT_DONE("1", "未完成"),
        DONE("2", "已完成");

        public final String statusId;
        public final String statusName;


        CompleteStatus(final String statusId, final String statusName) {
            this.statusId = statusId;
            this.statusName = statusName;
        }

        /**
         * Only "0" and "1" have their own cases; every other code, including "2", "-1" or an
         * unknown value, becomes DONE. A null argument throws NullPointerException, as any switch
         * on a null String does.
         */
        public static CompleteStatus getEnum(final String statusId) {
            CompleteStatus completeStatus;
            switch (statusId) {
                case "0":
                    completeStatus = NO_HOMEWORK;
                    break;
                case "1":
                    completeStatus = NOT_DONE;
                    break;
                default:
                    completeStatus = DONE;
                    break;
            }
            return completeStatus;
        }

        @Override
        public String toString() {
            return statusName;
        }
    }

    /**
     * typeId 0, 1, 2 equals each constant's ordinal, but parcelling uses the ordinal, not typeId.
     */
    public enum ProvideType {

        INTELLIGENCE(0, "智能出题"),
        MANUAL(1, "手动出题"),
        PHOTOGRAPH(2, "拍照出题");

        public final int typeId;
        public final String describe;

        ProvideType(final int typeId, final String describe) {
            this.typeId = typeId;
            this.describe = describe;
        }

        /**
         * "1" gives MANUAL, "2" gives PHOTOGRAPH, and anything else, "0" included, gives
         * INTELLIGENCE; a null argument throws NullPointerException.
         */
        public static ProvideType getEnum(final String provideType) {
            ProvideType tempProvideType;
            switch (provideType) {
                case "1":
                    tempProvideType = MANUAL;
                    break;
                case "2":
                    tempProvideType = PHOTOGRAPH;
                    break;
                default:
                    tempProvideType = INTELLIGENCE;
                    break;
            }
            return tempProvideType;
        }

        @Override
        public String toString() {
            return describe;
        }

    }
}
