/*
 * Groups the LessonHourReward entries of one month under a month stamp and a total reward, and
 * passes the group through a Parcel. Entries reach the list through the add methods or
 * setLessonHourRewards. The Parcel form is the stamp, then the total, then a typed list of
 * entries, read back in that order.
 */
package com.peltaren.teacher.model.lessonhourreward;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MonthReward implements Parcelable {
    private String monthStamp = "";

    private int totalReward = 0;

    /**
     * The add methods do not change totalReward, so the total is only what setTotalReward or a
     * Parcel supplies.
     */
    private List<LessonHourReward> lessonHourRewards = new ArrayList<>();

    public MonthReward() {}

    protected MonthReward(Parcel in) {
        monthStamp = in.readString();
        totalReward = in.readInt();
        // Pairs with writeTypedList in writeToParcel and rebuilds each entry with
        // LessonHourReward.CREATOR.
        lessonHourRewards = in.createTypedArrayList(LessonHourReward.CREATOR);
    }

    public void addLessonHourReward(LessonHourReward data) {
        lessonHourRewards.add(data);
    }

    public void addAllLessonHourReward(Collection<? extends LessonHourReward> datas) {
        lessonHourRewards.addAll(datas);
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is already false for null, so any non-MonthReward or null gives false.
        if (object == null || !(object instanceof MonthReward)) {
            return false;
        }

        // Equality depends only on the month as judged by DateUtils.isSameMonth. Totals and entry
        // lists are ignored, so List.contains or indexOf over MonthReward objects match by month
        // alone.
        return DateUtils.isSameMonth(((MonthReward) object).getMonthStamp(), monthStamp);
    }

    public String getMonthStamp() {
        return monthStamp;
    }

    public void setMonthStamp(String monthStamp) {
        this.monthStamp = monthStamp;
    }

    public int getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(int totalReward) {
        this.totalReward = totalReward;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this object and in its
     * Parcel form.
     */
    public List<LessonHourReward> getLessonHourRewards() {
        return lessonHourRewards;
    }

    public void setLessonHourRewards(List<LessonHourReward> lessonHourRewards) {
        this.lessonHourRewards = lessonHourRewards;
    }

    public static final Creator<MonthReward> CREATOR = new Creator<MonthReward>() {
        @Override
        public MonthReward createFromParcel(Parcel in) {
            return new MonthReward(in);
        }

        @Override
        public MonthReward[] newArray(int size) {
            return new MonthReward[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(monthStamp);
        dest.writeInt(totalReward);
        dest.writeTypedList(lessonHourRewards);
    }
}
