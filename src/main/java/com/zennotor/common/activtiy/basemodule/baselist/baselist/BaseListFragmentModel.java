/*
 * loadAll clears the extras and runs each extra request in turn, always with start 0. Each
 * successful result is stored in the extras. It then loads the first page of the bound request.
 * loadMore asks for the next page from the stored offset. The page callback updates the offset and
 * the paging flag, then hands the items and extras to the Callback. Every request is built by
 * reflection from its bound class.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a list page by page through the bound request. On a refresh the extra requests run
 * first; each converted result is kept in the extras under its request class name.
 */
public class BaseListFragmentModel implements BaseListFragmentContract.Model {
    /**
     * Every request asks for this many items. A full page is what makes more pages seem available.
     */
    static final int PAGE_SIZE = 20;

    private final Context context;
    private final ApiBinding binding;
    private final List<ApiBinding> apis;
    private final ExtraParamsProvider provider;
    private final Map<String, Object> extras = new HashMap<>();
    /**
     * Offset for the next loadMore: how many items the pages so far have returned.
     */
    private int start;
    /**
     * Set by the request's paging callback. It must be true for pagingEnable to turn on.
     */
    private boolean pagingConfirmed;
    private boolean pagingEnable;

    public BaseListFragmentModel(Context context, ApiBinding binding, List<ApiBinding> apis, ExtraParamsProvider provider) {
        this.context = context;
        this.binding = binding;
        this.apis = apis;
        this.provider = provider;
    }

    @Override
    public void loadAll(Callback callback) {
        // Cleared so results from an earlier refresh are not handed out again.
        extras.clear();
        loadExtra(0, callback);
    }

    @Override
    public void loadMore(Callback callback) {
        loadPage(start, callback, false);
    }

    @Override
    public boolean isPagingEnable() {
        return pagingEnable;
    }

    private void loadExtra(final int index, final Callback callback) {
        if (apis == null || index >= apis.size()) {
            // When there are no extras, the page request is the first one and reports onStart
            // itself. After an extra chain, onStart was already sent by the first extra request.
            loadPage(0, callback, index == 0);
            return;
        }
        final ApiBinding api = apis.get(index);
        execute(api, params(0), new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
                if (index == 0) {
                    callback.onStart();
                }
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception e) {
                // A failed or non-list extra is skipped, and the chain still goes on to the next
                // request and then the page.
                if (result instanceof BaseListResult && ((HttpResult) result).isSuccess()) {
                    extras.put(api.getRequestClass().getName(), ((BaseListResult) result).convert());
                }
                loadExtra(index + 1, callback);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }, null);
    }

    private void loadPage(final int from, final Callback callback, final boolean reportStart) {
        execute(binding, params(from), new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
                // A first page reports start only when it begins the load, while any later page
                // always does. A loadMore with start still at 0 does not report start.
                if (reportStart || from > 0) {
                    callback.onStart();
                }
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception e) {
                // A null result counts as finished without data, not as a failure.
                if (result == null) {
                    callback.onComplete();
                } else if (!((HttpResult) result).isSuccess()) {
                    // Uses the request's exception when there is one, and otherwise wraps the
                    // server message.
                    callback.onFailure(e != null ? e : new Exception(((HttpResult) result).getMessage()));
                } else {
                    Object converted = ((BaseListResult) result).convert();
                    List items = converted instanceof List ? (List) converted : null;
                    int count = items == null ? 0 : items.size();
                    // From 20 with a full page of 20 items, the next page starts at 40.
                    start = from + count;
                    // With paging confirmed, 20 items enable paging and 13 items do not.
                    pagingEnable = pagingConfirmed && count >= PAGE_SIZE;
                    if (count == 0) {
                        // An empty page passes only the extras.
                        callback.onParamsReady(extras);
                    } else {
                        callback.onLoaded(items, extras);
                    }
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }, new PagingStateCallback() {
            @Override
            public void onConfirmed(boolean paging) {
                pagingConfirmed = paging;
            }
        });
    }

    private Map<String, Object> params(int from) {
        Map<String, Object> params = new HashMap<>();
        if (provider != null && provider.getParams() != null) {
            // Provider values go in first, so the START and COUNT put below override keys of the
            // same name.
            params.putAll(provider.getParams());
        }
        params.put(BaseListApiRequest.START, String.valueOf(from));
        params.put(BaseListApiRequest.COUNT, String.valueOf(PAGE_SIZE));
        return params;
    }

    /**
     * List requests take (Context, TaskCallback, Map) or (Context, TaskCallback, Class, Map).
     */
    private void execute(ApiBinding api, Map<String, Object> params, TaskCallback callback, PagingStateCallback paging) {
        BaseListApiRequest request;
        try {
            // Uses the class's first public constructor. Its parameter count picks one of the two
            // shapes in the comment above.
            Constructor<?> constructor = api.getRequestClass().getConstructors()[0];
            request = (BaseListApiRequest) (constructor.getParameterTypes().length == 4
                    ? constructor.newInstance(context, callback, api.getResultClass(), params)
                    : constructor.newInstance(context, callback, params));
        } catch (Exception e) {
            // Any reflection failure is rethrown unchecked with the failing class named.
            throw new IllegalStateException("Cannot create " + api.getRequestClass(), e);
        }
        // Hands over the paging callback before executing, so it is in place before the request
        // runs.
        request.setOnListApiPagingStateConfirmedCallback(paging);
        request.execute();
    }
}
