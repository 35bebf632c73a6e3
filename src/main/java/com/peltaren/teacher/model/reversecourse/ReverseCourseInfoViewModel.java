/*
 * Turns a ReverseCousrseInfo into flat display fields for a course booking screen. The static
 * transferInfoToViewmodel reads the Course's teacher, student, grade, subject and class hours, and
 * stores them as ready-to-show strings. It joins the booked time strings with commas. If a
 * classroom is present, it stamps the classroom's name onto every CourseDetail. The remaining
 * methods are plain accessors over that result.
 */
package com.peltaren.teacher.model.reversecourse;

import android.support.annotation.NonNull;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ReverseCourseInfoViewModel {
    private ReverseCousrseInfo reverseCousrseInfo;
    private Classroom classroom;
    private String imageUrl;
    private String gradeAndSubject;
    private String name;
    private Gender gender;
    private String courseNum;
    private String phone;
    private String schoolTime;
    /**
     * Starts as an empty list, so getCourseDetails is non-null when no classroom was found, unless
     * a caller later sets it to null.
     */
    private List<CourseDetail> courseDetails = new ArrayList<>();


    /**
     * Only stores the source object and fills none of the display fields. transferInfoToViewmodel
     * uses the no-argument constructor instead, so its result has a null reverseCousrseInfo.
     */
    public ReverseCourseInfoViewModel(ReverseCousrseInfo reverseCousrseInfo) {
        this.reverseCousrseInfo = reverseCousrseInfo;
    }

    public ReverseCourseInfoViewModel() {
    }

    /**
     * Every nested getter here is dereferenced without checks, so the course info, teacher,
     * student and subject must all be non-null.
     */
    public static ReverseCourseInfoViewModel transferInfoToViewmodel(ReverseCousrseInfo reverseCousrseInfo) {
        ReverseCourseInfoViewModel viewModel = new ReverseCourseInfoViewModel();
        Course courseInfo = reverseCousrseInfo.getCourseInfo();
        viewModel.setImageUrl(courseInfo.getTeacher().getImgUrl());
        viewModel.setGradeAndSubject(DisplayFormatUtils.getGradeName(courseInfo.getGrade()) + courseInfo.getSubject().getName());
        viewModel.setName(courseInfo.getStudent().getName());
        viewModel.setGender(courseInfo.getStudent().getGender());
        // classHour must be a decimal integer string, or parseInt throws NumberFormatException.
        int classHour = Integer.parseInt(courseInfo.getClassHour());
        StringBuilder courseNum = new StringBuilder();
        // Example: classHour 6 builds "6课时 共3次课". The session count uses integer division, so 7
        // hours gives "7课时 共3次课".
        courseNum.append(classHour + "")
                .append("课时")
                .append(" ")
                .append("共")
                .append(classHour / 2 + "")
                .append("次课");
        viewModel.setCourseNum(courseNum.toString());

        viewModel.setPhone(courseInfo.getStudent().getMobile());

        // The list of time strings is joined into one comma-separated string, for example
        // ["a","b"] becomes "a,b".
        viewModel.setSchoolTime(transListToString(reverseCousrseInfo.getReverseCourses()));

        Classroom classroom = reverseCousrseInfo.getClassroom();
        // Without a classroom, both classroom and courseDetails keep their defaults (null and an
        // empty list).
        if (classroom != null) {
            viewModel.setClassroom(classroom);
            List<CourseDetail> courseDetails = reverseCousrseInfo.getCourseDetails();
            // setSchoolName is called on each element of the list returned by getCourseDetails,
            // and that same list object is then stored on the view model.
            for (CourseDetail courseDetail : courseDetails) {
                courseDetail.setSchoolName(classroom.getName());
            }
            viewModel.setCourseDetails(courseDetails);
        }
        return viewModel;
    }

    @NonNull
    private static String transListToString(List<String> reverseTime) {
        StringBuilder schoolTime = new StringBuilder();
        getSelectedString(reverseTime, schoolTime);
        return schoolTime.toString();
    }

    /**
     * A comma is appended after every entry, then the last character is deleted when anything was
     * appended. An empty list therefore yields "" rather than a stray comma.
     */
    private static void getSelectedString(List<String> beSelectTime, StringBuilder schoolTime) {
        for (String id : beSelectTime) {
            schoolTime.append(id).append(",");
        }
        if (schoolTime.length() > 0)
            schoolTime.deleteCharAt(schoolTime.length() - 1);
    }


    public ReverseCousrseInfo getReverseCousrseInfo() {
        return reverseCousrseInfo;
    }

    public void setReverseCousrseInfo(ReverseCousrseInfo reverseCousrseInfo) {
        this.reverseCousrseInfo = reverseCousrseInfo;
    }

    public Classroom getClassroom() {
        return classroom;
    }

    public void setClassroom(Classroom classroom) {
        this.classroom = classroom;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGradeAndSubject() {
        return gradeAndSubject;
    }

    public void setGradeAndSubject(String gradeAndSubject) {
        this.gradeAndSubject = gradeAndSubject;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSchoolTime() {
        return schoolTime;
    }

    public void setSchoolTime(String schoolTime) {
        this.schoolTime = schoolTime;
    }

    public List<CourseDetail> getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(List<CourseDetail> courseDetails) {
        this.courseDetails = courseDetails;
    }


}
