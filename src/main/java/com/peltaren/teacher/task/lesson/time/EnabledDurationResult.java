/*
 * Holds the dates and time slots a lesson can be moved to, and loads them into the primary store
 * of SessionCache. convertEnabledLessonDurationMap clears that store first. For each date it then
 * turns the slots into Duration objects and stores them under a key made of the date text, a space
 * and the weekday. The class is also Parcelable: it writes the base fields first and then the date
 * list.
 */
package com.peltaren.teacher.task.lesson.time;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.activity.lessondetail.changelessonactivity.SessionCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课的可用时间的请求结果
 */

public class EnabledDurationResult extends HttpResult {
    public static final String EMPTY = "";
    public static final String SPACE = " ";

    /**
     * Each Date holds its date text and the time slots offered on that day.
     */
    private List<Date> data;

    public static class Date implements Serializable {
        public List<Time> time;
        private String date;
    }

    public static class Time implements Serializable {
        public String teach_at;
        public String break_at;
    }

    public List<Date> getData() {
        return data;
    }

    public void setData(List<Date> data) {
        this.data = data;
    }

    public void convertEnabledLessonDurationMap() {
        SessionCache sessionCache = SessionCache.getInstance();
        // clearPrimary runs once, before any putPrimary call for this response.
        sessionCache.clearPrimary();
        for (Date date : data) {
            ArrayList<Duration> durationList = convertLessonDurationList(date.time);
            String week = EMPTY;
            try {
                week = DateUtils.getWeekDay(DurationParser.orEmpty(date.date));
            } catch (Exception igored) {
                igored.printStackTrace();
            }
            sessionCache.putPrimary(DurationParser.orEmpty(date.date) + SPACE + week, durationList);
        }
    }

    /**
     * Keeps slot order, so two Time entries give two Durations, each built from the converted
     * teach_at and then break_at.
     */
    private ArrayList<Duration> convertLessonDurationList(List<Time> timeList) {
        ArrayList<Duration> durations = new ArrayList<>();
        for (Time time : timeList) {
            durations.add(new Duration(DurationParser.toTime(time.teach_at), DurationParser.toTime(time.break_at)));
        }
        return durations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Date list is written after the base fields; the Parcel constructor must read them
        // back in that same order.
        dest.writeList(this.data);
    }

    public EnabledDurationResult() {
    }

    protected EnabledDurationResult(Parcel in) {
        super(in);
        // A new list is created first because Parcel.readList adds the read items into an existing
        // list.
        this.data = new ArrayList<Date>();
        in.readList(this.data, Date.class.getClassLoader());
    }

    public static final Parcelable.Creator<EnabledDurationResult> CREATOR = new Parcelable.Creator<EnabledDurationResult>() {
        @Override
        public EnabledDurationResult createFromParcel(Parcel source) {
            return new EnabledDurationResult(source);
        }

        @Override
        public EnabledDurationResult[] newArray(int size) {
            return new EnabledDurationResult[size];
        }
    };
}
