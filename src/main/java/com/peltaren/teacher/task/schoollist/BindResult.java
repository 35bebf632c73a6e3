/*
 * Holds a response whose data part carries a single bindCount value, and lets it pass through an
 * Android Parcel. The outer object writes the superclass fields first and then the nested DataBean
 * as a Parcelable. The Parcel constructor reads them back in that same order, so changing either
 * side means changing the other. DataBean parcels its one string field the same way.
 */
package com.peltaren.teacher.task.schoollist;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

public class BindResult extends HttpResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, so the Parcel constructor must call super(in)
        // before reading it back.
        dest.writeParcelable((Parcelable) this.data, flags);
    }

    public BindResult() {
    }

    protected BindResult(Parcel in) {
        super(in);
        // DataBean's own class loader is given so the Parcel can find the nested class when it
        // rebuilds data.
        this.data = (DataBean) in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BindResult> CREATOR = new Parcelable.Creator<BindResult>() {
        @Override
        public BindResult createFromParcel(Parcel source) {
            return new BindResult(source);
        }

        @Override
        public BindResult[] newArray(int size) {
            return new BindResult[size];
        }
    };

    public static class DataBean implements Parcelable {
        /**
         * Kept as a string; nothing here parses it into a number.
         */
        private String bindCount;

        public String getBindCount() {
            return bindCount;
        }

        public void setBindCount(String bindCount) {
            this.bindCount = bindCount;
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.bindCount = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The only field parceled, and DataBean(Parcel) reads exactly this one string back.
            dest.writeString(this.bindCount);
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
