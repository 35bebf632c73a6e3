/*
 * Builds the data for a course card that shows the other party of a course and offers two contact
 * actions. convertFromStudentCourse fills it from the course's teacher for a student viewer, and
 * convertFromTeacherCourse fills it from the course's student for a teacher viewer. Both
 * converters set imAccount after construction. The two listener factories log a MobclickAgent
 * event chosen by isStudent, then hand off to ChatConfig.getChatListener(): the left one with the
 * counterpart's account, phone, id and an extras map, the right one with a fixed consult request.
 */
package com.zennotor.common.viewmodel.coursedetail;

import android.content.Context;
import android.view.View;

import com.zennotor.common.chat.ChatConfig;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UserCardViewModel {

    /**
     * The default stays only when the constructor gets a null assistanceNumber; any non-null
     * value, even an empty one, replaces it.
     */
    private String assistanceNumber = "4000-000-000";
    /**
     * True when a student is viewing a teacher. It picks the analytics event ids and the extras
     * key in both listeners.
     */
    private boolean isStudent;
    private String number;
    private String imageUrl;
    private Gender gender;
    private String title;
    private String status;
    private String name;
    private String subDescription;
    private String consultObject;
    private String phone;
    private String id;
    private String imAccount;

    /**
     * Everything is stored as given except assistanceNumber, which is replaced only when non-null.
     * imAccount is not a parameter and stays null until setImAccount is called.
     */
    public UserCardViewModel(boolean isStudent, String number, String assistanceNumber, String imageUrl, Gender gender, String title, String status, String name, String subDescription, String consultObject, String phone, String id) {
        this.isStudent = isStudent;
        this.number = number;
        if(assistanceNumber != null) {
            this.assistanceNumber = assistanceNumber;
        }
        this.imageUrl = imageUrl;
        this.gender = gender;
        this.title = title;
        this.status = status;
        this.name = name;
        this.subDescription = subDescription;
        this.consultObject = consultObject;
        this.phone = phone;
        this.id = id;
    }
    /**
     * The listener reads number, name, imAccount, phone and id when clicked, not when created, so
     * setters called later still take effect. The extras key follows the viewer: a student card
     * stores number under EXTRA_INFO_TEACHER_NUMBER, a teacher card under
     * EXTRA_INFO_STUDENT_NUMBER.
     */
    public View.OnClickListener getOnLeftDialListener(final Context context){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, isStudent ? "10058":"10062");
                Map<String, String> extraInfo = new HashMap<>();
                extraInfo.put(isStudent ? "EXTRA_INFO_TEACHER_NUMBER" : "EXTRA_INFO_STUDENT_NUMBER", number);
                extraInfo.put("EXTRA_INFO_USER_NICK", name);
                ChatConfig.getChatListener().onChat(context, imAccount, phone, id, extraInfo);
            }
        };
    }



    /**
     * Uses none of the card's person data; it passes only a fixed source string and null to
     * onConsult.
     */
    public View.OnClickListener getOnRightDialListener(final Context context){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, isStudent ? "10059":"10063");
                ChatConfig.getChatListener().onConsult(context, "课程相关页面", null);
            }
        };
    }

    /**
     * The teacher's phone number fills both number and phone, and "老师" is appended to the name.
     * The subtitle joins class hours and lesson count: 20 and 10 give "20课时 共10次课".
     */
    public static UserCardViewModel convertFromStudentCourse(Course course){
        UserCardViewModel viewModel = new UserCardViewModel(true, course.getTeacher().getPhoneNumber(),
                course.getAssistantPhone(), course.getTeacher().getImgUrl(), course.getTeacher().getGender(),
                course.getTeacher().getCourseName(), course.getCourseStatus(), course.getTeacher().getName()+"老师",
                course.getClassHour() + "课时 共" + course.getLessonCount() + "次课", "咨询老师", course.getTeacher().getPhoneNumber(), course.getTeacher().getId());
        viewModel.setImAccount(course.getTeacher().getAccountId());
        return viewModel;
    }

    /**
     * Mirrors the student converter using the student's mobile, icon URL and account id; the
     * course-level fields (assistant phone, status, hours, lesson count) are read the same way.
     */
    public static UserCardViewModel convertFromTeacherCourse(Course course){
        UserCardViewModel viewModel = new UserCardViewModel(false, course.getStudent().getMobile(),
                course.getAssistantPhone(), course.getStudent().getIconUrl(), course.getStudent().getGender(),
                course.getStudent().getCourseName(), course.getCourseStatus(), course.getStudent().getName()+"",
                course.getClassHour() + "课时 共" + course.getLessonCount() + "次课", "联系学生", course.getStudent().getMobile(), course.getStudent().getId());
        viewModel.setImAccount(course.getStudent().getAccountId());
        return viewModel;
    }



    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike the other getters, status is passed through DisplayFormatUtils.toStringOrEmpty
     * instead of being returned raw.
     */
    public String getStatus() {
        return DisplayFormatUtils.toStringOrEmpty(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public String getConsultObject() {
        return consultObject;
    }

    public void setConsultObject(String consultObject) {
        this.consultObject = consultObject;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

}
