/*
 * Carries the stage, subject id, city and major type used as parameters for a knowledge task, and
 * passes them between Android components as a Parcelable. The Parcel format always writes all four
 * strings, including a major type left null by the three-argument constructor.
 */
package com.peltaren.teacher.model.practice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class KnowledgeTaskParams implements Parcelable{

	// 学段
	private String stage;
	// 科目
	private String subject_id;
	// 城市
	private String city;
	private String major_type;    //    教师专业

	public String getMajor_type() {
		return major_type;
	}

	public void setMajor_type(String major_type) {
		this.major_type = major_type;
	}

	public KnowledgeTaskParams(String stage, String subject_id, String city, String major_type) {
		super();
		this.stage = stage;
		this.subject_id = subject_id;
		this.city = city;
		this.major_type = major_type;
	}


	/**
	 * Leaves major_type null. setMajor_type can fill it in later.
	 */
	public KnowledgeTaskParams(String stage, String subject_id, String city) {
		super();
		this.stage = stage;
		this.subject_id = subject_id;
		this.city = city;
	}



	/**
	 * True when stage, subject id or city is null or zero-length. major_type is not checked, so an
	 * object built with the three-argument constructor can still count as non-empty.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(this.stage) || TextUtils.isEmpty(this.subject_id) || TextUtils.isEmpty(this.city);
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads the fields back in this same order.
		dest.writeString(this.stage);
		dest.writeString(this.subject_id);
		dest.writeString(this.city);
		dest.writeString(this.major_type);
	}

	protected KnowledgeTaskParams(Parcel in) {
		this.stage = in.readString();
		this.subject_id = in.readString();
		this.city = in.readString();
		this.major_type = in.readString();
	}

	public static final Parcelable.Creator<KnowledgeTaskParams> CREATOR = new Parcelable.Creator<KnowledgeTaskParams>() {
		@Override
		public KnowledgeTaskParams createFromParcel(Parcel source) {
			return new KnowledgeTaskParams(source);
		}

		@Override
		public KnowledgeTaskParams[] newArray(int size) {
			return new KnowledgeTaskParams[size];
		}
	};
}
