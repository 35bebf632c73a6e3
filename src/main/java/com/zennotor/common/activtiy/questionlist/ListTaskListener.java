/*
 * Turns the completion of a TaskCallback task into exactly one of four outcomes on an IAction:
 * network broken, empty data, more data or no more data. Start and cancel are forwarded unchanged.
 * onNormalTaskFinish always runs before the outcome is chosen. The sub-interfaces add no methods
 * and only label how the receiver uses the models.
 */
package com.zennotor.common.activtiy.questionlist;

import com.hq.hqlib.task.TaskCallback;

import java.util.List;

/**
 * 可理解为输入一个任务输出四种状态（无网,空数据，没有更多数据，还有更多数据）
 * 
 */
public class ListTaskListener<M, R extends ListTaskResult<M>> implements TaskCallback<R> {
	private IAction mAction;

	public ListTaskListener(IAction action) {
		mAction = action;
	}

	@Override
	public void onTaskStart(TaskCallback<R> sender) {
		mAction.onTaskBegin();
	}

	@Override
	public void onCancel() {
		mAction.onTaskCancel();
	}

	@Override
	public final void onTaskComplete(TaskCallback<R> sender, R result, Exception error) {
		mAction.onNormalTaskFinish();
		// A missing result and a result that reports failure are both treated as a network break.
		if (result == null || !result.isSuccess()) {
			mAction.onNetWorkBroken();
		} else {
			int count = result.getServiceQuestionTotalAmount();
			List<M> models = result.getListModel();
			if (models == null || count == 0 || models.size() == 0) {
				mAction.onEmptyData();
			} else {
				// "More" needs at least 20 models and a count that differs from the total. Since
				// the default total is -1, a result that does not override it gives "more"
				// whenever it has 20 or more models.
				if (models.size() >= 20 && models.size() != count) {
					mAction.onHaveMoreData(models, count, result);
				} else {
					mAction.onHaveNoMoreData(models, count, result);
				}
			}
		}
	}

	public static interface IAction<T, R> {
		void onTaskBegin();

		void onTaskCancel();

		void onNormalTaskFinish();

		void onNetWorkBroken();

		void onEmptyData();

		void onHaveMoreData(List<T> models, int count, R r);

		void onHaveNoMoreData(List<T> models, int count, R r);
	}

	public static interface IPullDownAction<K, J> extends IAction<K, J> {

	}

	public static interface IPullUpAction<K, J> extends IAction<K, J> {
	}

	public static interface IRefreshAction<K, J> extends IAction<K, J> {

	}

	public static interface IInsertAction<K, J> extends IAction<K, J> {

	}

	public static interface IAddAction<K, J> extends IAction<K, J> {

	}

	public static interface IReplaceAction<K, J> extends IAction<K, J> {

	}
}
