/*
 * Holds a school time-slot reply and converts it to schedule models. getCurriculumScheduleModel
 * maps the data list of DataBean entries into SelectSchoolTimeModel.TimeDetail objects. The class
 * moves between Android components as a Parcelable whose write and read steps mirror each other.
 */
package com.peltaren.teacher.task.reversecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.SelectSchoolTimeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectSchoolTimeResult extends HttpResult implements Parcelable {
    /**
     * Parcelable requires this static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SelectSchoolTimeResult> CREATOR = new Parcelable.Creator<SelectSchoolTimeResult>() {
        @Override
        public SelectSchoolTimeResult createFromParcel(Parcel source) {
            return new SelectSchoolTimeResult(source);
        }

        @Override
        public SelectSchoolTimeResult[] newArray(int size) {
            return new SelectSchoolTimeResult[size];
        }
    };
    private List<DataBean> data;

    /**
     * Builds a new list with one TimeDetail per entry, in data order. data must be set, and each
     * is_valid must be non-null, because the loop and equals dereference them. An is_valid of "1"
     * gives valid true, and any other string, such as "0", gives false.
     */
    public List<SelectSchoolTimeModel.TimeDetail> getCurriculumScheduleModel() {
        List<SelectSchoolTimeModel.TimeDetail> models = new ArrayList<>();
        for (DataBean dataBean: this.data){
            SelectSchoolTimeModel.TimeDetail model = new SelectSchoolTimeModel.TimeDetail();
            model.setTimeId(dataBean.getTime_id());
            model.setWeekDay(dataBean.getWeekday());
            model.setStartAt(dataBean.getStart_at());
            model.setEndAt(dataBean.getEnd_at());
            model.setValid(dataBean.getIs_valid().equals("1"));
            models.add(model);
        }
        return models;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent's fields are written first and the list last. The Parcel constructor reads in
     * that same order, so changing one side alone would misread the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    public SelectSchoolTimeResult() {
    }

    protected SelectSchoolTimeResult(Parcel in) {
        super(in);
        // readList fills an existing list, so the list is created here first. The DataBean class
        // loader lets the entries be restored.
        this.data = new ArrayList<DataBean>();
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Serializable so that Parcel.writeList can store each entry; all values are kept as strings.
     */
    public static class DataBean implements Serializable {

            public String getIs_valid() {
                return is_valid;
            }

            public void setIs_valid(String is_valid) {
                this.is_valid = is_valid;
            }


        private String is_valid;
        private String time_id;
        private String weekday;
        private String start_at;
        private String end_at;


        public String getTime_id() {
            return time_id;
        }

        public void setTime_id(String time_id) {
            this.time_id = time_id;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

    }
}
