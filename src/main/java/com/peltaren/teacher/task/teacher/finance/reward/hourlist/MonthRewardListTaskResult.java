/*
 * Turns the monthly reward reply into a list of MonthReward items, each holding the lesson hour
 * rewards created in that month. getListModel first makes one month for each statistic entry. It
 * then files each record under the first month that DateUtils.isSameMonth matches, drops the
 * months left without records, and sorts the rest with MonthRewardComparator. getListSize reports
 * the raw record count, which need not equal the number of months returned.
 */
package com.peltaren.teacher.task.teacher.finance.reward.hourlist;

import android.text.TextUtils;

import com.zennotor.common.activtiy.questionlist.ListTaskResult;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.model.lessonhourreward.LessonHourReward;
import com.peltaren.teacher.model.lessonhourreward.MonthReward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MonthRewardListTaskResult extends ListTaskResult<MonthReward> {

    public Data data;

    @Override
    public ArrayList<MonthReward> getListModel() {
        ArrayList<MonthReward> monthRewards = new ArrayList<>();
        // A missing or empty statistic list or record list gives an empty result, even if the
        // other list has entries.
        if (!DurationParser.isNotNull(data) || !DurationParser.isNotNull(data.statistic) || data.statistic.isEmpty() || !DurationParser.isNotNull(data.record) || data.record.isEmpty()) {
            return monthRewards;
        } else {
            for (Statistic statistic : data.statistic) {
                if (DurationParser.isNotNull(statistic)) {
                    MonthReward monthReward = new MonthReward();
                    monthReward.setTotalReward(DurationParser.toNumber(statistic.total_bonus));
                    monthReward.setMonthStamp(DurationParser.toText(statistic.date));
                    monthRewards.add(monthReward);
                }
            }
            //分割所有的月度奖励记录
            for (Record r : data.record) {
                // Null records and records with an empty created_at are skipped, and a record
                // whose month matches no statistic entry is dropped.
                if (DurationParser.isNotNull(r) && !TextUtils.isEmpty(r.created_at)) {
                    LessonHourReward lessonHourRewards = new LessonHourReward();
                    lessonHourRewards.setCreateTime(DurationParser.toText(r.created_at));
                    lessonHourRewards.setLessonHours(new LessonHours(DurationParser.toLong(r.duration)));
                    lessonHourRewards.setStudentName(DurationParser.toText(r.student_name));
                    lessonHourRewards.setTeachSubjectName(DurationParser.toText(r.teach_subject_name));
                    lessonHourRewards.setReward(DurationParser.toNumber(r.bonus));
                    // The break files each record only once, so if two statistic entries share a
                    // month, only the first one gets records.
                    for (MonthReward monthReward : monthRewards) {
                        if (DateUtils.isSameMonth(r.created_at, monthReward.getMonthStamp())) {
                            monthReward.addLessonHourReward(lessonHourRewards);
                            break;
                        }
                    }
                }
            }
            //删除没有每日奖励记录只有总金额统计的月度奖励
            Iterator<MonthReward> iterator = monthRewards.iterator();
            // Removal goes through the iterator so the list can shrink while it is walked without
            // a ConcurrentModificationException.
            while (iterator.hasNext()) {
                if (iterator.next().getLessonHourRewards().size() == 0) {
                    iterator.remove();
                }
            }
            //按照月度时间戳排序
            Collections.sort(monthRewards, new MonthRewardComparator());
        }
        return monthRewards;
    }

    @Override
    public int getListSize() {
        if (!DurationParser.isNotNull(data) || !DurationParser.isNotNull(data.statistic) || data.statistic.isEmpty() || !DurationParser.isNotNull(data.record) || data.record.isEmpty()) {
            return 0;
        }
        // Counts every record, including null or unmatched ones, so 5 records spread over 2 months
        // give 5 here while getListModel returns 2 items.
        return data.record.size();
    }

    /**
     * Orders months by their stamp parsed as a long, larger first, so stamps 300 and 100 sort as
     * 300, 100. Equal values keep their order because Collections.sort is stable.
     */
    private class MonthRewardComparator implements Comparator<MonthReward> {
        @Override
        public int compare(MonthReward l, MonthReward r) {
            long l_long = DurationParser.toLong(l.getMonthStamp());
            long r_long = DurationParser.toLong(r.getMonthStamp());
            if (l_long > r_long) {
                return -1;
            } else if (l_long < r_long) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public static class Data {
        public String total;
        public List<Statistic> statistic;
        public List<Record> record;
    }

    public static class Record {
        public String teach_subject_name;
        public String student_name;
        public String duration;
        public String bonus;
        public String created_at;
    }

    public static class Statistic {
        public String total_bonus;
        public String date;
    }

}
