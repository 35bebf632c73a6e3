/*
 * Holds one request to book or change a lesson: status and promoter codes, the subject, teacher,
 * student and classroom, times stored as strings, and several lists of class times. Most members
 * store and return raw values. getDuration always holds a LessonHours, because the field starts at
 * zero and setDuration always replaces it. getPromoter and getAttribute pass their values through
 * DisplayFormatUtils.toStringOrEmpty. It implements Parcelable by writing and reading fields in
 * one fixed order.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.List;

public class ArrangingCourse implements Parcelable {
	/**
	 * Codes for the status field, kept as strings: 1 for a booking or change request, 2 for
	 * success, 3 for refusal by the teacher, and 4 for refusal on timeout.
	 */
	public static final String STATUS_APPLYING            = "1";//约课/调课申请
	public static final String STATUS_SUCCESS             = "2";
	public static final String STATUS_REFUSED_BY_TEACHER  = "3";// 老师拒绝
	public static final String STATUS_REFUSED_BY_TIMEOUT  = "4";// 超时拒绝
	/**
	 * Codes for the promoter field: 1 when a student applied and 2 when a teacher applied.
	 */
	public static final String PROMOTER_STUDENT           = "1";
	public static final String PROMOTER_TEACHER           = "2";
	/**
	 * Chinese display labels for the stage held in attribute: waiting for teacher confirmation,
	 * waiting for student confirmation, refused by student, booking in progress, and change in
	 * progress.
	 */
	public static final String ATTRIBUTE_TEACHER_CONFIRMING = "待老师确认";
	public static final String ATTRIBUTE_STUDENT_CONFIRMING = "待学生确认";
	public static final String ATTRIBUTE_STUDENT_REFUSED    = "学生已拒绝";
	public static final String ATTRIBUTE_ARRANGING          = "约课中";
	public static final String ATTRIBUTE_CHANGING           = "调课中";

	private Subject subject;
	/**
	 * Starting at zero hours means getDuration returns a LessonHours even if setDuration is never
	 * called, including on objects rebuilt from a Parcel.
	 */
	private LessonHours duration = new LessonHours(0L);
	private int from;
	private String id;
	private String stage;// 学段
	private String grade;// 年级
	private String promoter;
	private String attribute;// 阶段判断
	private String applyAt;
	private String startAt;
	private String endAt;
	private String refuseAt;//拒绝时间
	private Teacher teacher;
	private Student student;
	private Classroom classroom;

	private String assistantPhone;
	private String lessonCount;//课数
	private String status;//处理结果
	private String reason;//处理意见

	/** 上课时间数组 */
	private List<String> teachAt;

	/**
	 * The class-time lists have no link that the code enforces; each is set and read on its own.
	 */
	private List<String> formatTeachAt;// 上课时间数组

	/** 上课时间数组timeStamps*/
	private List<String> allLessonsTimeStamps;

	/** 课表 index 的值 */
	private List<String> courseTableIndexes;

	/** 构造**/
	public ArrangingCourse() {

	}

	/** 约课中类型 */
	public int getFrom() {
		return this.from;
	}

	public LessonHours getDuration() {
		return this.duration;
	}

	public void setDuration(String duration) {
		// The string is parsed to a long and wrapped in a new LessonHours, so an object taken
		// earlier from getDuration is not changed.
		long durationNumber = DurationParser.parseLong(duration);
		this.duration = new LessonHours(durationNumber);
	}

	public void setFrom(int from) {
		this.from = from;
	}

	/** id */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** 学段 */
	public String getStage() {
		return this.stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	/** 年级 */
	public String getGrade() {
		return this.grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	/** 科目 */
	public Subject getSubject() {
		return this.subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	/** 老师 */
	public Teacher getTeacher() {
		return this.teacher;
	}

	public void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}

	/** 学生 */
	public Student getStudent() {
		return this.student;
	}

	public void setStudent(Student student) {
		this.student = student;
	}


	public String getAssistantPhone() {
		return assistantPhone;
	}

	public void setAssistantPhone(String assistantPhone) {
		this.assistantPhone = assistantPhone;
	}

	/** 申请时间 */
	public String getApplyAt() {
		return this.applyAt;
	}

	public void setApplyAt(String applyAt) {
		this.applyAt = applyAt;
	}

	/** 课数 */
	public String getLessonCount() {
		return this.lessonCount;
	}

	public void setLessonCount(String lessonCount) {
		this.lessonCount = lessonCount;
	}

	/** 开始时间 */
	public String getStartAt() {
		return this.startAt;
	}

	public void setStartAt(String startAt) {
		this.startAt = startAt;
	}

	/** 结束时间 */
	public String getEndAt() {
		return this.endAt;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setEndAt(String endAt) {
		this.endAt = endAt;
	}

	/** 被拒绝时间 */
	public String getRefuseAt() {
		return refuseAt;
	}

	public void setRefuseAt(String refuseAt) {
		this.refuseAt = refuseAt;
	}

	/** 原因 */
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/** 教室 */
	public Classroom getClassroom() {
		return classroom;
	}

	public void setClassroom(Classroom classroom) {
		this.classroom = classroom;
	}

	/** 上课时间数组timeStamps */
	public List<String> getTeachAt() {
		return this.teachAt;
	}

	public void setTeachAt(List<String> teachAt) {
		this.teachAt = teachAt;
	}

	/** 申请人类型：1 — 学员申请，2 — 老师申请 */
	public String getPromoter() {
		// Unlike most getters here, the raw value goes through DisplayFormatUtils.toStringOrEmpty
		// before it is returned.
		return DisplayFormatUtils.toStringOrEmpty(promoter);
	}

	public void setPromoter(String promoter) {
		this.promoter = promoter;
	}

	/** 当前调课所处阶段 */
	public String getAttribute() {
		return DisplayFormatUtils.toStringOrEmpty(attribute);
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/** 上课时间数组 */
	public List<String> getFormatTeachAt() {
		return this.formatTeachAt;
	}

	public void setFormatTeachAt(List<String> formatTeachAt) {
		this.formatTeachAt = formatTeachAt;
	}

	/** 上课时间数组的所有timeStamp */
	public List<String> getAllLessonsTimeStamps() {
		return this.allLessonsTimeStamps;
	}

	public void setAllLessonsTimeStamps(List<String> allLessonsTimeStamps) {
		this.allLessonsTimeStamps = allLessonsTimeStamps;
	}


	public List<String> getCourseTableIndexes() {
		return this.courseTableIndexes;
	}

	public void setCourseTableIndexes(List<String> courseTableIndexes) {
		this.courseTableIndexes = courseTableIndexes;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the fields written here travel in the parcel; status and duration are not written,
		// so on the receiving side status stays null and duration stays at zero.
		dest.writeString(this.id);
		dest.writeString(this.promoter);
		dest.writeString(this.attribute);
		dest.writeString(this.stage);
		dest.writeString(this.grade);
		// writeParcelable stores the nested object's class name, and the reader loads that class
		// with the class loader of the declared type.
		dest.writeParcelable(this.subject, flags);
		dest.writeParcelable(this.teacher, flags);
		dest.writeParcelable(this.student, flags);
		dest.writeString(this.assistantPhone);
		dest.writeString(this.applyAt);
		dest.writeString(this.lessonCount);
		dest.writeString(this.startAt);
		dest.writeString(this.endAt);
		dest.writeString(this.refuseAt);
		dest.writeString(this.reason);
		// Each writeStringList pairs with a createStringArrayList in the constructor, which gives
		// the reader a new ArrayList.
		dest.writeStringList(this.teachAt);
		dest.writeParcelable(this.classroom, flags);
		dest.writeStringList(this.formatTeachAt);
		dest.writeStringList(this.courseTableIndexes);
		dest.writeStringList(this.allLessonsTimeStamps);
		dest.writeInt(this.from);
	}

	/**
	 * The reads must follow the write order field by field, with from coming last.
	 */
	protected ArrangingCourse(Parcel in) {
		this.id = in.readString();
		this.promoter = in.readString();
		this.attribute = in.readString();
		this.stage = in.readString();
		this.grade = in.readString();
		this.subject = in.readParcelable(Subject.class.getClassLoader());
		this.teacher = in.readParcelable(Teacher.class.getClassLoader());
		this.student = in.readParcelable(Student.class.getClassLoader());
		this.assistantPhone = in.readString();
		this.applyAt = in.readString();
		this.lessonCount = in.readString();
		this.startAt = in.readString();
		this.endAt = in.readString();
		this.refuseAt = in.readString();
		this.reason = in.readString();
		this.teachAt = in.createStringArrayList();
		this.classroom = in.readParcelable(Classroom.class.getClassLoader());
		this.formatTeachAt = in.createStringArrayList();
		this.courseTableIndexes = in.createStringArrayList();
		this.allLessonsTimeStamps = in.createStringArrayList();
		this.from = in.readInt();
	}

	public static final Creator<ArrangingCourse> CREATOR = new Creator<ArrangingCourse>() {
		@Override
		public ArrangingCourse createFromParcel(Parcel source) {
			return new ArrangingCourse(source);
		}

		@Override
		public ArrangingCourse[] newArray(int size) {
			return new ArrangingCourse[size];
		}
	};
}
