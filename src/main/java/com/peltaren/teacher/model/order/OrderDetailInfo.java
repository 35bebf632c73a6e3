/*
 * Holds the details of one course order (ids, status, grade, subject, student, classroom,
 * duration, prices, interrupted-course info, order number and times) with getters and setters, and
 * flattens it into an Android Parcel. writeToParcel and the Parcel constructor share one field
 * sequence that differs from declaration order: serialNum comes right after id, and the total
 * price comes before the discount price. Any new field therefore has to go in the same position in
 * both. Enum fields travel as ordinals with -1 for null, and Student, Classroom and AbortCourse go
 * through their own Parcelable code.
 */
package com.peltaren.teacher.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.AbortCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.e.Grade;

public class OrderDetailInfo implements Parcelable {
    // 订单id
    private String id;

    /**
     * Stored and returned as given. Unlike its neighbours, it has no description comment.
     */
    private String courseId;

    // 套餐属性
    private String courseAttribute;

    // 订单状态
    private OrderState orderStatus;

    // 套餐状态描述
    private String orderStatusDesc;

    // 套餐编号
    private String serialNum;

    //年级
    private Grade grade;

    // 科目id
    private String teachSubjectId;

    // 上课科目
    private String teachSubjectName;

    // 学生
    private Student student;

    // 助教电话
    private String assistantPhone;

    // 教室属性
    private Classroom classroom;

    // 上课时长
    private int courseDuration;

    // 优惠价格
    private int courseDiscountPrice;

    // 总价格
    private long courseTotalPrice;

    // 中断课程
    private AbortCourse brokenInfo;

    // 订单编号
    private String orderNumber;

    // 下单时间
    private String orderTime;

    // 付款时间
    private String payTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String course_id) {
        this.courseId = course_id;
    }


    public String getCourseAttribute() {
        return courseAttribute;
    }

    public void setCourseAttribute(String courseAttribute) {
        this.courseAttribute = courseAttribute;
    }

    public OrderState getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderState orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public void setTeachSubjectId(String teach_subject_id) {
        this.teachSubjectId = teach_subject_id;
    }

    public String getTeachSubjectName() {
        return teachSubjectName;
    }

    public void setTeachSubjectName(String teachSubjectName) {
        this.teachSubjectName = teachSubjectName;
    }

    public Student getStudent() {
        return student;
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

    public Classroom getClassroom() {
        return classroom;
    }

    public void setClassroom(Classroom classroom) {
        this.classroom = classroom;
    }

    public int getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(int courseDuration) {
        this.courseDuration = courseDuration;
    }

    public int getCourseDiscountPrice() {
        return courseDiscountPrice;
    }

    public void setCourseDiscountPrice(int courseDiscountPrice) {
        this.courseDiscountPrice = courseDiscountPrice;
    }

    public long getCourseTotalPrice() {
        return courseTotalPrice;
    }

    public void setCourseTotalPrice(long courseTotalPrice) {
        this.courseTotalPrice = courseTotalPrice;
    }

    public AbortCourse getBrokenInfo() {
        return brokenInfo;
    }

    public void setBrokenInfo(AbortCourse brokenInfo) {
        this.brokenInfo = brokenInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public OrderDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is fixed and must match the Parcel constructor one to one. A reordered or
     * missing write shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.serialNum);
        dest.writeString(this.courseId);
        dest.writeString(this.courseAttribute);
        // A null status is written as -1. Otherwise the enum's position is written, so the reader
        // must see OrderState constants in the same order.
        dest.writeInt(this.orderStatus == null ? -1 : this.orderStatus.ordinal());
        dest.writeString(this.orderStatusDesc);
        // The same ordinal scheme as the status: a null grade is written as -1.
        dest.writeInt(this.grade == null ? -1 : this.grade.ordinal());
        dest.writeString(this.teachSubjectId);
        dest.writeString(this.teachSubjectName);
        // Nested Parcelables are written through writeParcelable, which also records a null value,
        // so readParcelable can return null for a missing student, classroom or brokenInfo.
        dest.writeParcelable(this.student, flags);
        dest.writeString(this.assistantPhone);
        dest.writeParcelable(this.classroom, flags);
        dest.writeInt(this.courseDuration);
        // The long total is written before the int discount, which is the reverse of declaration
        // order. The constructor reads them in this order too.
        dest.writeLong(this.courseTotalPrice);
        dest.writeInt(this.courseDiscountPrice);
        dest.writeParcelable(this.brokenInfo, flags);
        dest.writeString(this.orderNumber);
        dest.writeString(this.orderTime);
        dest.writeString(this.payTime);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, starting with id and then
     * serialNum.
     */
    protected OrderDetailInfo(Parcel in) {
        this.id = in.readString();
        this.serialNum = in.readString();
        this.courseId = in.readString();
        this.courseAttribute = in.readString();
        int tmpOrderStatus = in.readInt();
        // -1 is turned back into null. Any other value indexes OrderState.values(), so an ordinal
        // of 2 yields the third constant.
        this.orderStatus = tmpOrderStatus == -1 ? null : OrderState.values()[tmpOrderStatus];
        this.orderStatusDesc = in.readString();
        int tmpGrade = in.readInt();
        this.grade = tmpGrade == -1 ? null : Grade.values()[tmpGrade];
        this.teachSubjectId = in.readString();
        this.teachSubjectName = in.readString();
        // Each nested type's own class loader is passed, so readParcelable can find that type's
        // creator.
        this.student = in.readParcelable(Student.class.getClassLoader());
        this.assistantPhone = in.readString();
        this.classroom = in.readParcelable(Classroom.class.getClassLoader());
        this.courseDuration = in.readInt();
        // Reads the long before the int, mirroring the write order.
        this.courseTotalPrice = in.readLong();
        this.courseDiscountPrice = in.readInt();
        this.brokenInfo = in.readParcelable(AbortCourse.class.getClassLoader());
        this.orderNumber = in.readString();
        this.orderTime = in.readString();
        this.payTime = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates null slots.
     */
    public static final Creator<OrderDetailInfo> CREATOR = new Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel source) {
            return new OrderDetailInfo(source);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            return new OrderDetailInfo[size];
        }
    };
}
