/*
 * Holds lesson-list reply data and turns it into the shared Lesson model. The reply carries a
 * total as a string and a list of entries of the nested type List, each with its own classroom and
 * operation entries. convertToLessons walks those entries, copies and converts their fields, and
 * attaches the course id the caller supplies, because entries carry no course id of their own. The
 * nested types declare no constructors, so their values come from the setters or from whatever
 * fills the reply object.
 */
package com.peltaren.teacher.task.course.lesson.list;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ServerDataUtils;

import java.util.ArrayList;

public class LessonListResult extends HttpResult {

    /**
     * Kept as the string from the reply. Nothing here parses it or checks it against the list
     * size.
     */
    private String total;
    /**
     * The nested class is named List, so inside this file the simple name List means that class.
     * The collection type therefore has to be written as java.util.List.
     */
    private java.util.List<List> list;

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public java.util.List<List> getList() {
        return list;
    }

    /**
     * Always returns a new list, never null. A null or empty list gives an empty result, and null
     * entries are skipped, so the result can be shorter than the list. Every Lesson gets the
     * courseId passed in.
     */
    public java.util.List<Lesson> convertToLessons(String courseId) {
        java.util.List<Lesson> lessons = new ArrayList<Lesson>();
        if (list != null && list.size() > 0) {
            for (List tmp : list) {
                if (tmp != null) {
                    Lesson lesson = new Lesson();
                    lesson.setLessonId(tmp.course_lesson_id);
                    lesson.setCourseId(courseId);
                    lesson.setTeachAt(tmp.teach_at);
                    lesson.setBreakAt(tmp.break_at);
                    Homework homework = new Homework();
                    // Homework status is stored twice: once mapped to the CompleteStatus enum and
                    // once as the raw string.
                    homework.setCompleteStatus(Homework.CompleteStatus.getEnum(tmp.homework_status));
                    homework.setCompleteStatusDeprecated(tmp.homework_status);
                    lesson.setHomework(homework);

                    // Operations are set only when the entry has an operate list; otherwise
                    // setOperations is not called. Null operate entries are dropped, so three
                    // entries with one null give two Operations.
                    if (tmp.getOperates() != null) {
                        java.util.List<Operation> operations = new ArrayList<Operation>();
                        for (Operates operate : tmp.operates) {
                            if (operate != null) {
                                operations.add(new Operation(operate.name, operate.title));
                            }
                        }
                        lesson.setOperations(operations);
                    }

                    // An entry without a classroom gets no Classroom. Coordinates arrive as
                    // strings and go through parseDoubleSafe before they are stored on the
                    // Address.
                    if (tmp.classroom != null) {
                        Classroom classroom = new Classroom();
                        classroom.setId(tmp.classroom.getId());
                        classroom.setName(tmp.classroom.name);
                        Address address = new Address();
                        address.setLatitude(DisplayFormatUtils.parseDoubleSafe(tmp.classroom.getLatitude()));
                        address.setLongitude(DisplayFormatUtils.parseDoubleSafe(tmp.classroom.getLongitude()));
                        classroom.setAddress(address);
                        lesson.setClassroom(classroom);
                    }
                    lesson.setSeatNo(tmp.getSeat());
                    lesson.setSignCode(tmp.sign_code);
                    lesson.setDoorPassword(tmp.password_tip);
                    // password_status goes through toIntOrZero, and the resulting int selects the
                    // DoorPasswordStatus via valueOf.
                    lesson.setDoorPasswordStatus(Lesson.DoorPasswordStatus.valueOf(DisplayFormatUtils.toIntOrZero(tmp.password_status)));
                    lesson.setStatus(tmp.status);
                    lesson.setStatusText(tmp.status_text);
                    // adjust_type passes through stringOrEmpty before it is stored as the
                    // change-course type.
                    lesson.setChangeCourseType(ServerDataUtils.stringOrEmpty(tmp.adjust_type));
                    lessons.add(lesson);
                }
            }
        }
        return lessons;
    }

    /**
     * One entry in the reply's list. convertToLessons also reads its private fields directly,
     * which Java allows from the enclosing class. password_status is its only public field.
     */
    public class List {
        private String course_lesson_id;// 课程明细id
        private String status;// 状态
        private String status_text;// 状态文字描述
        private String teach_at;// 上课时间
        private String break_at;// 下课时间
        private String seat;// 座位
        private String sign_code; // 签到码
        private ClassroomResult classroom;// 上课教室
        private java.util.List<Operates> operates;// 操作列表
        private String adjust_type;
        private String password_tip;
        public String password_status;
        private String homework_status;

        public void setId(String id) {
            this.course_lesson_id = id;
        }

        /**
         * getId and setId read and write course_lesson_id; there is no field named id.
         */
        public String getId() {
            return course_lesson_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public String getAdjust_type() {
            return adjust_type;
        }

        public void setAdjust_type(String adjust_type) {
            this.adjust_type = adjust_type;
        }

        public String getPassword_tip() {
            return password_tip;
        }

        public void setPassword_tip(String password_tip) {
            this.password_tip = password_tip;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getTeach_at() {
            return teach_at;
        }

        public String getBreak_at() {
            return break_at;
        }

        public void setBreak_at(String break_at) {
            this.break_at = break_at;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public String getSeat() {
            return seat;
        }

        public void setSign_code(String sign_code) {
            this.sign_code = sign_code;
        }

        public String getSign_code() {
            return sign_code;
        }

        public void setClassroom(ClassroomResult classroom) {
            this.classroom = classroom;
        }

        public ClassroomResult getClassroom() {
            return classroom;
        }

        public void setHomework_status(String homework_status) {
            this.homework_status = homework_status;
        }

        public String getHomework_status() {
            return homework_status;
        }

        public void setOperates(java.util.List<Operates> operates) {
            this.operates = operates;
        }

        public java.util.List<Operates> getOperates() {
            return operates;
        }
    }

    /**
     * Classroom data for one entry. Its longitude and latitude are strings that convertToLessons
     * parses into doubles on the Address.
     */
    public class ClassroomResult{
        private String id;
        private String name;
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

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }

    /**
     * One operation on an entry, given as a name and a title, which convertToLessons passes in
     * that order to the Operation constructor.
     */
    public class Operates{
        private String name;
        private String title;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
