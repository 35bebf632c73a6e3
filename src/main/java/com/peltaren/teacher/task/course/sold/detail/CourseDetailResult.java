/*
 * Carries the parsed response of the course detail request and turns it into the shared
 * com.zennotor.common.model.Course model. The outer class extends HttpResult with a Course and a
 * list of Operates. Course in turn holds a Student, a Teach_subject and an Assistant. Every type
 * here implements Parcelable by writing its fields in a fixed order and reading them back in that
 * same order in a protected Parcel constructor, which its CREATOR calls. convertToCourse is the
 * one method that reads across all the nested types, copying their fields into the model.
 */
package com.peltaren.teacher.task.course.sold.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.Major;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : CourseDetailResult
 */
public class CourseDetailResult extends HttpResult{
    /**
     * When this is null, convertToCourse returns a model Course with no setter called on it.
     */
    private Course course;
    /**
     * The actions offered for the course. Each becomes an Operation in convertToCourse, but only
     * when course is also non-null.
     */
    private List<Operates> operates;

    public void setOperates(List<Operates> operates) {
        this.operates = operates;
    }
    public List<Operates> getOperates() {
        return operates;
    }

    public void setCourse(Course course) {
        this.course = course;
    }
    public Course getCourse() {
        return course;
    }
    /**
     * Only the assistant's mobile is kept; convertToCourse copies it through setAssistantPhone.
     */
    public static class Assistant implements Parcelable{
        private String mobile;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public String getMobile() {
            return mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes exactly one string, so the Parcel constructor below must read exactly one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mobile);
        }

        public Assistant() {
        }

        protected Assistant(Parcel in) {
            this.mobile = in.readString();
        }

