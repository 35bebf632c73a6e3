/*
 * Connects CourseAssistantModel to the screen. load and loadMore show a progress state, call the
 * model, and turn each callback into view calls. The presenter keeps the list from the last
 * successful refresh so a failure can choose its display: a full-screen error view when nothing is
 * held, or a toast when messages are already on screen.
 */
package com.peltaren.teacher.activity.courseassistant;

import android.content.Context;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.courseassistant.AssistantMessageModel;

import java.util.List;

public class CourseAssistantPresenter implements CourseAssistantContract.Presenter {

    private CourseAssistantContract.ContractView view;
    private CourseAssistantContract.Model model;
    private Context context;
    /**
     * Set only by a successful refresh; an empty reply leaves it unchanged. The adapter appends
     * into this same list, so it also counts pages loaded later.
     */
    private List<AssistantMessageModel> messages;

    public CourseAssistantPresenter(Context context, CourseAssistantContract.ContractView view) {
        model = new CourseAssistantModel(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void load() {
        view.showRefreshing();
        model.loadData(new CourseAssistantContract.Model.LoadCallback() {
            @Override
            public void onEmpty() {
                view.hideRefreshing();
                view.hideErrorView();
                view.showEmptyView();
            }

            @Override
            public void onSuccess(List<AssistantMessageModel> messages) {
                view.hideRefreshing();
                view.hideEmptyView();
                view.hideErrorView();
                CourseAssistantPresenter.this.messages = messages;
                view.showMessages(messages);
            }

            @Override
            public void onNetworkError() {
                view.hideRefreshing();
                view.hideEmptyView();
                // With no messages held, a network failure shows the error view. Otherwise the
                // list stays on screen and a toast reports the error.
                if(messages == null || messages.size() <= 0) {
                    view.showErrorView();
                }else {
                    view.showToast(context.getString(R.string.network_error));
                }
            }

            @Override
            public void onServerError(int resultCode, String resultDetail) {
                view.hideRefreshing();
                view.hideEmptyView();
                if(messages == null || messages.size() <= 0) {
                    view.showErrorView();
                }
                // Unlike a network error, the server's detail text is shown as a toast in both
                // cases.
                view.showToast(resultDetail);
            }
        });
    }

    @Override
    public void loadMore() {
        view.showLoadMoreLoading();
        model.loadMoreData(new CourseAssistantContract.Model.LoadMoreCallback() {
            // Each load-more outcome first sets the completed state, then the specific result
            // state, if any.
            @Override
            public void onLoadMoreSuccess(List<AssistantMessageModel> messages) {
                view.showLoadMoreCompleted();
                view.appendMessages(messages);
            }

            @Override
            public void onLoadMoreError() {
                view.showLoadMoreCompleted();
                view.showLoadMoreError();
            }

            @Override
            public void onNoMoreData() {
                view.showLoadMoreCompleted();
                view.showNoMoreData();
            }
        });
    }
}
