/*
 * Pages through a window of question results held in the inherited loadedQuestions list,
 * converting between absolute result indexes and positions relative to the list's first element.
 * firstLoadData compares the interval wanted around a start index with the interval already
 * loaded. Based on how they overlap and which directions loading is allowed, it replaces the list,
 * prepends or appends a fetched range, shows what is loaded, or shows the empty page.
 * loadDataOnPageSwitch then extends the list by one batch when the current page reaches either
 * end. Every fetch goes through requestData into the subclass's startNetworkRequest, whose
 * listener callbacks update the list, the loaded start index and the two all-loaded flags before
 * reporting back.
 */
package com.zennotor.common.activtiy.questionlist;

import android.content.Context;

import com.zennotor.common.activtiy.questioncontent.QuestionLoader;

import java.util.List;

/**
 * M is the question item type; a subclass only has to supply startNetworkRequest.
 */
public abstract class NewStartCountLoader<M> extends QuestionLoader<M> {


    //数据加载后，List的开始result_index，用于计算相对位置
    private int absoluteLoadedStartIndex = -1;

    /**
     * Absolute result index of the page being shown; firstLoadData stores it as given, page
     * switches convert a list position into it first.
     */
    private int absoluteCurrentIndex = 0;

    public NewStartCountLoader(List<M> list, int firstStartResultIndex,
                               Context context, DataRequestCallback callback) {

        super(context, list, callback);
        // The given list is taken to begin at firstStartResultIndex, so a list of 10 items with 20
        // covers absolute results 20 to 29.
        this.absoluteLoadedStartIndex = firstStartResultIndex;
    }

    public NewStartCountLoader(List<M> list, int firstStartResultIndex,
                               Context context, DataRequestCallback callback, boolean isLoadedAllLeftData, boolean isLoadedAllRightData) {

        super(context, list, callback);
        this.absoluteLoadedStartIndex = firstStartResultIndex;
        // Presetting these flags stops page switches from requesting past an end the caller
        // already knows about.
        this.isLoadedAllLeftData = isLoadedAllLeftData;
        this.isLoadedAllRightData = isLoadedAllRightData;
    }


