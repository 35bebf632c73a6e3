/*
 * Holds the teacher details shown on a teacher's profile screen and passes them through an Android
 * Parcel. Most string getters turn null or empty fields into "" through getUnNullString, while a
 * few add fixed text: the name gains a 老师 suffix, and an empty introduction falls back to a stock
 * sentence. getGrades and getPrices derive display values from comma-separated strings, mapping
 * grade codes through GradeAndBranch.GRADE_STR and splitting price text into a list. List getters
 * hand back the stored lists themselves, so changes a caller makes are seen by this object.
 */
package com.zennotor.common.model.teacherpagemodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennotor.common.model.GradeAndBranch;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师个人中心界面显示的老师详情
 */

public class TeacherDetailInfo implements Parcelable{

    private String id;
    /**
     * Both phone fields start with the same preset number and keep it unless a constructor or
     * setter replaces it. assistantPhone has no constructor argument.
     */
    private String phoneNum = "4001234567";
    private String assistantPhone = "4001234567";   //老师 助理联系电话
    private String surName;
    private String name;
    private String avatarUrl;
    private String gender;
    private String starLevel;
    private String introduction;
    private List<String> showImgUrls;
    private String bottomPrice;
    private String highPrice;
    private String courseTime;
    private String teachYears;
    private String rebuyRatio;
    private String praiseRatio;
    private List<String> certifications;
    private List<String> examinationUrls;    //资格证列表
    private List<String> examinationPids;        //资格证ID
    /**
     * Holds comma-separated one-based grade codes, which getGrades turns into names.
     */
    private String grades;
    private List<String> prices;
    private String teachSubjects;
    private String teachFeature;
    private List<SuccessSample> successSamples;
    private List<TeachExperience> teachExperiences;
    private List<TeachHonor> honors;
    private String city;
    private boolean isBuyCourse;    //是否购买了课程
    private String accountId;   //云帐号
    private String stages;

    public String getStages() {
        return stages;
    }

    public List<String> getExaminationPids() {
        return examinationPids;
    }

