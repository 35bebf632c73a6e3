/*
 * Holds the parsed reply for one renewal bonus detail and turns it into a RenewBonusDetail model.
 * The request task fills data from the response, and convert then reads each raw string in
 * DataBean through DurationParser and copies it onto the model.
 */
package com.peltaren.teacher.task.teacher.finance.rebuydetail;

import android.annotation.SuppressLint;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.model.renewbonus.RenewBonusDetail;

/**
 * 续报红包明细结果
 */
@SuppressLint("ParcelCreator")
public class RebuyDetailResult extends HttpResult {
    /**
     * Null when the reply carried no data block; convert checks this before it reads any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String current_bonus;
        private String paid_fee;
        private String pay_at;
        private String rebuy_at;
        private String rebuy_bonus;
        private String owe_fee;
        private String rebuy_duration;
        private String source_txt;

    }
    /**
     * Always returns a new RenewBonusDetail, and when data is null no setter is called on it. Only
     * rebuy_duration is read as a number and wrapped in LessonHours; every other field stays text.
     */
    public RenewBonusDetail convert(){
        RenewBonusDetail renewBonusDetail =new RenewBonusDetail();
        if (data !=null) {
            renewBonusDetail.setAmountForFinishClass(DurationParser.toText(data.owe_fee));//待完课金额
            renewBonusDetail.setIssuedTime(DurationParser.toText(data.pay_at));//已发放时间
            renewBonusDetail.setPaidAmount(DurationParser.toText(data.paid_fee));//已发放
            renewBonusDetail.setRenewBonus(DurationParser.toText(data.rebuy_bonus));//续报红包
            renewBonusDetail.setRenewBonusTime(DurationParser.toText(data.rebuy_at));//续报时间
            renewBonusDetail.setRenewHours(new LessonHours(DurationParser.toNumber(data.rebuy_duration)));//续报课时
            renewBonusDetail.setStudentAndSubjectName(DurationParser.toText(data.source_txt));//学生和科目名称
            renewBonusDetail.setRewardsMoney(DurationParser.toText(data.current_bonus));//奖励金额
        }
        return renewBonusDetail;
    }
}
