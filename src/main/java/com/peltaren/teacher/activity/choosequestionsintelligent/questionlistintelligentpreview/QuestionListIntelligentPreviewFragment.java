/*
 * Hosts the intelligent-selection question list in a web page and sends each list action out to
 * callbacks the host supplies. The host calls config first with the web, network and bottom-button
 * callbacks plus the questions already loaded. The page's JavaScript callback then reports page
 * loads, detail jumps and deletions, and this class forwards them to those callbacks. Page
 * requests and their cancellation go through NetworkRequestAction. ControlBottomBtnAction is shown
 * when data arrives and hidden when the page fails to load.
 */
package com.peltaren.teacher.activity.choosequestionsintelligent.questionlistintelligentpreview;

import com.zennotor.common.activtiy.questionlist.BaseWebQuestionListFragment;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.widget.QuestionListWebView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiConfig;

import java.util.List;

/**
 * <p>
 * 选题方式：智能选题
 * 题目列表界面
 * <p/>
 */
public class QuestionListIntelligentPreviewFragment extends BaseWebQuestionListFragment<ChoiceQuestion> {

    private ControlBottomBtnAction controlBottomBtnAction;
    private NetworkRequestAction networkRequestAction;
    private WebViewAction webViewAction;


    /**
     * Must run before the web page reports anything. The callbacks below call
     * controlBottomBtnAction with no null check, while a null web or network callback is simply
     * skipped.
     */
    public void config(WebViewAction webViewAction, NetworkRequestAction networkRequestAction, // NOSONAR
                       List<ChoiceQuestion> loadedQuestions, boolean isLoadedAllRightData, ControlBottomBtnAction controlBottomBtnAction) {
        this.webViewAction = webViewAction;
        this.networkRequestAction = networkRequestAction;
        this.loadedQuestions = loadedQuestions;
        this.isLoadedAllRightData = isLoadedAllRightData;
        this.controlBottomBtnAction = controlBottomBtnAction;
    }


    /**
     * Lets the host reset or seed the deletion count that deleteOne increments.
     */
    public void setDeleteAmount(int deleteAmount) {
        this.deleteAmount = deleteAmount;
    }

    /**
     * Pushes the page number, as text, and the message straight into the web view without a
     * network request.
     */
    public void directRefreshQuestionList(int pageNumber, String message) {
        renderWebView("4", pageNumber + "", message, false);
    }

    @Override
    protected void initConfigParams() {
        // Disables swipe-to-refresh and the fragment-style loading view for this list.
        isSwipeLayoutEnable = false;
        isShowLoadingAsFragment = false;
    }

    @Override
    protected QuestionListWebView.JsCallback getJsCallback() {
        return new QuestionListWebView.JsCallback() {

            @Override
            protected void provideQuestions(int num, int amount, String type) {
                setPageShowDataStateByPost();
                controlBottomBtnAction.showBottomBtn();
                // Type "2" loads more starting from num and "3" reloads. Any other type only
                // updates the page state and shows the button.
                switch (type) {

                    case "2":
                        onPullUp(num);
                        break;
                    case "3":
                        onRefresh();
                        break;
                }
            }

            @Override
            protected void jumpDetail(String qid) {
                if (webViewAction != null) {
                    webViewAction.jumpDetail(qid);
                }
            }

            @Override
            protected void deleteOne(String qid) {
                if (webViewAction != null) {
                    // Counted only when the deletion is actually forwarded, so deleteAmount
                    // matches the calls made on webViewAction.
                    deleteAmount++;
                    webViewAction.deleteOne(qid);
                }
            }
        };
    }

    @Override
    protected String getUrl() {
        // The configured API base URL followed by the page path with the "#preview" fragment.
        return ApiConfig.getBaseUrl() + "/questions/teacher/index.html#preview";
    }

    @Override
    protected void startNetworkRequest(int pageNumber, ListTaskListener.IAction action) {
        if (networkRequestAction != null) {
            networkRequestAction.startNetworkRequest(pageNumber, action);
        }
    }

    @Override
    protected void onRefreshReturnNewData(List<ChoiceQuestion> questions, int newAmount) {
        controlBottomBtnAction.showBottomBtn();
    }

    @Override
    protected void getDataFromBundle() {
    }

    @Override
    protected int getNoDataLayout() {
        return 0;
    }

    @Override
    protected int getNetWorkErrorLayout() {
        return R.layout.childview_question_detail_network_broken;
    }

    @Override
    protected int getReloadBtnId() {
        return R.id.reload_btn;
    }

    public interface ControlBottomBtnAction {
        void hideBottomBtn();

        void showBottomBtn();
    }

    @Override
    protected void customOnWebViewLoadUrlFailed() {
        controlBottomBtnAction.hideBottomBtn();
    }

    @Override
    protected void cancelTask() {
        if (networkRequestAction != null) {
            networkRequestAction.cancelTask();
        }
    }
}
