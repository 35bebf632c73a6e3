/*
 * Base for paging list requests. A subclass turns the stored params map into request parameters.
 * Afterwards an optional callback learns whether paging is on, judged from the final parameter
 * list.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.async.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 分页列表的请求
 */

public abstract class BaseListApiRequest<T> extends ApiRequest {
    public static final String COUNT = "count";
    public static final String START = "start";

    public void setOnListApiPagingStateConfirmedCallback(PagingStateCallback onListApiPagingStateConfirmedCallback) {
        this.onListApiPagingStateConfirmedCallback = onListApiPagingStateConfirmedCallback;
    }

    private PagingStateCallback onListApiPagingStateConfirmedCallback;

    protected Map<String, Object> params;

    public BaseListApiRequest(Context context, TaskCallback<T> callback, Class<T> resultClass, Map<String, Object> params) {
        super(context, callback, resultClass);
        this.params = params;
    }

    @Override
    protected final void addParam(List param) {
        addParam(param, params);
        // Runs after the subclass has filled the list, so the check sees the final parameters;
        // with no callback set, paging is never reported.
        if (onListApiPagingStateConfirmedCallback != null) {
            onListApiPagingStateConfirmedCallback.onConfirmed(isPagingEnabled(param));
        }
    }
    /**
     * Counts entries whose key is start or count and is true only when exactly two are found. For
     * example, 5 entries including start and count leave 3, which equals 5 - 2. Two start entries
     * with no count also give true.
     */
    private boolean isPagingEnabled(List param){
        int originSize = param.size();
        for (Object o:param){
            if(o instanceof RequestParam){
                if (((RequestParam) o).getKey().equals(START)||((RequestParam) o).getKey().equals(COUNT)){
                    originSize--;
                }
            }
        }
        return originSize == param.size() - 2;
    }
    protected abstract void addParam(List<RequestParam> param, Map<String, Object> params);
}
