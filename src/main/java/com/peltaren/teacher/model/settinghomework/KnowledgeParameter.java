/*
 * Holds the city, stage, subject and subject-type choices that knowledge-point homework settings
 * work from, flattened into plain string and boolean fields so they can be stored and passed
 * between Android components as a Parcelable. The three-argument constructor and
 * setSubjectAndStage copy values out of a SubjectAndStageViewModel and a CityBusinessModel. In the
 * other direction, getSubjectAndStage, getCityBusinessModel and isEmpty build fresh model objects
 * from the fields on each call. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel carries values by position, not by name.
 */
package com.peltaren.teacher.model.settinghomework;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lidroid.xutils.db.annotation.Column;
import com.peltaren.teacher.model.businessmodel.studymessage.CityBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.StageBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectTypeBusinessModel;
import com.peltaren.teacher.model.viewmodel.SubjectAndStageViewModel;

/**
 * 知识点参数实体管理类
 */
public class KnowledgeParameter implements Parcelable {

    /**
     * Values that tell automatic and manual homework assignment apart; nothing in this class reads
     * them.
     */
    public static final int AUTO_SETTING_HOMEWORK = 111;//自动布置
    public static final int MANUAL_SETTING_HOMEWORK = 222;//手动布置

    /**
     * The xUtils annotation maps this field to the database column "id". getId/setId and
     * getDataBaseId/setDataBaseId all read and write this same field.
     */
    @Column(column = "id")
    private String id = "";
    /**
     * 该生所在城市Id
     */
    private String cityId = "";

    private String cityName = "";

    /**
     * 该生所在省份的名称
     */
    private String provinceName = "";

    private String subjectId = "";

    private String subjectName = "";

    /**
     * Selection flag copied from the subject model. Each of the three groups (stage, subject,
     * subject type) carries its own id, name and selected flag.
     */
    private boolean isSubjectSelected = false;

    /**
     * 该科目是否有章节数据
     */
    private boolean subjectChapterType = true;

    /**
     * 该科目是否有知识点数据
     */
    private boolean subjectKnowledgeType = true;

    /**
     * Category or version entry of the selection, filled from getSubjectType() of the view model.
     */
    private String subjectTypeBusinessId = "";

    private String subjectTypeBusinessName = "";

    private boolean isSubjectTypeBusinessSelected = false;

    private String stageBusinessId = "";

    private String stageBusinessName = "";

    private boolean isStageBusinessSelected = false;

    /**
     * 是否是在设置页面保存的数据
     */
    private boolean isSaveFromSetting = false;

    /**
     * Only this setter and the Parcel round trip change the flag. Neither model-copying path
     * touches it, so it stays false unless it is set here.
     */
    public void setSaveFromSetting(boolean saveFromSetting) {
        isSaveFromSetting = saveFromSetting;
    }

    public boolean isSaveFromSetting() {
        return isSaveFromSetting;
    }

    public KnowledgeParameter() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them: six strings, three flag
     * bytes, two strings, one byte, two strings and two bytes. Any byte other than 0 reads as
     * true.
     */
    protected KnowledgeParameter(Parcel in) {
        id = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        provinceName = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        isSubjectSelected = in.readByte() != 0;
        subjectChapterType = in.readByte() != 0;
        subjectKnowledgeType = in.readByte() != 0;
        subjectTypeBusinessId = in.readString();
        subjectTypeBusinessName = in.readString();
        isSubjectTypeBusinessSelected = in.readByte() != 0;
        stageBusinessId = in.readString();
        stageBusinessName = in.readString();
        isStageBusinessSelected = in.readByte() != 0;
        isSaveFromSetting = in.readByte() != 0;
    }

    /**
     * 实体类入参构造函数
     *
     * @param id                   数据库 id
     * @param subjectAndStageModel 视图参数
     * @param cityBusinessModel    城市参数
     */
    public KnowledgeParameter(String id, SubjectAndStageViewModel subjectAndStageModel, CityBusinessModel cityBusinessModel) {
        //初始化城市数据
        this.cityId = cityBusinessModel.getId();
        this.cityName = cityBusinessModel.getCityName();
        this.provinceName = cityBusinessModel.getProvinceName();
        this.id = id;
        //初始化年级或者学段数据
        this.stageBusinessId = subjectAndStageModel.getStage().getId();
        this.stageBusinessName = subjectAndStageModel.getStage().getName();
        this.isStageBusinessSelected = subjectAndStageModel.getStage().isSelected();
        //初始化科目数据
        this.subjectId = subjectAndStageModel.getSubject().getId();
        this.subjectName = subjectAndStageModel.getSubject().getName();
        this.isSubjectSelected = subjectAndStageModel.getSubject().isSelected();
        this.subjectChapterType = subjectAndStageModel.getSubject().isChapterType();
        this.subjectKnowledgeType = subjectAndStageModel.getSubject().isKnowledgeType();
        //初始化科类或者版本数据
        this.subjectTypeBusinessId = subjectAndStageModel.getSubjectType().getId();
        this.subjectTypeBusinessName = subjectAndStageModel.getSubjectType().getName();
        this.isSubjectTypeBusinessSelected = subjectAndStageModel.getSubjectType().isSelected();

    }


    /**
     * Returns the same field as getId, so the two accessor pairs are interchangeable.
     */
    public String getDataBaseId() {
        return id;
    }

    public void setDataBaseId(String dataBaseId) {
        this.id = dataBaseId;
    }

    public String getCityId() {
        return cityId;
    }


    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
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

