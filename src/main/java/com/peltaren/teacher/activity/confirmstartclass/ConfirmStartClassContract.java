/*
 * Declares the three roles of the start-class screen. The Model runs the start-class and late-rule
 * requests, the Presenter receives their outcomes and the user's actions, and the View,
 * implemented by ConfirmStartClassActivity, shows rules, switches the late-reason layout and
 * closes the page.
 */
package com.peltaren.teacher.activity.confirmstartclass;

import com.zennotor.common.model.Address;
import com.peltaren.teacher.task.course.lesson.begin.StartClassResult;
import com.peltaren.teacher.task.course.lesson.begin.StartClassTask;

import java.util.ArrayList;

/**
 * 老师上课页的mvp契约接口
 */
public interface ConfirmStartClassContract {

    interface Model {

        /**
         * 加载上课信息
         */
        void loadStartClassMsg(StartClassTask.Params params);

        void loadLateRuleData();
    }

    interface Presenter {

        void loadLateRules();

        /**
         * ConfirmStartClassModel passes 1 when no rules came back or loading failed, and 0 after
         * rules were handed on.
         */
        void setLoadingState(int tip);

        /**
         * 上课请求成功后转换动作
         */
        void handleStartClassResult(StartClassResult.StartClassMsg p_msg);


        void showErrorDialog(String p_error);

        void loadStartClassMessage(String lessonId,
                                   boolean arrivedAtClassroom, Address address);
        void showLateReasonList(ArrayList<String> rules);
        void resetStartState();
    }

    interface View {

        /**
         * The activity treats 1 as hiding the late-reason block and any other value as showing it.
         */
        void showLateReasonLayout(int tip);

        void showLateRules(ArrayList<String> rules);

        /**
         * 上课流程结束，关闭页面
         */
        void onStartClassFinished(int p_error);
    }
}
