/*
 * Holds the reply for one course reschedule and maps it onto the shared ArrangingCourse model. The
 * nested types follow the reply's keys: a Course with its student, subject, assistant, refusal and
 * adjusted schedule, and the schedule holds a classroom and a list of times. convertToCourse walks
 * this tree once. It copies each part that is present, turns the status code into a display label,
 * and converts the student, classroom and subject into the common model types. Any part that is
 * missing is left unset on the result.
 */
package com.peltaren.teacher.task.course.sold.adjustDetail;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeCourseDetailResult extends HttpResult {
    /**
     * Stays null when the reply carried no course, and convertToCourse then returns null as well.
     */
    private Course course;

    public void setCourse(Course course) {
        this.course = course;
    }

    public Course getCourse() {
        return course;
    }

    /**
     * Returns null when no course was received. Otherwise every nested part is optional and only
     * sets the fields it covers; for example, a reply without adjust_course gives a course with no
     * times, classroom or dates.
     */
    public ArrangingCourse convertToCourse() {
        ArrangingCourse newCourse = null;

        if (course != null) {
            newCourse = new ArrangingCourse();
            newCourse.setId(course.id);
            newCourse.setPromoter(course.promoter);
            // The label starts empty and stays empty for a null status or any value other than
            // "1", "2" or "3"; the Course's own attribute field is never read here.
            String attribute = "";
            if (course.status != null) {
                // Status "3" maps to the student-refused label and "2" maps to the
                // reschedule-succeeded label.
                if (course.status.equals("3")) {
                    attribute = "学生已拒绝";
                }else if (course.status.equals("2")) {
                    attribute = "调课成功";
                }else if (course.status.equals("1")) {
                    // For status "1" the label depends on who started the change: promoter "1"
                    // gives the in-progress label 调课中, and any other promoter gives the
                    // awaiting-student-confirmation label 待学生确认. For example, status "1" with
                    // promoter "2" yields 待学生确认.
                    attribute = course.promoter.equals("1") ? "调课中" : "待学生确认";
                }
            }
            newCourse.setAttribute(attribute);
            // The raw status code is kept next to the label, so callers can still branch on the
            // code itself.
            newCourse.setStatus(course.status);
            newCourse.setStage(course.stage);
            newCourse.setGrade(course.grade);
            if (course.student != null) {
                // The gender string goes through PathBuilder.parseInt with 0 as the fallback
                // argument, and Gender.valueOf turns the resulting number into a Gender.
                Gender gender = Gender.valueOf(PathBuilder.parseInt(course.student.getGender(), 0));
                com.zennotor.common.model.Student student = new com.zennotor.common.model.Student(course.student.id,
                        course.student.getName(),
                        course.student.mobile,
                        gender,
                        course.student.avatar_url);
                // The account id is not a constructor argument, so it is set afterwards from
                // accid.
                student.setAccountId(course.student.accid);
                newCourse.setStudent(student);
            }
            if (course.adjust_course != null) {
                // Apply time, lesson count and start and end times are copied over as strings,
                // with no parsing.
                newCourse.setApplyAt(course.adjust_course.apply_at);
                newCourse.setLessonCount(course.adjust_course.lesson_count);
                newCourse.setStartAt(course.adjust_course.start_at);
                newCourse.setEndAt(course.adjust_course.end_at);
                if (course.adjust_course.classroom != null) {
                    // Latitude and longitude arrive as strings and go through
                    // DisplayFormatUtils.parseDoubleSafe before the Address is built, with
                    // latitude given first.
                    com.zennotor.common.model.Classroom classRoom = new com.zennotor.common.model.Classroom(course.adjust_course.classroom.getId(),
                            course.adjust_course.classroom.name,
                            new Address(DisplayFormatUtils.parseDoubleSafe(course.adjust_course.classroom.latitude),
                                    DisplayFormatUtils.parseDoubleSafe(course.adjust_course.classroom.longitude),
                                    course.adjust_course.classroom.address));
                    newCourse.setClassroom(classRoom);
                }
                if (course.adjust_course.time != null) {
                    // Only the teach_at of each Time is kept, in the reply's order; a null time
                    // list leaves teachAt unset rather than empty.
                    List<String> times = new ArrayList<>();
                    for (Time ti : course.adjust_course.time) {
                        times.add(ti.teach_at);
                    }
                    newCourse.setTeachAt(times);
                }
            }
            if (course.teach_subject != null) {
                // The name is passed first, and the subject id string becomes an int through
                // DisplayFormatUtils.toIntOrZero.
                Subject subject = new Subject(
                        course.teach_subject.name,
                        DisplayFormatUtils.toIntOrZero(course.teach_subject.id));
                newCourse.setSubject(subject);
            }

            if (course.assistant != null) {
                // Only the assistant's phone number is copied.
                newCourse.setAssistantPhone(course.assistant.mobile);
            }
            if (course.refuse != null) {
                // Refusal time and reason are copied only when a refuse object came back.
                newCourse.setRefuseAt(course.refuse.refuse_at);
                newCourse.setReason(course.refuse.reason);
            }
        }


        return newCourse;
    }

    /**
     * Course object of the reply; convertToCourse reads every field except attribute.
     */
    public class Course {
        private String id;
        private String promoter;
        private String attribute;
        private String stage;
        private String grade;
        private Student student;
        private Teach_subject teach_subject;
        private String status;
        private Refuse refuse;
        private Assistant assistant;
        private Adjust_course adjust_course;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setPromoter(String promoter) {
            this.promoter = promoter;
        }

        public String getPromoter() {
            return promoter;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStage() {
            return stage;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade() {
            return grade;
        }

        public void setStudent(Student student) {
            this.student = student;
        }

        public Student getStudent() {
            return student;
        }

        public void setTeach_subject(Teach_subject teach_subject) {
            this.teach_subject = teach_subject;
        }


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setAssistant(Assistant assistant) {
            this.assistant = assistant;
        }

        public Assistant getAssistant() {
            return assistant;
        }

        public void setAdjust_course(Adjust_course adjust_course) {
            this.adjust_course = adjust_course;
        }

        public Adjust_course getAdjust_course() {
            return adjust_course;
        }

        public Refuse getRefuse() {
            return refuse;
        }

        public void setRefuse(Refuse refuse) {
            this.refuse = refuse;
        }

        public Teach_subject getTeach_subject() {
            return teach_subject;

        }
    }

    /**
     * Student part of the reply; convertToCourse copies every one of these fields into the common
     * Student model.
     */
    public class Student {
        private String id;
        private String name;
        private String mobile;
        private String gender;
        private String avatar_url;
        private String accid;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGender() {
            return gender;
        }


        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }

    /**
     * Subject part, whose id is still a string here; it becomes an int only inside
     * convertToCourse.
     */
    public class Teach_subject {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Refusal details, both kept as strings.
     */
    public class Refuse {
        private String refuse_at;
        private String reason;

        public void setRefuse_at(String refuse_at) {
            this.refuse_at = refuse_at;
        }

        public String getRefuse_at() {
            return refuse_at;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * Assistant contact; the phone number is its only field.
     */
    public class Assistant {
        private String mobile;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * Adjusted schedule: start, end, apply time and lesson count stay strings, and time lists the
     * individual teaching slots.
     */
    public class Adjust_course {
        private String apply_at;
        private String lesson_count;
        private Classroom classroom;
        private List<Time> time;
        private String start_at;
        private String end_at;

        public void setApply_at(String apply_at) {
            this.apply_at = apply_at;
        }

        public String getApply_at() {
            return apply_at;
        }

        public void setLesson_count(String lesson_count) {
            this.lesson_count = lesson_count;
        }

        public String getLesson_count() {
            return lesson_count;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setClassroom(Classroom classroom) {
            this.classroom = classroom;
        }

        public Classroom getClassroom() {
            return classroom;
        }

        public void setTime(List<Time> time) {
            this.time = time;
        }

        public List<Time> getTime() {
            return time;
        }
    }

    /**
     * Classroom whose coordinates stay strings until convertToCourse parses them.
     */
    public class Classroom {
        private String id;
        private String name;
        private String address;
        private String longitude;
        private String latitude;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }

    /**
     * One teaching slot, which carries only teach_at.
     */
    public class Time {
        private String teach_at;

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getTeach_at() {
            return teach_at;
        }
    }
}
