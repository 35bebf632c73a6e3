/*
 * Shows a list of items of type M inside a WebView page, with swipe-to-refresh and full-screen
 * panels for a network error, no data or custom content. onCreateView wires the views and calls
 * loadH5Url, which loads the page and starts an 8-second timeout. If the page fails or times out,
 * the network-error panel is shown. Subclasses fetch data through startNetworkRequest and report
 * back through a ListTaskListener action. Refresh and pull-down replace loadedQuestions, pull-up
 * appends to it, and each result is sent to the page as a javascript: URL that calls
 * HQ_WEB_loadSuccess with Gson JSON. isLoadingMore allows only one request at a time, and only the
 * finish callbacks or a page-load failure clear it.
 */
package com.zennotor.common.activtiy.questionlist;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.widget.HQSwipeRefreshLayout;
import com.zennotor.common.widget.QuestionListWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Html界面展示列表的Fragment基类
 */
public abstract class BaseWebQuestionListFragment<M> extends Fragment {
    /**
     * Prefixed to strings passed to loadUrl so the WebView runs them as script instead of
     * navigating, e.g. "javascript:HQ_WEB_loadSuccess(...)".
     */
    public static final String JS_METHOD_NAMESPACE = "javascript";

    /**
     * Names of page-side script functions, called by name from renderWebView, renderWebViewDelay
     * and failLoadQuestions.
     */
    public static final String JS_METHOD_NAME_LOAD_SUCCESS = "HQ_WEB_loadSuccess";
    public static final String JS_METHOD_NAME_LOAD_FAIL = "HQ_WEB_loadFail";
    private View rootView;
    protected Activity activity;
    protected ActivityViewHelper activityViewHelper;

    private HQSwipeRefreshLayout refreshLayout;
    private FrameLayout networkBrokenContainer;
    private FrameLayout noDataContainer;
    protected QuestionListWebView questionListContainer;
    private ScrollView fullScreenArea;
    private FrameLayout customContainer;

    /**
     * When false, the scroll-up callback always reports true, so pulling never starts a refresh.
     */
    protected boolean isSwipeLayoutEnable = true;
    /**
     * Chooses the spinner: true uses the swipe layout's spinner, false uses the activity helper's
     * loading view.
     */
    protected boolean isShowLoadingAsFragment = true;
    /**
     * Lets the first onRefresh render questions that are already in loadedQuestions without a
     * request; cleared by that first call.
     */
    protected boolean isFirstRefresh = true;
    /**
     * The first refresh that fails shows the full-screen error panel; later failures only toast.
     * Every refresh after the first clears this flag.
     */
    protected boolean isFirstRefreshNetworkBroken = true;
    /**
     * Set by onPageFinished and read by the timeout runnable; loadH5Url resets it for each load.
     */
    private boolean isLoadUrlSuccess = false;
    /**
     * True from loadH5Url until the page finishes or errors, so onReceivedError reacts only to a
     * page load started there, and only once.
     */
    private boolean isNativeLoadH5Url = false;
    /**
     * Request gate: set before startNetworkRequest, cleared by baseRequestFinishAction; while set,
     * new requests are dropped.
     */
    private boolean isLoadingMore = false;

    /**
     * The full list sent to the page on each render that is not options-only. It is replaced on
     * refresh and pull-down and appended to on pull-up. If a subclass fills it before the first
     * onRefresh, that call renders it without a request.
     */
    protected List<M> loadedQuestions = new ArrayList<>();
    /**
     * Added to appendAmount to form the pull-up offset, e.g. deleteAmount 2 and appendAmount 20
     * request from offset 22; this class only sets it to 0.
     */
    protected int deleteAmount = 0;

    /**
     * True once a response reported no more data; onPullUp then only re-sends options and makes no
     * request.
     */
    public boolean isLoadedAllRightData() {
        return isLoadedAllRightData;
    }

    protected boolean isLoadedAllRightData = false;

