/*
 * Holds one page of the teacher's order list and turns it into OrderDetailInfo models.
 * getListModel delegates to convertToOrderList. Each HROrder, with its values kept as strings,
 * becomes one model with a Student and a Classroom that carries only its id. total is kept apart
 * from the page and is read through getTotal.
 */
package com.peltaren.teacher.task.teacher.order.list;

import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.activtiy.questionlist.ListTaskResult;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.model.order.OrderDetailInfo;
import com.zennotor.common.utils.ServerDataUtils;

import java.util.ArrayList;
import java.util.List;

public class HROrderList extends ListTaskResult<OrderDetailInfo> {
    public List<HROrder> orders;
    /**
     * Total order count as a string; getTotal turns it into an int through
     * ServerDataUtils.parseIntOrZero.
     */
    public String total;
    
    /**
     * One list entry. It is lighter than the detail reply: it has a classroom id instead of a
     * classroom object and no refund, assistant or pay data.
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
        
        public String attribute;
        
        public String grade;
        public String stage;
        public String teach_subject_id;
        public String name;  // 科目名称
        
        public String price;
        /**
         * 真实收取的费用
         */
        public String fee;
        
        public HRStudent student;
        
        public String classroom_id;
        
        
        public String created_at;
        
        public String duration;
        
        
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
        }
    }
    
    public int getTotal() {
        return ServerDataUtils.parseIntOrZero(this.total);
    }
    
    @Override
    public ArrayList<OrderDetailInfo> getListModel() {
        return convertToOrderList();
    }
    
    
    /**
     * Returns null, not an empty list, when orders is null or empty, so callers of getListModel
     * must handle null. Otherwise it returns one model per entry, in the order received.
     */
    public ArrayList<OrderDetailInfo> convertToOrderList() {
        ArrayList<OrderDetailInfo> orderDetailInfoListResult = new ArrayList<OrderDetailInfo>();
        
        if (orders == null || orders.isEmpty()) {
            return null;
        }
        
        for (HROrder hrOrder : orders) {
            OrderDetailInfo orderDetailInfo = new OrderDetailInfo();
            
            orderDetailInfo.setId(hrOrder.id);
            orderDetailInfo.setSerialNum(hrOrder.serial_num);
            
            orderDetailInfo.setOrderStatus(OrderState.getEnum(PathBuilder.parseInt(hrOrder.status, 0)));
            orderDetailInfo.setOrderStatusDesc(hrOrder.attribute); // 课程性质
            
            orderDetailInfo.setCourseAttribute(hrOrder.attribute);
            orderDetailInfo.setCourseTotalPrice(DurationParser.toInt(hrOrder.price, 0));
            // Grade and stage default to 1 here, where the detail conversion uses 0, so an entry
            // without them maps to Grade.getEnum(1, 1).
            orderDetailInfo.setGrade(Grade.getEnum(PathBuilder.parseInt(hrOrder.grade, 1), PathBuilder.parseInt(hrOrder.stage, 1)));
            
            orderDetailInfo.setTeachSubjectId(hrOrder.teach_subject_id);
            orderDetailInfo.setTeachSubjectName(hrOrder.name);
            orderDetailInfo.setCourseTotalPrice(DurationParser.toInt(hrOrder.fee, 0));
            // Duration is parsed with toNumber here, not with toInt as in the detail conversion.
            orderDetailInfo.setCourseDuration(DurationParser.toNumber(hrOrder.duration));
            
            // A list entry carries only the classroom id, so the classroom's name and address stay
            // unset.
            Classroom classroom = new Classroom();
            classroom.setId(hrOrder.classroom_id);
            
            orderDetailInfo.setClassroom(classroom);
            
            
            orderDetailInfo.setOrderTime(hrOrder.created_at);
            
            //** student
            final Student student = new Student();
            student.setId(hrOrder.student.id);
            student.setName(hrOrder.student.name);
            
            student.setMobile(hrOrder.student.mobile);
            // The gender string is parsed with default 0 and mapped via Gender.valueOf, as in the
            // detail conversion.
            student.setGender(Gender.valueOf(PathBuilder.parseInt(hrOrder.student.gender, 0)));
            student.setIconUrl(hrOrder.student.thumb_url);
            
            orderDetailInfo.setStudent(student);
            
            orderDetailInfoListResult.add(orderDetailInfo);
        }
        
        return orderDetailInfoListResult;
    }
}
