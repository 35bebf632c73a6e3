/*
 * Keeps a window of questions loaded from a longer server-side sequence and tracks where that
 * window sits in absolute positions. It grows the window one batch at a time, to the left or to
 * the right, as the user pages. firstLoadData places the current position and compares the batch
 * it wants with what is already loaded. loadDataOnPageSwitch then extends the window whenever the
 * user reaches either edge. Deletions only raise a counter, and that counter is folded into every
 * conversion between absolute positions and positions in loadedQuestions.
 */
package com.zennotor.common.activtiy.questionlist;

import android.content.Context;

import com.zennotor.common.activtiy.questioncontent.QuestionLoader;

import java.util.List;

/**
 * 按起始位置和数量分段加载题目，并在删除题目后修正索引的加载器
 * 
 * @param <M>
 */
public abstract class DeletableStartCountLoader<M> extends QuestionLoader<M> {
	/**
	 * Absolute position of loadedQuestions index 0. It moves down by the number of models
	 * prepended by a left load, and is set to the request start on a replace.
	 */
	private int absoluteLoadedStartIndex = -1;
	/**
	 * Absolute position of the page being shown. It is set by firstLoadData directly, or converted
	 * from a page position on a page switch.
	 */
	private int absoluteCurrentIndex = 0;
	/**
	 * Count of deleted questions. It is added back when computing the loaded end and absolute
	 * indices, so the absolute span does not shrink when items are deleted.
	 */
	protected int deleteCount = 0;

	public DeletableStartCountLoader(List<M> loadedQuestions, int absoluteLoadedStartIndex, Context context,
			DataRequestCallback dataRequestCallback) {
		super(context, loadedQuestions, dataRequestCallback);
		this.absoluteLoadedStartIndex = absoluteLoadedStartIndex;
	}

	/**
	 * Also seeds the inherited all-left and all-right flags, so a side already known to be
	 * exhausted is never requested.
	 */
	public DeletableStartCountLoader(List<M> loadedQuestions, int absoluteLoadedStartIndex, Context context,
			DataRequestCallback dataRequestCallback, boolean isLoadedAllLeftData, boolean isLoadedAllRightData) {
		super(context, loadedQuestions, dataRequestCallback);
		this.absoluteLoadedStartIndex = absoluteLoadedStartIndex;
		this.isLoadedAllLeftData = isLoadedAllLeftData;
		this.isLoadedAllRightData = isLoadedAllRightData;
	}

	/**
	 * Example: loaded start 10 with 5 items gives loaded [10,14]. With current 12,
	 * preLoadLastCount 2 and onceLoadCount 20, the wanted range is [10,29], which is CROSS_AFTER,
	 * so only [15,29] is fetched. Any relative position other than CROSS_AFTER or INSIDE loads
	 * nothing and fires no callback.
	 */
	@Override
	public void firstLoadData(int currentIndex) {
		saveCurrentIndex(currentIndex);
		Interval firstWantLoadInterval = getFirstWantLoadInterval();
		Interval loadedAbsoluteInterval = getLoadedAbsoluteInterval();
		switch (firstWantLoadInterval.overlay(loadedAbsoluteInterval)) {
		case CROSS_AFTER:
			switch (getLoadPermission()) {
			case LEFT_RIGHT_ALLOW:
			case RIGHT_ALLOW:
				// 右向可加载 -> 加载已加载区间右侧缺少的部分
				firstLoadAfter(firstWantLoadInterval, loadedAbsoluteInterval);
				break;
			case LEFT_RIGHT_FORBID:
			case LEFT_ALLOW:
				// 右向不可加载 -> 直接显示已加载数据的当前位置
				directShowLoadedQuestion();
				break;
			}
			break;
		case INSIDE:
			directShowLoadedQuestionAtInsideMode();
			break;
		default:
			break;
		}
	}

	private void directShowLoadedQuestion() {
		// The relative index is clamped at 0, and -1 is passed as the total, as in every report
		// made without fresh server data.
		dataRequestCallback.onDataLoaded(absoluteLoadedStartIndex, Math.max(getRelativeCurrentIndex(), 0), -1);
	}

