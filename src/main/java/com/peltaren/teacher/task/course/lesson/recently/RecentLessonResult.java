/*
 * Holds the recent-lesson response data and turns it into Lesson model objects. The result carries
 * a list of ListBean entries with nested ClassroomBean and OperateBean values, nearly all kept as
 * raw strings. convertToLessons walks that list and builds one Lesson per non-null entry, filling
 * homework, operations, classroom, door-password and status fields. Every bean, and the result
 * itself, is Parcelable: each writes its fields in a fixed order that its Parcel constructor reads
 * back in the same order, with CREATOR objects rebuilding nested beans and lists.
 */
package com.peltaren.teacher.task.course.lesson.recently;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ServerDataUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentLessonResult extends HttpResult {

    /**
     * May be null when there are no entries; a null list survives a parcel round trip as null, and
     * convertToLessons treats it as empty.
     */
    private List<ListBean> list;

    /**
     * Returns one Lesson per non-null entry, in list order, and a null or empty list gives an
     * empty list, never null. courseId is copied onto every Lesson because the entries carry only
     * their own lesson id. For example, three entries where the second is null yield two Lessons,
     * built from the first and third.
     */
    public List<Lesson> convertToLessons(String courseId) {

        List<Lesson> queryLessons = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ListBean tmpLesson : list) {
                if (tmpLesson != null) {

                    Lesson lesson = new Lesson();
                    lesson.setLessonId(tmpLesson.getCourse_lesson_id());
                    lesson.setCourseId(courseId);
                    lesson.setTeachAt(tmpLesson.getTeach_at());
                    lesson.setBreakAt(tmpLesson.getBreak_at());
                    // Homework status is stored twice: mapped to a CompleteStatus through getEnum,
                    // and kept as the raw string through the deprecated setter.
                    Homework homework = new Homework();
                    homework.setCompleteStatus(Homework.CompleteStatus.getEnum(tmpLesson.getHomework_status()));
                    homework.setCompleteStatusDeprecated(tmpLesson.getHomework_status());
                    lesson.setHomework(homework);
                    // Operations are set only when operates is present, so a null operates leaves
                    // the Lesson's operations unset, while an empty list sets an empty one. Null
                    // operators are skipped, so [null, {name, title}] gives exactly one Operation.
                    if (tmpLesson.getOperates() != null) {
                        List<Operation> operations = new ArrayList<>();
                        List<ListBean.OperateBean> operators = tmpLesson.getOperates();
                        for (ListBean.OperateBean operator : operators) {
                            if (operator != null) {
                                Operation operation = new Operation(operator.getName(), operator.getTitle());
                                operations.add(operation);
                            }
                        }
                        lesson.setOperations(operations);

                    }
                    // Only id and name are copied; the entry carries no address, so the classroom
                    // gets a fresh empty Address instead.
                    if (tmpLesson.getClassroom() != null) {
                        Classroom classroom = new Classroom();
                        classroom.setId(tmpLesson.getClassroom().getId());
                        classroom.setName(tmpLesson.getClassroom().getName());
                        classroom.setAddress(new Address());
                        lesson.setClassroom(classroom);
                    }
                    lesson.setSeatNo(tmpLesson.getSeat());
                    lesson.setDoorPassword(tmpLesson.getPassword_tip());
                    // password_status is read through the public field and run through
                    // DisplayFormatUtils.toIntOrZero; DoorPasswordStatus.valueOf then maps the
                    // resulting int.
                    lesson.setDoorPasswordStatus(Lesson.DoorPasswordStatus.valueOf(DisplayFormatUtils.toIntOrZero(tmpLesson.password_status)));
                    lesson.setStatus(tmpLesson.getStatus());
                    lesson.setStatusText(tmpLesson.getStatus_text());
                    // adjust_type goes through ServerDataUtils.stringOrEmpty before being set,
                    // while status, status text, seat and password tip are copied exactly as
                    // received.
                    lesson.setChangeCourseType(ServerDataUtils.stringOrEmpty(tmpLesson.getAdjust_type()));
                    queryLessons.add(lesson);
                }
            }
        }
        return queryLessons;
    }

    public RecentLessonResult() {
        super();
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields are written first, then the list; the Parcel constructor must read them in this
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.list);
    }

    /**
     * Mirrors writeToParcel: super reads the base fields, then ListBean.CREATOR rebuilds each list
     * element.
     */
    protected RecentLessonResult(Parcel in) {
        super(in);
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<RecentLessonResult> CREATOR = new Creator<RecentLessonResult>() {
        @Override
        public RecentLessonResult createFromParcel(Parcel source) {
            return new RecentLessonResult(source);
        }

        @Override
        public RecentLessonResult[] newArray(int size) {
            return new RecentLessonResult[size];
        }
    };

    /**
     * One lesson entry as received, with every scalar value, including status and ids, held as a
     * string.
     */
    public static class ListBean implements Parcelable {

        private String course_lesson_id;
        private String status;
        private String status_text;
        private String teach_at;
        private String break_at;
        private String seat;
        private String password_tip;
        /**
         * Public and read directly by convertToLessons, unlike the other fields, which are reached
         * through getters.
         */
        public String password_status;
        private String adjust_type;
        /**
         * May be null; convertToLessons then leaves the Lesson without a classroom.
         */
        private ClassroomBean classroom;

        private String homework_status;

        /**
         * Each element becomes one Operation in convertToLessons, with null elements skipped.
         */
        private List<OperateBean> operates;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getCourse_lesson_id() {
            return course_lesson_id;
        }

        public void setCourse_lesson_id(String course_lesson_id) {
            this.course_lesson_id = course_lesson_id;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getTeach_at() {
            return teach_at;
        }

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getBreak_at() {
            return break_at;
        }

        public void setBreak_at(String break_at) {
            this.break_at = break_at;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public String getPassword_tip() {
            return password_tip;
        }

        public void setPassword_tip(String password_tip) {
            this.password_tip = password_tip;
        }

        public String getAdjust_type() {
            return adjust_type;
        }

        public void setAdjust_type(String adjust_type) {
            this.adjust_type = adjust_type;
        }

        public ClassroomBean getClassroom() {
            return classroom;
        }

        public void setClassroom(ClassroomBean classroom) {
            this.classroom = classroom;
        }

        public String getHomework_status() {
            return homework_status;
        }

        public void setHomework_status(String homework_status) {
            this.homework_status = homework_status;
        }

        public List<OperateBean> getOperates() {
            return operates;
        }

        public void setOperates(List<OperateBean> operates) {
            this.operates = operates;
        }

        /**
         * Classroom reference holding only id and name, parcelled as two strings in that order.
         */
        public static class ClassroomBean implements Parcelable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            public ClassroomBean() {
            }

            protected ClassroomBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            public static final Parcelable.Creator<ClassroomBean> CREATOR = new Parcelable.Creator<ClassroomBean>() {
                @Override
                public ClassroomBean createFromParcel(Parcel source) {
                    return new ClassroomBean(source);
                }

                @Override
                public ClassroomBean[] newArray(int size) {
                    return new ClassroomBean[size];
                }
            };
        }

        /**
         * An action entry whose name and title become the two Operation constructor arguments, in
         * that order.
         */
        public static class OperateBean implements Parcelable {
            private String name;
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public OperateBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.title);
            }

            protected OperateBean(Parcel in) {
                this.name = in.readString();
                this.title = in.readString();
            }

            public static final Parcelable.Creator<OperateBean> CREATOR = new Parcelable.Creator<OperateBean>() {
                @Override
                public OperateBean createFromParcel(Parcel source) {
                    return new OperateBean(source);
                }

                @Override
                public OperateBean[] newArray(int size) {
                    return new OperateBean[size];
                }
            };
        }

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes twelve fields in a fixed order that the Parcel constructor reads back
         * identically, so adding or reordering a field means changing both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.course_lesson_id);
            dest.writeString(this.status);
            dest.writeString(this.status_text);
            dest.writeString(this.teach_at);
            dest.writeString(this.break_at);
            dest.writeString(this.seat);
            dest.writeString(this.password_tip);
            dest.writeString(this.password_status);
            dest.writeString(this.adjust_type);
            // classroom may be null; writeParcelable records that, and readParcelable returns null
            // for it.
            dest.writeParcelable(this.classroom, flags);
            dest.writeString(this.homework_status);
            dest.writeTypedList(this.operates);
        }

        protected ListBean(Parcel in) {
            this.course_lesson_id = in.readString();
            this.status = in.readString();
            this.status_text = in.readString();
            this.teach_at = in.readString();
            this.break_at = in.readString();
            this.seat = in.readString();
            this.password_tip = in.readString();
            this.password_status = in.readString();
            this.adjust_type = in.readString();
            // ClassroomBean's class loader is passed so readParcelable can locate its CREATOR.
            this.classroom = in.readParcelable(ClassroomBean.class.getClassLoader());
            this.homework_status = in.readString();
            // Rebuilds the operates list with OperateBean.CREATOR, matching the writeTypedList
            // call.
            this.operates = in.createTypedArrayList(OperateBean.CREATOR);
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
