/*
 * Parses each comment row into Comment with its Label list and converts the rows into Evaluate
 * models for the comment list. The star level comes from the score text, the student from the
 * row's id, name and picture, and the subject from its name.
 */
package com.peltaren.teacher.task.teacher.comment.list;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.DateUtils;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of one page of the students' comments on the teacher; the rows have the shape of the
 * recent comments of the comment summary.
 */
public class CommentListResult extends HttpResult {

    private List<Comment> list;

    /**
     * A new list on every call, in server order; null rows are skipped. The day is kept as
     * yyyy-MM-dd and blank label names are dropped.
     */
    public ArrayList<Evaluate> convertToEvaluateList() {
        ArrayList<Evaluate> evaluates = new ArrayList<>();
        if (list != null) {
            for (Comment comment : list) {
                if (comment == null) {
                    continue;
                }
                Evaluate evaluate = new Evaluate();
                evaluate.setId(comment.id);
                evaluate.setContent(comment.content);
                evaluate.setCreateTime(DateUtils.format(comment.created_at, "yyyy-MM-dd"));
                evaluate.setGradeName(comment.grade);
                evaluate.setSubject(new Subject(comment.subject));
                // The row carries no phone or gender, so the student always gets an empty phone
                // and Gender.MALE.
                evaluate.setStudent(new Student(comment.student_id, comment.student_name, "", Gender.MALE,
                        comment.student_thumb_url));
                evaluate.setStarLevel(DisplayFormatUtils.parseFloatSafe(comment.score));
                // With no labels, or an empty label list, setEvaluteLabels is never called, so the
                // Evaluate keeps whatever default it has.
                if (comment.label != null && comment.label.size() > 0) {
                    ArrayList<String> labels = new ArrayList<>();
                    for (Label label : comment.label) {
                        // For example, label names "A", "" and "B" give a list of two.
                        if (!TextUtils.isEmpty(label.name)) {
                            labels.add(label.name);
                        }
                    }
                    evaluate.setEvaluteLabels(labels);
                }
                evaluates.add(evaluate);
            }
        }
        return evaluates;
    }

    /**
     * The field names match the answer's keys, so they keep its snake_case spelling.
     */
    public static class Comment {
        private String id;
        private String student_thumb_url;
        private String student_id;
        private String student_name;
        private String grade;
        private String subject;
        private String score;
        private String content;
        private String created_at;
        /**
         * The row's labels; each Label carries only a name.
         */
        private List<Label> label;
    }

    public static class Label {
        private String name;
    }
}
