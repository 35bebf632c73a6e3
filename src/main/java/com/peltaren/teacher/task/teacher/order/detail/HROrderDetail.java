/*
 * Holds the parsed reply of the order-detail request and turns it into one OrderDetailInfo model.
 * The nested types mirror the JSON objects of the reply and keep every value as a string.
 * convertToOrder is the only step that parses them: status, grade with stage, duration and money
 * become enums and numbers with 0 given as the default, and gender becomes a Gender. Student,
 * assistant and classroom fields are copied into the shared Student, Classroom and Address models,
 * and the refund figures go into an AbortCourse.
 */
package com.peltaren.teacher.task.teacher.order.detail;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.AbortCourse;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.model.order.OrderDetailInfo;

/**
 * 订单详情的http结构
 */
public class HROrderDetail extends HttpResult {
    /**
     * Top-level order object of the reply; when it is absent, convertToOrder returns null instead
     * of a model.
     */
    private HROrder order;
    
    
    /**
     * One order as the server sends it; numeric fields arrive as strings and are parsed only in
     * convertToOrder.
     */
    public static class HROrder {
        public String id;
        public String serial_num;
        
        /**
         * @see com.zennotor.common.model.OrderState
         */
        public String status;
        /**
         * 后台订单状态描述
         */
        public String status_text;
        
        public HRStudent student;
        public HRAssistant assistant;
        
        /**
         * Course attribute text, copied unchanged into the model's course attribute.
         */
        public String attribute;
        
        /**
         * 年级
         *
         * @see com.zennotor.common.model.e.Grade
         */
        public String grade;
        /**
         * 学制
         */
        public String stage;
        public String course_id;
        
        public String teach_subject_id;
        public String name;  // 科目名称
        public String duration; // 时长
        public String fee; // 总费用
        public String reduced_fee; // 优惠减免
        public String created_at;
        public String pay_at;
        
        public String pay_type;
        
        /**
         * Refund details may be missing; the model then still gets an AbortCourse, with nothing
         * set on it.
         */
        public HRCanceledCourses returned_info; // 退课
        
        public HRClassRoom classroom;
        
    }
    
    
    public static class HRStudent {
        public String id;
        public String name;
        /**
         * 性别
         *
         * @see com.zennotor.common.model.e.Gender
         */
        public String gender;
        public String mobile;
        public String thumb_url;
        public String accid;
        
    }
    
    
    public static class HRAssistant {
        public String mobile;
    }
    
    
    public static class HRCanceledCourses {
        public String used_duration; // 使用时长
        public String returned_duration; // 退课时长
        public String returned_fee;
    }
    
    
    public static class HRClassRoom {
        public String id;
        public String name;
        public String latitude;
        public String longitude;
        public String address;
    }
    
    /**
     * Builds the model field by field and returns null only when order is null. Grade is looked up
     * from two numbers, e.g. grade "3" and stage "2" become Grade.getEnum(3, 2), with 0 passed as
     * the default for either.
     */
    public OrderDetailInfo convertToOrder() {
        
        if (this.order == null) {
            return null;
        } else {
            OrderDetailInfo orderDetailInfo = new OrderDetailInfo();
            
            orderDetailInfo.setId(this.order.id);
            orderDetailInfo.setSerialNum(this.order.serial_num);
            
            // The status string is parsed to an int, with 0 as the default, and then mapped to an
            // OrderState.
            orderDetailInfo.setOrderStatus(OrderState.getEnum(DurationParser.toInt(this.order.status, 0)));
            orderDetailInfo.setOrderStatusDesc(this.order.status_text);
            
            orderDetailInfo.setCourseAttribute(this.order.attribute); // 课程性质
            orderDetailInfo.setGrade(Grade.getEnum(DurationParser.toInt(this.order.grade, 0), DurationParser.toInt(this.order.stage, 0)));
            
            orderDetailInfo.setCourseId(this.order.course_id);
            orderDetailInfo.setTeachSubjectId(this.order.teach_subject_id);
            orderDetailInfo.setTeachSubjectName(this.order.name);
            orderDetailInfo.setCourseDuration(DurationParser.toInt(this.order.duration, 0));
            // The total fee goes through toDecimal, while the duration above and the discount
            // below go through toInt.
            orderDetailInfo.setCourseTotalPrice(DurationParser.toDecimal(this.order.fee, 0));
            // The discount, in cents like the total fee, may also be written with decimals ("1250.00").
            orderDetailInfo.setCourseDiscountPrice(DurationParser.toInt(this.order.reduced_fee, 0));
            
            
            orderDetailInfo.setOrderTime(this.order.created_at);
            orderDetailInfo.setPayTime(this.order.pay_at);
            
            //** student
            final Student student = new Student();
            student.setId(this.order.student.id);
            student.setName(this.order.student.name);
            // Gender is parsed with PathBuilder.parseInt, default 0, and mapped through
            // Gender.valueOf.
            student.setGender(Gender.valueOf(PathBuilder.parseInt(this.order.student.gender, 0)));
            student.setMobile(this.order.student.mobile);
            student.setIconUrl(this.order.student.thumb_url);
            student.setAccountId(this.order.student.accid);
            orderDetailInfo.setStudent(student);
            
            //** Assistant
            orderDetailInfo.setAssistantPhone(this.order.assistant.mobile);
            
            //** setClassroom
            Classroom classroom = new Classroom();
            classroom.setId(this.order.classroom.id);
            classroom.setName(this.order.classroom.name);
            
            final Address address = new Address();
            address.setDetail(this.order.classroom.address);
            
            // Latitude and longitude use -1.0 as their default, unlike the 0 used for the numeric
            // order fields.
            address.setLatitude(PathBuilder.parseDouble(this.order.classroom.latitude, -1.0));
            address.setLongitude(PathBuilder.parseDouble(this.order.classroom.longitude, -1.0));
            
            classroom.setAddress(address);
            orderDetailInfo.setClassroom(classroom);
            
            //** broken course info
            
            AbortCourse abortCourse = new AbortCourse();
            // Refund values are set only when the reply has refund info. setBrokenInfo below is
            // called in both cases, so the model is never given a null AbortCourse.
            if (this.order.returned_info != null) {
                abortCourse.setUsedDuration(DurationParser.toInt(this.order.returned_info.used_duration, 0));
                abortCourse.setRemainDuration(DurationParser.toInt(this.order.returned_info.returned_duration, 0));
                abortCourse.setRemainMoney(DurationParser.toDecimal(this.order.returned_info.returned_fee, 0));
            }
            
            
            orderDetailInfo.setBrokenInfo(abortCourse);
            
            return orderDetailInfo;
        }
    }
}
