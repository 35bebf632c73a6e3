/*
 * Declares the callbacks a change-lesson screen must implement. They cover showing the lesson and
 * the selectable weekdays, echoing a picked time with an optional note, reporting adjustment
 * output, result and situation, and toggling error, progress and refresh states.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.teacher.task.teacher.course.lesson.adjust.AdjustLessonOutput;
import com.peltaren.teacher.task.teacher.course.lesson.adjust.AdjustLessonResult;
import com.peltaren.teacher.task.teacher.course.lesson.checkadjust.AdjustSituation;

import java.util.ArrayList;

public interface ChangeLessonView {
	/**
	 * 获取课程信息，显示在界面上
	 *
	 * @param lesson 课程信息
	 */
	void showLesson(Lesson lesson);

	/**
	 * 获取可选星期数
	 */
	void showWeekList(ArrayList<String> weekList);

	/**
	 * 选择时间后，展示时间
	 */
	void showSelectedTime(long time, int periodIndex);

	/**
	 * 选择时间后，展示时间，和附言
	 */
	void showSelectedTimeNote(long time, int periodIndex,String note);
	/**
	 * 调整课程成功
	 */
	void onAdjustFinished();

	/**
	 * 获取调课指定时间回调
	 */
	void showAdjustOutput(AdjustLessonOutput adjustLessonOutput);

	/**
	 * 展示调课结果
	 */
	void showAdjustResult(AdjustLessonResult output);


	/**
	 * 展示出现异常
	 */
	void showError();

	/**
	 * 进度条
	 */
	void showProgress();

	/**
	 * Hides the progress indicator raised by showProgress.
	 */
	void hideProgress();

	/**
	 * 刷新页面
	 */
	void refresh();

	/**
	 * 调课情况
	 */
	void showAdjustSituation(AdjustSituation adjustSituation);

}
