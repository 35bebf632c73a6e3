/*
 * Parses one lesson's income into Data with its Price rows and builds a LessonIncomeModel from
 * them. Grade and stage become a Grade, and each price row becomes a LessonIncomePricesModel.
 */
package com.peltaren.teacher.task.teacher.message.lessonincome;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.lessonincome.LessonIncomeModel;
import com.peltaren.teacher.model.lessonincome.LessonIncomePricesModel;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.utils.ServerDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the income of one lesson: the lesson (grade, student, subject, hours, times), the
 * total and its price lines.
 */
public class LessonIncomeResult extends HttpResult {

    private Data data;

    /** Null when the answer holds no data. */
    public LessonIncomeModel getLessonIncomeModel() {
        if (data == null) {
            return null;
        }
        // A missing price list yields an empty list in the model, never null.
        List<LessonIncomePricesModel> prices = new ArrayList<>();
        if (data.price_detail_list != null) {
            for (Price price : data.price_detail_list) {
                // Rows keep server order, and title and price pass through as text.
                prices.add(new LessonIncomePricesModel(price.title, price.price));
            }
        }
        // Grade and stage are turned into ints before Grade.getEnum; every other value, hours and
        // money included, stays a string.
        return new LessonIncomeModel(Grade.getEnum(ServerDataUtils.parseIntOrZero(data.grade), ServerDataUtils.parseIntOrZero(data.stage)),
                data.student_name, data.teach_subject_name, data.duration, data.teach_start, data.teach_end,
                data.total_income, prices);
    }

    public static class Data {
        private String grade;
        private String stage;
        private String student_name;
        private String teach_subject_name;
        private String duration;
        private String teach_start;
        private String teach_end;
        private String total_income;
        private List<Price> price_detail_list;
    }

    /**
     * One price line: a title and its amount as text.
     */
    public static class Price {
        private String title;
        private String price;
    }
}
