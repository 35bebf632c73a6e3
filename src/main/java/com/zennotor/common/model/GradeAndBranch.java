/*
 * Pairs a school grade with a branch, where the branch only counts from Grade.SENIOR_1 up.
 * getBranch, equals, isLegal and toString all ignore it for lower grades. Instances are built from
 * int IDs or strings through Grade.getEnum and Branch.getEnum, and are parcelled by enum ordinal.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zennotor.common.model.e.Branch;
import com.zennotor.common.model.e.Grade;

public class GradeAndBranch implements Parcelable {

	private Grade grade;
	private Branch branch;
	/**
	 * Display names for twelve grades and three stages; nothing in this class reads them.
	 */
	public static String[] GRADE_STR = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};
	public static String[] STAGE_STR = {"小学", "初中", "高中"};
	
	public GradeAndBranch(int gradeId, int stageId) {
		// Passes 0 as the status argument to Branch.getEnum.
		this(gradeId, stageId, 0);
	}

	public GradeAndBranch(int gradeId, int stageId, int status) {
		grade = Grade.getEnum(gradeId, stageId);
		branch = Branch.getEnum(status);
	}

	public GradeAndBranch(@NonNull String grade,@Nullable String stage, @NonNull String subject) {
		this.grade = Grade.getEnum(grade, stage);
		this.branch = Branch.getEnum(subject);
	}

	public Grade getGrade() {
		return grade;
	}

	public void setGrade(Grade grade) {
		this.grade = grade;
	}

	public Branch getBranch() {
		// Depends on the grade: a null, primary or junior grade reports Branch.UNKNOWN even when a
		// branch is stored.
		return (this.grade != null && this.grade.gradeId >= Grade.SENIOR_1.gradeId) ? branch : Branch.UNKNOWN;
	}

	public void setBranch(Branch branch) {
		this.branch = branch;
	}
	
	@Override
	public boolean equals(Object object) {
		if(object != null && object instanceof GradeAndBranch){
			// Compares this object's stored branch with the other's getBranch, so two senior
			// values must hold the same branch. Two junior values with different branches are
			// equal.
			GradeAndBranch gradeAndBranch = (GradeAndBranch) object;
			//年级相同
			return grade == gradeAndBranch.getGrade() &&
					//小学、初中无需比较文理科，反之
					(grade == null || grade.gradeId < Grade.SENIOR_1.gradeId || branch == gradeAndBranch.getBranch());
		}
		return false;
	}
	
	public boolean isLegal(){
		// Legal means a known grade, plus a known branch when the grade is senior; a senior grade
		// with Branch.UNKNOWN is not legal.
		return getGrade()!=null&&getGrade()!=Grade.UNKNOWN&&(getGrade().gradeId < Grade.SENIOR_1.gradeId || (getBranch()!=null&&getBranch()!=Branch.UNKNOWN));
	}

	@Override
	public String toString() {
		// Expects a non-null grade, since a null grade is not UNKNOWN and reaches
		// getRealGradeName.
		String result = "";
		if(grade != Grade.UNKNOWN){
			result += grade.getRealGradeName();
		}
		if(branch != Branch.UNKNOWN && grade.gradeId >= Grade.SENIOR_1.gradeId){
			result += " "+branch.branchName;
		}
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Enums are written by ordinal, with -1 for null, so the writer and reader must share the
		// same Grade and Branch declaration order.
		dest.writeInt(this.grade == null ? -1 : this.grade.ordinal());
		dest.writeInt(this.branch!=null?this.branch.ordinal():-1);
	}

	protected GradeAndBranch(Parcel in) {
		int tmpGrade = in.readInt();
		// -1 restores null, and any other value indexes values() directly.
		this.grade = tmpGrade == -1 ? null : Grade.values()[tmpGrade];
		int tmpMBranch = in.readInt();
		this.branch = tmpMBranch == -1 ? null : Branch.values()[tmpMBranch];
	}

	public static final Parcelable.Creator<GradeAndBranch> CREATOR = new Parcelable.Creator<GradeAndBranch>() {
		@Override
		public GradeAndBranch createFromParcel(Parcel source) {
			return new GradeAndBranch(source);
		}

		@Override
		public GradeAndBranch[] newArray(int size) {
			return new GradeAndBranch[size];
		}
	};
}
