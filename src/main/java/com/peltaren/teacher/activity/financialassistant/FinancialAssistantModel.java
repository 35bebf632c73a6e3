/*
 * Fetches message pages with FinancialAssistantTask using an offset and a page size, and reports
 * each outcome through the contract callbacks. loadData resets the offset to 0 and tells apart a
 * missing result, an unsuccessful result and an empty list. loadMoreData advances the offset by
 * one page before its request. Both paths share the offset field, so a refresh restarts paging
 * from the beginning.
 */
package com.peltaren.teacher.activity.financialassistant;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.model.financialassistant.FinancialModel;
import com.peltaren.teacher.task.teacher.message.finance.FinancialAssistantResult;
import com.peltaren.teacher.task.teacher.message.finance.FinancialAssistantTask;

import java.util.ArrayList;
import java.util.List;

public class FinancialAssistantModel implements FinancialAssistantContract.Model {

    private List<FinancialModel> currentList = new ArrayList<>();
    /**
     * Offset of the most recently requested page; with count at 20 it goes 0, 20, 40 as pages are
     * requested.
     */
    private int start = 0;
    private int count = 20;
    private int total;
    private final Context context;

    public FinancialAssistantModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadData(final LoadCallback callback) {
        start = 0;
        count = 20;
        TaskCallback<FinancialAssistantResult> taskCallback = new TaskCallback<FinancialAssistantResult>() {
            @Override
            public void onTaskStart(TaskCallback<FinancialAssistantResult> task) {

            }

            @Override
            public void onTaskComplete(TaskCallback<FinancialAssistantResult> task, FinancialAssistantResult result,
                    Exception exception) {
                handleResult(task, result, exception);
            }

            @Override
            public void onCancel() {

            }

            public void handleResult(TaskCallback<FinancialAssistantResult> task, FinancialAssistantResult result,
                    Exception exception) {
                if (result == null) {
                    callback.onError();
                } else if (!result.isSuccess()) {
                    callback.onFail(result.getState(), result.getMessage());
                } else {
                    List<FinancialModel> financialModelList = result.convertToResult();
                    // A null or zero-length list from a successful response is reported as empty,
                    // not as success.
                    if (financialModelList != null && financialModelList.size() > 0) {
                        callback.onSuccess(financialModelList);
                        currentList = financialModelList;
                    } else {
                        callback.onEmpty();
                    }
                }
            }
        };
        // Offset and page size are passed as strings, for example "0" and "20" for the first page.
        FinancialAssistantTask getFinancialAssistantTask = new FinancialAssistantTask(context, taskCallback, start + "",
                count + "");
        getFinancialAssistantTask.execute();
    }

    @Override
    public void loadMoreData(final LoadMoreCallback callback) {
        // Advances before the request: from offset 0 the first load-more asks for offset 20, and
        // the next asks for 40.
        start = start + count;
        TaskCallback<FinancialAssistantResult> taskCallback = new TaskCallback<FinancialAssistantResult>() {
            @Override
            public void onTaskStart(TaskCallback<FinancialAssistantResult> task) {
            }

            @Override
            public void onTaskComplete(TaskCallback<FinancialAssistantResult> task, FinancialAssistantResult result,
                    Exception exception) {
                handleResult(task, result, exception);
            }

            @Override
            public void onCancel() {
            }

            public void handleResult(TaskCallback<FinancialAssistantResult> task, FinancialAssistantResult result,
                    Exception exception) {
                // Unlike loadData, only a null result counts as failure here; a non-null result is
                // converted and judged by whether it yields items.
                if (result != null) {
                    List<FinancialModel> financialModelList = result.convertToResult();
                    if (financialModelList != null && financialModelList.size() > 0) {
                        callback.onSuccess(financialModelList);
                    } else {
                        // An empty page keeps the advanced offset, so a further load-more would
                        // ask for the page after it.
                        callback.onEmpty();
                    }
                } else {
                    // request failed: roll the page offset back so it can be retried
                    start = start - count;
                    // For example, if the request for offset 40 returns nothing, start drops back
                    // to 20, so the next load-more asks for 40 again.
                    callback.onError();
                }
            }
        };
        FinancialAssistantTask getFinancialAssistantTask = new FinancialAssistantTask(context, taskCallback, start + "",
                count + "");
        getFinancialAssistantTask.execute();
    }
}
