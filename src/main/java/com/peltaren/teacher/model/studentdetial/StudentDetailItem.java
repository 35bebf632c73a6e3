/*
 * Describes one course row on a student detail screen. Setters store LessonHours values and a
 * lesson type label, and getters return the hours as formatted strings. getLessonDescribe builds a
 * colored sentence about hours not yet booked, but only for the not-opened and in-progress types.
 */
package com.peltaren.teacher.model.studentdetial;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.model.lesson.LessonHours;

public class StudentDetailItem {
    /**
     * Stays "-1" until setId is called.
     */
    private String courseId = "-1";

    /**
     * Compared with lessonType in getLessonDescribe; only CLASS_IN_PROGRESS and CLASS_NOT_OPEN
     * lead to non-empty text.
     */
    public static final String CLASS_NOT_OPEN = "未开课";   //未开课
    public static final String CLASS_IN_PROGRESS = "进行中";   //进行中
    public static final String CLASS_IS_FINISH = "已完成";   //已完成
    public static final String CLASS_IS_QUIT = "已退课";   //已退课


    private String itemTitle = "";
    private LessonHours allHours = new LessonHours(0L);
    private LessonHours leftHours = new LessonHours(0L);
    private LessonHours waitHours = new LessonHours(0L);
    private LessonHours returnedHours = new LessonHours(0L);
    private String lessonType = "";
    /**
     * Fallback sentence shown when an active course has no waiting hours.
     */
    private String lessonDescribe = "学生已约完所有课时";

    public void setId(String id) {
        this.courseId = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setAllHours(LessonHours allHours) {
        this.allHours = allHours;
    }

    public void setLeftHours(LessonHours leftHours) {
        this.leftHours = leftHours;
    }

    public void setWaitHours(LessonHours waitHours) {
        this.waitHours = waitHours;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getAllHours() {
        return allHours.getHours();
    }

    public String getLeftHours() {
        return leftHours.getHours();
    }

    public String getWaitHours() {
        return waitHours.getHours();
    }

    /**
     * Subtracts remaining minutes from total minutes and formats the result; 600 total and 240
     * left give 360 minutes. Nothing clamps the difference when remaining exceeds total.
     */
    public String waitAppointmentHours() {
        long minute = (allHours.getMinute() - leftHours.getMinute());
        return new LessonHours(minute).getHours();
    }

    public String getLessonType() {
        return lessonType;
    }

    /**
     * A null lessonType would throw a NullPointerException in the String switch. The default ""
     * falls through to the empty result.
     */
    public SpannableString getLessonDescribe(Context context) {
        SpannableString spannableString;
        switch (lessonType) {
            case CLASS_IN_PROGRESS:
            case CLASS_NOT_OPEN:
                // Compares the formatted wait hours with "0", so this branch depends on how
                // LessonHours formats zero. For hours "6", text is "还有6" (length 3): the prefix at
                // 0–2 is #666666, "6" at 2–3 is #999999 at 14 dp converted to pixels, and the
                // suffix from 3 to 9 is #666666.
                if (!getWaitHours().equals("0")) {
                    String text = "还有" + getWaitHours();
                    spannableString = new SpannableString(text + "课时尚未约课");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff666666")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff999999")), "还有".length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff666666")), text.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dipToPx(context, 14)), "还有".length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                } else {
                    spannableString = new SpannableString(lessonDescribe);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff666666")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                break;
            default:
                spannableString = new SpannableString("");
        }
        return spannableString;
    }

    public String getReturnedHours() {
        return returnedHours.getHours();
    }

    public void setReturnedHours(LessonHours returnedHours) {
        this.returnedHours = returnedHours;
    }
}
