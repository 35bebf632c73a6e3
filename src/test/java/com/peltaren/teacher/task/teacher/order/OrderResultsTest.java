/*
 * Parses order-detail and order-list answers with Gson and checks the models their converters
 * build. Status codes become OrderState, grade plus stage becomes Grade, and numeric strings
 * become ints or doubles with fixed fallbacks. The detail and list converters are checked apart
 * because their fallbacks differ. An empty status and grade in the list give unpaid and GRADE_1.
 * In the detail, an unreadable status gives unpaid and a missing grade gives UNKNOWN.
 */
package com.peltaren.teacher.task.teacher.order;

import com.google.gson.Gson;
import com.peltaren.teacher.model.order.OrderDetailInfo;
import com.peltaren.teacher.task.teacher.order.detail.HROrderDetail;
import com.peltaren.teacher.task.teacher.order.list.HROrderList;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.Grade;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The state, grade and number conversions of the order answers, parsed as the network layer does. */
public class OrderResultsTest {

    /**
     * Student block shared by every sample; gender "2" converts to Gender.FEMALE.
     */
    private static final String STUDENT = "\"student\":{\"id\":\"7\",\"name\":\"Li\",\"gender\":\"2\"}";

    @Test
    public void detailConvertsStateGradeAndMoney() {
        // Status 3 maps to OrderState.done, and grade 10 with stage 3 to SENIOR_1. The unreadable
        // reduced_fee becomes 0 and the unreadable longitude -1.0, while the latitude 39.5 parses.
        OrderDetailInfo order = new Gson().fromJson("{\"state\":200,\"order\":{\"id\":\"9\",\"status\":\"3\",\"status_text\":\"ok\","
                + "\"grade\":\"10\",\"stage\":\"3\",\"duration\":\"120\",\"fee\":\"30000\",\"reduced_fee\":\"x\","
                + "\"created_at\":\"2019-05-01 10:00:00\"," + STUDENT + ",\"assistant\":{\"mobile\":\"1\"},"
                + "\"classroom\":{\"id\":\"3\",\"latitude\":\"39.5\",\"longitude\":\"bad\"}}}", HROrderDetail.class).convertToOrder();
        assertEquals(OrderState.done, order.getOrderStatus());
        assertEquals("ok", order.getOrderStatusDesc());
        assertEquals(Grade.SENIOR_1, order.getGrade());
        assertEquals(120, order.getCourseDuration());
        assertEquals(30000, order.getCourseTotalPrice());
        assertEquals(0, order.getCourseDiscountPrice());
        assertEquals("2019-05-01 10:00:00", order.getOrderTime());
        assertEquals(Gender.FEMALE, order.getStudent().getGender());
        assertEquals(39.5, order.getClassroom().getAddress().getLatitude(), 0);
        assertEquals(-1.0, order.getClassroom().getAddress().getLongitude(), 0);
        // With no returned_info in the answer, the broken info still exists, with a used duration
        // of 0.
        assertEquals(0, order.getBrokenInfo().getUsedDuration());

        // A second answer with an unreadable status, no grade and empty nested objects, used only
        // for the fallbacks; its returned_info string "60" becomes 60.
        HROrderDetail bad = new Gson().fromJson("{\"order\":{\"status\":\"x\"," + STUDENT
                + ",\"assistant\":{},\"classroom\":{},\"returned_info\":{\"used_duration\":\"60\"}}}", HROrderDetail.class);
        assertEquals(OrderState.unpaid, bad.convertToOrder().getOrderStatus());
        assertEquals(Grade.UNKNOWN, bad.convertToOrder().getGrade());
        assertEquals(60, bad.convertToOrder().getBrokenInfo().getUsedDuration());
        // Without an order object the converter returns null rather than an empty order.
        assertNull(new Gson().fromJson("{\"state\":200}", HROrderDetail.class).convertToOrder());
    }

    @Test
    public void listConvertsStatesWithItsOwnFallbacks() {
        // total arrives as a string and reads as 12. In the first order the total price comes from
        // fee (80), not price (100), and the attribute text fills the status description.
        HROrderList list = new Gson().fromJson("{\"state\":200,\"total\":\"12\",\"orders\":[{\"status\":\"2\",\"attribute\":\"normal\","
                + "\"grade\":\"7\",\"stage\":\"2\",\"price\":\"100\",\"fee\":\"80\",\"duration\":\"90\",\"classroom_id\":\"4\"," + STUDENT + "},"
                + "{\"status\":\"\",\"grade\":\"\"," + STUDENT + "}]}", HROrderList.class);
        List<OrderDetailInfo> orders = list.getListModel();
        assertEquals(12, list.getTotal());
        assertEquals(OrderState.inProgress, orders.get(0).getOrderStatus());
        assertEquals("normal", orders.get(0).getOrderStatusDesc());
        assertEquals(Grade.GRADE_7, orders.get(0).getGrade());
        assertEquals(80, orders.get(0).getCourseTotalPrice());
        assertEquals(90, orders.get(0).getCourseDuration());
        assertEquals("4", orders.get(0).getClassroom().getId());
        assertEquals(OrderState.unpaid, orders.get(1).getOrderStatus());
        assertEquals(Grade.GRADE_1, orders.get(1).getGrade());
        // An empty orders array converts to null, not to an empty list.
        assertNull(new Gson().fromJson("{\"state\":200,\"orders\":[]}", HROrderList.class).convertToOrderList());
    }
}
