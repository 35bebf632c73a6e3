/*
 * Holds a user's profile and status counters and moves them between Android components through a
 * Parcel, or to and from a string through Gson JSON. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Enums cross the parcel as ordinals, with -1
 * standing for null. isBaseProfileComplete, isCertificated and getCity derive answers from the
 * stored fields instead of keeping extra state.
 */
package com.peltaren.teacher.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.model.e.Education;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.TeacherType;
import com.zennotor.common.utils.DisplayFormatUtils;

public class User implements Parcelable {

  public User() {}

  /**
   * Reads the fields in the same sequence writeToParcel uses, including isHasNewClass right after
   * address. Adding, removing or reordering a field on one side only makes every later read take
   * the wrong bytes.
   */
  protected User(final Parcel in) {
    phone = in.readString();
    name = in.readString();
    realName = in.readString();
    imageId = in.readString();
    imageUrl = in.readString();
    final int tmpGender = in.readInt();
    // A -1 restores null. Any other value indexes values(), so reordering Gender constants would
    // turn a stored ordinal into a different constant, for example 1 would now name whichever
    // constant is second.
    gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
    birthday = in.readString();
    address = in.readParcelable(BaseAddress.class.getClassLoader());
    isHasNewClass = in.readByte() != 0;
    final int tmpTeacherType = in.readInt();
    teacherType = tmpTeacherType == -1 ? null : TeacherType.values()[tmpTeacherType];
    teachAge = in.readInt();
    introduction = in.readString();
    final int tmpEducation = in.readInt();
    education = tmpEducation == -1 ? null : Education.values()[tmpEducation];
    graduateSchool = in.readString();
    major = in.readString();
    stars = in.readInt();
    students = in.readInt();
    commentScore = in.readString();
    currentMonthIncome = in.readInt();
    profileCompleteDegree = in.readInt();
    todoNum = in.readInt();
    hasTodayLesson = in.readByte() != 0;
    isCompleteOpenCourse = in.readByte() != 0;
    isCompleteCourseSetting = in.readByte() != 0;
    isHomePageCertificated = in.readByte() != 0;
    status = in.readString();
  }

  public String phone = "";                            // 电话
  public String name = "";                             // 用户名
  public String realName = "";                         // 真实用户名
  public String imageId = "";                          // 头像图片id
  public String imageUrl = "";                         // 头像网络路径
  /**
   * UNKNOWN is the unset marker, so isBaseProfileComplete treats it like null.
   */
  public Gender gender = Gender.UNKNOWN;               // 性别
  public String birthday = "";                             // 生日
  public BaseAddress address;
// 地址
  public TeacherType teacherType = TeacherType.NULL;   // 教师类型
  /**
   * A value of -1 means unset. isBaseProfileComplete accepts any value >= 0, so an age of 0 counts
   * as filled in.
   */
  public int teachAge = -1;                           // 教龄
  public String introduction = "";                         // 简介（自我介绍）
  public Education education = Education.OTHER;        // 学历
  public String graduateSchool = "";                       // 毕业院校
  public String major = "";                                // 专业
  /**
   * isCertificated is true exactly when this is positive.
   */
  public int stars;

  public int students;
  /**
   * Unlike the other strings, this starts as null rather than "".
   */
  public String commentScore;
  public int currentMonthIncome;

  /**
   * Fields that are private and not transient are still written and read by Gson in toJson and
   * fromJson.
   */
  private int profileCompleteDegree = 100;
  private int todoNum = 0;

  private boolean hasTodayLesson = false;       //今天是否有课
  private boolean isCompleteOpenCourse = true;     //是否开课完成，默认true 完成。
  private boolean isCompleteCourseSetting = true; //是否完成开课设置的全部配置流程，默认true 完成。
  private String status;
  private boolean isHomePageCertificated = false;      //是否在首页弹出了证书
  private boolean isHasNewClass;

  public int getProfileCompleteDegree() {
    return profileCompleteDegree;
  }

  public void setProfileCompleteDegree(final int profileCompleteDegree) {
    this.profileCompleteDegree = profileCompleteDegree;
  }

  public int getTodoNum() {
    return todoNum;
  }

  public void setTodoNum(final int todoNum) {
    this.todoNum = todoNum;
  }

  public boolean isHasTodayLesson() {
    return hasTodayLesson;
  }

  public void setHasTodayLesson(final boolean hasTodayLesson) {
    this.hasTodayLesson = hasTodayLesson;
  }

