/*
 * Carries a locally generated payment serial number and the order info string returned by the
 * Alipay server, and passes both through an Android Parcel.
 */
package com.zennotor.common.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class ALiPayInfo implements Parcelable {

    /**
     * Both fields start as empty strings, but the setters accept null, and a null survives a
     * Parcel round trip.
     */
    private String serialNum = "";   //  本地支付流水号
    private String aliOrderInfo = "";    //  阿里支付服务器返回的 订单信息

    public ALiPayInfo() {

    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getAliOrderInfo() {
        return aliOrderInfo;
    }

    public void setAliOrderInfo(String aliOrderInfo) {
        this.aliOrderInfo = aliOrderInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serialNum);
        dest.writeString(this.aliOrderInfo);
    }

    /**
     * Reads in the same order writeToParcel writes: serial number first, then order info.
     */
    protected ALiPayInfo(Parcel in) {
        this.serialNum = in.readString();
        this.aliOrderInfo = in.readString();
    }

    public static final Creator<ALiPayInfo> CREATOR = new Creator<ALiPayInfo>() {
        @Override
        public ALiPayInfo createFromParcel(Parcel source) {
            return new ALiPayInfo(source);
        }

        @Override
        public ALiPayInfo[] newArray(int size) {
            return new ALiPayInfo[size];
        }
    };
}
