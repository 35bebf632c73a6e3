/*
 * Holds the renewal bonus list reply and turns its records into RenewBonusItem models.
 * convertToModels walks data.record in order, skips null entries and copies each record's strings
 * onto one item, parsing only rebuy_duration into LessonHours. Data and Record are inner classes
 * with plain getters and setters named after the reply's underscore fields.
 */
package com.peltaren.teacher.task.teacher.finance.reward.rebuyList;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusItem;

import java.util.ArrayList;
import java.util.List;

public class RenewBonusListResult extends HttpResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Always returns a new list. It is empty when data or its record list is null or the list is
     * empty; otherwise it holds one item for each non-null record, in reply order.
     */
    public List<RenewBonusItem> convertToModels() {
        List<RenewBonusItem> list = new ArrayList<>();
        if (data == null || data.record == null || data.record.size() == 0) {
            return list;
        }
        for (Record item : data.record) {
            if (item == null) {
                continue;
            }
            RenewBonusItem bonusItem = new RenewBonusItem();
            bonusItem.id = item.student_name;
            bonusItem.courseName = item.teach_subject_name;
            // parseLongSafe is the only conversion here; every other assignment copies the raw
            // string, so a null field stays null on the item.
            bonusItem.lessonHours = new LessonHours(DisplayFormatUtils.parseLongSafe(item.rebuy_duration));
            bonusItem.studentName = item.bonus_per;
            bonusItem.status = item.paid_fee;
            bonusItem.remark = item.owe_fee;
            bonusItem.bonusAmount = item.balance;
            bonusItem.startTime = item.rebuy_bonus;
            list.add(bonusItem);
        }
        return list;
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing RenewBonusListResult; total
     * is not read by convertToModels.
     */
    public class Data {
        private String total;
        private List<Record> record;

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal() {
            return total;
        }

        public void setRecord(List<Record> record) {
            this.record = record;
        }

        public List<Record> getRecord() {
            return record;
        }


    }

    /**
     * Also non-static, with one getter and setter for each field.
     */
    public class Record {
        private String student_name;
        private String teach_subject_name;
        private String rebuy_duration;
        private String rebuy_bonus;
        private String paid_fee;
        private String owe_fee;
        private String balance;
        private String bonus_per;

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getTeach_subject_name() {
            return teach_subject_name;
        }

        public void setTeach_subject_name(String teach_subject_name) {
            this.teach_subject_name = teach_subject_name;
        }

        public String getRebuy_duration() {
            return rebuy_duration;
        }

        public void setRebuy_duration(String rebuy_duration) {
            this.rebuy_duration = rebuy_duration;
        }

        public String getRebuy_bonus() {
            return rebuy_bonus;
        }

        public void setRebuy_bonus(String rebuy_bonus) {
            this.rebuy_bonus = rebuy_bonus;
        }

        public String getPaid_fee() {
            return paid_fee;
        }

        public void setPaid_fee(String paid_fee) {
            this.paid_fee = paid_fee;
        }

        public String getOwe_fee() {
            return owe_fee;
        }

        public void setOwe_fee(String owe_fee) {
            this.owe_fee = owe_fee;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBonus_per() {
            return bonus_per;
        }

        public void setBonus_per(String bonus_per) {
            this.bonus_per = bonus_per;
        }

    }

}