    public List<String> getExaminationUrls() {
        return examinationUrls;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isBuyCourse() {
        return isBuyCourse;
    }

    /**
     * Fills only the basic identity fields. phoneNum is overwritten with the argument, even null,
     * while assistantPhone keeps its preset value.
     */
    public TeacherDetailInfo(String id, String phoneNum, String name, String gender, String avatarUrl) {
        this.id = id;
        this.phoneNum = phoneNum;
        this.name = name;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
    }

    /**
     * Stores the given lists as references, not copies. id and city are not set here, so id stays
     * null and both phone fields keep their preset values.
     */
    public TeacherDetailInfo(String surName, String name, String avatarUrl, String gender, String location, String starLevel, String introduction, List<String> showImgUrls, String bottomPrice, String highPrice, String courseTime, String teachYears, String rebuyRatio, String praiseRatio, List<String> certifications, String grades, String teachSubjects, String teachFeature, List<SuccessSample> successSamples, List<TeachExperience> teachExperiences, List<TeachHonor> honors, boolean isBuyCourse,String accountId,List<String> examinationPids,List<String> examinationUrls,String stages) {
        this.surName = surName;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
        this.starLevel = starLevel;
        this.introduction = introduction;
        this.showImgUrls = showImgUrls;
        this.bottomPrice = bottomPrice;
        this.highPrice = highPrice;
        this.courseTime = courseTime;
        this.teachYears = teachYears;
        this.rebuyRatio = rebuyRatio;
        this.praiseRatio = praiseRatio;
        this.certifications = certifications;
        this.grades = grades;
        this.teachSubjects = teachSubjects;
        this.teachFeature = teachFeature;
        this.successSamples = successSamples;
        this.teachExperiences = teachExperiences;
        this.honors = honors;
        this.isBuyCourse = isBuyCourse;
        this.accountId = accountId;
        this.examinationPids = examinationPids;
        this.examinationUrls = examinationUrls;
        this.stages = stages;
    }


    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAssistantPhone() {
        return assistantPhone;
    }

    public void setAssistantPhone(String assistantPhone) {
        this.assistantPhone = assistantPhone;
    }

    public String getSurName() {
        return getUnNullString(surName);
    }

    /**
     * Maps null and "" alike to "", so callers can concatenate or compare without null checks.
     */
    private String getUnNullString(String surNameStr) {
        return TextUtils.isEmpty(surNameStr)?"":surNameStr;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    /**
     * The suffix is added even when name is null or empty, so such a teacher shows as just "老师".
     */
    public String getName() {
        return getUnNullString(name)+"老师";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return getUnNullString(avatarUrl);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGender() {
        return getUnNullString(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStarLevel() {
        return getUnNullString(starLevel);
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getIntroduction() {
        // The stock sentence replaces both null and empty text, but a stored introduction of only
        // spaces is returned as is.
        return (TextUtils.isEmpty(introduction))?"好老师就在身边，教师的最大幸福就是把每一个学生送往理想的彼岸~":introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<String> getShowImgUrls() {
        return showImgUrls;
    }

    public void setShowImgUrls(List<String> showImgUrls) {
        this.showImgUrls = showImgUrls;
    }

    /**
     * Returns the raw text, which may hold several comma-separated prices; getPrices splits it
     * into a list.
     */
    public String getBottomPrice() {
        return getUnNullString(bottomPrice);
    }
    public void setBottomPrice(String bottomPrice) {
        this.bottomPrice = bottomPrice;
    }

    public String getHighPrice() {
        return getUnNullString(highPrice);
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public String getCourseTime() {
        return getUnNullString(courseTime);
    }
    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getTeachYears() {
        return getUnNullString(teachYears);
    }

    public void setTeachYears(String teachYears) {
        this.teachYears = teachYears;
    }

    public String getRebuyRatio() {
        return getUnNullString(rebuyRatio);
    }

    public void setRebuyRatio(String rebuyRatio) {
        this.rebuyRatio = rebuyRatio;
    }

    public String getPraiseRatio() {
        return getUnNullString(praiseRatio);
    }

    public void setPraiseRatio(String praiseRatio) {
        this.praiseRatio = praiseRatio;
    }

    public List<String> getCertifications() {
        return certifications;
    }
    public void setCertifications(List<String> certifications) {
        this.certifications = certifications;
    }

    public String getGrades() {
        // For example, "3" returns GRADE_STR[2] with no trailing space, and "1,3" returns
        // GRADE_STR[0] and GRADE_STR[2], each followed by two spaces.
        String gradesStr = getUnNullString(grades);
        String gradeStrs = "";
        if (gradesStr.equals("")) {
            return "";
        }
        if (!gradesStr.contains(",")){
            // A code that is not an integer throws NumberFormatException, and a code below 1 or
            // past the table length throws ArrayIndexOutOfBoundsException; neither is caught here.
            return GradeAndBranch.GRADE_STR[Integer.valueOf(gradesStr)-1];
        }
        // String.split drops trailing empty pieces, so "1,3," behaves like "1,3". An empty piece
        // in the middle, as in "1,,3", fails in Integer.valueOf.
        String[] strs = gradesStr.split(",");
        for (String str : strs) {
            gradeStrs += GradeAndBranch.GRADE_STR[Integer.valueOf(str) - 1] + "  ";
        }
        return gradeStrs;
    }
    public void setGrades(String grades) {
        this.grades = grades;
    }

    public String getTeachSubjects() {
        return getUnNullString(teachSubjects);
    }

    public void setTeachSubjects(String teachSubjects) {
        this.teachSubjects = teachSubjects;
    }

    public String getTeachFeature() {
        return getUnNullString(teachFeature);
    }

    public void setTeachFeature(String teachFeature) {
        this.teachFeature = teachFeature;
    }

    public List<SuccessSample> getSuccessSamples() {
        return successSamples;
    }

    public void setSuccessSamples(List<SuccessSample> successSamples) {
        this.successSamples = successSamples;
    }

    public List<TeachExperience> getTeachExperiences() {
        return teachExperiences;
    }

    public void setTeachExperiences(List<TeachExperience> teachExperiences) {
        this.teachExperiences = teachExperiences;
    }

    public List<TeachHonor> getHonors() {
        return honors;
    }

    public void setHonors(List<TeachHonor> honors) {
        this.honors = honors;
    }

    public String getCity() {
        return getUnNullString(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one for one.
     * Inserting, removing or reordering a field needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.phoneNum);
        dest.writeString(this.assistantPhone);
        dest.writeString(this.surName);
        dest.writeString(this.name);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.gender);
        dest.writeString(this.starLevel);
        dest.writeString(this.introduction);
        // writeStringList writes a null list as a length of -1, and createStringArrayList turns
        // that back into null, so null lists come back as null after a round trip.
        dest.writeStringList(this.showImgUrls);
        dest.writeString(this.bottomPrice);
        dest.writeString(this.highPrice);
        dest.writeString(this.courseTime);
        dest.writeString(this.teachYears);
        dest.writeString(this.rebuyRatio);
        dest.writeString(this.praiseRatio);
        dest.writeStringList(this.certifications);
        dest.writeString(this.grades);
        dest.writeString(this.teachSubjects);
        dest.writeString(this.teachFeature);
        // Each element writes its own fields through its writeToParcel. A null list is written as
        // -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(this.successSamples);
        dest.writeTypedList(this.teachExperiences);
        dest.writeTypedList(this.honors);
        dest.writeString(this.city);
    }

    /**
     * Field initialisers run before this body, so the preset phone numbers are replaced by
     * whatever was parceled, null included.
     */
    protected TeacherDetailInfo(Parcel in) {
        this.id = in.readString();
        this.phoneNum = in.readString();
        this.assistantPhone = in.readString();
        this.surName = in.readString();
        this.name = in.readString();
        this.avatarUrl = in.readString();
        this.gender = in.readString();
        this.starLevel = in.readString();
        this.introduction = in.readString();
        this.showImgUrls = in.createStringArrayList();
        this.bottomPrice = in.readString();
        this.highPrice = in.readString();
        this.courseTime = in.readString();
        this.teachYears = in.readString();
        this.rebuyRatio = in.readString();
        this.praiseRatio = in.readString();
        this.certifications = in.createStringArrayList();
        this.grades = in.readString();
        this.teachSubjects = in.readString();
        this.teachFeature = in.readString();
        // Each list is rebuilt with its element type's CREATOR, so each element class must keep
        // its own write and read orders in step.
        this.successSamples = in.createTypedArrayList(SuccessSample.CREATOR);
        this.teachExperiences = in.createTypedArrayList(TeachExperience.CREATOR);
        this.honors = in.createTypedArrayList(TeachHonor.CREATOR);
        this.city = in.readString();
    }

    /**
     * Builds the list from bottomPrice. Null or "" gives ["0"], "80" gives ["80"], and "80,,120"
     * gives ["80", "120"] because empty pieces are skipped.
     */
    public List<String> getPrices() {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(bottomPrice)){
            list = new ArrayList<>();
            list.add("0");
        }else if (!bottomPrice.contains(",")){
            list = new ArrayList<>();
            list.add(bottomPrice);
        }else {
            // Reached only when bottomPrice has a comma. A string of just "," yields an empty
            // list, not ["0"].
            String[] strs = bottomPrice.split(",");
            for (int i = 0;i<strs.length;i++){
                if (!TextUtils.isEmpty(strs[i])){
                    list.add(strs[i]);
                }
            }
        }
        return list;
    }

    /**
     * Rebuilds an instance through the protected Parcel constructor, which expects the layout
     * writeToParcel produced.
     */
    public static final Creator<TeacherDetailInfo> CREATOR = new Creator<TeacherDetailInfo>() {
        @Override
        public TeacherDetailInfo createFromParcel(Parcel source) {
            return new TeacherDetailInfo(source);
        }

        @Override
        public TeacherDetailInfo[] newArray(int size) {
            return new TeacherDetailInfo[size];
        }
    };
}
