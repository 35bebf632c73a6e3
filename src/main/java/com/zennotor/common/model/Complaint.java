/*
 * Holds a complaint record: a processing status, a creation time string and a reason. It
 * implements Parcelable, writing the status as its enum ordinal. The nested Status enum pairs each
 * state with a string id and a Chinese display name. getEnum maps an id string back to a constant.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Complaint implements Parcelable {
    /**
     * New complaints start as UNKNOWN with empty strings, so the getters return non-null values
     * until a setter stores null.
     */
    private Complaint.Status status = Complaint.Status.UNKNOWN;
    private String createTime = "";
    private String reason = "";

    public Complaint() {
    }

    public Complaint.Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The status goes into the parcel as its ordinal, with -1 standing for null.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.createTime);
        dest.writeString(this.reason);
    }

    protected Complaint(Parcel in) {
        int tmpStatus = in.readInt();
        // The ordinal is read back by its position in values(), so reordering the constants
        // changes how existing parcels are read; -1 restores null, not UNKNOWN.
        this.status = tmpStatus == -1 ? null : Complaint.Status.values()[tmpStatus];
        this.createTime = in.readString();
        this.reason = in.readString();
    }

    public static final Parcelable.Creator<Complaint> CREATOR = new Parcelable.Creator<Complaint>() {
        @Override
        public Complaint createFromParcel(Parcel source) {
            return new Complaint(source);
        }

        @Override
        public Complaint[] newArray(int size) {
            return new Complaint[size];
        }
    };

    public static enum Status {
        UNKNOWN("-1", "未知"),
        WAIT("1", "待处理"),
        DEALING("2", "处理中"),
        DONE("3", "已处理");

        /**
         * statusId is the string code that getEnum accepts, and statusName is the Chinese label
         * that toString returns.
         */
        public final String statusId;
        public final String statusName;

        private Status(String statusId, String statusName) {
            this.statusId = statusId;
            this.statusName = statusName;
        }

        @Override
        public String toString() {
            return this.statusName;
        }

        public static Complaint.Status getEnum(String statusId) {
            Complaint.Status status;

            // A null statusId throws NullPointerException from the string switch. Any unmatched
            // id, including "-1", maps to UNKNOWN.
            switch (statusId) {
                case "1":
                    status = Complaint.Status.WAIT;
                    break;
                case "2":
                    status = Complaint.Status.DEALING;
                    break;
                case "3":
                    status = Complaint.Status.DONE;
                    break;
                default:
                    status = Complaint.Status.UNKNOWN;
                    break;
            }

            return status;
        }
    }
}
