/*
 * Keeps a contiguous window of questions in loadedQuestions whose first element sits at the
 * absolute index loadedStartIndex, and grows or replaces that window as the user moves.
 * firstLoadData and loadDataOnPageSwitch work out which absolute range is missing.
 * loadPreviousPage, loadNextPage and reloadWindow start a fetch through startLoadTask and
 * executeTask, with a listener that prepends, appends or replaces the window and moves
 * loadedStartIndex to match. Each result goes to dataRequestCallback with the window start and the
 * offset of currentPosition inside it, and the base class's isLoadedAllLeftData and
 * isLoadedAllRightData flags stop further fetches once an end is reached.
 */
package com.zennotor.common.activtiy.questioncontent;

import android.content.Context;

import com.zennotor.common.activtiy.questionlist.ListTaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 索引为初始数据的索引，固定不变，左加右减
 */
abstract public class IndexedQuestionLoader<M> extends QuestionLoader<M> {

    /**
     * Absolute index of loadedQuestions.get(0); the constructor overwrites the -1, a prepend
     * lowers it by the number of items received, and a reload sets it to the reload start.
     */
    private int loadedStartIndex = -1;
    /**
     * Absolute index of the page being shown; getPositionOffset turns it into an index within
     * loadedQuestions.
     */
    private int currentPosition = 0;

    /**
     * realData becomes loadedQuestions itself, so startIndex must be the absolute index of its
     * first element.
     */
    public IndexedQuestionLoader(List<M> realData, int startIndex, Context context, DataRequestCallback dataRequestCallback) {
        super(context, realData, dataRequestCallback);
        loadedStartIndex = startIndex;
    }

    /**
     * Builds the wanted range from preLoadLastCount items before position (clamped at 0) through
     * onceLoadCount items in all; with the base defaults, position 25 gives 15..34.
     */
    public void firstLoadData(int position) {

        // Once either end has been reached this does nothing, and no callback fires.
        if (!isLoadedAllLeftData && !isLoadedAllRightData) {
            currentPosition = position;
            int startIndex = Math.max(position - preLoadLastCount, 0);
            int endIndex = endIndexOf(startIndex, onceLoadCount);
            int rangeEnd = endIndexOf(loadedStartIndex, loadedQuestions.size());

            // The wanted range sticks out on both sides, e.g. loaded 20..29 and wanted 15..34, so
            // the whole window is fetched again rather than in two requests.
            if (needsBothSideLoad(loadedStartIndex, rangeEnd, startIndex, endIndex)) {
                reloadWindow(startIndex, endIndex, true);
            } else if (isBelow(loadedStartIndex, startIndex)) {
                // The gap count exceeds onceLoadCount only when the wanted range ends before
                // loadedStartIndex - 1; prepending would leave a hole, so the window is replaced
                // to stay contiguous.
                if (exceedsLimit(startIndex, loadedStartIndex - 1, onceLoadCount)) {
                    reloadWindow(startIndex, endIndex, true);
                } else {
                    loadPreviousPage(startIndex, loadedStartIndex - 1, true);
                }
            } else if (isAbove(rangeEnd, endIndex)) {//没有获取的就往下获取
                // As on the left, a count above onceLoadCount means rangeEnd lies before
                // startIndex - 1, so appending would not be contiguous.
                if (exceedsLimit(rangeEnd + 1, endIndex, onceLoadCount)) {
                    reloadWindow(startIndex, endIndex, true);
                } else {
                    loadNextPage(rangeEnd + 1, endIndex, true);
                }
            } else {//后面已经全部获取，直接返回，viewpager滑动到新的地方
                // Nothing is missing, so it reports at once without a request, with hint -1.
                dataRequestCallback.onDataLoaded(loadedStartIndex, getPositionOffset(), -1);
            }
        }
    }

