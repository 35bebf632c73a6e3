/*
 * Carries a user id and a session id between Android components as a Parcelable. writeToParcel
 * writes uid and then sessionId, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.peltaren.teacher.model.login;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginSecrets implements Parcelable {
    public int uid;

    public String sessionId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.sessionId);
    }

    public LoginSecrets() {
    }

    /**
     * The read order must mirror writeToParcel: int first, string second.
     */
    protected LoginSecrets(Parcel in) {
        this.uid = in.readInt();
        this.sessionId = in.readString();
    }

    public static final Creator<LoginSecrets> CREATOR = new Creator<LoginSecrets>() {
        @Override
        public LoginSecrets createFromParcel(Parcel source) {
            return new LoginSecrets(source);
        }

        @Override
        public LoginSecrets[] newArray(int size) {
            return new LoginSecrets[size];
        }
    };
}