    @Override
    public void firstLoadData(int startIndex) {
        // Must be stored before getFirstWantLoadInterval runs, because that interval is placed
        // relative to the current index.
        saveCurrentIndex(startIndex);
        /*****************************************Variable calculate**********************************/
        //从当前往上命中问题之：根据当前位置向上加载问题的区间
        Interval wantLoadInterval = getFirstWantLoadInterval();
        //已加载总区间
        Interval loadedInterval = getLoadedAbsoluteInterval();
        /**********************************************Operation**********************************/
        switch (wantLoadInterval.overlay(loadedInterval))
        {
            // With no usable overlap only a full replace is possible, so any restriction on
            // loading shows the empty page instead.
            case ILLEGAL:
            case NULL_UNDER:
                switch (getLoadPermission()){
                    case LEFT_RIGHT_ALLOW:
                        firstLoadAll(wantLoadInterval);
                        break;
                    case LEFT_ALLOW:
                    case RIGHT_ALLOW:
                    case LEFT_RIGHT_FORBID:
                        showNoDataPage();
                        break;
                }
                break;

            // The permission picks a full replace, a fetch of just the part before the loaded
            // data, just the part after, or showing the loaded data unchanged.
            case WRAP:
                //want load interval wraps the loaded one
                switch (getLoadPermission()){
                    case LEFT_RIGHT_ALLOW:
                        firstLoadAll(wantLoadInterval);
                        break;
                    case LEFT_ALLOW:
                        firstLoadBefore(wantLoadInterval, loadedInterval);
                        break;
                    case RIGHT_ALLOW:
                        firstLoadAfter(wantLoadInterval, loadedInterval);
                        break;
                    case LEFT_RIGHT_FORBID:
                        directShowLoadedQuestion();
                        break;
                }
                break;

            // Fetching data ahead of what is loaded replaces the whole list, which needs leftward
            // loading allowed.
            case FAR_BEFORE:
                //want load question is ahead of loaded
                switch (getLoadPermission()){
                    case LEFT_RIGHT_ALLOW:
                    case LEFT_ALLOW:
                        firstLoadAll(wantLoadInterval);
                        break;
                    case RIGHT_ALLOW:
                    case LEFT_RIGHT_FORBID:
                        showNoDataPage();
                        break;
                }
                break;

            // Mirror of FAR_BEFORE: the replace needs rightward loading allowed.
            case FAR_AFTER:
                //want load question is after loaded
                switch (getLoadPermission()){
                    case LEFT_RIGHT_ALLOW:
                    case RIGHT_ALLOW:
                        firstLoadAll(wantLoadInterval);
                        break;
                    case LEFT_ALLOW:
                    case LEFT_RIGHT_FORBID:
                        showNoDataPage();
                        break;
                }
                break;

            // Only the missing leading part is fetched and prepended; without left permission the
            // loaded data is shown as is.
            case CROSS_BEFORE:
                //want load interval cross the (before part of) loaded,should insert
                switch (getLoadPermission()){
                    case LEFT_RIGHT_ALLOW:
                    case LEFT_ALLOW:
                        firstLoadBefore(wantLoadInterval, loadedInterval);
                        break;
                    case RIGHT_ALLOW:
                    case LEFT_RIGHT_FORBID:
                        directShowLoadedQuestion();
                        break;
                }
                break;

            // Only the missing trailing part is fetched and appended; without right permission the
            // loaded data is shown as is.
            case CROSS_AFTER:
                //want load question is add.
                switch (getLoadPermission()){
                    case LEFT_RIGHT_ALLOW:
                    case RIGHT_ALLOW:
                        firstLoadAfter(wantLoadInterval, loadedInterval);
                        break;
                    case LEFT_ALLOW:
                    case LEFT_RIGHT_FORBID:
                        directShowLoadedQuestion();
                        break;
                }
                break;

            // Everything wanted is already loaded, so no request is made.
            case INSIDE:
                directShowLoadedQuestion();
                break;
        }
    }


    private void showNoDataPage() {
        onEmptyDataReturn();
        // The list is emptied after reporting, so later index checks treat the loaded interval as
        // empty.
        loadedQuestions.clear();
    }

    private void directShowLoadedQuestion(){
        // Example: loaded start 20 and current 25 give position 5; current 15 would give -5,
        // clamped to 0 so the first loaded item is shown.
        int relativePosition = Math.max(getRelativeIndex(absoluteLoadedStartIndex,absoluteCurrentIndex),0);
        dataRequestCallback.onDataLoaded(absoluteLoadedStartIndex, relativePosition, -1);
    }

    private void firstLoadAfter(Interval wantLoadInterval, Interval loadedInterval){
        // Appending keeps absoluteLoadedStartIndex unchanged, so only the part chosen by
        // getRightOverlay is requested.
        Interval addInterval = wantLoadInterval.getRightOverlay(loadedInterval);
        requestDataAndAdd(addInterval,true);

    }
    private void firstLoadBefore(Interval wantLoadInterval, Interval loadedInterval){
        Interval insertInterval = wantLoadInterval.getLeftOverlay(loadedInterval);
        requestDataAndInsert(insertInterval,true);
    }

    private void firstLoadAll(Interval wantLoadInterval){
        Interval replaceInterval = wantLoadInterval;
        // On success the replace callback sets absoluteLoadedStartIndex to this interval's start.
        requestDataAndReplace(replaceInterval,true);
    }

