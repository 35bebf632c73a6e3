/*
 * Holds the server's subject list grouped by stage; the getters hand back the lists themselves,
 * not copies, and a field stays null when never filled.
 */
package com.peltaren.teacher.model.apiresult;

import com.hq.hqlib.types.HttpResult;

import java.util.List;

/**
 * Answer of all subjects: one entry per stage ("1", "2", "3") with its subjects.
 */
public class SubjectResult extends HttpResult {

    /**
     * Null when never filled, so callers check it before looping.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String stage;
        private List<SubjectsBean> subjects;

        public String getStage() {
            return stage;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public static class SubjectsBean {
            private String id;
            private String name;
            /** "1" when chapter (sync) practice is offered. */
            private String enable_sync_practice;
            /** "1" when knowledge practice is offered. */
            private String enable_knowledge_practice;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getEnable_sync_practice() {
                return enable_sync_practice;
            }

            public String getEnable_knowledge_practice() {
                return enable_knowledge_practice;
            }
        }
    }
}
