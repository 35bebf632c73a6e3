/*
 * Holds one month's row of an income list as three Strings: the month's time stamp, the amount,
 * and a separate attribute for the amount's sign. All three are set through setters, and nothing
 * is parsed here.
 */
package com.peltaren.teacher.model.finance;

/**
 * The money of one month of an income list: the month (timeStamp), the amount and its sign
 * attribute.
 */
public class MonthMoneyModel {

    private String timeStamp;
    private String monthMoney;
    private String monthMoneyAttr;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getMonthMoneyAttr() {
        return monthMoneyAttr;
    }

    public void setMonthMoneyAttr(String monthMoneyAttr) {
        this.monthMoneyAttr = monthMoneyAttr;
    }
}