    /**
     * Kept as one instance so loadH5Url and onDetach can remove a pending timeout with
     * removeCallbacks.
     */
    private CheckLoadH5TimeOutRunnable checkLoadH5TimeOutRunnable = new CheckLoadH5TimeOutRunnable();

    public interface NetworkRequestAction {
        void startNetworkRequest(int oldDataAmount, ListTaskListener.IAction action);

        void cancelTask();
    }

    public BaseWebQuestionListFragment() {
    }

    /**
     * Called from onDetach.
     */
    protected abstract void cancelTask();

    /**
     * Called from onCreate, before any view exists.
     */
    protected abstract void getDataFromBundle();

    /**
     * js调用安卓接口的回调
     */
    protected abstract QuestionListWebView.JsCallback getJsCallback();

    /**
     * Reached only through requestOrderListDataFromInternet. An implementation must end by calling
     * onTaskCancel or onNormalTaskFinish on the action; otherwise isLoadingMore stays true and
     * every later request is dropped.
     */
    protected abstract void startNetworkRequest(int oldDataAmount, ListTaskListener.IAction action);

    /**
     * Read again on every loadH5Url, including presses of the reload button.
     */
    protected abstract String getUrl();

    /**
     * *****************************  初始化  ********************************************
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**  设置初始化的参数 */
        getDataFromBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_question_list_render, container, false);
        // Runs before the views are wired, so flag changes in an override apply to the first load.
        initConfigParams();
        // The cast needs the host activity to implement ViewHelperOwner; any other host throws
        // ClassCastException here.
        activityViewHelper = ((ViewHelperOwner) getActivity()).getViewHelper();
        activity = activityViewHelper.getActivity();
        initSwipeLayout(rootView);
        initListContainer(rootView);
        initFullScreenContainer(rootView);

        // Must come after the init calls, because it uses refreshLayout and questionListContainer.
        loadH5Url();

        return rootView;
    }


    /**
     * 可重写，更改参数设置
     */
    protected void initConfigParams() {
    }

    private void initSwipeLayout(View rootView) {
        refreshLayout = (HQSwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.c1_1);
        refreshLayout.setCanChildScrollUpCallback(new HQSwipeRefreshLayout.CanChildScrollUpCallback() {
            @Override
            public boolean canSwipeRefreshChildScrollUp() {
                // Returning true tells the layout the child can still scroll up, which blocks the
                // refresh gesture. List visible at scrollY 0 gives false, so a pull refreshes. The
                // error panel visible gives true, so a pull is blocked. The no-data panel gives
                // false.
                boolean canChildScrollUp = true;
                if (isSwipeLayoutEnable) {
                    if (questionListContainer.getVisibility() == View.VISIBLE) {
                        if (questionListContainer.getScrollY() <= 0) {
                            canChildScrollUp = false;
                        }
                    } else {
                        if (networkBrokenContainer.getVisibility() != View.VISIBLE) {
                            canChildScrollUp = false;
                        }
                    }
                }
                return canChildScrollUp;
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Checks the callback again before refreshing, so a refresh only starts when the
                // callback allows it.
                if (!refreshLayout.canChildScrollUp()) {
                    onSwipeContainerRefresh();
                }
            }
        });
    }

    /**
     * 当前可见区域刷新的回调， 可重写
     */
    protected void onSwipeContainerRefresh() {
        onPullDown();
    }

    private void initListContainer(View rootView) {
        questionListContainer = (QuestionListWebView) rootView.findViewById(R.id.questions_list_container);
        questionListContainer.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Clearing the flag first means a second error for the same load does not run the
                // failure path again.
                if (isNativeLoadH5Url) {
                    isNativeLoadH5Url = false;
                    onLoadUrlFailed();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks the load a success so the pending timeout does nothing.
                isNativeLoadH5Url = false;
                isLoadUrlSuccess = true;
            }
        });
        questionListContainer.setJsCallBack(getJsCallback());
    }

    /**
     * Reached from onReceivedError or the 8-second timeout. It releases the request gate, hides
     * the first-load spinner, shows the error panel, then calls the subclass hook.
     */
    private void onLoadUrlFailed() {
        baseRequestFinishAction();
        firstHideRefreshLoadingView();
        setPageNetworkErrorState();
        customOnWebViewLoadUrlFailed();
    }


    /**
     * 可重写，加载url失败时的处理
     */
    protected void customOnWebViewLoadUrlFailed() {
    }

    /**
     * 加载的入口
     */
    protected final void loadH5Url() {
        // The spinner is shown first. The flags are reset after loadUrl because WebView callbacks
        // arrive later on the main loop. Removing before posting keeps one timeout pending even on
        // repeated reloads: 8 * 1000 = 8000 ms.
        firstShowRefreshLoadingView();
        questionListLoadUrl(getUrl());
        isNativeLoadH5Url = true;
        isLoadUrlSuccess = false;
        questionListContainer.removeCallbacks(checkLoadH5TimeOutRunnable);
        questionListContainer.postDelayed(checkLoadH5TimeOutRunnable, 8 * 1000);
    }

    private class CheckLoadH5TimeOutRunnable implements Runnable {

        @Override
        public void run() {
            // Only the flag is checked: a page that finished within 8 s leaves this a no-op.
            if (!isLoadUrlSuccess) {
                onLoadUrlFailed();
            }
        }
    }

    /**
     * 模板有三种fullScreen类型： network broken ; no data; custom;   可选的view
     */
    private void initFullScreenContainer(View rootView) {
        // All panels start GONE; the setPage*State methods toggle them afterwards.
        fullScreenArea = (ScrollView) rootView.findViewById(R.id.full_screen_scroller);
        networkBrokenContainer = (FrameLayout) rootView.findViewById(R.id.network_broken_container);
        noDataContainer = (FrameLayout) rootView.findViewById(R.id.no_data_container);
        customContainer = (FrameLayout) rootView.findViewById(R.id.custom_container);
        networkBrokenContainer.setVisibility(View.GONE);
        noDataContainer.setVisibility(View.GONE);
        fullScreenArea.setVisibility(View.GONE);
        customContainer.setVisibility(View.GONE);
        setNetworkBrokenView(networkBrokenContainer);
        setNoDataView(noDataContainer);
        setCustomFullScreenCustomViews(customContainer);
    }

    private void setNetworkBrokenView(FrameLayout networkBrokenContainer) {
        // A layout id of 0 means no error panel; setNetworkErrorViewVisible then also leaves the
        // container alone.
        if (getNetWorkErrorLayout() != 0) {
            // With a non-null root, View.inflate attaches the layout to the container and returns
            // the container, so findViewById searches the inflated content.
            View reloadLayout = View.inflate(getContext(), getNetWorkErrorLayout(), networkBrokenContainer);
            // A reload button id of 0 skips the listener; otherwise a click runs the full page
            // load again.
            if (getReloadBtnId() != 0) {
                reloadLayout.findViewById(getReloadBtnId()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadH5Url();
                    }
                });
            }
        }
    }

    private void setNoDataView(FrameLayout noDataContainer) {
        // A layout id of 0 leaves the no-data container empty, and setNoDataViewVisible then never
        // shows it.
        if (getNoDataLayout() != 0) {
            View.inflate(getContext(), getNoDataLayout(), noDataContainer);
        }
    }

    protected abstract int getReloadBtnId();

    protected abstract int getNetWorkErrorLayout();

    protected abstract int getNoDataLayout();


    protected void setCustomFullScreenCustomViews(FrameLayout customContainer) {
    }


    /**
     * Requests from offset 0. On data it replaces loadedQuestions and renders type "1", direction
     * "-1". A broken network only toasts, so the list already shown stays.
     */
    protected <RE> void onPullDown() {
        requestOrderListDataFromInternet(0, new ListTaskListener.IPullDownAction<M, RE>() {
            @Override
            public void onTaskBegin() {

            }

            @Override
            public void onTaskCancel() {
                pullDownRequestFinishAction();
            }

            @Override
            public void onNormalTaskFinish() {
                pullDownRequestFinishAction();
            }

            @Override
            public void onNetWorkBroken() {
                toastNetworkError();
            }

            @Override
            public void onEmptyData() {
                setPageNoDataState();
            }

            @Override
            public void onHaveNoMoreData(List<M> result, int resultType, RE extra) {
                isLoadedAllRightData = true;
                onReturnData(result, resultType);
            }

            @Override
            public void onHaveMoreData(List<M> result, int resultType, RE extra) {
                isLoadedAllRightData = false;
                onReturnData(result, resultType);
            }

            // Shows the list view, calls the subclass hook, replaces the data, then sends it to
            // the page, so the page gets the new list.
            private void onReturnData(List<M> result, int resultType) {
                setPageShowDataState();
                onPullDownReturnNewData(result, resultType);
                updateLoadedQuestions(result);
                renderWebView("1", "-1", false);
            }
        });
    }


    /**
     * With all data loaded, no request is made; the page gets an options-only call. Otherwise it
     * requests from deleteAmount + appendAmount. Empty data sends options-only type "2". A failure
     * calls HQ_WEB_loadFail instead of loadSuccess.
     */
    protected <RE> void onPullUp(int appendAmount, String renderType, String direction) {
        if (isLoadedAllRightData) {
            renderWebView(renderType, direction, true);
        } else {
            requestOrderListDataFromInternet(deleteAmount + appendAmount, new ListTaskListener.IPullUpAction<M, RE>() {
                @Override
                public void onTaskBegin() {

                }

                @Override
                public void onTaskCancel() {
                    baseRequestFinishAction();
                }

                @Override
                public void onNormalTaskFinish() {
                    baseRequestFinishAction();
                }

                @Override
                public void onNetWorkBroken() {
                    failLoadQuestions();
                }

                @Override
                public void onEmptyData() {
                    renderWebView("2", "-1", true);
                }

                @Override
                public void onHaveNoMoreData(List<M> result, int resultType, RE extra) {
                    isLoadedAllRightData = true;
                    onReturnData(result, resultType);
                }

                @Override
                public void onHaveMoreData(List<M> result, int resultType, RE extra) {
                    isLoadedAllRightData = false;
                    onReturnData(result, resultType);
                }

                private void onReturnData(List<M> result, int resultType) {
                    // Results are appended rather than replaced, so the page receives the whole
                    // accumulated list, not only the new page.
                    onPullUpReturnNewData(result, resultType);
                    addLoadedQuestions(result);
                    renderWebView(renderType, direction, false);
                }
            });
        }
    }

    /**
     * Uses render type "2" and direction "-1".
     */
    protected <RE> void onPullUp(int appendAmount) {
        onPullUp(appendAmount, "2", "-1");
    }


    /**
     * Uses direction "0".
     */
    protected <RE> void onRefresh() {
        onRefresh("0");
    }

    protected <RE> void onRefresh(final String direction) {
        // The first call with prefilled data skips the request. It releases the gate, hides the
        // spinner after 500 ms, shows the list by post, and renders type "3" after 500 ms.
        if (isFirstRefresh) {
            isFirstRefresh = false;
            if (!loadedQuestions.isEmpty()) {
                baseRequestFinishAction();
                firstHideRefreshLoadingViewDelayed();
                setPageShowDataStateByPost();
                renderWebViewDelay("3", direction, false);
                return;
            }
        } else {
            // From the second call on, failures toast. For example, an empty first refresh that
            // fails shows the error panel; a later failing refresh only toasts.
            isFirstRefreshNetworkBroken = false;
        }
        requestOrderListDataFromInternet(0, new ListTaskListener.IRefreshAction<M, RE>() {
            @Override
            public void onTaskBegin() {
                // Only refresh shows the spinner when its task begins; pull-down and pull-up leave
                // onTaskBegin empty.
                firstShowRefreshLoadingView();
            }

            @Override
            public void onTaskCancel() {
                refreshRequestFinishAction();
            }

            @Override
            public void onNormalTaskFinish() {
                refreshRequestFinishAction();
            }

            @Override
            public void onNetWorkBroken() {
                // The flag is cleared here too, so two failures within the first refresh cycle
                // show the panel once and then toast.
                if (isFirstRefreshNetworkBroken) {
                    isFirstRefreshNetworkBroken = false;
                    setPageNetworkErrorState();
                } else {
                    toastNetworkError();
                }
                customOnRefreshNetWorkBroken();
            }


            @Override
            public void onEmptyData() {
                setPageNoDataState();
            }

            @Override
            public void onHaveNoMoreData(List<M> result, int resultType, RE extra) {
                isLoadedAllRightData = true;
                onReturnData(result, resultType);
            }

            @Override
            public void onHaveMoreData(List<M> result, int resultType, RE extra) {
                isLoadedAllRightData = false;
                onReturnData(result, resultType);
            }

            private void onReturnData(List<M> result, int resultType) {
                setPageShowDataState();
                onRefreshReturnNewData(result, resultType);
                updateLoadedQuestions(result);
                renderWebView("3", direction, false);
            }
        });
    }

    protected void customOnRefreshNetWorkBroken() {

    }

    protected void onPullDownReturnNewData(List<M> result, int resultType) {
    }

    protected void onRefreshReturnNewData(List<M> result, int resultType) {
    }

    protected void onPullUpReturnNewData(List<M> result, int resultType) {
    }

    /**
     * If a request is in flight, this call is ignored and the given action never receives
     * callbacks.
     */
    private void requestOrderListDataFromInternet(int oldDataAmount, ListTaskListener.IAction action) {
        if (!isLoadingMore) {
            isLoadingMore = true;
            startNetworkRequest(oldDataAmount, action);
        }
    }

    /**
     * The only place the gate is reopened; every finish path calls it, directly or through a
     * wrapper.
     */
    private void baseRequestFinishAction() {
        isLoadingMore = false;
    }

    private void pullDownRequestFinishAction() {
        baseRequestFinishAction();
        hidePullLoadingView();
    }

    protected final void refreshRequestFinishAction() {
        baseRequestFinishAction();
        hideRefreshLoadingView();
    }

    /**
     * Hides the WebView and shows the scroll area with the error panel.
     */
    private void setPageNetworkErrorState() {
        fullScreenArea.setVisibility(View.VISIBLE);
        setNetworkErrorViewVisible(true);
        setNoDataViewVisible(false);
        questionListContainer.setVisibility(View.GONE);
        questionListLoadUrl("");
    }

    /**
     * Also hides the WebView, so the scroll-up callback then lets a pull refresh from the no-data
     * panel.
     */
    private void setPageNoDataState() {
        fullScreenArea.setVisibility(View.VISIBLE);
        setNetworkErrorViewVisible(false);
        setNoDataViewVisible(true);
        questionListContainer.setVisibility(View.GONE);
    }

    protected void setPageShowDataState() {
        setNetworkErrorViewVisible(false);
        setNoDataViewVisible(false);
        fullScreenArea.setVisibility(View.GONE);
        questionListContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Posted, so it runs on a later main-loop pass, before the 500 ms delayed render that
     * onRefresh pairs with it.
     */
    protected void setPageShowDataStateByPost() {
        questionListContainer.post(new Runnable() {
            @Override
            public void run() {
                setPageShowDataState();
            }
        });
    }

    /**
     * The swipe spinner is shown by post rather than directly, so it also works when called from
     * onCreateView through loadH5Url.
     */
    private void firstShowRefreshLoadingView() {
        if (isShowLoadingAsFragment) {
            firstShowPullLoadingView();
        } else {
            showLoadingView();
        }
    }

    private void firstHideRefreshLoadingView() {
        if (isShowLoadingAsFragment) {
            firstHidePullLoadingView();
        } else {
            hideLoadingView();
        }
    }

    /**
     * Hides the spinner 500 ms later, matching the 500 ms delay of renderWebViewDelay on the first
     * refresh.
     */
    private void firstHideRefreshLoadingViewDelayed() {
        if (isShowLoadingAsFragment) {
            firstHidePullLoadingViewDelayedMore();
        } else {
            hideLoadingViewDelayed();
        }
    }

    private void showRefreshLoadingView() {
        if (isShowLoadingAsFragment) {
            showPullLoadingView();
        } else {
            showLoadingView();
        }
    }

    private void hideRefreshLoadingView() {
        if (isShowLoadingAsFragment) {
            hidePullLoadingView();
        } else {
            hideLoadingView();
        }
    }

    private void showLoadingView() {
        activityViewHelper.showLoading();
    }

    private void hideLoadingView() {
        activityViewHelper.hideLoading();
    }

    private void hideLoadingViewDelayed() {
        activityViewHelper.hideLoadingDelayed(500L);
    }

    private void hidePullLoadingView() {
        refreshLayout.setRefreshing(false);
    }

    private void showPullLoadingView() {
        refreshLayout.setRefreshing(true);
    }

    private void firstShowPullLoadingView() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                showPullLoadingView();
            }
        });
    }

    /**
     * Hides the spinner 100 ms after a page-load failure.
     */
    private void firstHidePullLoadingView() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                hidePullLoadingView();
            }
        }, 100);
    }

    private void firstHidePullLoadingViewDelayedMore() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                hidePullLoadingView();
            }
        }, 500);
    }

    private void toastNetworkError() {
        activityViewHelper.showToast(activity.getString(R.string.question_detail_network_error));
    }

    /**
     * With no no-data layout the container is never made visible.
     */
    private void setNoDataViewVisible(boolean show) {
        if (getNoDataLayout() != 0) {
            if (show) {
                noDataContainer.setVisibility(View.VISIBLE);
            } else {
                noDataContainer.setVisibility(View.GONE);
            }
        }
    }

    private void setNetworkErrorViewVisible(boolean show) {
        if (getNetWorkErrorLayout() != 0) {
            if (show) {
                networkBrokenContainer.setVisibility(View.VISIBLE);
            } else {
                networkBrokenContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the field, then copies the result's elements into it, so later changes to the result
     * list do not reach loadedQuestions.
     */
    private void updateLoadedQuestions(List<M> loadedQuestions) {
        this.loadedQuestions.clear();
        this.loadedQuestions.addAll(loadedQuestions);
    }

    private void addLoadedQuestions(List<M> loadedQuestions) {
        this.loadedQuestions.addAll(loadedQuestions);
    }

    /**
     * Builds "javascript:HQ_WEB_loadSuccess(options)" when onlyOption is true, else
     * "javascript:HQ_WEB_loadSuccess(options,list)" with all of loadedQuestions. It is posted to
     * the WebView's queue.
     */
    protected final void renderWebView(String renderType, String direction, boolean onlyOption) {
        if (onlyOption) {
            questionListLoadUrlByPost(JS_METHOD_NAMESPACE + ":" + JS_METHOD_NAME_LOAD_SUCCESS + "(" +
                    getOptionDataInJson(renderType, direction) +
                    ")");
        } else {
            questionListLoadUrlByPost(JS_METHOD_NAMESPACE + ":" + JS_METHOD_NAME_LOAD_SUCCESS + "(" +
                    getOptionDataInJson(renderType, direction) +
                    "," +
                    getAllQuestionDataInJson(loadedQuestions) +
                    ")");
        }
    }

    /**
     * Same script as renderWebView, run 500 ms later; used by the first refresh with prefilled
     * data.
     */
    protected final void renderWebViewDelay(String renderType, String direction, boolean onlyOption) {
        if (onlyOption) {
            questionListLoadUrlByPostDelay(JS_METHOD_NAMESPACE + ":" + JS_METHOD_NAME_LOAD_SUCCESS + "(" +
                    getOptionDataInJson(renderType, direction) +
                    ")");
        } else {
            questionListLoadUrlByPostDelay(JS_METHOD_NAMESPACE + ":" + JS_METHOD_NAME_LOAD_SUCCESS + "(" +
                    getOptionDataInJson(renderType, direction) +
                    "," +
                    getAllQuestionDataInJson(loadedQuestions) +
                    ")");
        }
    }

    /**
     * Adds positionId to the options JSON; otherwise the same as the three-argument form.
     */
    protected final void renderWebView(String renderType, String direction, String positionId, boolean onlyOption) {
        if (onlyOption) {
            questionListLoadUrlByPost(JS_METHOD_NAMESPACE + ":" + JS_METHOD_NAME_LOAD_SUCCESS + "(" +
                    getOptionDataInJson(renderType, direction, positionId) +
                    ")");
        } else {
            questionListLoadUrlByPost(JS_METHOD_NAMESPACE + ":" + JS_METHOD_NAME_LOAD_SUCCESS + "(" +
                    getOptionDataInJson(renderType, direction, positionId) +
                    "," +
                    getAllQuestionDataInJson(loadedQuestions) +
                    ")");
        }
    }

    /**
     * Runs HQ_WEB_loadFail with a FailedOptionParam built from "1". Unlike renderWebView, it calls
     * loadUrl directly instead of posting.
     */
    private void failLoadQuestions() {
        questionListLoadUrl(JS_METHOD_NAMESPACE + ":" + JS_METHOD_NAME_LOAD_FAIL + "(" +
                getFailedOptionDataInJson() +
                ")");
    }


    /**
     * A new Gson is made on each call; the result is the JSON text of the parameter object.
     */
    private String getFailedOptionDataInJson() {
        Gson gson = new Gson();
        return gson.toJson(new FailedOptionParam("1"));

    }

    private String getOptionDataInJson(String type, String direction) {
        Gson gson = new Gson();
        return gson.toJson(new SuccessOptionParam(type, direction));
    }

    private String getOptionDataInJson(String type, String direction, String positionId) {
        Gson gson = new Gson();
        return gson.toJson(new SuccessOptionParam(type, direction, positionId));
    }


    /**
     * Wraps the raw list in WebQuetionListParam and serializes it, so the page receives the whole
     * list as one JSON argument.
     */
    private String getAllQuestionDataInJson(List data) {
        Gson gson = new Gson();
        return gson.toJson(new WebQuetionListParam(data));
    }


    /**
     * Every script and the page URL go through here, so each call is logged with its full JSON
     * payload before loading.
     */
    private void questionListLoadUrl(String s) {
        com.saltedfishcaptain.flog.LogManager.log("LoadUrl:%s", s);
        questionListContainer.loadUrl(s);
    }

    private void questionListLoadUrlByPost(final String s) {
        questionListContainer.post(new Runnable() {
            @Override
            public void run() {
                questionListLoadUrl(s);
            }
        });
    }

    private void questionListLoadUrlByPostDelay(final String s) {
        questionListContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionListLoadUrl(s);
            }
        }, 500);
    }

    /**
     * Cancels the subclass task and removes the pending timeout, so onLoadUrlFailed does not run
     * on views after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        cancelTask();
        questionListContainer.removeCallbacks(checkLoadH5TimeOutRunnable);
    }


    /**
     * Subclasses must implement jumpDetail; deleteOne and selectOne default to doing nothing and
     * may be overridden.
     */
    public abstract static class WebViewAction {

        public abstract void jumpDetail(String questionId);

        public void deleteOne(String questionId) {

        }

        public void selectOne(String questionId) {

        }

    }

}
