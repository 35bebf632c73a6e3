/*
 * Turns the course assistant message response into a list of AssistantMessageModel, one model per
 * DataBean, and copies each string field across unchanged. The outer class reads DataBean's
 * private fields directly, which Java allows because DataBean is nested in it.
 */
package com.peltaren.teacher.task.teacher.message.course;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.courseassistant.AssistantMessageModel;

import java.util.ArrayList;
import java.util.List;

public class CourseAssistantResult extends HttpResult {

    /**
     * total is kept from the response, but convertToResult doesn't read it.
     */
    private String total;
    private List<DataBean> data;

    /**
     * The output follows the order of data. A new list and new models are built on each call, so
     * changing the returned list doesn't affect this result.
     */
    public List<AssistantMessageModel> convertToResult() {
        List<AssistantMessageModel> list = new ArrayList<>();
        for (DataBean dataBean : data) {
            AssistantMessageModel model = new AssistantMessageModel();

            model.setMessageType(dataBean.type);

            model.setMessageContent(dataBean.content);

            model.setMessageDate(dataBean.created_at);

            model.setCourseId(dataBean.course_id);

            model.setCourseLessonId(dataBean.course_lesson_id);

            model.setOrderId(dataBean.order_id);

            model.setMessageTitle(dataBean.title);

            model.setCourseAppointmentId(dataBean.course_appointment_id);

            // lesson_homework_id and lesson_adjustment_id are copied as well, though the field
            // note in DataBean doesn't list them.
            model.setLessonHomeworkId(dataBean.lesson_homework_id);
            model.setLessonAdjustmentId(dataBean.lesson_adjustment_id);

            list.add(model);
        }

        return list;
    }

      public static class DataBean {
        /**
         * content : 消息内容
         * type : 消息类型
         * title : 消息标题
         * created_at : 消息创建时间
         * course_id : 课程ID
         * course_lesson_id : 课节ID
         * order_id : 订单ID
         * course_appointment_id : 上课预约ID
         */
        private String content;
        private String type;
        private String title;
        private String created_at;
        private String course_id;
        private String course_lesson_id;
        private String order_id;
        private String course_appointment_id;
        private String lesson_homework_id;
        private String lesson_adjustment_id;
    }
}
