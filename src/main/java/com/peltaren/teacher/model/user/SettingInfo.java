/*
 * Holds three string-valued settings: a star value and two flags, one for whether a teaching time
 * is set and one for whether a classroom is bound. The constructor supplies all three together,
 * and each can then be read or replaced on its own.
 */
package com.peltaren.teacher.model.user;

public class SettingInfo {

  private String star;
  private String isSetTeachTime;   //绑定教学时间
  private String isBindClassroom;   //绑定教室

  /**
   * The starCount argument is stored in the star field. No value is checked, so null or empty
   * strings are kept as given.
   */
  public SettingInfo(String starCount, String isSetTeachTime, String isBindClassroom) {
    this.star = starCount;
    this.isSetTeachTime = isSetTeachTime;
    this.isBindClassroom = isBindClassroom;
  }

  public String getStar() {
    return star;
  }

  public void setStar(String star) {
    this.star = star;
  }

  public String getIsBindClassroom() {
    return isBindClassroom;
  }

  public void setIsBindClassroom(String isBindClassroom) {
    this.isBindClassroom = isBindClassroom;
  }

  public String getIsSetTeachTime() {
    return isSetTeachTime;
  }

  public void setIsSetTeachTime(String isSetTeachTime) {
    this.isSetTeachTime = isSetTeachTime;
  }
}
