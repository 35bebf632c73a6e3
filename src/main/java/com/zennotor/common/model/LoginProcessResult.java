/*
 * Reports the outcome of a login attempt as a success flag plus a LoginStatus and can be passed
 * through a Parcel, with writeToParcel and the Parcel constructor handling the two fields in the
 * same order.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginProcessResult implements Parcelable {
    boolean isSuccess;
    LoginStatus status;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public LoginStatus getStatus() {
        return status;
    }

    public void setStatus(LoginStatus status) {
        this.status = status;
    }

    public String toString(){
        // Calls status.toString() directly, so status must be non-null when this runs.
        return "是否登录成功"+isSuccess()+" 状态信息"+status.toString();
    }

    public LoginProcessResult(){
        isSuccess=false;
        status=LoginStatus.Normal;
    }

    public enum LoginStatus{
        Normal,
        ResetPassword,
        Register
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        // Null status is written as -1 and restored as null; otherwise the ordinal indexes
        // LoginStatus.values(), so the constants' declaration order must stay fixed.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    protected LoginProcessResult(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : LoginStatus.values()[tmpStatus];
    }

    public static final Creator<LoginProcessResult> CREATOR = new Creator<LoginProcessResult>() {
        @Override
        public LoginProcessResult createFromParcel(Parcel source) {
            return new LoginProcessResult(source);
        }

        @Override
        public LoginProcessResult[] newArray(int size) {
            return new LoginProcessResult[size];
        }
    };
}
