/*
 * Turns a lesson's operation-record response into a flat list of LessonNodeTime items. Each entry
 * of data.list becomes one item in response order, and the next step, when present, is added as
 * the last item. Only the first tag of any entry is read. The method returns an empty list rather
 * than null when the payload is missing.
 */
package com.peltaren.teacher.task.lesson.recordList;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.LessonNodeTime;
import com.zennotor.common.utils.parser.DurationParser;

import java.util.ArrayList;
import java.util.List;

public class OperateTimeListResult extends HttpResult {
    private Data data;

    /**
     * Builds a new list on each call; two records plus a next step give three items, with the next
     * step last.
     */
    public List<LessonNodeTime> getLessonNodeTimes() {
        List<LessonNodeTime> lessonNodeTimes = new ArrayList<>();
        if (DurationParser.isPresent(this.data, true)) {
            if (DurationParser.isNotEmpty(this.data.list, true)) {
                for (Current current : this.data.list) {
                    if (DurationParser.isNotNull(current)) {
                        LessonNodeTime lessonNodeTime = new LessonNodeTime();
                        lessonNodeTime.setTitle(DurationParser.orEmpty(current.title));
                        // operate_type arrives as a string and is converted here to the int type
                        // code.
                        lessonNodeTime.setType(DurationParser.toInt(current.operate_type));
                        lessonNodeTime.setCreatedTime(DurationParser.orDefault(current.time, true));
                        if (DurationParser.isNotEmpty(current.tag, true)) {
                            // Only tag.get(0) is used; any further tags are ignored.
                            Tag tag = current.tag.get(0);
                            lessonNodeTime.setTagName(DurationParser.orEmpty(tag.name));
                            // Reason fields are filled only for recorded entries, never for the
                            // next step.
                            lessonNodeTime.setReasonTag(DurationParser.orDefault(tag.type, true));
                            lessonNodeTime.setReason(DurationParser.orDefault(tag.detail, true));
                        }
                        lessonNodeTimes.add(lessonNodeTime);
                    }
                }
            }
            if (DurationParser.isPresent(this.data.next, true)) {
                Next next = this.data.next;
                LessonNodeTime lessonNodeTime = new LessonNodeTime();
                lessonNodeTime.setTitle(DurationParser.orEmpty(next.title));
                // The next step carries a description in place of a time and a type.
                lessonNodeTime.setDescription(DurationParser.orDefault(next.description, true));
                if (DurationParser.isNotEmpty(next.tag, true)) {
                    Tag tag = next.tag.get(0);
                    lessonNodeTime.setTagName(DurationParser.orEmpty(tag.name));
                }
                lessonNodeTimes.add(lessonNodeTime);
            }
        }
        return lessonNodeTimes;
    }

    public static class Data {
        private List<Current> list;
        private Next next;
    }

    public static class Current {
        private String operate_type;
        private String time;
        private String title;
        private List<Tag> tag;
    }

    public static class Next {
        private String title;
        private String description;
        private List<Tag> tag;
    }

    public static class Tag {
        private String name;
        private String type;
        private String detail;
    }
}
