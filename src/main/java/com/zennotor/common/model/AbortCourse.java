/*
 * Carries three figures for a course: the total duration of finished lessons, the total duration
 * still remaining, and the tuition still remaining. It implements Parcelable so Android can copy
 * it between components.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AbortCourse implements Parcelable{

	private int usedDuration;  // 已完成（下课）的课程总时长
	private int remainDuration;//剩余的课程总时长
	private long remainMoney; //剩余学费

	public int getUsedDuration() {
		return usedDuration;
	}

	public void setUsedDuration(int usedDuration) {
		this.usedDuration = usedDuration;
	}

	public int getRemainDuration() {
		return remainDuration;
	}

	public void setRemainDuration(int remainDuration) {
		this.remainDuration = remainDuration;
	}

	/**
	 * The long amount is returned as a float, so callers receive a float even though the setter
	 * takes a long.
	 */
	public float getRemainMoney() {
		return remainMoney;
	}

	public void setRemainMoney(long remainMoney) {
		this.remainMoney = remainMoney;
	}


    public AbortCourse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in exactly the order the Parcel constructor reads them back; changing
        // one side alone would shift every later value.
        dest.writeInt(this.usedDuration);
        dest.writeInt(this.remainDuration);
        dest.writeLong(this.remainMoney);
    }

    protected AbortCourse(Parcel in) {
        this.usedDuration = in.readInt();
        this.remainDuration = in.readInt();
        this.remainMoney = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AbortCourse> CREATOR = new Parcelable.Creator<AbortCourse>() {
        @Override
        public AbortCourse createFromParcel(Parcel source) {
            return new AbortCourse(source);
        }

        @Override
        public AbortCourse[] newArray(int size) {
            return new AbortCourse[size];
        }
    };
}
