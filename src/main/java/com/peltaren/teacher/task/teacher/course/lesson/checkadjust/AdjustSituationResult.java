/*
 * Holds the server's answer about lesson adjustments (current count, maximum count and fine, all
 * as strings) and turns it into an AdjustSituation model. The result and its nested DataBean are
 * both Parcelable so they can travel between Android components. The parent HttpResult's state is
 * written and read before data, and DataBean's three strings follow one fixed order.
 */
package com.peltaren.teacher.task.teacher.course.lesson.checkadjust;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

public class AdjustSituationResult extends HttpResult {

    /**
     * Null when the response carried no data object; transResultToModel checks for that, and
     * Android's Parcel writes and restores a null Parcelable as null.
     */
    private DataBean data;



    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String current_count;
        private String max_count;
        private String fine;

        public String getCurrent_count() {
            return current_count;
        }

        public void setCurrent_count(String current_count) {
            this.current_count = current_count;
        }

        public String getMax_count() {
            return max_count;
        }

        public void setMax_count(String max_count) {
            this.max_count = max_count;
        }

        public String getFine() {
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        public DataBean() {
        }

        /**
         * Reads the strings in the same order writeToParcel writes them: current_count, max_count,
         * then fine. Reordering either side would swap the values on the way back.
         */
        protected DataBean(Parcel in) {
            this.current_count = in.readString();
            this.max_count = in.readString();
            this.fine = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.current_count);
            dest.writeString(this.max_count);
            dest.writeString(this.fine);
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

    /**
     * Starts from a fresh AdjustSituation and copies only non-null values, so a missing data
     * object or field leaves that property as AdjustSituation's constructor set it. For example,
     * data holding only fine "50" gives a model with fine "50" and untouched counts.
     */
    public AdjustSituation transResultToModel() {
        AdjustSituation model = new AdjustSituation();
        if (data != null) {
            if (data.getCurrent_count() != null) {
                model.setCurrentCount(data.getCurrent_count());
            }

            if (data.getMax_count() != null) {
                model.setMaxCount(data.getMax_count());
            }

            if (data.getFine() != null) {
                model.setFine(data.getFine());
            }
        }
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable((Parcelable) this.data, flags);
    }

    public AdjustSituationResult() {
    }

    /**
     * Must mirror writeToParcel: the parent's state is read first, then data, using DataBean's
     * class loader so the nested type can be resolved.
     */
    protected AdjustSituationResult(Parcel in) {
        super(in);
        this.data = (DataBean) in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdjustSituationResult> CREATOR =
            new Parcelable.Creator<AdjustSituationResult>() {
        @Override
        public AdjustSituationResult createFromParcel(Parcel source) {
            return new AdjustSituationResult(source);
        }

        @Override
        public AdjustSituationResult[] newArray(int size) {
            return new AdjustSituationResult[size];
        }
    };

}