	// 想加载的区间包含在已加载区间内：到达已加载末尾时向右扩展加载，否则直接显示
	private void directShowLoadedQuestionAtInsideMode() {
		// Reaching or passing the loaded end triggers a fixed 20-item append right after the
		// loaded end, even though the wanted range already lies inside.
		if (absoluteCurrentIndex >= getAbsoluteLoadedEndIndex()) {
			requestDataAndAdd(getLoadedAbsoluteInterval().getRightExtension(20), true);
		} else {
			directShowLoadedQuestion();
		}
	}

	private void firstLoadAfter(Interval wantInterval, Interval loadedInterval) {
		requestDataAndAdd(wantInterval.getRightOverlay(loadedInterval), true);
	}

	/**
	 * The page position is relative to loadedQuestions and is turned into an absolute index first.
	 * The left edge is checked before the right, so when both edges coincide (a single loaded
	 * item) only the left load runs.
	 */
	@Override
    public void loadDataOnPageSwitch(int position) {
        saveCurrentIndexAsAbsolute(position);
		if (isArriveLoadedStartIndex() && !isLoadedAllLeftData) {
			requestDataAndInsert(getLeftWantLoadInterval(), false);
		} else if (isArriveLoadedEndIndex() && !isLoadedAllRightData) {
			requestDataAndAdd(getRightWantLoadInterval(), false);
		}
	}

	private Interval getFirstWantLoadInterval() {
		// Starts preLoadLastCount items before the current index, but never below 0, so items just
		// behind the user are loaded as well.
		int start = Math.max(absoluteCurrentIndex - preLoadLastCount, 0);
		int endIndex = getEndIndex(start, onceLoadCount);
		return new Interval(start, endIndex);
	}

	private Interval getLoadedAbsoluteInterval() {
		int absoluteLoadedStartIndex = this.absoluteLoadedStartIndex;
		int absoluteLoadedEndIndex = getAbsoluteLoadedEndIndex();
		return new Interval(absoluteLoadedStartIndex, absoluteLoadedEndIndex);
	}

	/**
	 * Example: loaded start 10 and onceLoadCount 20 give [0,9]. At loaded start 0 the result is
	 * [0,-1], which has count 0, so requestData drops it.
	 */
	private Interval getLeftWantLoadInterval() {
		int end = absoluteLoadedStartIndex - 1;
		int start = Math.max(getStartIndex(end, onceLoadCount), 0);
		return new Interval(start, end);
	}

	private Interval getRightWantLoadInterval() {
		int start = getAbsoluteLoadedEndIndex() + 1;
		int endIndex = getEndIndex(start, onceLoadCount);
		return new Interval(start, endIndex);
	}

	private boolean isArriveLoadedStartIndex() {
		return absoluteCurrentIndex == absoluteLoadedStartIndex;
	}

	protected boolean isArriveLoadedEndIndex() {
		return absoluteCurrentIndex == getAbsoluteLoadedEndIndex();
	}

	private void saveCurrentIndexAsAbsolute(int relativeIndex) {
		saveCurrentIndex(getAbsoluteCurrentIndex(relativeIndex));
	}

	private void saveCurrentIndex(int absoluteCurrentIndex) {
		this.absoluteCurrentIndex = absoluteCurrentIndex;
	}

	/**
	 * start + size + deleteCount - 1. Example: start 10, 5 items, 2 deleted gives 16.
	 */
	private int getAbsoluteLoadedEndIndex() {
		return getEndIndex(absoluteLoadedStartIndex, loadedQuestions.size() + deleteCount);
	}

	/**
	 * Example: loaded start 10, deleteCount 2, page position 3 gives absolute 15.
	 */
	private int getAbsoluteCurrentIndex(int relativeIndex) {
		return getAbsoluteIndex(absoluteLoadedStartIndex, deleteCount + relativeIndex);
	}

	// 由startIndex和count获得endIndex
	private int getEndIndex(int startIndex, int count) {
		return startIndex + count - 1;
	}

	// 由endIndex和count获得startIndex
	private int getStartIndex(int endIndex, int count) {
		return endIndex - count + 1;
	}

	// 由startIndex和endIndex获得count
	private int getCount(int start, int end) {
		return end - start + 1;
	}

	// 由基准index和绝对index获取相对index
	private int getRelativeIndex(int from, int to) {
		return to - from;
	}