    @Override
    public void loadDataOnPageSwitch(int position) {
        // position is relative to the list start and is turned into an absolute index before the
        // end checks.
        saveCurrentIndexAsAbsolute(position);
        //往前加载
        if (isArriveLoadedStartIndex() && !isLoadedAllLeftData) {
            //could preload before the absoluteLoadedStartIndex
            Interval wantLoadInterval = getLeftWantLoadInterval();
            // Only one request per switch; when the list holds one item both ends match and the
            // left side is tried first.
            requestDataAndInsert(wantLoadInterval, false);
            return;
        }
        //往后加载
        if (isArriveLoadedEndIndex() && !isLoadedAllRightData) {
            Interval wantLoadInterval = getRightWantLoadInterval();
            requestDataAndAdd(wantLoadInterval, false);
            return;
        }
    }

    private Interval getFirstWantLoadInterval() {
        // Example: current 25, preLoadLastCount 5, onceLoadCount 10 give [20, 29]; current 3 gives
        // [0, 9] because the left side is clamped at 0.
        int leftLoadResultIndex = Math.max(absoluteCurrentIndex - preLoadLastCount, 0);
        int wantLoadRightResultIndex = getEndIndex(leftLoadResultIndex, onceLoadCount);
        return new Interval(leftLoadResultIndex, wantLoadRightResultIndex);
    }

    private Interval getLoadedAbsoluteInterval() {
        int leftLoadResultIndex = absoluteLoadedStartIndex;
        // An empty list yields an end of start - 1, an interval with no items.
        int rightLoadResultIndex = getEndIndex(absoluteLoadedStartIndex, loadedQuestions.size());
        return new Interval(leftLoadResultIndex, rightLoadResultIndex);
    }

    private Interval getLeftWantLoadInterval() {
        int rightLoadResultIndex = absoluteLoadedStartIndex - 1;
        // Example: loaded start 20 and onceLoadCount 10 give [10, 19]; start 5 gives [0, 4]; start
        // 0 gives [0, -1], which requestData drops as having no items.
        int leftLoadResultIndex = Math.max(getStartIndex(rightLoadResultIndex, onceLoadCount), 0);
        return new Interval(leftLoadResultIndex, rightLoadResultIndex);
    }

    private Interval getRightWantLoadInterval() {
        int leftLoadResultIndex = getAbsoluteLoadedEndIndex() + 1;
        // Example: start 20 with 10 loaded ends at 29, so with onceLoadCount 10 the next batch is
        // [30, 39].
        int wantLoadRightResultIndex = getEndIndex(leftLoadResultIndex, onceLoadCount);
        return new Interval(leftLoadResultIndex, wantLoadRightResultIndex);
    }


    private boolean isArriveLoadedStartIndex() {
        // Equality only, so a current index outside the loaded range never triggers a page-switch
        // load.
        return (absoluteCurrentIndex == absoluteLoadedStartIndex);
    }

    private boolean isArriveLoadedEndIndex() {
        return (absoluteCurrentIndex == getAbsoluteLoadedEndIndex());
    }

    private void saveCurrentIndexAsAbsolute(int position){
        saveCurrentIndex(getAbsoluteCurrentIndex(position));
    }

    private void saveCurrentIndex(int index){
        absoluteCurrentIndex = index;
    }

    /********************************Variable calculate********************************************/

    private int getAbsoluteLoadedEndIndex() {
        // Inclusive end: start 20 with 10 items gives 29.
        return getEndIndex(absoluteLoadedStartIndex, loadedQuestions.size());
    }

    private int getAbsoluteCurrentIndex(int relatCurrentIndex) {
        return getAbsoluteIndex(absoluteLoadedStartIndex, relatCurrentIndex);
    }

    private int getEndIndex(int startIndex, int count) {
        // All interval helpers are inclusive: getEndIndex(20, 10) is 29, getStartIndex(29, 10) is
        // 20 and getCount(20, 29) is 10.
        return startIndex + count - 1;
    }

    private int getStartIndex(int endIndex, int count) {
        return endIndex - count + 1;
    }

    private int getCount(int startIndex, int endIndex) {
        return endIndex - startIndex + 1;
    }

    private int getRelativeIndex(int wholeStartIndex, int resultIndex) {
        return resultIndex - wholeStartIndex;
    }

