/* Replacement of the maker's library com.hq.hqlib (not served by any registry): the reply envelope
 * {"state":200,"message":"",...}; result classes extend it with their own fields. */
package com.hq.hqlib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpResult implements Parcelable {
    public static final int STATE_SUCCESS = 200;

    protected int state;
    protected String message;

    public HttpResult() {
    }

    protected HttpResult(Parcel in) {
        state = in.readInt();
        message = in.readString();
    }

    public boolean isSuccess() {
        return state == STATE_SUCCESS;
    }

    public static boolean isSuccess(HttpResult result) {
        return result != null && result.isSuccess();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(message);
    }

    public static final Creator<HttpResult> CREATOR = new Creator<HttpResult>() {
        @Override
        public HttpResult createFromParcel(Parcel source) {
            return new HttpResult(source);
        }

        @Override
        public HttpResult[] newArray(int size) {
            return new HttpResult[size];
        }
    };
}
