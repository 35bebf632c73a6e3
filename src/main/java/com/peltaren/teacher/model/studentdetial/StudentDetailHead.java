/*
 * Holds the header data of a student detail screen as raw strings and LessonHours values filled
 * through setters. The getters turn these into display text, styled spans and show/hide decisions.
 * Several getters call equals on the status string, where "2" means opened, "3" finished and "4"
 * withdrawn according to the field comment, so status must not be null when they run. setGrade
 * must be called before getStudentAndGradeName, since grade starts null.
 */
package com.peltaren.teacher.model.studentdetial;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.R;

public class StudentDetailHead {
    private String studentId = "";
    private String imId = "";
    private String studentPhone = "";
    private String studentImageUrl = "";
    private String studentName = "";
    private Grade grade;         //年级  小五
    private LessonHours allHours = new LessonHours(0L);  //总时长
    private LessonHours leftHours = new LessonHours(0L);   //剩余课时时长
    private LessonHours waitHours = new LessonHours(0L);   //待排课课时
    private LessonHours returnHours = new LessonHours(0L);   //退课课时
    private String classType = "";
    private String studyDays = "";
    private String notLearnDays = "";
    private String tipText = "";
    /**
     * Kept as raw text: getArrangedLessonInfoString uses it for the "0" check and for the span
     * length, while getUnbeginLessonCount parses it for numeric comparisons.
     */
    private String unbeginLessonCount = "";
    private String status = "";//班级状态 班级状态： 1：筹备中 2：已开班 3:已结课 4:已退课

    public String getStudentImageUrl() {
        return studentImageUrl;
    }

    /**
     * Joins the name, passed through DisplayFormatUtils.ellipsize with limit 4, and the grade name
     * with "-". grade is dereferenced directly.
     */
    public String getStudentAndGradeName() {
        return DisplayFormatUtils.ellipsize(studentName, 4) + "-" + grade.gradeName;
    }

    public String getAllHoursText() {
        return "总课时 " + allHours.getHours();
    }

    public LessonHours getLeftHours() {
        return leftHours;
    }

    /**
     * Hides the renewal reminder when more than 4 * 60 = 240 minutes remain or the class status is
     * "4". For example, 300 minutes hides it, while exactly 240 minutes with status "2" shows it.
     */
    public boolean isHideRemindRenewView() {
        if (leftHours.getMinute() > 4 * 60 || status.equals("4")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the arrangement reminder when more than one lesson is still unbegun or no waiting
     * minutes are left. It shows only with at most one unbegun lesson and some waiting time, for
     * example a count of 1 with 60 waiting minutes.
     */
    public boolean isHideRemindArrangeView() {
        if (getUnbeginLessonCount() > 1 || waitHours.getMinute() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public String getClassType() {
        return classType;
    }

    public String getStudyDays() {
        return "第" + studyDays + "天";
    }

    public String getNotLearnDays() {
        return notLearnDays;
    }

    public String getTipText() {
        return tipText;
    }

    public LessonHours getWaitHours() {
        return waitHours;
    }

    public int getUnbeginLessonCount() {
        return DurationParser.parseCount(unbeginLessonCount);
    }

    public String getStudentId() {
        return studentId;
    }

    public String getImId() {
        return imId;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setStudentPhone(String studentPhone) {
        this.studentPhone = studentPhone;
    }

    public void setStudentImageUrl(String studentImageUrl) {
        this.studentImageUrl = studentImageUrl;
    }

    /**
     * TextUtils.equals tolerates a null status here. The notice shows only for status "2" with
     * three or more days parsed, so 2 days stays hidden.
     */
    public boolean isShowNoLearnDays() {
        if (TextUtils.equals("2", status) && DurationParser.parseCount(notLearnDays) >= 3) {
            return true;
        }
        return false;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReturnHours(LessonHours returnHours) {
        this.returnHours = returnHours;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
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

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setStudyDays(String studyDays) {
        this.studyDays = studyDays;
    }

    public void setNotLearnDays(String notLearnDays) {
        this.notLearnDays = notLearnDays;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setUnbeginLessonCount(String unbeginLessonCount) {
        this.unbeginLessonCount = unbeginLessonCount;
    }

    /**
     * Order matters. A finished class type with returned minutes above zero shows returned hours
     * first. Only otherwise does status "3" with zero minutes left give an empty string. Every
     * other case shows the remaining hours.
     */
    public String getLeftHoursText() {
        if (classType.equals("已结课") && returnHours.getMinute() > 0) {
            return "退课课时 " + returnHours.getHours();
        } else if (status.equals("3") && leftHours.getMinute() == 0) {
            return "";
        } else {
            return "剩余课时 " + leftHours.getHours();
        }
    }

    /**
     * The highlighted range starts at 2, the length of the "还剩" prefix, and covers the hours text;
     * for "12" it spans characters 2 to 4. The hours string is computed once so that the text and
     * the span bounds agree.
     */
    public SpannableString getRemainLessonInfoString(Activity context) {
        SpannableString ss = null;
        //班级状态 班级状态： 1：筹备中 2：已开班 3:已结课 4:已退课
        if (leftHours.getMinute() == 0 && status.equals("3")) {
            ss = new SpannableString("学生已上完所有课时");
        } else {
            String leftHoursStr = leftHours.getHours();
            ss = new SpannableString("还剩" + leftHoursStr + "课时就结课了");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c5_3)), 2,
                    leftHoursStr.length() + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2,
                    leftHoursStr.length() + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }


    /**
     * The offset 7 is the length of the "学生约的课还剩" prefix, so the colored bold span covers exactly
     * the count; for "3" it spans 7 to 8. Only the exact text "0" gives the no-appointment
     * message.
     */
    public SpannableString getArrangedLessonInfoString(Activity context) {
        SpannableString ss = null;
        if (unbeginLessonCount.equals("0")) {
            ss = new SpannableString("学生没有预约的课程");
        } else {
            ss = new SpannableString("学生约的课还剩" + unbeginLessonCount + "次");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c5_3)), 7,
                    unbeginLessonCount.length() + 7,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 7,
                    unbeginLessonCount.length() + 7,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        }
        return ss;

    }

}