    private int getAbsoluteIndex(int wholeStartIndex, int realtiveIndex) {
        return wholeStartIndex + realtiveIndex;
    }

    /*************************Operation request and then update list***************************************/

    protected abstract void startNetworkRequest(int startIndex, int count,ListTaskListener.IAction action);


    private void requestDataAndInsert(Interval interval, boolean isFirstRequestData) {
        requestDataAndInsert(interval.getStart(),interval.getEnd(),isFirstRequestData);
    }
    private <RE> void requestDataAndInsert(final int startIndex, int endIndex, final boolean isFirstRequestData) {
        // Count of the inclusive range; compared later with how many items arrived to decide
        // whether an end is reached.
        final int wantRequestQuestionCount = getCount(startIndex,endIndex);
        requestData(startIndex,wantRequestQuestionCount,
                new ListTaskListener.IInsertAction<M,RE>() {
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
                        if(isFirstRequestData){
                            firstOnNetworkBroken();
                        }
                        else {
                            normalOnNetworkBroken();
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        if(isFirstRequestData){
                            onEmptyDataReturn();
                            loadedQuestions.clear();
                            isLoadedAllLeftData = true;
                            isLoadedAllRightData = true;
                        } else {
                            refreshLoadAllState(0, wantRequestQuestionCount, startIndex);
                            // Nothing was prepended, so passing 0 leaves the start index and the
                            // reported relative position unchanged.
                            refreshAbsoluteLoadedStartIndexAtLoadLast(0);
                            newNormalReturnData(absoluteLoadedStartIndex,getRelativeCurrentIndex(),-1);
                        }
                    }

                    @Override
                    public void onHaveMoreData(List<M> moreQuestionList, int loadMoreState, RE response) {
                        refreshLoadAllState(moreQuestionList.size(),wantRequestQuestionCount,startIndex);
                        // Items are prepended before the start index is moved back by the same
                        // count: start 20, current 20 (position 0), 10 items arrive, start becomes
                        // 10 and the current item is reported at position 10, so it stays on
                        // screen.
                        loadedQuestions.addAll(0, moreQuestionList);
                        refreshAbsoluteLoadedStartIndexAtLoadLast(moreQuestionList.size());
                        newNormalReturnData(absoluteLoadedStartIndex,getRelativeCurrentIndex(), loadMoreState);
                    }

                    @Override
                    public void onHaveNoMoreData(List<M> moreQuestionList, int loadMoreState, RE response) {
                        // The final batch is merged the same way; loadMoreState is passed through
                        // to the report.
                        onHaveMoreData(moreQuestionList,loadMoreState,response);
                    }
                });
    }

    private void requestDataAndAdd(Interval interval, boolean isFirstRequestData){
        requestDataAndAdd(interval.getStart(),interval.getEnd(),isFirstRequestData);
    }

    private <RE> void requestDataAndAdd(final int startIndex, int endIndex, final boolean isFirstRequestData){
        final int wantRequestQuestionCount = getCount(startIndex,endIndex);

        requestData(startIndex,wantRequestQuestionCount,
                new ListTaskListener.IAddAction<M, RE>() {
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
                        if(isFirstRequestData){
                            // A failed first append still reports the data already loaded so the
                            // page can be shown.
                            normalOnNetworkBroken();
                            newNormalReturnData(absoluteLoadedStartIndex,getRelativeCurrentIndex(),-1);
                        }
                        else {
                            normalOnNetworkBroken();
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        if(isFirstRequestData){
                            newNormalReturnData(absoluteLoadedStartIndex,getRelativeCurrentIndex(),-1);
                            // A first append that returns nothing marks both ends as fully loaded,
                            // so page switches stop requesting.
                            isLoadedAllLeftData = true;
                            isLoadedAllRightData = true;
                        } else {
                            refreshLoadAllState(0, wantRequestQuestionCount, startIndex);

                            newNormalReturnData(absoluteLoadedStartIndex,getRelativeCurrentIndex(),-1);
                        }
                    }

                    @Override
                    public void onHaveMoreData(List<M> moreQuestionList, int loadMoreState, RE response) {
                        refreshLoadAllState(moreQuestionList.size(),wantRequestQuestionCount,startIndex);
                        // Appending leaves the start index alone, so the current item's relative
                        // position needs no adjustment.
                        loadedQuestions.addAll(moreQuestionList);

                        newNormalReturnData(absoluteLoadedStartIndex,getRelativeCurrentIndex(),loadMoreState);

                    }

                    @Override
                    public void onHaveNoMoreData(List<M> moreQuestionList, int loadMoreState, RE response) {
                        onHaveMoreData(moreQuestionList, loadMoreState, response);
                    }
                });
    }

