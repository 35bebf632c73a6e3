/*
 * Holds the reply with the lessons of one day and turns each lesson into a CurrentLesson. The
 * nested types mirror the JSON of the reply. convertToCurrentLessonList copies ids and texts,
 * parses times and ids to numbers, and builds a grade model only when both grade and stage are
 * present. For each lesson, Action.getStringValue gives the offered actions in a fixed order, and
 * each one becomes a LessonButtonType that carries the lesson's status and ids.
 */
package com.peltaren.teacher.task.teacher.schedule.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.CurrentLesson;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.utils.parser.DurationParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * teacher/schedule/list
 * 查询课程
 */
@SuppressLint("ParcelCreator")
public class CurrentLessonResult extends HttpResult {

    /**
     * Lessons of the requested day; this stays null when the reply has no list.
     */
    private ArrayList<Lesson> list;

    public void setList(ArrayList<Lesson> list) {
        this.list = list;
    }

    public ArrayList<Lesson> getList() {
        return list;
    }

    /**
     * 转为模型
     *
     * @return 模型
     */
    public ArrayList<CurrentLesson> convertToCurrentLessonList() {
        ArrayList<CurrentLesson> currentLessonArrayList = new ArrayList<CurrentLesson>();

        // An absent or empty list gives an empty result, never null; null lessons are skipped
        // below.
        if (this.list == null || this.list.size() <= 0) {
            return currentLessonArrayList;
        }

        for (Lesson lesson : this.list) {
            if (lesson == null) {
                continue;
            }

            CurrentLesson currentLesson = new CurrentLesson();
            currentLesson.setId(lesson.id);
            currentLesson.setStatus(lesson.status);
            currentLesson.setStatusText(lesson.status_text);
            currentLesson.setTeachAt(DurationParser.toLong(lesson.teach_at));
            currentLesson.setBreakAt(DurationParser.toLong(lesson.break_at));
            currentLesson.setHomeworkStatus((lesson.homework_status));
            currentLesson.setSeat(lesson.seat);
            /* 上课密码 */
            currentLesson.setPassword(lesson.password_tip);
            // Password status is parsed to a number, while homework status and seat are kept as
            // strings.
            currentLesson.setPasswordStatus(DurationParser.toNumber(lesson.password_status));

            CurrentLesson.Student student = new CurrentLesson.Student();
            student.setId(lesson.student.id);
            student.setName(lesson.student.name);
            student.setMobile(lesson.student.mobile);
            currentLesson.setStudent(student);


            CurrentLesson.ClassRoom classRoom = new CurrentLesson.ClassRoom();
            classRoom.setId(lesson.classroom.id);
            classRoom.setName(lesson.classroom.name);
            currentLesson.setClassroom(classRoom);

            // 年级
            if (!TextUtils.isEmpty(lesson.grade) && !TextUtils.isEmpty(lesson.stage)) {
                // The grade model is built only when both grade and stage are non-empty. A
                // non-empty value that is not a decimal integer makes Integer.parseInt throw
                // NumberFormatException, which ends the whole conversion.
                currentLesson.setGradeModel(new GradeAndBranch((Integer.parseInt(lesson.grade)), Integer.parseInt(lesson.stage)));
            }

            CurrentLesson.TeachSubject teachSubject = new CurrentLesson.TeachSubject();
            teachSubject.setId(lesson.teach_subject_id);
            teachSubject.setName(lesson.teach_subject);
            currentLesson.setTeachSubject(teachSubject);

            // The lesson is added before its buttons are built. The list holds the same object, so
            // setLessonButtonTypeList below still reaches the added entry.
            currentLessonArrayList.add(currentLesson);

            List<CurrentLesson.LessonButtonType> lessonButtonTypeList = new ArrayList<CurrentLesson.LessonButtonType>();
            {
                // 每个可用操作生成一个按钮
                if (lesson.action_text != null) {
                    // Keys come in the insertion order of getStringValue, so the buttons follow
                    // that order. A lesson with no action object, or with every action text empty,
                    // gets an empty button list rather than null.
                    LinkedHashMap<String, String> linkHashMap = lesson.action_text.getStringValue();
                    Set set = linkHashMap.keySet();
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();

                        CurrentLesson.LessonButtonType lessonButtonType = new CurrentLesson.LessonButtonType();
                        // Each button copies the lesson's status and parses the adjustment, course
                        // and lesson ids to long, so a button holds these values itself instead of
                        // referring back to its lesson.
                        lessonButtonType.setStatus(lesson.status);
                        // The button type is the action key, such as "begin" or "finish", and the
                        // text is the label sent by the server.
                        lessonButtonType.setButtonType(key);
                        lessonButtonType.setText(linkHashMap.get(key));

                        lessonButtonType.setLessonAdjustmentId(DurationParser.toLong(lesson.lesson_adjustment_id));
                        lessonButtonType.setCourseId(DurationParser.toLong(lesson.courseid));
                        lessonButtonType.setLessonId(DurationParser.toLong(lesson.id));

                        lessonButtonTypeList.add(lessonButtonType);
                    }
                }
            }

            currentLesson.setLessonButtonTypeList(lessonButtonTypeList);
        }

        return currentLessonArrayList;
    }


    /**
     * One lesson entry; its fields are private and are read only by the enclosing class's
     * conversion.
     */
    public class Lesson {

        private String id;
        /* 状态 */
        private String status;
        /* 课程码 */
        private String courseid;
        /* 目标显示文字 */
        private Action action_text;
        /* 上课时间 */
        private String teach_at;
        /* 下课时间 */
        private String break_at;
        /* 课程调整ID */
        private String lesson_adjustment_id;
        private Teacher teacher;
        private Student student;
        private Classroom classroom;
        private String grade; // {@link com.zennotor.common.model.e.Grade}
        private String stage;

        private String teach_subject_id;
        private String teach_subject;

        private String status_text;

        private String homework_status;

        private String seat;
        /* 上课密码 */
        private String password_tip;
        private String password_status;

    }

    public static class Student {
        private String id;
        private String name;
        private String mobile;
    }

    public static class Teacher {
        private String id;
        private String name;
        private String mobile;
    }

    public static class Classroom {
        private String id;
        private String name;
    }

    /**
     * One label per possible action; a field that is null or empty produces no button.
     */
    public static class Action {
        /* 课程微调 adjust  */
        private String adjust;
        /* 开始上课 begin */
        private String begin;
        /* 结束上课 finish */
        private String finish;
        /* 课程异常处理 handle */
        private String handle;
        /* 提交反馈 feedback */
        private String feedback;
        /* 提交作业 homework */
        private String homework;
        /* 学生评价 comment */
        private String comment;

        /**
         * Builds an ordered key-to-label map. handle is inserted before finish, so this order
         * differs from the field order, and it is the order of the buttons. Keys with null or
         * empty labels are left out, e.g. only begin and handle set gives {begin, handle}.
         */
        public LinkedHashMap<String, String> getStringValue() {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            addValues(map, adjust, "adjust");
            addValues(map, begin, "begin");
            addValues(map, handle, "handle");
            addValues(map, finish, "finish");
            addValues(map, feedback, "feedback");
            addValues(map, homework, "homework");
            addValues(map, comment, "comment");
            return map;
        }

        /**
         * Skips null and empty values via TextUtils.isEmpty; each key can appear at most once,
         * since each type is passed in only once.
         */
        private void addValues(Map<String, String> map, String value, String type) {
            if (!TextUtils.isEmpty(value)) {
                map.put(type, value);
            }
        }
    }


}
