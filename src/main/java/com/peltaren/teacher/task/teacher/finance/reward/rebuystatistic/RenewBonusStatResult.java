/*
 * Holds the renewal bonus statistics reply and turns it into a RenewBonusStat. convertToModels
 * copies the four Data strings onto the stat's fields without parsing them. When the reply has no
 * data block it returns null rather than an empty stat, so callers must check for null.
 */
package com.peltaren.teacher.task.teacher.finance.reward.rebuystatistic;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusStat;

public class RenewBonusStatResult extends HttpResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Values are copied as raw strings, so a field missing from the reply stays null on the stat.
     */
    public RenewBonusStat convertToModels() {
        if (data == null) {
            return null;
        }
        RenewBonusStat stat = new RenewBonusStat();
        stat.total = data.balance;
        stat.pending = data.paid_fee;
        stat.rewarded = data.owe_fee;
        stat.amount = data.bonus;
        return stat;
    }


    /**
     * Non-static inner class with one getter and setter for each field.
     */
    public class Data {
        private String balance;
        private String owe_fee;
        private String paid_fee;
        private String bonus;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getOwe_fee() {
            return owe_fee;
        }

        public void setOwe_fee(String owe_fee) {
            this.owe_fee = owe_fee;
        }

        public String getPaid_fee() {
            return paid_fee;
        }

        public void setPaid_fee(String paid_fee) {
            this.paid_fee = paid_fee;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

    }
}
