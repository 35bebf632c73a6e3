/*
 * Wraps a duration in minutes, formats it as hours with at most one decimal place, and parcels the
 * single long value.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonHours implements Parcelable {
    private long duration = 0;

    public LessonHours(long duration) {
        this.duration = duration;
    }



    /**
     * 用于返回课时
     */
    public String getHours(){
        String hours = "0";
        // A duration of zero or less skips the formatting and returns "0".
        if(duration>0){
            // Divides by 60.0 and cuts the decimal text rather than rounding it. 120 gives "2.0"
            // and returns "2". 90 gives "1.5". 100 gives "1.6666666666666667" and returns "1.6". 5
            // gives "0.08333333333333333", whose first decimal is 0, so it returns "0".
            String value = String.valueOf(this.duration/60.0);
            int s = value.indexOf(".");
            if(value.charAt(s+1)=='0'){
                hours = value.substring(0,s);
            }else{
                hours = value.substring(0,s+2);
            }
        }

        return hours;
    }

    public long getMinute(){
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.duration);
    }

    protected LessonHours(Parcel in) {
        this.duration = in.readLong();
    }

    public static final Creator<LessonHours> CREATOR = new Creator<LessonHours>() {
        @Override
        public LessonHours createFromParcel(Parcel source) {
            return new LessonHours(source);
        }

        @Override
        public LessonHours[] newArray(int size) {
            return new LessonHours[size];
        }
    };
}
