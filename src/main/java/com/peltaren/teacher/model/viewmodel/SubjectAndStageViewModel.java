/*
 * Combines a stage, a subject and a subject type picked together as one selection, and makes that
 * selection parcelable so it can be passed between Android components. Each part starts as a new
 * business model built with empty strings. isEmpty and equals look only at stage and subject.
 */
package com.peltaren.teacher.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltaren.teacher.model.businessmodel.studymessage.StageBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectTypeBusinessModel;

/**
 * 年级科目组合
 */
public class SubjectAndStageViewModel implements Parcelable {

  /**
   * Reads stage, subject, subjectType in the same order writeToParcel writes them. Each is read
   * with its own class's loader.
   */
  protected SubjectAndStageViewModel(Parcel in) {
    stage = in.readParcelable(StageBusinessModel.class.getClassLoader());
    subject = in.readParcelable(SubjectBusinessModel.class.getClassLoader());
    subjectType = in.readParcelable(SubjectTypeBusinessModel.class.getClassLoader());
  }

  public static final Creator<SubjectAndStageViewModel> CREATOR =
      new Creator<SubjectAndStageViewModel>() {
        @Override
        public SubjectAndStageViewModel createFromParcel(Parcel in) {
          return new SubjectAndStageViewModel(in);
        }

        @Override
        public SubjectAndStageViewModel[] newArray(int size) {
          return new SubjectAndStageViewModel[size];
        }
      };

  public SubjectAndStageViewModel() {
  }

  /**
   * 年级
   */
  private StageBusinessModel stage = new StageBusinessModel("", "", true);

  /**
   * 科目
   */
  private SubjectBusinessModel subject = new SubjectBusinessModel("", "", true);

  /**
   * 科目类型
   */
  private SubjectTypeBusinessModel subjectType = new SubjectTypeBusinessModel("", "", false);


  public StageBusinessModel getStage() {
    return stage;
  }

  public void setStage(StageBusinessModel stage) {
    this.stage = stage;
  }

  public SubjectBusinessModel getSubject() {
    return subject;
  }

  public void setSubject(SubjectBusinessModel subject) {
    this.subject = subject;
  }

  public SubjectTypeBusinessModel getSubjectType() {
    return subjectType;
  }

  public void setSubjectType(SubjectTypeBusinessModel subjectType) {
    this.subjectType = subjectType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // This order must match the Parcel constructor. Inserting a field here alone shifts every
    // later read.
    parcel.writeParcelable(stage, i);
    parcel.writeParcelable(subject, i);
    parcel.writeParcelable(subjectType, i);
  }

  /**
   * Takes this type rather than Object, so it overloads Object.equals instead of overriding it.
   * Only subject and stage are compared, so two selections that differ only in subjectType count
   * as equal here.
   */
  public boolean equals(final SubjectAndStageViewModel t) {
    return subject.equals(t.subject) && stage.equals(t.getStage());
  }

  /** 判断数据是否为空 */
  public boolean isEmpty() {
    // True if either stage or subject is null or has an empty name; subjectType is ignored.
    // Short-circuit evaluation checks each null before its getName call.
    return stage == null || TextUtils.isEmpty(stage.getName())
        || subject == null || TextUtils.isEmpty(subject.getName());

  }
}