  public boolean isCompleteOpenCourse() {
    return isCompleteOpenCourse;
  }

  public void setCompleteOpenCourse(final boolean completeOpenCourse) {
    isCompleteOpenCourse = completeOpenCourse;
  }

  public boolean isCompleteCourseSetting() {
    return isCompleteCourseSetting;
  }

  public void setCompleteCourseSetting(final boolean completeCourseSetting) {
    isCompleteCourseSetting = completeCourseSetting;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(final String status) {
    this.status = status;
  }

  public boolean isHomePageCertificated() {
    return isHomePageCertificated;
  }

  public void setHomePageCertificated(final boolean homePageCertificated) {
    isHomePageCertificated = homePageCertificated;
  }

  /**
   * Derived only from stars: stars = 0 gives false, and stars = 3 gives true.
   */
  public boolean isCertificated() {
    return stars > 0;
  }

  public boolean isHasNewClass() {
    return isHasNewClass;
  }

  public void setHasNewClass(final boolean hasNewClass) {
    isHasNewClass = hasNewClass;
  }

  /**
   * Requires a non-empty name, a known gender, an address whose province, city and district are
   * all non-empty, a teacher type other than NULL, and teachAge >= 0. Phone, realName, education
   * and the other fields are not checked. A freshly built User fails because gender is UNKNOWN and
   * teachAge is -1.
   */
  public boolean isBaseProfileComplete() {
    return !TextUtils.isEmpty(name)
        && gender != null && gender != Gender.UNKNOWN
        && address != null
        && !TextUtils.isEmpty(address.getProvince())
        && !TextUtils.isEmpty(address.getCity())
        && !TextUtils.isEmpty(address.getDistrict())
        && teacherType != null && teacherType != TeacherType.NULL
        && teachAge >= 0;
  }

  public String toJson() {
    final Gson gson = new Gson();
    final String json = gson.toJson(this);
    return json;
  }

  public static User fromJson(String json) {
    final Gson gson = new Gson();
    // Gson builds the object through the no-argument constructor when one exists, so keys missing
    // from the JSON keep their field defaults, such as teachAge -1.
    final User user = gson.fromJson(json, User.class);
    // When Gson yields null, for instance for null input, a default User is returned, so this
    // method never returns null.
    if (user == null) {
      return new User();
    } else {
      return user;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(phone);
    dest.writeString(name);
    dest.writeString(realName);
    dest.writeString(imageId);
    dest.writeString(imageUrl);
    // The counterpart of the -1 / ordinal decoding in the Parcel constructor. The same convention
    // is used for teacherType and education.
    dest.writeInt(gender == null ? -1 : gender.ordinal());
    dest.writeString(birthday);
    dest.writeParcelable(address, flags);
    // Written ninth, out of declaration order, to match the position where the constructor reads
    // it.
    dest.writeByte(isHasNewClass ? (byte)1 : (byte)0);
    dest.writeInt(teacherType == null ? -1 : teacherType.ordinal());
    dest.writeInt(teachAge);
    dest.writeString(introduction);
    dest.writeInt(education == null ? -1 : education.ordinal());
    dest.writeString(graduateSchool);
    dest.writeString(major);
    dest.writeInt(stars);
    dest.writeInt(students);
    dest.writeString(commentScore);
    dest.writeInt(currentMonthIncome);
    dest.writeInt(profileCompleteDegree);
    dest.writeInt(todoNum);
    dest.writeByte(hasTodayLesson ? (byte)1 : (byte)0);
    dest.writeByte(isCompleteOpenCourse ? (byte)1 : (byte)0);
    dest.writeByte(isCompleteCourseSetting ? (byte)1 : (byte)0);
    dest.writeByte(isHomePageCertificated ? (byte)1 : (byte)0);
    dest.writeString(status);
  }

  /**
   * Android looks up this static CREATOR to rebuild User instances and arrays from a Parcel. It
   * delegates to the protected constructor.
   */
  public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
    @Override
    public User createFromParcel(final Parcel source) {
      return new User(source);
    }

    @Override
    public User[] newArray(final int size) {
      return new User[size];
    }
  };

  public String getCity() {
    // Returns "" when no address is set. Otherwise the city passes through
    // DisplayFormatUtils.toStringOrEmpty.
    return address == null ? "" : DisplayFormatUtils.toStringOrEmpty(address.getCity());
  }
}
