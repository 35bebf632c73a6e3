/*
 * Turns the lesson-plan detail response into a Lesson model. getLessonPlan reads the three lists
 * held in HRData: lesson-plan pictures, blackboard-writing pictures and key knowledge points. It
 * maps each entry that passes the isNotNull check to the matching model item, keeping the response
 * order. Each section is set only when its list passes the isNotEmpty check. The returned Lesson
 * is a new object on every call, even when data is absent.
 */
package com.peltaren.teacher.task.lesson.plan.detail;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Chapter;
import com.zennotor.common.model.lesson.BlackboardWriting;
import com.zennotor.common.model.lesson.ImportantPoint;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonPlan;
import com.zennotor.common.utils.parser.DurationParser;

import java.util.ArrayList;
import java.util.List;

public class HRLessonPlanDetail extends HttpResult {
    /**
     * Response payload; nothing in this class assigns it, and only getLessonPlan reads it.
     */
    private HRData data;

    /**
     * Builds a fresh Lesson on each call, so callers may change the result without touching later
     * ones.
     */
    public Lesson getLessonPlan() {
        Lesson lesson = new Lesson();
        if (DurationParser.isNotNull(data)) {
            //教案
            if (DurationParser.isNotEmpty(data.content_urls, true)) {
                // Entries that fail the isNotNull check are skipped, so three entries with one
                // null one give a LessonPlan of two pictures.
                List<LessonPlan.SingleLessonPlan> planList = new ArrayList<>();
                for (HRData.HRPlan hrPlan : data.content_urls) {
                    if (DurationParser.isNotNull(hrPlan)) {
                        LessonPlan.SingleLessonPlan singleLessonPlan = new LessonPlan.SingleLessonPlan();
                        singleLessonPlan.setPictureId(DurationParser.orEmpty(hrPlan.content_pid));
                        singleLessonPlan.setPictureUrl(DurationParser.orEmpty(hrPlan.content_url));
                        planList.add(singleLessonPlan);
                    }
                }
                // Only reached inside this branch, so an empty or missing content_urls list leaves
                // the Lesson's plan unset rather than set to an empty one.
                lesson.setLessonPlan(new LessonPlan(planList));
            }
            //板书
            if (DurationParser.isNotEmpty(data.writing_urls, true)) {
                List<BlackboardWriting.SingleBlackboardWriting> writingList = new ArrayList<>();
                for (HRData.HRWriting hrWriting : data.writing_urls) {
                    if (DurationParser.isNotNull(hrWriting)) {
                        BlackboardWriting.SingleBlackboardWriting singleWriting = new BlackboardWriting.SingleBlackboardWriting();
                        singleWriting.setPictureId(DurationParser.orEmpty(hrWriting.writing_pid));
                        singleWriting.setPictureUrl(DurationParser.orEmpty(hrWriting.writing_url));
                        writingList.add(singleWriting);
                    }
                }
                // The writing section follows the same rule: it is set only when writing_urls
                // passed the non-empty check.
                lesson.setBlackboardWriting(new BlackboardWriting(writingList));
            }
            //重难点考点
            if (DurationParser.isNotEmpty(data.key_point, true)) {
                List<Chapter> chapterList = new ArrayList<>();
                for (HRData.HRKeyPoint point : data.key_point) {
                    if (DurationParser.isNotNull(point)) {
                        Chapter chapter = new Chapter();
                        // Id and name are copied as they are, without the orEmpty wrapping used
                        // for the picture fields.
                        chapter.setId(point.knowledge_id);
                        chapter.setName(point.knowledge_name);
                        chapterList.add(chapter);
                    }
                }
                lesson.setImportantPoint(new ImportantPoint(chapterList));
            }
        }
        return lesson;
    }

    /**
     * Mirrors the payload with one list per Lesson section; each element holds either a picture id
     * and URL or a knowledge id and name.
     */
    public static class HRData {
        private List<HRPlan> content_urls;
        private List<HRWriting> writing_urls;
        private List<HRKeyPoint> key_point;

        public static class HRPlan {
            private String content_pid;
            private String content_url;
        }

        public static class HRWriting {
            private String writing_pid;
            private String writing_url;
        }

        public static class HRKeyPoint {
            private String knowledge_id;
            private String knowledge_name;
        }
    }
}
