/*
 * Holds one teacher's profile and carries it between Android components as a Parcelable. Most
 * string getters turn a null or empty field into "" through getUnNullString, while some getters
 * compute their result: getShowImages pairs the parallel image id and url lists, getPrices falls
 * back to a single "0", getGrades turns a comma-separated code string into grade names, and
 * getStagesText labels the star level. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any field that is added, removed or moved must change in both
 * places together.
 */
package com.peltaren.teacher.model.teacherhomepage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailInfo implements Parcelable {

    /**
     * Both are plain text; getStagesText compares starLevel with "0" and otherwise appends a
     * suffix to it.
     */
    private String firstName, starLevel;
    private String secondName;
    private String avatarUrl;
    private Gender gender;
    private String introduction;

    /**
     * Raw price strings; getPrices substitutes a one-item list holding "0" when this is null or
     * empty.
     */
    private List<String> prices;

    /**
     * Starts as "", but the public constructor overwrites it with its argument, which may be null;
     * getStages returns it without the null guard most other string getters use.
     */
    private String stages = "";
    private String courseTime;
    private String teachYears;
    private String rebuyRatio;
    private String praiseRatio;
    private List<TeacherCertification> certifications;
    /**
     * Comma-separated numeric grade codes, decoded into names only when getGrades is called.
     */
    private String grades;
    private String teachSubjects;
    private String teachFeature;

    /**
     * showImgUrls and showImgIds are parallel lists: index i of each describes the same image, and
     * getShowImages pairs them only when their sizes match.
     */
    private List<String> showImgUrls, examUrls;

    private List<String> examPids, showImgIds;

    /**
     * Set by setShowImages and carried through the parcel; getShowImages builds its list from
     * showImgIds and showImgUrls instead of reading this field.
     */
    private List<ShowImage> showImages;
    private List<SuccessSample> successSamples;
    private List<TeachExperience> teachExperiences;
    private List<TeachHonor> honors;
    private String city;
    private String birthday;
    private String identify;
    private String district;
    /**
     * Gates getShowImages: when false, that getter yields an empty list whatever the id and url
     * lists contain.
     */
    private boolean hasShowImg;

    /**
     * Builds a new list on every call, so editing the result changes nothing stored here. Example:
     * hasShowImg true, ids [a, b] and urls [u1, u2] give ShowImage(a, u1) and ShowImage(b, u2);
     * ids [a, b] with urls [u1] give an empty list.
     */
    public List<ShowImage> getShowImages() {
        List<ShowImage> list = new ArrayList<>();
        if (hasShowImg && showImgIds != null && showImgUrls != null && showImgUrls.size() == showImgIds.size()) {
            for (int i
                    = 0; i < showImgUrls.size(); i++) {
                ShowImage temp = new ShowImage(showImgIds.get(i), showImgUrls.get(i));
                list.add(temp);
            }
        }
        return list;
    }

    public void setShowImages(List<ShowImage> showImages) {
        this.showImages = showImages;
    }


    public String getStages() {
        return stages;
    }

    public List<String> getShowImgIds() {
        return showImgIds;
    }

    public void setShowImgIds(List<String> showImgIds) {
        this.showImgIds = showImgIds;
    }

    public boolean isHasShowImg() {
        return hasShowImg;
    }

    public void setHasShowImg(boolean hasShowImg) {
        this.hasShowImg = hasShowImg;
    }

    public String getFirstName() {
        return getUnNullString(firstName);
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so the getters that call
     * this never return null.
     */
    private String getUnNullString(String test) {
        return TextUtils.isEmpty(test) ? "" : test;
    }


    /**
     * When prices holds at least one entry, the stored list itself is returned, so the caller's
     * changes reach this object; otherwise a fresh list ["0"] is returned, so the result is never
     * empty.
     */
    public List<String> getPrices() {
        List<String> priceList = new ArrayList<>();
        if (prices != null && prices.size() > 0) {
            priceList = prices;
        } else {
            priceList.add("0");
        }
        return priceList;
    }

    public void setPrices(List<String> prices) {
        this.prices = prices;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return getUnNullString(secondName);
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getAvatarUrl() {
        return getUnNullString(avatarUrl);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getStarLevel() {
        return getUnNullString(starLevel);
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getIntroduction() {
        return getUnNullString(introduction);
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

    public List<TeacherCertification> getCertifications() {
        return certifications;
    }

    /**
     * Collects each certification's type in list order; the result has one entry per
     * certification, duplicates included.
     */
    public List<String> getCertificationType() {
        List<String> listType = new ArrayList<>();
        for (TeacherCertification temp : certifications) {
            listType.add(temp.getType());
        }
        return listType;
    }

    public void setCertifications(List<TeacherCertification> certifications) {
        this.certifications = certifications;
    }

    /**
     * Splits grades on commas, parses each piece with DurationParser.parseInt, looks it up with
     * Grade.getEnum(code, 1) and keeps each gradeName in input order. Example: "2,5" gives two
     * names, first the one for code 2, then the one for code 5.
     */
    public List<String> getGrades() {
        // A null grades becomes "" before splitting, so splitToList never receives null.
        String old = getUnNullString(grades);
        List<String> list = new ArrayList<>();
        for (String a : DisplayFormatUtils.splitToList(old, ",")) {
            String b = Grade.getEnum(DurationParser.parseInt(a), 1).gradeName;
            list.add(b);
        }
        return list;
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

    public List<String> getExamPids() {
        return examPids;
    }

    public void setExamPids(List<String> examPids) {
        this.examPids = examPids;
    }

    public List<String> getExamUrls() {
        return examUrls;
    }

    public void setExamUrls(List<String> examUrls) {
        this.examUrls = examUrls;
    }

    /**
     * Birthday, identify and district are returned as stored and may be null, unlike the getters
     * that go through getUnNullString.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Labels the star level, not stages: "0" gives "未认证", and any other value gets "星级" appended,
     * so "3" gives "3星级" and an empty or null starLevel gives just "星级".
     */
    public String getStagesText() {

        return TextUtils.equals(getStarLevel(), "0") ? "未认证" : getStarLevel() + "星级";
    }


    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Android rebuilds instances from a parcel through this field; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Creator<TeacherDetailInfo> CREATOR = new Creator<TeacherDetailInfo>() {
        @Override
        public TeacherDetailInfo createFromParcel(Parcel in) {
            return new TeacherDetailInfo(in);
        }

        @Override
        public TeacherDetailInfo[] newArray(int size) {
            return new TeacherDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores every argument directly, lists by reference. Some argument names differ from the
     * fields they fill: area fills city, goodRatio fills praiseRatio and charcter fills
     * teachFeature. examPids, examUrls, district, birthday, identify and showImages are not set
     * here and stay null until their setters run.
     */
    public TeacherDetailInfo(String first, String second, String avatar, Gender sexy, String area, String starLevel,
                             String Intro, List<String> showImgUrls, List<String> showImgIds, boolean hasShowImg,
                             List<String> prices, String courseTime, String teachYear, String rebuyRatio, String goodRatio,
                             List<TeacherCertification> certifications, String grades, String subjects, String charcter,
                             List<SuccessSample> samples, List<TeachExperience> experiences, List<TeachHonor> honors,
                             String stages) {
        this.firstName = first;
        this.showImgIds = showImgIds;
        this.secondName = second;
        this.avatarUrl = avatar;
        this.prices = prices;
        this.gender = sexy;
        this.starLevel = starLevel;
        this.introduction = Intro;
        this.showImgUrls = showImgUrls;
        this.hasShowImg = hasShowImg;
        this.courseTime = courseTime;
        this.teachYears = teachYear;
        this.rebuyRatio = rebuyRatio;
        this.praiseRatio = goodRatio;
        this.certifications = certifications;
        this.grades = grades;
        this.teachSubjects = subjects;
        this.teachFeature = charcter;
        this.successSamples = samples;
        this.teachExperiences = experiences;
        this.honors = honors;
        this.city = area;
        this.stages = stages;
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them; a mismatch shifts every later
     * read onto the wrong data.
     */
    protected TeacherDetailInfo(Parcel in) {
        firstName = in.readString();
        secondName = in.readString();
        avatarUrl = in.readString();
        int tmpGender = in.readInt();
        // -1 is the null marker written by writeToParcel; any other value is a Gender ordinal.
        gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        starLevel = in.readString();
        introduction = in.readString();
        // Ids come before urls here and in writeToParcel; changing the order on only one side
        // would swap the two lists.
        showImgIds = in.createStringArrayList();
        showImgUrls = in.createStringArrayList();
        hasShowImg = in.readByte() != 0;
        prices = in.createStringArrayList();
        courseTime = in.readString();
        teachYears = in.readString();
        rebuyRatio = in.readString();
        praiseRatio = in.readString();
        // A typed list needs its element type's CREATOR, and that type must match what
        // writeToParcel wrote at this position.
        certifications = in.createTypedArrayList(TeacherCertification.CREATOR);
        grades = in.readString();
        teachSubjects = in.readString();
        teachFeature = in.readString();
        examPids = in.createStringArrayList();
        examUrls = in.createStringArrayList();
        successSamples = in.createTypedArrayList(SuccessSample.CREATOR);
        teachExperiences = in.createTypedArrayList(TeachExperience.CREATOR);
        honors = in.createTypedArrayList(TeachHonor.CREATOR);
        stages = in.readString();
        city = in.readString();
        district = in.readString();
        birthday = in.readString();
        identify = in.readString();
        showImages = in.createTypedArrayList(ShowImage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(secondName);
        dest.writeString(avatarUrl);
        // Gender travels as its ordinal, so reordering the Gender constants changes which gender
        // an already written value decodes to.
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeString(starLevel);
        dest.writeString(introduction);
        dest.writeStringList(showImgIds);
        dest.writeStringList(showImgUrls);
        // The boolean is stored as one byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        dest.writeByte((byte) (hasShowImg ? 1 : 0));
        dest.writeStringList(prices);
        dest.writeString(courseTime);
        dest.writeString(teachYears);
        dest.writeString(rebuyRatio);
        dest.writeString(praiseRatio);
        dest.writeTypedList(certifications);
        dest.writeString(grades);
        dest.writeString(teachSubjects);
        dest.writeString(teachFeature);
        dest.writeStringList(examPids);
        dest.writeStringList(examUrls);
        dest.writeTypedList(successSamples);
        dest.writeTypedList(teachExperiences);
        dest.writeTypedList(honors);
        dest.writeString(stages);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(birthday);
        dest.writeString(identify);
        dest.writeTypedList(showImages);
    }

}