    /**
     * newPosition is an index within loadedQuestions, not an absolute one; a fetch starts only
     * when it lands on the first or last loaded item and that side is not exhausted.
     */
    public void loadDataOnPageSwitch(int newPosition) {
        int targetIndex = offsetIndex(loadedStartIndex, newPosition);
        int rangeEnd = endIndexOf(loadedStartIndex, loadedQuestions.size());
        // Updated before any request so that the offset reported by the callbacks refers to the
        // new page.
        currentPosition = targetIndex;

        if (targetIndex == loadedStartIndex && !isLoadedAllLeftData) {
            targetIndex--;
            // Fetches up to onceLoadCount items ending just before the window, e.g.
            // loadedStartIndex 15 gives max(-5, 0)..14, i.e. 0..14.
            loadPreviousPage(Math.max(startIndexOf(targetIndex, onceLoadCount), 0), targetIndex, false);
        } else if (targetIndex == rangeEnd && !isLoadedAllRightData) {
            targetIndex++;
            // Fetches onceLoadCount items right after the last loaded absolute index.
            loadNextPage(targetIndex, endIndexOf(targetIndex, onceLoadCount), false);
        }
    }

    /**
     * True when c is below a and d is above b, i.e. the range c..d covers a..b on both sides.
     */
    private boolean needsBothSideLoad(int a, int b, int c, int d) {
        return isBelow(a, c) && isAbove(b, d);
    }

    /**
     * True when the second argument is smaller than the first.
     */
    private boolean isBelow(int a, int b) {
        return b < a;
    }

    private boolean isAbove(int a, int b) {
        return b > a;
    }

    // 左闭右闭区间：起始位置 + 长度 - 1
    private int endIndexOf(int start, int length) {
        return start + length - 1;
    }

    // 左闭右闭区间：结束位置 - 长度 + 1
    private int startIndexOf(int end, int length) {
        return end - length + 1;
    }

    /**
     * Inclusive count, e.g. 15..19 gives 5.
     */
    private int countBetween(int start, int end) {
        return end - start + 1;
    }

    private int distanceBetween(int a, int b) {
        return b - a;
    }

    private int offsetIndex(int base, int offset) {
        return base + offset;
    }

    private boolean exceedsLimit(int start, int end, int limit) {
        return countBetween(start, end) > limit;
    }