    public String getSubjectTypeBusinessId() {
        return subjectTypeBusinessId;
    }

    public void setSubjectTypeBusinessId(String subjectTypeBusinessId) {
        this.subjectTypeBusinessId = subjectTypeBusinessId;
    }

    public String getSubjectTypeBusinessName() {
        return subjectTypeBusinessName;
    }

    public void setSubjectTypeBusinessName(String subjectTypeBusinessName) {
        this.subjectTypeBusinessName = subjectTypeBusinessName;
    }

    public boolean isSubjectTypeBusinessSelected() {
        return isSubjectTypeBusinessSelected;
    }

    public void setSubjectTypeBusinessSelected(boolean subjectTypeBusinessSelected) {
        isSubjectTypeBusinessSelected = subjectTypeBusinessSelected;
    }

    public String getStageBusinessId() {
        return stageBusinessId;
    }

    public void setStageBusinessId(String stageBusinessId) {
        this.stageBusinessId = stageBusinessId;
    }

    public String getStageBusinessName() {
        return stageBusinessName;
    }

    public void setStageBusinessName(String stageBusinessName) {
        this.stageBusinessName = stageBusinessName;
    }

    public boolean isStageBusinessSelected() {
        return isStageBusinessSelected;
    }

    public void setStageBusinessSelected(boolean stageBusinessSelected) {
        isStageBusinessSelected = stageBusinessSelected;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Builds a new view model on each call from the stored fields. The subject is rebuilt through
     * the three-argument constructor from its id, name and selected flag only. Changes made to the
     * returned objects do not flow back into this instance.
     */
    @NonNull
    public SubjectAndStageViewModel getSubjectAndStage() {
        SubjectAndStageViewModel mSubjectAndStageModel = new SubjectAndStageViewModel();
        StageBusinessModel stage = new StageBusinessModel(stageBusinessId, stageBusinessName, isStageBusinessSelected());
        SubjectBusinessModel subject = new SubjectBusinessModel(subjectId, subjectName, isSubjectSelected);
        SubjectTypeBusinessModel subjectType = new SubjectTypeBusinessModel(subjectTypeBusinessId, subjectTypeBusinessName, isSubjectTypeBusinessSelected);
        mSubjectAndStageModel.setStage(stage);
        mSubjectAndStageModel.setSubject(subject);
        mSubjectAndStageModel.setSubjectType(subjectType);
        return mSubjectAndStageModel;
    }

    /**
     * Only cityName and provinceName are passed to the new CityBusinessModel; cityId is not passed
     * to it.
     */
    @NonNull
    public CityBusinessModel getCityBusinessModel() {
        return new CityBusinessModel(cityName, provinceName);
    }

    /**
     * Performs the same copy as the three-argument constructor, minus the city fields and the id.
     * A caller can therefore swap the subject selection while keeping the city and database id.
     * The same non-null requirements apply.
     */
    public void setSubjectAndStage(SubjectAndStageViewModel mSubjectAndStageModel) {
        //初始化年级或者学段数据
        this.stageBusinessId = mSubjectAndStageModel.getStage().getId();
        this.stageBusinessName = mSubjectAndStageModel.getStage().getName();
        this.isStageBusinessSelected = mSubjectAndStageModel.getStage().isSelected();
        //初始化科目数据
        this.subjectId = mSubjectAndStageModel.getSubject().getId();
        this.subjectName = mSubjectAndStageModel.getSubject().getName();
        this.isSubjectSelected = mSubjectAndStageModel.getSubject().isSelected();
        this.subjectChapterType = mSubjectAndStageModel.getSubject().isChapterType();
        this.subjectKnowledgeType = mSubjectAndStageModel.getSubject().isKnowledgeType();
        //初始化科类或者版本数据
        this.subjectTypeBusinessId = mSubjectAndStageModel.getSubjectType().getId();
        this.subjectTypeBusinessName = mSubjectAndStageModel.getSubjectType().getName();
        this.isSubjectTypeBusinessSelected = mSubjectAndStageModel.getSubjectType().isSelected();
    }

    /**
     * True when either rebuilt model reports itself empty. What counts as empty is decided by
     * those models' isEmpty methods, and both models are rebuilt on each call.
     */
    public boolean isEmpty() {
        return getCityBusinessModel().isEmpty() || getSubjectAndStage().isEmpty();
    }

    /**
     * Zero because the Parcel carries no file descriptors, only strings and bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format that the Parcel constructor reads back. A new field must
     * be added at the same position in both places, or every later value shifts into the wrong
     * field. Booleans are written as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(provinceName);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeByte((byte) (isSubjectSelected ? 1 : 0));
        dest.writeByte((byte) (subjectChapterType ? 1 : 0));
        dest.writeByte((byte) (subjectKnowledgeType ? 1 : 0));
        dest.writeString(subjectTypeBusinessId);
        dest.writeString(subjectTypeBusinessName);
        dest.writeByte((byte) (isSubjectTypeBusinessSelected ? 1 : 0));
        dest.writeString(stageBusinessId);
        dest.writeString(stageBusinessName);
        dest.writeByte((byte) (isStageBusinessSelected ? 1 : 0));
        dest.writeByte((byte) (isSaveFromSetting ? 1 : 0));
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel instances.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<KnowledgeParameter> CREATOR = new Creator<KnowledgeParameter>() {
        @Override
        public KnowledgeParameter createFromParcel(Parcel in) {
            return new KnowledgeParameter(in);
        }

        @Override
        public KnowledgeParameter[] newArray(int size) {
            return new KnowledgeParameter[size];
        }
    };
}