    private void requestDataAndReplace(final Interval interval, final boolean isFirstRequestData){
        requestDataAndReplace(interval.getStart(),interval.getEnd(),isFirstRequestData);
    }

    private <RE> void requestDataAndReplace(final int startIndex, int endIndex, final boolean isFirstRequestData){
        final int wantRequestQuestionCount = getCount(startIndex, endIndex);

        requestData(startIndex, wantRequestQuestionCount,
                new ListTaskListener.IInsertAction<M, RE>() {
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
                        if(isFirstRequestData){
                            firstOnNetworkBroken();
                        }
                        else {
                            normalOnNetworkBroken();
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        // Unlike insert and add, an empty replace always clears the list and shows
                        // the empty page, first request or not.
                        onEmptyDataReturn();
                        loadedQuestions.clear();

                        isLoadedAllLeftData = true;
                        isLoadedAllRightData = true;
                    }

                    @Override
                    public void onHaveMoreData(List<M> moreQuestionList, int loadMoreState, RE response) {
                        refreshLoadAllState(moreQuestionList.size(), wantRequestQuestionCount, startIndex);

                        // The old list is dropped and the start index moved to the request start:
                        // replacing with [20, 29] while current is 25 reports position 5.
                        loadedQuestions.clear();
                        loadedQuestions.addAll(moreQuestionList);
                        absoluteLoadedStartIndex = startIndex;
                        newNormalReturnData(absoluteLoadedStartIndex,getRelativeCurrentIndex(),loadMoreState);
                    }

                    @Override
                    public void onHaveNoMoreData(List<M> moreQuestionList, int loadMoreState, RE response) {
                        onHaveMoreData(moreQuestionList, loadMoreState, response);
                    }
                });
    }

    private void requestData(int startIndex, int count, ListTaskListener.IAction action){
        // Requests with a negative start or no items are dropped before prepareNetworkRequest, so
        // no listener callback follows from such a call.
        if(startIndex<0){
            return;
        }if(count<1){
            return;
        }
        prepareNetworkRequest();
        startNetworkRequest(startIndex,count,action);
    }

    /****************************************** Swtich操作******************************************/

    private void refreshLoadAllState(int actualLoadCount, int wantLoadCount,int startIndex) {
        // A batch starting at result 0 leaves nothing to the left; one shorter than requested,
        // e.g. 7 of 10, sets the right flag.
        if (startIndex == 0) {
            isLoadedAllLeftData = true;
        }
        if (actualLoadCount < wantLoadCount) {
            isLoadedAllRightData = true;
        }
    }

    private void refreshAbsoluteLoadedStartIndexAtLoadLast(int actualLoadCount) {
        // Example: start 20 with 10 items prepended becomes 10, keeping absolute indexes of
        // existing items unchanged.
        absoluteLoadedStartIndex -= actualLoadCount;
    }

    private int getRelativeCurrentIndex() {
        // Can be negative when the current index lies before the loaded start;
        // directShowLoadedQuestion clamps this, newNormalReturnData callers here do not.
        return getRelativeIndex(absoluteLoadedStartIndex, absoluteCurrentIndex);
    }




}
