/*
 * Renewal-bonus totals as strings, which the presenter compares against "0".
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model;

public class RenewBonusStat {
    public String amount;
    public String total;
    public String pending;
    public String rewarded;
}
