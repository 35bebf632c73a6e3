/*
 * Holds one course's data, mostly as strings, and passes it between Android components as a
 * Parcelable. Hour counts stay as strings, while the setters for the five LessonHours fields parse
 * their strings into LessonHours objects. getUsedCount, getLessonCount and getProgress turn string
 * fields into ints when called, with a fallback on bad input. The student, subject and teacher
 * getters hand back a blank placeholder when the field is unset. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and tips and the LessonHours fields
 * are not among them.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;

public class Course implements Parcelable {




	private String tips;
	/**
	 * String codes one to six; courseStatus is stored as given by its setter and is never checked
	 * against these values here.
	 */
	public static final String STATUS_ARRANGING = "2";
	public static final String STATUS_CHANGING = "4";
	public static final String STATUS_FINISHED = "5";
	public static final String STATUS_DOING = "3";
	public static final String STATUS_WAIT_ARRANGE = "1";
	public static final String STATUS_RETURNED = "6";

	private String courseId;
	private String courseName;
	private String courseType;
	private String courseStatus;
	private String courseTypeName;
	private String courseToDoEvent;
	private ArrayList<Lesson> lessons;
	/**
	 * A new Course starts these hour strings at "0", but the Parcel constructor overwrites them
	 * with whatever was written, which may be null.
	 */
	private String classHour = "0";
	private String usedHour = "0";
	private String changeableHour = "0";
	private String returnedHours = "0";
	/**
	 * Zero-hour defaults; because these five fields are not parcelled, a Course rebuilt from a
	 * Parcel always holds these zero values.
	 */
	private LessonHours duration=new LessonHours(0L);
	private LessonHours waitDuration=new LessonHours(0L);
	private LessonHours leftDuration=new LessonHours(0L);
	private LessonHours usedDuration=new LessonHours(0L);
	private LessonHours returnedDuration=new LessonHours(0L);



	public String getTips() {
		return tips;
	}

	public void setTips(final String tips) {
		this.tips = tips;
	}

	public LessonHours getUsedDuration() {
		return usedDuration;
	}

	/**
	 * Long.valueOf accepts only an optional sign and decimal digits, so "12" works, while "1.5",
	 * "" or null throw and leave the field as it was.
	 */
	public void setUsedDuration(final String usedDuration_s) {
		try {
			this.usedDuration = new LessonHours(Long.valueOf(usedDuration_s));
		} catch (Exception e) {
			// keep the previous value when the input is not a number
		}
	}

	public LessonHours getReturnedDuration() {
		return returnedDuration;
	}

	/**
	 * Follows the same parse-or-keep rule as setUsedDuration.
	 */
	public void setReturnedDuration(final String returnedDuration_s) {
		try {
			this.returnedDuration = new LessonHours(Long.valueOf(returnedDuration_s));
		} catch (Exception e) {
			// keep the previous value when the input is not a number
		}
	}
	
	private String classRoomId;
	private GradeAndBranch gradeModel;
	private Subject subject;
	private String progress;
	private Teacher teacher;


	private String assistantPhone;

	private String startDate;
	private String endDate;
	private String nextDate;
	private ArrayList<Operation> operations;
	private String grade;
	private String stage;
	private String lessonCount;
	private String price;
	
	private String reduceFee;
	private Student student;

	public String getClassRoomId() {
		return classRoomId;
	}

	public void setClassRoomId(String classRoomId) {
		this.classRoomId = classRoomId;
	}

	/**
	 * While the field is null, each call builds a new blank Student that is not stored, so changes
	 * made to it are lost; only setStudent attaches one.
	 */
	public Student getStudent() {
		return student==null?new Student("",Gender.UNKNOWN,""):student;
	}


	
	public LessonHours getDuration() {
		return duration;
	}

	/**
	 * Follows the same parse-or-keep rule: "90" gives a LessonHours of 90, while "abc" keeps the
	 * previous value.
	 */
	public void setDuration(final String duration_s) {
		try {
			this.duration = new LessonHours(Long.valueOf(duration_s));
		} catch (Exception e) {
			// keep the previous value when the input is not a number
		}
	}

	
	public LessonHours getWaitDuration() {
		return waitDuration;
	}

	public void setWaitDuration(final String waitDuration_s) {
		try {
			this.waitDuration = new LessonHours(Long.valueOf(waitDuration_s));
		} catch (Exception e) {
			// keep the previous value when the input is not a number
		}
	}

	
	public LessonHours getLeftDuration() {
		return leftDuration;
	}

	public void setLeftDuration(final String leftDuration_s) {
		try {
			this.leftDuration = new LessonHours(Long.valueOf(leftDuration_s));
		} catch (Exception e) {
			// keep the previous value when the input is not a number
		}
	}

	public void setStudent(Student student) {
		this.student = student;
	}

	public String getGrade() {
		return grade;
	}

	public String getStage() {
		return stage;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this Course.
	 */
	public ArrayList<Operation> getOperations() {
		return operations;
	}

	public void setOperations(ArrayList<Operation> operations) {
		this.operations = operations;
	}

	public String getNextDate() {
		return nextDate;
	}

	public void setNextDate(String nextDate) {
		this.nextDate = nextDate;
	}

	public void setGradeModel(GradeAndBranch gradeModel) {
		this.gradeModel = gradeModel;
	}

	public GradeAndBranch getGradeModel() {
		return gradeModel;
	}

	public String getReturnedHours() {
		return DisplayFormatUtils.toStringOrEmpty(returnedHours);
	}

	public void setReturnedHours(String returnedHours) {
		this.returnedHours = returnedHours;
	}

	/**
	 * The result comes from getClassHour, so it equals the formatted classHour; the value stored
	 * by setChangeableHour is only carried through the parcel.
	 */
	public String getChangeableHour() {
		return getClassHour();
	}

	public void setChangeableHour(String changeableHour) {
		this.changeableHour = changeableHour;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getCourseTypeName() {
		return courseTypeName;
	}

	public void setCourseTypeName(String courseTypeName) {
		this.courseTypeName = courseTypeName;
	}

	public String getCourseToDoEvent() {
		return courseToDoEvent;
	}

	public void setCourseToDoEvent(String courseToDoEvent) {
		this.courseToDoEvent = courseToDoEvent;
	}

	public ArrayList<Lesson> getLessons() {
		return lessons;
	}

	public void setLessons(ArrayList<Lesson> lessons) {
		this.lessons = lessons;
	}

	/**
	 * 课程总小时数
	 */
	public String getClassHour() {
		return DisplayFormatUtils.toStringOrEmpty(classHour);
	}
	
	/**
	 * 课程总小时数
	 */
	public void setClassHour(String classHour) {
		this.classHour = classHour;
	}

	public String getCourseStatus() {
		return courseStatus;
	}

	public void setCourseStatus(String courseStatus) {
		this.courseStatus = courseStatus;
	}

	public String getUsedHour() {
		return usedHour;
	}
	
	/**
	 * Integer division by two rounds an odd count down, so "7" gives 3. A null or non-numeric
	 * usedHour makes Integer.valueOf throw NumberFormatException, which is printed and turned into
	 * 0.
	 */
	public int getUsedCount(){
		try {
			return Integer.valueOf(usedHour)/2;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void setUsedHour(String usedHour) {
		this.usedHour = usedHour;
	}

	public Subject getSubject() {
		// While unset, each call builds a new Subject from an empty string; it is not stored.
		return subject ==null? new Subject("") : subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public Teacher getTeacher() {
		// While unset, each call builds a placeholder Teacher from empty strings and
		// Gender.UNKNOWN; it is not stored.
		return teacher ==null? new Teacher("","","","", Gender.UNKNOWN) : teacher;
	}

	public void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}

	public String getAssistantPhone() {
		return assistantPhone;
	}

	public void setAssistantPhone(String assistantPhone) {
		this.assistantPhone = assistantPhone;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Subtracts one from the stored number, so "3" gives 2. Null or non-numeric input returns -1,
	 * which is also the result for "0".
	 */
	public int getProgress() {
		try {
			return Integer.valueOf(progress)-1;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/**
	 * Computed from classHour, not from the lessonCount field. Integer division turns "9" into 4,
	 * and a null or non-numeric classHour gives 0.
	 */
	public int getLessonCount() {
		try {
			return Integer.valueOf(classHour)/2;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void setLessonCount(String lessonCount) {
		this.lessonCount = lessonCount;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getReduceFee() {
		return reduceFee;
	}

	public void setReduceFee(String reduceFee) {
		this.reduceFee = reduceFee;
	}
	


	
	/**
	 * True when courseType is "1" or "2". courseType must not be null, since equals is called on
	 * it.
	 */
	public boolean isUnOpenCourseStatus() {
		return getCourseType().equals("2")||getCourseType().equals("1");
	}
	
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel reads values back by position, so this order must match the Parcel constructor
		// exactly; a new field has to go in at the same spot in both.
		dest.writeString(this.courseId);
		dest.writeString(this.courseName);
		dest.writeString(this.courseType);
		dest.writeString(this.courseStatus);
		dest.writeString(this.courseTypeName);
		dest.writeString(this.courseToDoEvent);
		// writeTypedList writes the element count first, or -1 for a null list, which
		// createTypedArrayList reads back as null.
		dest.writeTypedList(lessons);
		dest.writeString(this.classHour);
		dest.writeString(this.usedHour);
		dest.writeString(this.changeableHour);
		// writeParcelable records the class name so readParcelable can rebuild the right type; a
		// null field is written as null and read back as null.
		dest.writeParcelable(this.subject, flags);
		dest.writeParcelable(this.gradeModel, flags);
		dest.writeString(this.progress);
		dest.writeParcelable(this.teacher, flags);
		dest.writeString(this.assistantPhone);
		dest.writeString(this.startDate);
		dest.writeString(this.endDate);
		dest.writeString(this.nextDate);
		dest.writeTypedList(operations);
		dest.writeString(this.grade);
		dest.writeString(this.stage);
		dest.writeString(this.lessonCount);
		dest.writeString(this.price);
		dest.writeString(this.returnedHours);
		dest.writeString(this.reduceFee);
		dest.writeParcelable(this.student, flags);
		dest.writeString(this.classRoomId);
	}

	public Course() {
	}

	/**
	 * Reads fields in the order writeToParcel wrote them; any field missing from that list keeps
	 * its initialiser value.
	 */
	protected Course(Parcel in) {
		this.courseId = in.readString();
		this.courseName = in.readString();
		this.courseType = in.readString();
		this.courseStatus = in.readString();
		this.courseTypeName = in.readString();
		this.courseToDoEvent = in.readString();
		this.lessons = in.createTypedArrayList(Lesson.CREATOR);
		this.classHour = in.readString();
		this.usedHour = in.readString();
		this.changeableHour = in.readString();
		// Each readParcelable is given the class loader of the expected type, so the recorded
		// class name can be resolved.
		this.subject = in.readParcelable(Subject.class.getClassLoader());
		this.gradeModel = in.readParcelable(GradeAndBranch.class.getClassLoader());
		this.progress = in.readString();
		this.teacher = in.readParcelable(Teacher.class.getClassLoader());
		this.assistantPhone = in.readString();
		this.startDate = in.readString();
		this.endDate = in.readString();
		this.nextDate = in.readString();
		this.operations = in.createTypedArrayList(Operation.CREATOR);
		this.grade = in.readString();
		this.stage = in.readString();
		this.lessonCount = in.readString();
		this.price = in.readString();
		this.returnedHours = in.readString();
		this.reduceFee = in.readString();
		this.student = in.readParcelable(Student.class.getClassLoader());
		this.classRoomId = in.readString();
	}

	/**
	 * Parcel APIs such as readParcelable and createTypedArrayList use this to rebuild Course
	 * objects, and newArray serves typed array reads.
	 */
	public static final Creator<Course> CREATOR = new Creator<Course>() {
		@Override
		public Course createFromParcel(Parcel source) {
			return new Course(source);
		}

		@Override
		public Course[] newArray(int size) {
			return new Course[size];
		}
	};
}
