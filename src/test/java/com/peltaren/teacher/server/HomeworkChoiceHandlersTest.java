package com.peltaren.teacher.server;

import com.google.gson.JsonObject;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules of choosing homework on the backend: filters and paging, the automatic pick, publishing, error reports. */
public class HomeworkChoiceHandlersTest {
    private MockServer server;

    @Before
    public void setUp() throws Exception {
        server = MockServer.start(0, TestBackend.data("choosehomework/homework.json"));
        server.sessions.put("s1", "13800000001");
        server.sessions.put("s2", "13900000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String path, String session, String body) throws Exception {
        return TestBackend.call(server, path, session, body);
    }

    private String ids(JsonObject result) {
        StringBuilder ids = new StringBuilder();
        result.getAsJsonArray("questions").forEach(q -> ids.append(q.getAsJsonObject().get("id").getAsString()).append(' '));
        return ids.toString().trim();
    }

    @Test
    public void manualSearchFiltersByChapterLevelAndUsedStateAndPages() throws Exception {
        String path = "/question/homework/v1.0.0/searchByChapterManual";
        assertEquals("501 502 503", ids(call(path, "s1", "{chapter_ids:'1,2,3',level:'0',type:'0',status:'0',start:'0',count:20}")));
        assertEquals("502 503", ids(call(path, "s1", "{chapter_ids:'1,2,3',level:'2',type:'0',status:'0',start:'0',count:20}")));
        assertEquals("501 502", ids(call(path, "s1", "{chapter_ids:'1,2,3',level:'0',type:'0',status:'1',start:'0',count:20}")));
        assertEquals("503", ids(call(path, "s1", "{chapter_ids:'1,2,3',level:'0',type:'0',status:'2',start:'0',count:20}")));
        // Another teacher has used nothing yet.
        assertEquals("", ids(call(path, "s2", "{chapter_ids:'1,2,3',level:'0',type:'0',status:'2',start:'0',count:20}")));
        JsonObject second = call(path, "s1", "{chapter_ids:'1,2,3',level:'0',type:'0',status:'0',start:'1',count:1}");
        assertEquals("3", second.get("total").getAsString());
        assertEquals("502", ids(second));
        assertEquals("2", second.getAsJsonArray("questions").get(0).getAsJsonObject().get("sequence_no").getAsString());
        assertEquals(40001, call(path, "s1", "{chapter_ids:'',start:'0'}").get("state").getAsInt());
    }

    @Test
    public void automaticPickTakesUnusedQuestionsFirstAndStaysTheSameAcrossPages() throws Exception {
        String path = "/question/homework/v1.0.0/searchByKnowledgeIntelligent";
        JsonObject first = call(path, "s1", "{knowledge_ids:'111',level:'2',count:20,start:'0',question_count:'1'}");
        assertEquals("502", first.get("all_question_ids").getAsString());
        JsonObject all = call(path, "s1", "{knowledge_ids:'111',level:'0',count:1,start:'1',question_count:'5'}");
        assertEquals("501,502,503", all.get("all_question_ids").getAsString());
        assertEquals("3", all.get("total").getAsString());
        assertEquals("502", ids(all));
        assertEquals(40001, call(path, "s1", "{knowledge_ids:'111',level:'2',start:'0',question_count:'0'}").get("state").getAsInt());
    }

    @Test
    public void publishingKeepsTheHomeworkForTheTeacherAndMarksItsQuestionsUsed() throws Exception {
        String path = "/lesson/homework/v1.5.0/assign";
        assertEquals(40001, call(path, "s1", "{course_lesson_id:'9002',homework:{provide_type:'1',"
                + "manual_homework:{question_ids:''}}}").get("state").getAsInt());
        assertEquals(40001, call(path, "s1", "{course_lesson_id:'9002',homework:{provide_type:'1',"
                + "manual_homework:{question_ids:'999'}}}").get("state").getAsInt());
        assertEquals(40002, call(path, "none", "{}").get("state").getAsInt());
        JsonObject ok = call(path, "s2", "{course_lesson_id:'9002',homework:{provide_type:'0',"
                + "intelligent_homework:{question_ids:'501,502',stage:'3',subject_id:'2',choose_type:'1'}}}");
        assertEquals("2", ok.get("homework_id").getAsString());
        JsonObject stored = server.data.getAsJsonArray("homeworks").get(1).getAsJsonObject();
        assertEquals("13900000002", stored.get("teacher").getAsString());
        assertEquals("2", stored.get("question_count").getAsString());
        assertEquals("501 502", ids(call("/question/homework/v1.0.0/searchByChapterManual", "s2",
                "{chapter_ids:'2,3',level:'0',type:'0',status:'2',start:'0',count:20}")));
    }

    @Test
    public void anErrorReportNeedsAKnownQuestionAndATypeOrADescription() throws Exception {
        String path = "/question/error/v1.0.0/submit";
        assertEquals(40001, call(path, "s1", "{qid:'Q501',type:'',description:' '}").get("state").getAsInt());
        assertEquals(40001, call(path, "s1", "{qid:'Q999',type:'1',description:''}").get("state").getAsInt());
        assertEquals(40001, call(path, "s1", "{qid:'Q501',type:'7',description:''}").get("state").getAsInt());
        assertEquals(200, call(path, "s1", "{qid:'Q501',type:'1,2',description:'',user_name:'Li'}").get("state").getAsInt());
        JsonObject report = server.data.getAsJsonArray("question_errors").get(0).getAsJsonObject();
        assertEquals("13800000001", report.get("reporter").getAsString());
        assertEquals(2, report.getAsJsonArray("types").size());
    }
}
