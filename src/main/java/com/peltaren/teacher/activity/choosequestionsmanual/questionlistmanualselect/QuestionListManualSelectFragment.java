/*
 * Hosts a web-rendered list of choice questions for manual selection and passes its work to
 * callbacks supplied by the owning screen. config must run before the list loads, because network
 * requests, returned page data, filter-bar recovery and the bottom button are all routed to the
 * actions it stores. Script calls from the page arrive through the JsCallback from getJsCallback,
 * which either triggers a refresh or a pull-up load, or forwards detail and selection events to
 * the WebViewAction. The bottom button is shown when questions are provided or a refresh returns
 * data, and hidden when the page URL fails to load.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect;

import com.zennotor.common.activtiy.questionlist.BaseWebQuestionListFragment;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.widget.QuestionListWebView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiConfig;

import java.util.List;

public class QuestionListManualSelectFragment extends BaseWebQuestionListFragment<ChoiceQuestion> {
    private BaseWebQuestionListFragment.WebViewAction webViewAction;

    private FilterBarReturnLastChoiceAction filterBarReturnLastChoiceAction;

    private ControlBottomBtnAction controlBottomBtnAction;

    private WashDataNetworkRequestAction networkRequestAction;

    /**
     * Also seeds the inherited loadedQuestions and isLoadedAllRightData fields with the caller's
     * list and flag; the list reference is stored as given.
     */
    public void config(WebViewAction webViewAction,
                       WashDataNetworkRequestAction networkRequestAction,
                       List<ChoiceQuestion> loadedQuestions,
                       boolean isLoadedAllRightData,
                       FilterBarReturnLastChoiceAction filterBarReturnLastChoiceAction,
                       ControlBottomBtnAction controlBottomBtnAction) {
        this.webViewAction = webViewAction;
        this.networkRequestAction = networkRequestAction;
        this.loadedQuestions = loadedQuestions;
        this.isLoadedAllRightData = isLoadedAllRightData;
        this.filterBarReturnLastChoiceAction = filterBarReturnLastChoiceAction;
        this.controlBottomBtnAction = controlBottomBtnAction;
    }

    public void refresh() {
        onRefresh();
    }

    public void loadUrl() {
        loadH5Url();
    }

    public void directRefreshQuestionList(int pageSize, String pageNo) {
        // The page size goes to the web view as text, so 20 is passed as "20", alongside a literal
        // "4" and false.
        renderWebView("4", pageSize + "", pageNo, false);
    }

    @Override
    protected void initConfigParams() {
        // Swipe-to-refresh is turned off here, so reloading comes from refresh() or from the
        // page's provideQuestions callback.
        isSwipeLayoutEnable = false;
        isShowLoadingAsFragment = false;
    }

    @Override
    protected void getDataFromBundle() {
    }

    @Override
    protected QuestionListWebView.JsCallback getJsCallback() {
        return new QuestionListWebView.JsCallback() {
            @Override
            protected void provideQuestions(int pageSize, int total, String pageNo) {
                setPageShowDataStateByPost();

                controlBottomBtnAction.showBottomBtn();

                // Any pageNo other than "3" or "2" only updates the shown-data state and shows the
                // bottom button; "3" also calls onRefresh and "2" calls onPullUp with the page's
                // pageSize.
                switch (pageNo) {
                    case "3":
                        onRefresh();
                        break;
                    case "2":
                        onPullUp(pageSize);
                        break;
                }
            }

            @Override
            protected void jumpDetail(String ids) {
                // Page events are dropped silently when config has not supplied a WebViewAction.
                if (QuestionListManualSelectFragment.this.webViewAction != null){
                    QuestionListManualSelectFragment.this.webViewAction.jumpDetail(ids);
                }
            }

            @Override
            protected void selectOne(String data) {
                if (QuestionListManualSelectFragment.this.webViewAction != null) {
                    QuestionListManualSelectFragment.this.webViewAction.selectOne(data);
                }
            }
        };
    }

    @Override
    protected int getReloadBtnId() {
        return R.id.reload_btn;
    }

    @Override
    protected void startNetworkRequest(int currentPage, ListTaskListener.IAction action) {
        // Without a network action no request is started.
        if (networkRequestAction != null) {
            networkRequestAction.startNetworkRequest(currentPage, action);
        }
    }

    @Override
    protected void cancelTask() {
        if (networkRequestAction != null) {
            networkRequestAction.cancelTask();
        }
    }

    @Override
    protected int getNoDataLayout() {
        // Returns 0 rather than a layout resource id, unlike getNetWorkErrorLayout below.
        return 0;
    }

    @Override
    protected int getNetWorkErrorLayout() {
        return R.layout.childview_question_detail_network_broken;
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getBaseUrl() + "/questions/teacher/index.html";
    }

    @Override
    protected void onRefreshReturnNewData(List<ChoiceQuestion> newData, int pageSize) {
        // networkRequestAction and controlBottomBtnAction are used here without a null check, so
        // config must have supplied both before any data returns.
        networkRequestAction.onRefreshReturnNewData(newData, pageSize);

        controlBottomBtnAction.showBottomBtn();
    }

    @Override
    protected void onPullUpReturnNewData(List<ChoiceQuestion> newData, int pageSize) {
        networkRequestAction.onPullUpReturnNewData(newData, pageSize);
    }

    @Override
    protected void customOnRefreshNetWorkBroken() {
        // When a refresh fails on the network, the host is asked to put the filter bar back to its
        // previous choice.
        filterBarReturnLastChoiceAction.filterBarReturnLastChoice();
    }

    @Override
    protected void customOnWebViewLoadUrlFailed() {
        controlBottomBtnAction.hideBottomBtn();
    }

    /**
     * Extends the base request action with callbacks that receive each refreshed or appended page
     * of questions with its page size.
     */
    public interface WashDataNetworkRequestAction extends NetworkRequestAction {
        void onRefreshReturnNewData(List<ChoiceQuestion> newData, int pageSize);

        void onPullUpReturnNewData(List<ChoiceQuestion> newData, int pageSize);
    }

    public interface FilterBarReturnLastChoiceAction {
        void filterBarReturnLastChoice();
    }

    public interface ControlBottomBtnAction {
        void showBottomBtn();

        void hideBottomBtn();
    }
}
