/*
 * Holds one titled price line of a lesson's income detail. The price stays a raw string, and
 * getPrice formats it with DisplayFormatUtils.formatPriceOrZero on every call.
 */
package com.peltaren.teacher.model.lessonincome;

import com.zennotor.common.utils.DisplayFormatUtils;

public class LessonIncomePricesModel {
    public LessonIncomePricesModel(String title, String price) {
        this.title = title;
        this.price = price;
    }

    private String title;
    private String price;

    public String getPrice() {
        return DisplayFormatUtils.formatPriceOrZero(price);
    }

    public String getTitle() {
        return title;
    }
}