    /**
     * isFirstLoad picks which network error callback fires and whether an empty answer wipes the
     * whole window.
     */
    private <RE> void loadPreviousPage(int startIndex, int endIndex, boolean isFirstLoad) {
        int loadDataCount = countBetween(startIndex, endIndex);

        startLoadTask(startIndex, loadDataCount, new ListTaskListener.IInsertAction<M, RE>() {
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
                // On a first load an empty answer clears the window and marks both ends reached,
                // so later firstLoadData calls do nothing; otherwise it is handled as a page of
                // zero items with total -1.
                if (isFirstLoad) {
                    onEmptyDataReturn();
                    //清理数据
                    loadedQuestions.clear();
                    //赋值为获取了全部数据
                    isLoadedAllLeftData = true;
                    isLoadedAllRightData = true;
                } else {
                    prependLoadedPage(new ArrayList<M>(), -1);
                }
            }

            @Override
            public void onHaveMoreData(List<M> listModel, int totalAmount, RE re) {
                prependLoadedPage(listModel, totalAmount);
            }

            @Override
            public void onHaveNoMoreData(List<M> listModel, int total, RE re) {
                prependLoadedPage(listModel, total);

            }

            // The insert and the shift of loadedStartIndex use the size actually received, so
            // element 0 keeps matching its absolute index, e.g. start 20 plus 5 items gives 15.
            private void prependLoadedPage(List<M> listModel, int total) {
                updateLoadedFlags(listModel.size(), loadDataCount, startIndex);
                loadedQuestions.addAll(0, listModel);
                moveStartIndex(listModel.size());

                newNormalReturnData(loadedStartIndex, getPositionOffset(), total);
            }
        });


    }

    /**
     * Same as loadPreviousPage, but new items go after the window, so loadedStartIndex stays put.
     */
    private <RE> void loadNextPage(int startIndex, int endIndex, boolean isFirstLoad) {
        int loadDataCount = countBetween(startIndex, endIndex);

        startLoadTask(startIndex, loadDataCount, new ListTaskListener.IAddAction<M, RE>() {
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
                    //清理数据
                    loadedQuestions.clear();
                    //赋值为获取了全部数据
                    isLoadedAllLeftData = true;
                    isLoadedAllRightData = true;
                } else {
                    appendLoadedPage(new ArrayList<M>(), -1);
                }
            }

            @Override
            public void onHaveMoreData(List<M> listModel, int totalAmount, RE re) {
                appendLoadedPage(listModel, totalAmount);
            }

            @Override
            public void onHaveNoMoreData(List<M> listModel, int total, RE re) {
                appendLoadedPage(listModel, total);

            }

            private void appendLoadedPage(List<M> listModel, int total) {
                updateLoadedFlags(listModel.size(), loadDataCount, startIndex);
                loadedQuestions.addAll(listModel);
                newNormalReturnData(loadedStartIndex, getPositionOffset(), total);
            }
        });
    }

    /**
     * isLeft only selects the network error callback, and every caller passes true; an empty
     * answer always clears the window and marks both ends reached.
     */
    private <RE> void reloadWindow(int startIndex, int endIndex, boolean isLeft) {
        int loadDataCount = countBetween(startIndex, endIndex);

        startLoadTask(startIndex, loadDataCount, new ListTaskListener.IInsertAction<M, RE>() {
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
                if (isLeft) {
                    firstOnNetworkBroken();
                } else {
                    normalOnNetworkBroken();
                }
            }

            @Override
            public void onEmptyData() {
                onEmptyDataReturn();
                //清理数据
                loadedQuestions.clear();
                //赋值为获取了全部数据
                isLoadedAllLeftData = true;
                isLoadedAllRightData = true;
            }

            @Override
            public void onHaveMoreData(List<M> listModel, int totalAmount, RE re) {
                replaceLoadedPage(listModel, totalAmount);
            }

            @Override
            public void onHaveNoMoreData(List<M> listModel, int total, RE re) {
                replaceLoadedPage(listModel, total);

            }

            // The old window is dropped whole and loadedStartIndex moves to the fetched start,
            // since the new items need not touch the old range.
            private void replaceLoadedPage(List<M> listModel, int total) {
                updateLoadedFlags(listModel.size(), loadDataCount, startIndex);
                loadedQuestions.clear();
                loadedQuestions.addAll(listModel);
                loadedStartIndex = startIndex;
                newNormalReturnData(loadedStartIndex, getPositionOffset(), total);
            }
        });

    }

    /**
     * Subclasses fetch loadDataCount items from the absolute startIndex and report through the
     * listener's callbacks.
     */
    protected abstract void executeTask(int startIndex, int loadDataCount, ListTaskListener.IAction iAction);

    private void startLoadTask(int startIndex, int loadDataCount, ListTaskListener.IAction iAction) {
        prepareNetworkRequest();
        executeTask(startIndex, loadDataCount, iAction);
    }

    /**
     * A request starting at absolute index 0 means the left end is reached, and fewer items than
     * requested (e.g. 12 of 20) means the right end is reached; flags are only ever set to true
     * here.
     */
    private void updateLoadedFlags(int realNum, int loadDataCount, int startIndex) {
        if (startIndex == 0) {
            isLoadedAllLeftData = true;
        }

        if (realNum < loadDataCount) {
            isLoadedAllRightData = true;
        }
    }

    private void moveStartIndex(int loadedNum) {
        loadedStartIndex -= loadedNum;
    }

    /**
     * For example, loadedStartIndex 15 and currentPosition 25 give 10.
     */
    private int getPositionOffset() {
        return distanceBetween(loadedStartIndex, currentPosition);
    }
}
