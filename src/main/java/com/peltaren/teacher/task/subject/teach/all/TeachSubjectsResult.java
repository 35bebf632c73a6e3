/*
 * Holds the subjects a teacher can teach, grouped by stage and then by grade, and turns them into
 * nested maps of model Subject objects. The data list has one Data entry per stage. Each entry
 * holds Grade_data items, and their raw Subject items carry id, name and image_url.
 * convertToSubjectsMap walks stage, then grade, and calls getSubjects on each grade to build the
 * model objects.
 */
package com.peltaren.teacher.task.subject.teach.all;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachSubjectsResult extends HttpResult {

    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * 把所有的学科转成 map
     */
    public Map<String, Map<String, List<com.peltaren.teacher.model.practice.Subject>>> convertToSubjectsMap() {
        Map<String, Map<String, List<com.peltaren.teacher.model.practice.Subject>>> subjectsMap = new HashMap<>();
        // Null or empty data gives null, not an empty map, so callers must check the result for
        // null.
        if (data == null || data.size() == 0) {
            return null;
        }

        for (Data stageData : data) {
            List<Grade_data> gradeDatas = stageData.getGrade_data();
            Map<String, List<com.peltaren.teacher.model.practice.Subject>> subjects = new HashMap<>();
            // grade_data must be non-null for every stage, since the loop reads it directly. A
            // repeated grade within one stage overwrites the earlier grade's list.
            for (Grade_data gradeData : gradeDatas) {
                subjects.put(gradeData.getGrade(), gradeData.getSubjects());
            }
            // A repeated stage replaces the whole grade map stored for the earlier one.
            subjectsMap.put(stageData.getStage(), subjects);
        }

        return subjectsMap;
    }

    public class Data {

        private String stage;
        private List<Grade_data> grade_data;

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStage() {
            return stage;
        }

        public void setGrade_data(List<Grade_data> grade_data) {
            this.grade_data = grade_data;
        }

        public List<Grade_data> getGrade_data() {
            return grade_data;
        }

    }

    public class Grade_data {

        private String grade;
        private List<Subject> subject;

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade() {
            return grade;
        }

        public void setSubject(List<Subject> subject) {
            this.subject = subject;
        }

        /**
         * Builds a new list on each call, converting every raw Subject in order. The model
         * constructor takes name first, then id, then image_url. The subject list must be
         * non-null, because it is iterated without a check.
         */
        private List<com.peltaren.teacher.model.practice.Subject> getSubjects() {
            List<com.peltaren.teacher.model.practice.Subject> subjects = new ArrayList<>();
            for (Subject subject : this.subject) {
                subjects.add(new com.peltaren.teacher.model.practice.Subject(subject.name, subject.id, subject.image_url));
            }
            return subjects;
        }

        public List<Subject> getSubject() {
            return subject;
        }
    }

    public class Subject {

        private String id;
        private String name;
        private String image_url;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getImage_url() {
            return image_url;
        }

    }
}
