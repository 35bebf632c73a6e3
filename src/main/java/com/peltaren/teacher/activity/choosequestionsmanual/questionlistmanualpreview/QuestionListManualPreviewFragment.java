/*
 * Renders the picked questions in a web page loaded from the API base URL and passes the page's
 * events up to the hosting activity. config must be called before the page reports back: it stores
 * the two callback interfaces and loads the picked questions into loadedQuestions, so the fragment
 * never sends its own network request. When the page asks for questions the fragment shows the
 * bottom button and renders from the top; refreshQuestionList renders again at a given position. A
 * failed page load hides the bottom button.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualpreview;

import com.zennotor.common.activtiy.questionlist.BaseWebQuestionListFragment;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.widget.QuestionListWebView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect.QuestionListManualSelectActivity;
import com.peltaren.teacher.api.ApiConfig;

import java.util.List;

public class QuestionListManualPreviewFragment extends BaseWebQuestionListFragment<ChoiceQuestion> {

    private WebViewAction webViewAction;
    private ControlBottomBtnAction controlBottomBtnAction;


    public void config(WebViewAction webViewAction,
                       ControlBottomBtnAction controlBottomBtnAction) {
        this.webViewAction = webViewAction;
        this.controlBottomBtnAction = controlBottomBtnAction;
        // The list comes from QuestionListManualSelectActivity's static picks, not from a request.
        loadedQuestions = QuestionListManualSelectActivity.getPickedHomework();
    }

    public void refreshQuestionList(int position){
        // Renders with mode "4" and the given position, so after the detail screen the list lands
        // on the question last viewed.
        renderWebView("4",
                "" + position, "1", false);
    }

    @Override
    protected void initConfigParams() {
        // Pull-to-refresh is turned off because the list comes from local picks and not from a
        // reload.
        isSwipeLayoutEnable = false;
        isShowLoadingAsFragment = false;
    }

    @Override
    protected QuestionListWebView.JsCallback getJsCallback() {
        return new QuestionListWebView.JsCallback() {
            @Override
            protected void provideQuestions(int showItemAmount, int scrollPosition, String color) {
                refreshRequestFinishAction();
                setPageShowDataStateByPost();
                // controlBottomBtnAction is used without a null check, so config must already have
                // run when the page calls back.
                controlBottomBtnAction.showBottomBtn();
                // Renders with mode "3" and position "-1" once the page is ready.
                renderWebView("3",
                        "-1", "1", false);
            }

            @Override
            protected void jumpDetail(String uuid) {
                if (webViewAction != null) {
                    webViewAction.jumpDetail(uuid);
                }
            }

            @Override
            protected void deleteOne(String uuid) {
                // deleteAmount rises only when a handler is set, so it counts deletions actually
                // passed to the activity.
                if (webViewAction != null) {
                    deleteAmount++;
                    webViewAction.deleteOne(uuid);
                }
            }
        };
    }

    @Override
    protected String getUrl() {
        return ApiConfig.getBaseUrl() + "/questions/teacher/index.html#preview";
    }

    @Override
    protected void onRefreshReturnNewData(List<ChoiceQuestion> questionList, int questionTotal) {
        controlBottomBtnAction.showBottomBtn();
    }

    /**
     * Left empty because the questions come from config, not from the network.
     */
    @Override
    protected void startNetworkRequest(int retryAmount, ListTaskListener.IAction iAction) {

    }

    @Override
    protected void cancelTask() {

    }

    @Override
    protected void getDataFromBundle() {

    }

    @Override
    protected int getNoDataLayout() {
        // Returns 0, so no separate layout is given for the empty list.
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

    @Override
    protected void customOnWebViewLoadUrlFailed() {
        // Hides the button while the error layout is shown, so nothing can be submitted against a
        // page that failed to load.
        controlBottomBtnAction.hideBottomBtn();
    }

    /**
     * Lets the hosting activity show or hide its bottom button as the page loads or fails.
     */
    public interface ControlBottomBtnAction {
        void hideBottomBtn();

        void showBottomBtn();
    }
}
