/*
 * Parcelable base model that tracks one flag saying whether data has been filled in. That flag is
 * the only state written to and read back from a Parcel, as a single byte.
 */
package com.zennotor.common.activtiy.basemodule.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModel implements Parcelable {
	private boolean haveValue;
	
	public boolean isEmpty(){
		return !haveValue;
	}
	
	public boolean isValued(){
		return haveValue;
	}
	
	public void haveSetValue(){
		haveValue = true;
	}
	
	public void charge(){
		haveValue = true;
	}
	
	public void clear(){
		haveValue = false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.haveValue ? (byte) 1 : (byte) 0);
	}

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
        this.haveValue = in.readByte() != 0;
    }

}