        /**
         * Rebuilds an Assistant from a Parcel through the protected constructor and allocates
         * arrays of it; Course's Parcel code relies on this through writeParcelable and
         * readParcelable.
         */
        public static final Parcelable.Creator<Assistant> CREATOR = new Parcelable.Creator<Assistant>() {
            @Override
            public Assistant createFromParcel(Parcel source) {
                return new Assistant(source);
            }

            @Override
            public Assistant[] newArray(int size) {
                return new Assistant[size];
            }
        };
    }
    /**
     * The subject taught. id stays a string here and is turned into an int only in
     * convertToCourse.
     */
    public static class Teach_subject implements Parcelable{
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id and then name. The Parcel constructor reads them in that order, so swapping
         * either side would exchange the two values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        public Teach_subject() {
        }

        protected Teach_subject(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<Teach_subject> CREATOR = new Parcelable.Creator<Teach_subject>() {
            @Override
            public Teach_subject createFromParcel(Parcel source) {
                return new Teach_subject(source);
            }

            @Override
            public Teach_subject[] newArray(int size) {
                return new Teach_subject[size];
            }
        };
    }
    /**
     * Student data as received. gender stays a raw string until convertToCourse turns it into a
     * Gender, and major_type until it is looked up as a Major.
     */
    public static class Student implements Parcelable {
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

        private String city;
        private String major_type;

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

        public String getCity() {
            return city;
        }
        public void setCity(String city) {
            this.city = city;
        }

        public String getMajor_type() {
            return major_type;
        }

        public void setMajor_type(String major_type) {
            this.major_type = major_type;
        }

        public Student() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is id, name, mobile, gender, avatar_url, city, major_type and then
         * accid. This is not the declaration order, because accid is declared before city but
         * written last. The constructor below repeats exactly this order. Any field added must
         * take the same position in both methods, or every later value shifts into the wrong
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeString(this.gender);
            dest.writeString(this.avatar_url);
            dest.writeString(this.city);
            dest.writeString(this.major_type);
            dest.writeString(this.accid);
        }

        /**
         * Must read in writeToParcel's order, with accid last.
         */
        protected Student(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.mobile = in.readString();
            this.gender = in.readString();
            this.avatar_url = in.readString();
            this.city = in.readString();
            this.major_type = in.readString();
            this.accid = in.readString();
        }

        public static final Parcelable.Creator<Student> CREATOR = new Parcelable.Creator<Student>() {
            @Override
            public Student createFromParcel(Parcel source) {
                return new Student(source);
            }

            @Override
            public Student[] newArray(int size) {
                return new Student[size];
            }
        };
    }
    /**
     * A name and title pair for one action. convertToCourse passes them to the Operation
     * constructor in that order.
     */
    public static class Operates  implements Parcelable {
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.title);
        }

        public Operates() {
        }

        protected Operates(Parcel in) {
            this.name = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<Operates> CREATOR = new Parcelable.Creator<Operates>() {
            @Override
            public Operates createFromParcel(Parcel source) {
                return new Operates(source);
            }

            @Override
            public Operates[] newArray(int size) {
                return new Operates[size];
            }
        };
    }
    /**
     * Every value is a string or a nested Parcelable. None is parsed here; only teach_subject.id
     * is converted, in convertToCourse.
     */
    public static class Course  implements Parcelable{
        private String course_id;
        private String status;
        private String status_text;
        private String attribute;
        private String progress;
        private String stage;
        private String grade;
        private String name;
        private String duration;
        private String classroom_id;
        private String used_duration;
        /**
         * wait_duration, left_duration and returned_duration, like course_id, have no accessors in
         * this class. convertToCourse reads them directly, and the Parcel methods carry them.
         */
        private String wait_duration;
        private String  left_duration;
        private String returned_duration;
        private String reduced_fee;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        private String price;
        private String start_at;
        private String end_at;
        private Student student;
        private Teach_subject teach_subject;
        private Assistant assistant;

        public void setStatus(String status) {
            this.status = status;
        }
        public String getStatus() {
            return status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }
        public String getStatus_text() {
            return status_text;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }
        public String getAttribute() {
            return attribute;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }
        public String getProgress() {
            return progress;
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

        public void setDuration(String duration) {
            this.duration = duration;
        }
        public String getDuration() {
            return duration;
        }

        public String getClassroom_id() {
            return classroom_id;
        }
        public void setClassroom_id(String classroom_id) {
            this.classroom_id = classroom_id;
        }
        public void setUsed_duration(String used_duration) {
            this.used_duration = used_duration;
        }
        public String getUsed_duration() {
            return used_duration;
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

        public void setStudent(Student student) {
            this.student = student;
        }
        public Student getStudent() {
            return student;
        }

        public void setTeach_subject(Teach_subject teach_subject) {
            this.teach_subject = teach_subject;
        }
        public Teach_subject getTeach_subject() {
            return teach_subject;
        }

        public void setAssistant(Assistant assistant) {
            this.assistant = assistant;
        }
        public Assistant getAssistant() {
            return assistant;
        }

        public String getReduced_fee() {
            return reduced_fee;
        }

        public void setReduced_fee(String reduced_fee) {
            this.reduced_fee = reduced_fee;
        }

        public Course() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Eighteen strings come first, in declaration order from course_id to end_at, followed by
         * the three nested objects. A Parcel holds no field names, so the constructor below must
         * mirror this sequence exactly. Dropping or moving one write would shift every later value
         * by a slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.course_id);
            dest.writeString(this.status);
            dest.writeString(this.status_text);
            dest.writeString(this.attribute);
            dest.writeString(this.progress);
            dest.writeString(this.stage);
            dest.writeString(this.grade);
            dest.writeString(this.name);
            dest.writeString(this.duration);
            dest.writeString(this.classroom_id);
            dest.writeString(this.used_duration);
            dest.writeString(this.wait_duration);
            dest.writeString(this.left_duration);
            dest.writeString(this.returned_duration);
            dest.writeString(this.reduced_fee);
            dest.writeString(this.price);
            dest.writeString(this.start_at);
            dest.writeString(this.end_at);
            // writeParcelable records each object's class before its fields and writes a marker
            // for a null reference, so a missing student, subject or assistant comes back as null.
            dest.writeParcelable(this.student, flags);
            dest.writeParcelable(this.teach_subject, flags);
            dest.writeParcelable(this.assistant, flags);
        }

        /**
         * Reads the eighteen strings and then the three objects in the same order that
         * writeToParcel used.
         */
        protected Course(Parcel in) {
            this.course_id = in.readString();
            this.status = in.readString();
            this.status_text = in.readString();
            this.attribute = in.readString();
            this.progress = in.readString();
            this.stage = in.readString();
            this.grade = in.readString();
            this.name = in.readString();
            this.duration = in.readString();
            this.classroom_id = in.readString();
            this.used_duration = in.readString();
            this.wait_duration = in.readString();
            this.left_duration = in.readString();
            this.returned_duration = in.readString();
            this.reduced_fee = in.readString();
            this.price = in.readString();
            this.start_at = in.readString();
            this.end_at = in.readString();
            // Each read passes the class loader of the nested type, so the Parcel can load the
            // class that the stream names.
            this.student = in.readParcelable(Student.class.getClassLoader());
            this.teach_subject = in.readParcelable(Teach_subject.class.getClassLoader());
            this.assistant = in.readParcelable(Assistant.class.getClassLoader());
        }

        public static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {
            @Override
            public Course createFromParcel(Parcel source) {
                return new Course(source);
            }

            @Override
            public Course[] newArray(int size) {
                return new Course[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Always returns a non-null model Course. When course is null, no field is copied and operates
     * is ignored as well, because every step sits inside the null check. When course is set, its
     * fields are copied one by one and the nested model objects are built only for the parts that
     * are present.
     */
    public com.zennotor.common.model.Course convertToCourse(String gender) {
        com.zennotor.common.model.Course course = new com.zennotor.common.model.Course();

        if (this.course != null) {
            course.setCourseId(this.course.course_id);
            // The names do not match one to one: status goes to setCourseType, status_text to
            // setCourseStatus and attribute to setCourseToDoEvent.
            course.setCourseType(this.course.status);
            course.setCourseStatus(this.course.status_text);
            course.setCourseToDoEvent(this.course.attribute);
            course.setProgress(this.course.progress);
            course.setGrade(this.course.grade);
            course.setStage(this.course.stage);
            course.setUsedDuration(this.course.used_duration);
            course.setDuration(this.course.duration);
            course.setStartDate(this.course.start_at);
            course.setEndDate(this.course.end_at);
            course.setReturnedDuration(this.course.returned_duration);
            course.setLeftDuration(this.course.left_duration);
            course.setWaitDuration(this.course.wait_duration);
            course.setPrice(this.course.price);
            course.setClassRoomId(this.course.getClassroom_id());
            course.setReduceFee(this.course.reduced_fee);
            // With no student, the model Course gets no Student, and the course name below is not
            // recorded anywhere.
            if (this.course.student != null) {
                // The raw gender string passes through PathBuilder.valueOrDefault, with 0 as the
                // fallback argument, before Gender.valueOf turns it into the value given to the
                // model Student.
                Gender genderEnum = Gender.valueOf(PathBuilder.valueOrDefault(this.course.student.gender,0));
                // The model Student takes id, name, mobile, gender and avatar_url in its
                // constructor. accid, city and major are set afterwards.
                com.zennotor.common.model.Student student = new com.zennotor.common.model.Student(this.course.student.id, this.course.student.name, this.course.student.mobile, genderEnum, this.course.student.avatar_url);
                student.setAccountId(this.course.student.accid);
                student.setCity(this.course.student.city);
                // major_type is not copied as text; it is looked up through Major.getMajorById.
                student.setMajor(Major.getMajorById(this.course.student.major_type));
                // The course name is stored on the model Student and is never set on the model
                // Course.
                student.setCourseName(this.course.name);
                course.setStudent(student);
            }
            // A null assistant leaves the assistant phone unset on the model.
            if (this.course.assistant != null) {
                course.setAssistantPhone(this.course.assistant.mobile);
            }
            // Operations are set only for a non-empty list, so a null or empty operates leaves the
            // model's operations as a new model Course has them. For two entries, two Operation
            // objects are added in list order.
            if (getOperates() != null && getOperates().size() > 0) {
                ArrayList<Operation> operationList = new ArrayList<>();
                for (Operates o : getOperates()) {
                    operationList.add(new Operation(o.getName(), o.getTitle()));
                }
                course.setOperations(operationList);
            }
            if (this.course.teach_subject != null) {
                // The Subject takes the name first and then the id converted by
                // DisplayFormatUtils.toIntOrZero.
                Subject subject = new Subject(this.course.teach_subject.name, DisplayFormatUtils.toIntOrZero(this.course.teach_subject.id));
                course.setSubject(subject);
            }
        }
        // The same object is returned whether or not any field was filled.
        return course;
    }

    public CourseDetailResult() {
    }


    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // HttpResult's own fields go first. The Parcel constructor calls super(in) before reading
        // course and operates, so the two sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.course, flags);
        // writeTypedList writes the list size and then each Operates. A null list is written as
        // -1, and createTypedArrayList reads that back as null.
        dest.writeTypedList(this.operates);
    }

    protected CourseDetailResult(Parcel in) {
        super(in);
        this.course = in.readParcelable(Course.class.getClassLoader());
        // Operates.CREATOR rebuilds each element, in the same order writeTypedList wrote them.
        this.operates = in.createTypedArrayList(Operates.CREATOR);
    }

    /**
     * Lets Android rebuild a CourseDetailResult from a Parcel and allocate arrays of it.
     */
    public static final Parcelable.Creator<CourseDetailResult> CREATOR = new Parcelable.Creator<CourseDetailResult>() {
        @Override
        public CourseDetailResult createFromParcel(Parcel source) {
            return new CourseDetailResult(source);
        }

        @Override
        public CourseDetailResult[] newArray(int size) {
            return new CourseDetailResult[size];
        }
    };
}