	// 由基准index和相对index获取绝对index
	private int getAbsoluteIndex(int base, int offset) {
		return base + offset;
	}

	private void requestDataAndInsert(Interval interval, boolean isFirstLoad) {
		requestDataAndInsert(interval.getStart(), interval.getEnd(), isFirstLoad);
	}

	/**
	 * Fetches [start,end] and prepends the result. Afterwards the loaded start is shifted down by
	 * the returned count, so the current absolute index maps to a new relative index.
	 */
	private <RE> void requestDataAndInsert(int start, int end, boolean isFirstLoad) {
		final int requireCount = getCount(start, end);
		requestData(start, requireCount, new ListTaskListener.IInsertAction<M, RE>() {
			@Override
			public void onTaskBegin() {
				normalOnTaskBegin();
			}

			@Override
			public void onTaskCancel() {
				normalOnTaskCancel();
			}

			@Override
			public void onNormalTaskFinish() {

			}

			@Override
			public void onNetWorkBroken() {
				if (isFirstLoad) {
					firstOnNetworkBroken();
				} else {
					normalOnNetworkBroken();
				}
			}

			@Override
			public void onEmptyData() {
				if (isFirstLoad) {
					onEmptyDataReturn();
					// A first load that comes back empty discards whatever was loaded and marks
					// both directions finished, so no further edge loads are made.
					loadedQuestions.clear();
					isLoadedAllLeftData = true;
					isLoadedAllRightData = true;
				} else {
					refreshLoadAllState(0, requireCount, start);
					refreshAbsoluteLoadedStartIndexAtLoadLast(0);
					newNormalReturnData(absoluteLoadedStartIndex, getRelativeCurrentIndex(), -1);
				}
			}

			@Override
			public void onHaveMoreData(List<M> models, int totalQuestionAmount, RE r) {
				// Flags are refreshed before the list changes. Example: loaded start 10, [0,9]
				// requested and 10 returned gives start 0 and the left side marked finished.
				refreshLoadAllState(models.size(), requireCount, start);
				loadedQuestions.addAll(0, models);
				refreshAbsoluteLoadedStartIndexAtLoadLast(models.size());
				newNormalReturnData(absoluteLoadedStartIndex, getRelativeCurrentIndex(), totalQuestionAmount);
			}

			@Override
			public void onHaveNoMoreData(List<M> models, int totalQuestionAmount, RE r) {
				onHaveMoreData(models, totalQuestionAmount, r);
			}
		});
	}

	private void requestDataAndAdd(Interval interval, boolean isFirstLoad) {
		requestDataAndAdd(interval.getStart(), interval.getEnd(), isFirstLoad);
	}

	/**
	 * Fetches [start,end] and appends the result. The loaded start is unchanged, so relative
	 * indices stay valid.
	 */
	private <RE> void requestDataAndAdd(int start, int end, boolean isFirstLoad) {
		final int requireCount = getCount(start, end);
		requestData(start, requireCount, new ListTaskListener.IAddAction<M, RE>() {
			@Override
			public void onTaskBegin() {
				normalOnTaskBegin();
			}

			@Override
			public void onTaskCancel() {
				normalOnTaskCancel();
			}

			@Override
			public void onNormalTaskFinish() {
			}

			@Override
			public void onNetWorkBroken() {
				// On a first load, the already loaded data is still reported, so the screen can
				// show it despite the failure.
				if (isFirstLoad) {
					normalOnNetworkBroken();
					newNormalReturnData(absoluteLoadedStartIndex, getRelativeCurrentIndex(), -1);
				} else {
					normalOnNetworkBroken();
					customOnNetBrokenReturn();
				}
			}

			@Override
			public void onEmptyData() {
				if (isFirstLoad) {
					newNormalReturnData(absoluteLoadedStartIndex, getRelativeCurrentIndex(), -1);
					isLoadedAllLeftData = true;
					isLoadedAllRightData = true;
				} else {
					refreshLoadAllState(0, requireCount, start);
					newNormalReturnData(absoluteLoadedStartIndex, getRelativeCurrentIndex(), -1);
					// Non-first appends call the hook after reporting, both when data arrives and
					// when it comes back empty. A first load that comes back empty does not call
					// it.
					customOnNetWellReturn();
				}
			}

			@Override
			public void onHaveMoreData(List<M> models, int totalQuestionAmount, RE r) {
				refreshLoadAllState(models.size(), requireCount, start);
				loadedQuestions.addAll(models);
				newNormalReturnData(absoluteLoadedStartIndex, getRelativeCurrentIndex(), totalQuestionAmount);
				customOnNetWellReturn();
			}

			@Override
			public void onHaveNoMoreData(List<M> models, int totalQuestionAmount, RE r) {
				onHaveMoreData(models, totalQuestionAmount, r);
			}
		});
	}

