/*
 * Drives the list view from a model built from the main binding, the extra bindings and the
 * parameter provider. refresh loads everything and switches the view between loading, data, empty
 * and error states. loadMore asks for the next page only when the model reports paging, and
 * appends the results. The loaded flag records whether any refresh has delivered data, so a later
 * failure keeps old data on screen instead of the error view.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.content.Context;

import com.zennotor.common.R;
import com.zennotor.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseListPresenter {
    private BaseListFragmentContract.Model model;
    private BaseListFragmentContract.ContractView view;
    private Context context;
    /**
     * Set when a refresh delivers data and never reset, so the error screen can appear only before
     * the first successful load.
     */
    private boolean loaded;

    public BaseListPresenter(Context context, BaseListFragmentContract.ContractView view,
                             ApiBinding binding, List<ApiBinding> apis, ExtraParamsProvider provider) {
        this.context = context;
        this.view = view;
        this.model = new BaseListFragmentModel(context, binding, apis, provider);
    }

    public final void refresh(final boolean byUser) {
        model.loadAll(new BaseListFragmentContract.Model.Callback() {
            @Override
            public void onStart() {
                // Clears any footer state left by an earlier load-more.
                view.showLoadMoreCompleted();
                // The spinner is shown only for refreshes the user triggered; automatic loads stay
                // silent.
                if (byUser) {
                    view.showLoading(true);
                }
                view.showError(false);
            }

            @Override
            public void onLoaded(List dataList, Map<String, Object> extras) {
                view.showLoading(false);
                view.showEmpty(false);
                view.showRecyclerView(true);
                view.setRefreshEnabled(true);
                view.showData(dataList, extras);
                loaded = true;
            }

            @Override
            public void onComplete() {
                view.showLoading(false);
                // Here onComplete is the network-error path: it always toasts the error, but hides
                // the list only if nothing was ever loaded.
                if (!loaded) {
                    view.showError(true);
                    view.setRefreshEnabled(false);
                    view.showRecyclerView(false);
                }
                ToastUtils.showToast(context, context.getString(R.string.network_error));
            }

            @Override

            public void onFailure(Exception e) {
                view.showLoading(false);
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onCancel() {
                view.showLoading(false);
            }

            @Override
            public void onParamsReady(Map<String, Object> extras) {
                // Treated as an empty result: the view receives an empty list plus the extras, and
                // then shows the empty state.
                view.showLoading(false);
                view.setRefreshEnabled(true);
                view.showData(new ArrayList<>(), extras);
                // The list stays visible only when load-more is off.
                view.showRecyclerView(!view.isLoadMoreEnabled());
                view.showEmpty(true);
            }
        });
    }

    public final void loadMore() {
        // No request is made when the model reports paging disabled.
        if (model.isPagingEnable()) {
            model.loadMore(new BaseListFragmentContract.Model.Callback() {
                @Override
                public void onStart() {
                    view.showLoadMoreLoading();
                }

                @Override
                public void onLoaded(List dataList, Map<String, Object> extras) {
                    view.showLoadMoreCompleted();
                    view.appendData(dataList);
                }

                @Override
                public void onComplete() {
                    // For load-more, onComplete puts the footer into its error state rather than
                    // touching the list.
                    view.showLoadMoreError();
                }

                @Override

                public void onFailure(Exception e) {
                    view.showLoadMoreCompleted();
                    ToastUtils.showToast(context, e.getMessage());
                }

                @Override
                public void onCancel() {
                    view.showLoadMoreCompleted();
                }

                @Override
                public void onParamsReady(Map<String, Object> extras) {
                    // For load-more, this callback switches the footer to the no-more-data state.
                    view.showNoMoreData();
                }
            });
        }
    }
}
