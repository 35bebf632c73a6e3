/*
 * Finds the subjects shared by every requested grade, fetching all teachable subjects from the
 * server once and then answering from a cache. getTeachCourses goes to the server while the cache
 * is empty; the response fills the cache and then takes the same local path as later calls, which
 * looks up each grade's list and intersects them. Outcomes go to the supplied TaskCallback:
 * loading start, a subject list, no common subject, server failure, network failure or
 * cancellation.
 */
package com.peltaren.teacher.activity.settingcourse.getteachcourse;

import android.content.Context;
import android.support.annotation.Nullable;

import com.peltaren.teacher.model.Grade;
import com.peltaren.teacher.model.practice.Subject;
import com.peltaren.teacher.task.subject.teach.all.GetAllTeachSubjectTask;
import com.peltaren.teacher.task.subject.teach.all.TeachSubjectsResult;
import com.peltaren.teacher.utils.callback.TaskCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachCourseModel implements GetTeachCourseContract.GetTeachCourseModel {

    /**
     * Keyed by stage, then by grade; stays empty until a successful response, and this class never
     * clears it.
     */
    private Map<String, Map<String, List<Subject>>> subjectsMap = new HashMap<>();
    private Context context;
    private TaskCallback<ArrayList<Subject>> callBack;
    private ArrayList<Subject> currentSubjects = new ArrayList<>();

    public TeachCourseModel(Context context, TaskCallback<ArrayList<Subject>> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void getTeachCourses(List<Grade> grades) {
        // A successful response that converts to an empty map leaves the cache empty, so the next
        // call asks the server again.
        if (subjectsMap != null && subjectsMap.size() > 0) {
            loadSubjectsFromLocal(grades);
        } else {
            loadAllCourseFromServer(grades);
        }
    }

    /**
     * 从本地获得课程
     *
     * @param grades
     */
    private void loadSubjectsFromLocal(List<Grade> grades) {
        //首先获得年级对应的课程
        currentSubjects = getSubjectsByGrades(grades);
        // Null means some grade had no cached subjects; empty means the grades share none. Both
        // are reported as onError.
        if (currentSubjects == null || currentSubjects.size() == 0) {
            callBack.onError();
        } else {
            callBack.onSuccess(currentSubjects);
        }
    }

    /**
     * 根据年级的到对应的课程
     *
     * @param grades
     * @return
     */
    private ArrayList<Subject> getSubjectsByGrades(List<Grade> grades) {
        ArrayList<Subject> subjects = new ArrayList<>();
        ArrayList<List<Subject>> subjectList = new ArrayList<>();
        for (Grade grade : grades) {
            List<Subject> eachGradeSubjects = getEachGradeSubjects(subjects, grade);
            // One grade without subjects ends the whole lookup, since the intersection would be
            // empty anyway.
            if (eachGradeSubjects == null) {
                return null;
            }
            subjectList.add(eachGradeSubjects);
        }
        // grades must hold at least one entry, because the intersection starts from the first
        // list; the cast holds because that method builds an ArrayList.
        return (ArrayList<Subject>) getIntersectionOfSubjects(subjectList);
    }

    @Nullable
    private List<Subject> getEachGradeSubjects(ArrayList<Subject> subjects, Grade grade) {
        Map<String, List<Subject>> map = subjectsMap.get(grade.getStage());
        //如果map不为空
        if (map != null && map.size() != 0) {
            List<Subject> gradeSubjects = map.get(grade.getGrade());
            if (gradeSubjects == null || gradeSubjects.size() == 0) {
                return null;
            }
            for (Subject subject : gradeSubjects) {
                subjects.add(subject);
            }
            return gradeSubjects;
        } else {
            return null;
        }
    }

    /**
     * 获得所有集合的交集
     *
     * @param list
     * @return
     */
    private List<Subject> getIntersectionOfSubjects(List<List<Subject>> list) {
        // Copying first keeps retainAll from altering the cached lists. Matching uses
        // Subject.equals and keeps the first list's order: {Math, Physics, Chemistry} and
        // {Chemistry, Math} give {Math, Chemistry}.
        List<Subject> result = new ArrayList<>(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            List<Subject> subjects = list.get(i);
            result.retainAll(subjects);
        }
        return result;
    }

    /**
     * 从服务器加载当前的课程
     *
     * @param grades
     */
    private void loadAllCourseFromServer(final List<Grade> grades) {
        new GetAllTeachSubjectTask(context, new com.hq.hqlib.task.TaskCallback() {
            @Override
            public void onTaskComplete(com.hq.hqlib.task.TaskCallback mine, Object output, Exception exception) {
                handleResult(mine, (TeachSubjectsResult) output, exception);
            }

            @Override
            public void onTaskStart(com.hq.hqlib.task.TaskCallback mine) {
                // Task start is reported as onFinish, which the presenter turns into the loading
                // indicator.
                callBack.onFinish();
            }

            public void handleResult(com.hq.hqlib.task.TaskCallback<TeachSubjectsResult> mine, TeachSubjectsResult output, Exception exception) {
                if (output != null) {
                    if (output.isSuccess()) {
                        Map<String, Map<String, List<Subject>>> subjectsMap = output.convertToSubjectsMap();
                        // The outer field is assigned explicitly because the local variable of the
                        // same name shadows it.
                        TeachCourseModel.this.subjectsMap = subjectsMap;
                        loadSubjectsFromLocal(grades);
                    } else {
                        callBack.onComplete(output);
                    }
                } else {//网络请求失败
                    // No output at all is reported through onStart, which the presenter shows as a
                    // network error.
                    callBack.onStart();
                }
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }
        }).execute();
    }


}
