/*
 * A Parcelable record of per-knowledge-point figures: a total, a knowledge id and name, total and
 * correct question counts, and a proficiency value. writeToParcel writes the six fields in
 * declaration order and the protected Parcel constructor reads them back in that same order.
 * CREATOR rebuilds instances through that constructor.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StudySuggestion implements Parcelable {
	public int total;
	public String knowledgeId;
	public String knowledgeName;
	public int totalQuestionCount;
	public int questionCorrectCount;
	public int proficiency;

	public StudySuggestion() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is int, two strings, then three ints; the Parcel constructor must read in the
		// same sequence, or the ints and strings fall out of step.
		dest.writeInt(this.total);
		dest.writeString(this.knowledgeId);
		dest.writeString(this.knowledgeName);
		dest.writeInt(this.totalQuestionCount);
		dest.writeInt(this.questionCorrectCount);
		dest.writeInt(this.proficiency);
	}

	protected StudySuggestion(Parcel in) {
		this.total = in.readInt();
		this.knowledgeId = in.readString();
		this.knowledgeName = in.readString();
		this.totalQuestionCount = in.readInt();
		this.questionCorrectCount = in.readInt();
		this.proficiency = in.readInt();
	}

	public static final Parcelable.Creator<StudySuggestion> CREATOR = new Parcelable.Creator<StudySuggestion>() {
		@Override
		public StudySuggestion createFromParcel(Parcel source) {
			return new StudySuggestion(source);
		}

		@Override
		public StudySuggestion[] newArray(int size) {
			return new StudySuggestion[size];
		}
	};
}
