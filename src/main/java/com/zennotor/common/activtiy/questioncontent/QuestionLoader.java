/*
 * Base for loaders that fill a shared list of questions in pages. It holds the paging settings,
 * the flags marking that either end of the data has been reached, and a busy flag. Its helpers
 * turn fetch events into DataRequestCallback calls: each finishing path first runs
 * commonRequestFinish, which clears the busy flag and calls onRequestFinished, then calls its own
 * specific callback. Subclasses supply the first load, the load on a page switch and cancelling.
 */
package com.zennotor.common.activtiy.questioncontent;

import android.content.Context;

import java.util.List;

public abstract class QuestionLoader<M> {

    protected QuestionLoader.DataRequestCallback dataRequestCallback;
    /**
     * Default for preLoadLastCount, the number of items fetched before the requested position.
     */
    protected static final int PRE_LOAD_LAST_COUNT = 10;
    protected static final int DEFAULT_ONCE_LOAD_COUNT = 20;
    protected static final boolean IS_DEFAULT_LOAD_DIRECTION_NEXT = true;
    protected static final int NEXT_LOAD_COUNT = 0;
    protected int onceLoadCount = DEFAULT_ONCE_LOAD_COUNT;
    protected int preLoadLastCount = PRE_LOAD_LAST_COUNT;
    /**
     * The very list given to the constructor, changed in place, so the caller's reference sees
     * every insert and clear.
     */
    protected List<M> loadedQuestions;
    protected boolean isLoadingMore = false;
    protected Context context;
    protected boolean isLoadedAllLeftData = false;
    protected boolean isLoadedAllRightData = false;

    /**
     * initConfig runs at the end of this constructor, before a subclass's own field initializers
     * and constructor body, so an override can set onceLoadCount or preLoadLastCount but cannot
     * rely on subclass fields.
     */
    public QuestionLoader(Context context, List<M> realData, QuestionLoader.DataRequestCallback dataRequestCallback) {
        this.context = context;
        this.loadedQuestions = realData;
        this.dataRequestCallback = dataRequestCallback;
        initConfig();
    }

    protected void initConfig() {
    }


    /**
     * 分离网络请求的公共流程
     */
    protected void prepareNetworkRequest() {
        // Cleared again by commonRequestFinish on every finishing path.
        if (!isLoadingMore) {
            isLoadingMore = true;
        }
    }

    protected void normalOnTaskBegin() {
        dataRequestCallback.onLoadStart();
    }

    protected void normalOnTaskCancel() {
        commonRequestFinish();
    }

    protected void normalOnNetworkBroken() {
        commonRequestFinish();
        dataRequestCallback.onNormalNetworkError();

    }

    protected void firstOnNetworkBroken() {
        commonRequestFinish();
        dataRequestCallback.onFirstLoadNetworkError();

    }

    /**
     * hint carries the total passed in by the fetch, or -1 when there is none.
     */
    protected void newNormalReturnData(int startIndex, int position, int hint) {
        commonRequestFinish();
        dataRequestCallback.onDataLoaded(startIndex, position, hint);
    }

    protected void onEmptyDataReturn() {
        commonRequestFinish();
        dataRequestCallback.onEmptyData();
    }


    protected void commonRequestFinish() {
        isLoadingMore = false;
        dataRequestCallback.onRequestFinished();
    }

    /**
     * position is an index within loadedQuestions, not an absolute one; List.set throws outside
     * 0..size-1.
     */
    public void updateAndReturnData(int position, M model) {
        loadedQuestions.set(position, model);
    }

    public boolean isLoadedAllRightData() {
        return isLoadedAllRightData;
    }

    public void loadDataOnLastPage(int newPosition) {

    }

    public interface DataRequestCallback<M> {
        void onLoadStart();

        void onDataLoaded(int startIndex, int position, int hint);

        void onRequestFinished();

        void onFirstLoadNetworkError();

        void onEmptyData();

        void onNormalNetworkError();
    }

    public enum LoadPermission {
        LEFT_RIGHT_ALLOW,
        LEFT_ALLOW,
        RIGHT_ALLOW,
        LEFT_RIGHT_FORBID
    }

    /**
     * Maps the two end flags to which directions may still be fetched.
     */
    protected LoadPermission getLoadPermission() {
        LoadPermission loadPermission;
        if (!isLoadedAllLeftData && !isLoadedAllRightData) {
            loadPermission = LoadPermission.LEFT_RIGHT_ALLOW;
        } else if (!isLoadedAllLeftData && isLoadedAllRightData) {
            loadPermission = LoadPermission.LEFT_ALLOW;
        } else if (isLoadedAllLeftData && !isLoadedAllRightData) {
            loadPermission = LoadPermission.RIGHT_ALLOW;
        } else {
            loadPermission = LoadPermission.LEFT_RIGHT_FORBID;
        }
        return loadPermission;
    }

    /**
     * 请求执行任务
     */
    public abstract void firstLoadData(int position);

    public abstract void loadDataOnPageSwitch(int newPosition);

    /**
     * 取消请求
     */
    public abstract void cancelTask();
}
