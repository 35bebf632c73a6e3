/*
 * Base for paged HTTP results, exposing the returned models and, if a subclass overrides it, the
 * server-side total.
 */
package com.zennotor.common.activtiy.questionlist;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;

public abstract class ListTaskResult<S> extends HttpResult {
	/**
	 * Default total when the subclass does not supply one.
	 */
	public static final int NOT_ASSIGNIN = -1;

	/**
	 * 获取问题列表的内部项目
	 */
	public abstract ArrayList<S> getListModel();

	/**
	 * 获取问题列表的大小
	 */
	public int getListSize() {
		// Calls getListModel on each call, so it relies on that never returning null.
		return getListModel().size();
	}
	
	/**
	 * 获取问题的总数
	 */
	public int getServiceQuestionTotalAmount() {
		return NOT_ASSIGNIN;
	}
}