	/**
	 * Subclass hooks, empty by default, run after a non-first append completes or fails on the
	 * network.
	 */
	protected void customOnNetWellReturn() {
	}

	protected void customOnNetBrokenReturn() {

	}

	private void requestDataAndReplace(Interval interval, boolean isFirstLoad) {
		requestDataAndReplace(interval.getStart(), interval.getEnd(), isFirstLoad);
	}

	/**
	 * Fetches [start,end] and replaces loadedQuestions with the result, resetting the loaded start
	 * to start.
	 */
	private <RE> void requestDataAndReplace(int start, int end, boolean isFirstLoad) {
		final int requireCount = getCount(start, end);
		requestData(start, requireCount, new ListTaskListener.IInsertAction<M, RE>() {
			@Override
			public void onTaskBegin() {
				normalOnTaskBegin();
			}

			@Override
			public void onTaskCancel() {
				normalOnTaskCancel();
			}

			@Override
			public void onNormalTaskFinish() {
			}

			@Override
			public void onNetWorkBroken() {
				if (isFirstLoad) {
					firstOnNetworkBroken();
				} else {
					normalOnNetworkBroken();
				}
			}

			@Override
			public void onEmptyData() {
				onEmptyDataReturn();
				loadedQuestions.clear();
				isLoadedAllLeftData = true;
				isLoadedAllRightData = true;
			}

			@Override
			public void onHaveMoreData(List<M> models, int totalQuestionAmount, RE r) {
				refreshLoadAllState(models.size(), requireCount, start);
				loadedQuestions.clear();
				loadedQuestions.addAll(models);
				absoluteLoadedStartIndex = start;
				newNormalReturnData(absoluteLoadedStartIndex, getRelativeCurrentIndex(), totalQuestionAmount);
			}

			@Override
			public void onHaveNoMoreData(List<M> models, int totalQuestionAmount, RE r) {
				onHaveMoreData(models, totalQuestionAmount, r);
			}
		});
	}

	/**
	 * Ranges with a negative start or count below 1 are dropped with no callback of any kind, so
	 * callers get no begin or finish event for them.
	 */
	private void requestData(int start, int count, ListTaskListener.IAction action) {
		if (start < 0 || count < 1) {
			return;
		}
		prepareNetworkRequest();
		// 子类在此实现网络请求
		startNetworkRequest(start, count, action);
	}

	/**
	 * Reaching absolute position 0 marks the left side finished. Getting fewer models than
	 * requested marks the right side finished, and this holds for prepends too. Flags are only
	 * ever set here, never cleared.
	 */
	private void refreshLoadAllState(int returnModelNum, int requireCount, int start) {
		if (start == 0) {
			isLoadedAllLeftData = true;
		}
		if (returnModelNum < requireCount) {
			isLoadedAllRightData = true;
		}
	}

	private void refreshAbsoluteLoadedStartIndexAtLoadLast(int returnModelNum) {
		absoluteLoadedStartIndex = absoluteLoadedStartIndex - returnModelNum;
	}

	private int getRelativeCurrentIndex() {
		// Subtracts deleteCount, which getAbsoluteCurrentIndex adds. Example: current 15, deleted
		// 2, start 10 gives 3.
		return getRelativeIndex(absoluteLoadedStartIndex, absoluteCurrentIndex - deleteCount);
	}

	/**
	 * Only the counter changes; loadedQuestions is left as is here.
	 */
	public void deleteOneQuestion() {
		deleteCount++;
	}

	public int getCurrentDeleteAmount() {
		return deleteCount;
	}

	/**
	 * Subclasses issue the request for count items from absolute start and report back through
	 * action.
	 */
	protected abstract void startNetworkRequest(int start, int count, ListTaskListener.IAction action);
}
