/*
 * Checks grade lookup by numeric ID and stage, by name pair and by a single string, and the
 * comment-list conversion, all through one shared Gson parse helper.
 */
package com.peltaren.teacher.task.conversions;

import com.google.gson.Gson;
import com.peltaren.teacher.task.teacher.comment.list.CommentListResult;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.evaluate.Evaluate;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Conversion rules of the result and model classes, fed through Gson as the network layer does. */
public class ResultConversionsTest {

    private static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void gradeFromIdsNamesAndBadInput() {
        // Grade 10 with stage 3 is SENIOR_1 and 6 with stage 0 is GRADE_6. Grade 13 with stage 1
        // matches nothing and gives UNKNOWN, as does the non-numeric string "x".
        assertEquals(Grade.SENIOR_1, Grade.getEnum(10, 3));
        assertEquals(Grade.GRADE_6, Grade.getEnum(6, 0));
        assertEquals(Grade.UNKNOWN, Grade.getEnum(13, 1));
        assertEquals(Grade.SENIOR_2, Grade.getEnum("高二", "高中"));
        assertEquals(Grade.GRADE_8, Grade.getEnum("8"));
        assertEquals(Grade.UNKNOWN, Grade.getEnum("x"));
    }

    @Test
    public void commentsKeepTheDayAndDropBlankLabels() {
        // The list holds one valid entry and a JSON null, and the null is dropped. created_at is
        // cut to its date, the score string becomes 4.5f, and the label with an empty name is left
        // out.
        List<Evaluate> list = parse("{\"state\":200,\"list\":[{\"id\":\"1\",\"score\":\"4.5\",\"created_at\":\"2019-05-01 10:00:00\","
                + "\"subject\":\"数学\",\"label\":[{\"name\":\"耐心\"},{\"name\":\"\"}]},null]}", CommentListResult.class).convertToEvaluateList();
        assertEquals(1, list.size());
        assertEquals("2019-05-01", list.get(0).getCreateTime());
        assertEquals(4.5f, list.get(0).getStarLevel(), 0);
        assertEquals("数学", list.get(0).getSubject().getName());
        assertEquals(Arrays.asList("耐心"), list.get(0).getEvaluteLabels());
    }
}
