/*
 * Holds the course plan detail reply and turns it into plain values: convertToList splits the
 * comma-separated knowledge point ids into a list and getSyllabusId reads the syllabus id. Each
 * falls back to an empty result when data is absent.
 */
package com.peltaren.teacher.task.course.plan.detail;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanResult extends HttpResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public List<String> convertToList() {
        List<String> list;
        // With no data object, a new empty list is returned rather than null, so callers can
        // iterate without a check.
        if (data == null) {
            list = new ArrayList<>();
        } else {
            list = DisplayFormatUtils.splitToList(getData().getKnowledge_ids(), ",");
        }
        return list;
    }

    public String getSyllabusId() {
        String syllabusId;
        if (data == null) {
            syllabusId = "";
        } else {
            syllabusId = DisplayFormatUtils.toStringOrEmpty(data.getSyllabus_id());
        }
        return syllabusId;
    }

    /**
     * Both ids arrive as strings; knowledge_ids holds the comma-joined ids that convertToList
     * splits on ",".
     */
    public class Data {
        private String knowledge_ids;
        private String syllabus_id;

        public String getKnowledge_ids() {
            return knowledge_ids;
        }

        public void setKnowledge_ids(String knowledge_ids) {
            this.knowledge_ids = knowledge_ids;
        }

        public String getSyllabus_id() {
            return syllabus_id;
        }

        public void setSyllabus_id(String syllabus_id) {
            this.syllabus_id = syllabus_id;
        }
    }
}
