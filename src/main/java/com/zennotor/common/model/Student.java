/*
 * Holds a student's profile fields and works out a display label from name or mobile. It is
 * Parcelable: writeToParcel and the Parcel constructor handle the fields in one shared order, and
 * gender and major are sent as ordinals, with -1 meaning null.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennotor.common.R;
import com.zennotor.common.model.e.Gender;

public class Student implements Parcelable {

    private String id = "";
    private String name = "";
    private String mobile = "";
    private Gender gender = Gender.UNKNOWN;
    private String iconUrl = "";
    private String accountId = "";
    private String courseName = "";
    private Major major = Major.NONE;
    private String city = "";

    public Student() {
    }

    /**
     * Fields not passed in keep their "" or default enum values.
     */
    public Student(String name, Gender gender, String iconUrl) {
        this.name = name;
        this.gender = gender;
        this.iconUrl = iconUrl;
    }

    public Student(String id, String name, String mobile, Gender gender, String iconUrl) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.gender = gender;
        this.iconUrl = iconUrl;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Major getMajor() {
        return major;
    }

    public void setMajor(Major major) {
        this.major = major;
    }

    /**
     * Prefers the stored name; if it is empty and mobile has more than 4 characters, returns the
     * last four, so "12345678" gives "5678". A mobile of exactly 4 characters does not qualify,
     * and the empty name is returned.
     */
    public String getName() {
        //当name为空且手机号码长度大于4时，使用手机号后四位数表示用户
        if (TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(mobile) && mobile.length() > 4) {
            return mobile.substring(mobile.length() - 4, mobile.length());
        } else
            return name;
    }

    /**
     * Unlike getName, never returns an empty value: the name if set, else the last four mobile
     * characters, or the whole mobile when it has fewer than 4, else the fixed placeholder. A
     * 4-character mobile is returned whole here.
     */
    public String getNameOrNumber(){
        String realName = "无名学霸";
        if(!TextUtils.isEmpty(this.name)){
            realName = this.name;
        }else if(!TextUtils.isEmpty(this.mobile)){
            int length = mobile.length();
            realName = length>=4?mobile.substring(length - 4, length):this.mobile;
        }
        return realName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * MALE and FEMALE map to drawables; any other value gives 0, which is not a valid resource id,
     * and a null gender throws NullPointerException from the switch.
     */
    public static int getGenderRes(Gender gender) {
        int genderRes = 0;
        switch (gender) {
            case MALE:
                genderRes = R.drawable.ic_male;
                break;
            case FEMALE:
                genderRes = R.drawable.ic_female;
                break;
        }
        return genderRes;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Reads in the order writeToParcel writes; gender and major are restored from their ordinals,
     * or null for -1.
     */
    protected Student(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
        int tmpGender = in.readInt();
        gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        iconUrl = in.readString();
        accountId = in.readString();
        courseName = in.readString();
        int tmpMajor = in.readInt();
        major = tmpMajor == -1 ? null : Major.values()[tmpMajor];
        city = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
        // Ordinals depend on declaration order, so reordering Gender or Major constants changes
        // what a written value means when read back.
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeString(iconUrl);
        dest.writeString(accountId);
        dest.writeString(courseName);
        dest.writeInt(major == null ? -1 : major.ordinal());
        dest.writeString(city);
    }

    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel in) {
            return new Student(in);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };
}
