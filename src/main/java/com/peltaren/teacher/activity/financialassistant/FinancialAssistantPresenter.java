/*
 * Mediates between the list screen and FinancialAssistantModel. Each load shows a progress state
 * on the view, asks the model for data and maps every callback outcome onto the view's show/hide
 * methods. It keeps the last first-page list so that a later failure can choose between a full
 * error view and a toast.
 */
package com.peltaren.teacher.activity.financialassistant;

import android.content.Context;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.financialassistant.FinancialModel;

import java.util.List;

public class FinancialAssistantPresenter implements FinancialAssistantContract.Presenter {

    private FinancialAssistantContract.Model model;
    private FinancialAssistantContract.View view;
    /**
     * Last first-page result. It is null until a load succeeds, and it decides whether a failure
     * replaces the screen with the error view.
     */
    private List<FinancialModel> financialList;
    private Context context;

    public FinancialAssistantPresenter(Context context, FinancialAssistantContract.View view) {
        this.model = new FinancialAssistantModel(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadData() {
        view.showRefreshing();
        model.loadData(new FinancialAssistantContract.Model.LoadCallback() {
            @Override
            public void onSuccess(List<FinancialModel> dataList) {
                view.hideRefreshing();
                view.hideEmptyView();
                view.hideErrorView();
                financialList = dataList;
                view.showData(dataList);
            }

            @Override
            public void onError() {
                view.hideRefreshing();
                view.hideEmptyView();
                // A network failure with rows already shown keeps them and only toasts; with
                // nothing loaded, the error view replaces the list.
                if (financialList == null || financialList.size() <= 0) {
                    view.showErrorView();
                } else {
                    view.showToast(context.getString(R.string.network_error));
                }
            }

            @Override
            public void onEmpty() {
                view.hideRefreshing();
                view.hideErrorView();
                // financialList is left as it is, so if earlier rows existed, a later error after
                // an empty refresh still toasts instead of showing the error view.
                view.showEmptyView();
            }

            // Stops the spinner, shows the error view when nothing has loaded yet, and toasts the message.
            @Override
            public void onFail(int state, String message) {
                view.hideRefreshing();
                view.hideEmptyView();
                if (financialList == null || financialList.size() <= 0) {
                    view.showErrorView();
                }
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadMoreData() {
        view.showLoadMoreLoading();
        model.loadMoreData(new FinancialAssistantContract.Model.LoadMoreCallback() {
            @Override
            public void onSuccess(List<FinancialModel> dataResult) {
                // Every outcome first marks the load-more as finished, then sets the specific
                // result state.
                view.showLoadMoreCompleted();
                view.appendData(dataResult);
            }

            @Override
            public void onError() {
                view.showLoadMoreCompleted();
                view.showLoadMoreNetworkError();
            }

            @Override
            public void onEmpty() {
                view.showLoadMoreCompleted();
                view.showLoadMoreNoMoreData();
            }
        });
    }
}
