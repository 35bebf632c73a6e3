/*
 * Carries a user id and a string map through a Parcel. writeToParcel writes the id, the entry
 * count, then each key and value, and the Parcel constructor reads them back in that same order,
 * so the two must change together.
 */
package com.zennotor.im.consult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ConsultUser implements Parcelable {
    private String userId;
    private Map<String,String> userInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        // userInfo must be non-null here; both constructors set it.
        dest.writeInt(userInfo.size());
        for(Map.Entry<String,String> entry:userInfo.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public ConsultUser() {
        userInfo=new HashMap<>();
    }

    protected ConsultUser(Parcel in) {
        userId=in.readString();
        int infoSize=in.readInt();
        // The map is presized to the written count, and that many key/value string pairs are read
        // back in write order.
        userInfo=new HashMap<>(infoSize);
        for(int i=0;i<infoSize;i++){
            userInfo.put(in.readString(),in.readString());
        }
    }

    public static final Parcelable.Creator<ConsultUser> CREATOR = new Parcelable.Creator<ConsultUser>() {
        @Override
        public ConsultUser createFromParcel(Parcel source) {
            return new ConsultUser(source);
        }

        @Override
        public ConsultUser[] newArray(int size) {
            return new ConsultUser[size];
        }
    };
}
