/*
 * Finds the course price of each given grade for one subject and reports the outcome through the
 * TaskCallback given to the constructor. The first load fetches all prices with PriceListTask and
 * caches them as a map from stage to grade to price list. Later loads answer from that cache
 * without a network call for as long as it is non-empty. Results, empty outcomes, failures and
 * cancellation reach the caller only through the callback.
 */
package com.peltaren.teacher.activity.settingcourse;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.teacher.model.Grade;
import com.peltaren.teacher.model.course.CoursePrice;
import com.peltaren.teacher.model.practice.Subject;
import com.peltaren.teacher.task.price.list.PriceListResult;
import com.peltaren.teacher.task.price.list.PriceListTask;
import com.peltaren.teacher.utils.callback.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoursePriceListModel implements SettingCourseContract.CoursePriceListModel {

    /**
     * Keyed first by grade.getStage(), then by grade.getGrade(); each inner list is searched by
     * subject id.
     */
    private Map<String, Map<String, List<CoursePrice>>> allPrices;
    private PriceListResult lastPriceResult;
    private TaskCallback<List<CoursePrice>> callBack;
    private Context context;

    public CoursePriceListModel(TaskCallback<List<CoursePrice>> callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void loadPriceList(List<Grade> grades, Subject subject) {
        // Once a non-empty map is cached, this instance never asks the server again, so repeated
        // loads see the same prices.
        if (dataHasPrepared()) {
            checkResultEmpty(grades, subject);
        } else {
            loadServerPriceList(grades, subject);
        }
    }

    /**
     * 判断结果集是否为空
     */
    private void checkResultEmpty(List<Grade> grades, Subject subject) {
        // An empty list here goes to onStart rather than onSuccess; for example, two grades where
        // neither has a price for the subject.
        List<CoursePrice> checkResult = getPriceResult(grades, subject);
        if (allPrices == null || allPrices.size() == 0 || checkResult.size() == 0) {
            callBack.onStart();
        } else {
            callBack.onSuccess(checkResult);
        }
    }

    private List<CoursePrice> getPriceResult(List<Grade> grades, Subject subject) {
        List<CoursePrice> checkResult = new ArrayList<>();

        // Adds one entry per grade that has a price and skips the rest, so a grade listed twice
        // adds its price twice.
        for (Grade grade : grades) {
            if (getPriceByGradeAndSubject(grade, subject) != null) {
                checkResult.add(getPriceByGradeAndSubject(grade, subject));
            }
        }
        return checkResult;
    }

    private CoursePrice getPriceByGradeAndSubject(Grade grade, Subject subject) {
        CoursePrice selectPrice = null;
        // A null grade or subject, or a stage missing from the map, gives null, which
        // getPriceResult skips.
        if (subject == null || grade == null || allPrices.get(grade.getStage()) == null) {
            return selectPrice;
        }
        List<CoursePrice> gradePriceList = allPrices.get(grade.getStage()).get(grade.getGrade());
        if (gradePriceList != null) {
            // Takes the first price whose subject id equals the subject's id; later matches in the
            // same list are ignored.
            for (CoursePrice price : gradePriceList) {
                if (price.getSubjectId().equals(subject.getId())) {
                    selectPrice = price;
                    break;
                }
            }
        }
        return selectPrice;
    }

    /**
     * An empty map counts as not prepared, so a reply without prices causes another fetch on the
     * next load.
     */
    private boolean dataHasPrepared() {
        return allPrices != null && allPrices.size() > 0;
    }

    private void loadServerPriceList(final List<Grade> grades, final Subject subject) {
        new PriceListTask(context, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (PriceListResult) result, e);
            }

            @Override
            public void onTaskStart(TaskListener task) {
                callBack.onFinish();
            }

            public void handleResult(TaskListener<PriceListResult> task, PriceListResult result, Exception e) {
                // A null result means a network error. A failed result goes to onComplete as is,
                // and the cache keeps its previous content.
                if (result != null) {
                    if (result.isSuccess()) {
                        lastPriceResult = result;
                        // Replaces the whole cache, then answers with the grades and subject
                        // captured when this fetch started.
                        allPrices = lastPriceResult.convertToPricesMap();
                        checkResultEmpty(grades, subject);
                    } else {
                        callBack.onComplete(result);
                    }
                } else {
                    callBack.onError();
                }
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }
        }).execute();
    }
}
