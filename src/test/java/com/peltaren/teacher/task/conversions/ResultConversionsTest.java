package com.peltaren.teacher.task.conversions;

import com.google.gson.Gson;
import com.peltaren.teacher.model.lessonincome.LessonIncomeModel;
import com.peltaren.teacher.task.curriculumschedule.CurriculumScheduleResult;
import com.peltaren.teacher.task.teacher.comment.list.CommentListResult;
import com.peltaren.teacher.task.teacher.info.setting.SettingInfoResult;
import com.peltaren.teacher.task.teacher.message.lessonincome.LessonIncomeResult;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.KnowledgePoint;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.evaluate.Evaluate;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Conversion rules of the result and model classes of P2, fed through Gson as the network layer does. */
public class ResultConversionsTest {

    private static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void gradeFromIdsNamesAndBadInput() {
        assertEquals(Grade.SENIOR_1, Grade.getEnum(10, 3));
        assertEquals(Grade.GRADE_6, Grade.getEnum(6, 0));
        assertEquals(Grade.UNKNOWN, Grade.getEnum(13, 1));
        assertEquals(Grade.SENIOR_2, Grade.getEnum("高二", "高中"));
        assertEquals(Grade.GRADE_8, Grade.getEnum("8"));
        assertEquals(Grade.UNKNOWN, Grade.getEnum("x"));
    }

    @Test
    public void commentsKeepTheDayAndDropBlankLabels() {
        List<Evaluate> list = parse("{\"state\":200,\"list\":[{\"id\":\"1\",\"score\":\"4.5\",\"created_at\":\"2019-05-01 10:00:00\","
                + "\"subject\":\"数学\",\"label\":[{\"name\":\"耐心\"},{\"name\":\"\"}]},null]}", CommentListResult.class).convertToEvaluateList();
        assertEquals(1, list.size());
        assertEquals("2019-05-01", list.get(0).getCreateTime());
        assertEquals(4.5f, list.get(0).getStarLevel(), 0);
        assertEquals("数学", list.get(0).getSubject().getName());
        assertEquals(Arrays.asList("耐心"), list.get(0).getEvaluteLabels());
    }

    @Test
    public void incomeSettingAndScheduleAnswers() {
        LessonIncomeModel income = parse("{\"data\":{\"grade\":\"7\",\"stage\":\"2\",\"teach_subject_name\":\"数学\",\"duration\":\"2\","
                + "\"total_income\":\"12000\",\"price_detail_list\":[{\"title\":\"a\",\"price\":\"100\"}]}}", LessonIncomeResult.class).getLessonIncomeModel();
        assertEquals("七年级数学", income.getStageAndSubject());
        assertEquals("a", income.getPriceDetailList().get(0).getTitle());
        assertNull(parse("{\"state\":200}", LessonIncomeResult.class).getLessonIncomeModel());
        assertNull(parse("{\"state\":200}", SettingInfoResult.class).convertToSettingInfo());
        assertEquals("1", parse("{\"data\":{\"is_bind_classroom\":\"1\"}}", SettingInfoResult.class).convertToSettingInfo().getIsBindClassroom());
        assertEquals("35", parse("{\"data\":[{\"time_id\":\"35\",\"weekday\":\"1\",\"is_set\":\"1\"}]}", CurriculumScheduleResult.class)
                .getCurriculumScheduleModel().get(0).getTimeId());
    }

    @Test
    public void choiceQuestionOptionsKnowledgeAndIdentity() {
        ChoiceQuestion question = new ChoiceQuestion("q1");
        question.setOptionA("a");
        question.setOptionB("b");
        question.setOptionC("c");
        assertArrayEquals(new String[]{"a", "b", "c"}, question.getOptions());
        assertNull(question.getKnowledgeList());
        KnowledgePoint point = new KnowledgePoint();
        point.setName("函数");
        question.setKnowledgeList(Arrays.asList(point));
        assertEquals(Arrays.asList("函数"), question.getKnowledgeList());
        assertEquals("0", question.getSelectedState());
        question.changeSelectedState();
        assertEquals("1", question.getSelectedState());
        assertEquals(new ChoiceQuestion("q1"), question);
    }
}
