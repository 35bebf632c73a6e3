/*
 * Runs the success-case screen's logic between the view and SuccessCaseModel, which it creates
 * itself. It loads the launch values into the model and then into the inputs, and compares the
 * current inputs with them to detect edits. On save or delete it starts the matching model task.
 * The task callbacks come back here to hide loading, toast the outcome and close the screen on
 * success, or to show an error message. The back key cancels a running request before any exit
 * logic applies.
 */
package com.peltaren.teacher.activity.addeditsuccessfulcases;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.hq.hqlib.exception.ServerException;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.teacher.case_.create.CreateSuccessCaseTask;
import com.peltaren.teacher.task.teacher.case_.update.UpdateSuccessCaseTask;
import com.zennotor.common.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class SuccessCasePresenterImpl implements SuccessCaseContract.SuccessCasePresenter {

    SuccessCaseContract.SuccessCaseModel model;
    SuccessCaseContract.SuccessCaseView view;

    public SuccessCasePresenterImpl(SuccessCaseContract.SuccessCaseView view) {
        this.view = view;
        this.model = new SuccessCaseModel(this);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Must run before bindData, because the model's values are only set from the intent here.
        Intent intent = view.getIntent();
        model.initData(intent);
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindData() {
        // 绑定标题
        view.setTitleInput(model.getOriginCaseTitle());
        // 绑定内容
        view.setContentInput(model.getOriginCaseContent());
        // 如果是创建，不显示“删除”按钮
        if (model.isCreateFeature()) {
            view.setDeleteVisible(false);
        } else {
            view.setDeleteVisible(true);
        }
    }

    /**
     * 返回按钮点击
     */
    @Override
    public void onBack() {
        // 如果有内容改变，则弹出对话框提示，没有则直接结束该页面
        if (isContentChanged()) {
            view.showExitConfirm();
        } else {
            view.finish();
        }
    }

    /**
     * 保存按钮点击
     */
    @Override
    public void onSave() {
        // Validation and the no-change check both throw, so one catch turns any failure into a
        // toast with the exception's message.
        try {
            validateInput();
            if (!isContentChanged()) {
                String noChangedError = view.getActivity().getString(R.string.error_no_edit_changed);
                throw new Exception(noChangedError);
            }
            // 如果是创建，则发送创建请求；如果是更新，则发送更新请求
            if (model.isCreateFeature()) {
                model.createCase(view.getActivity());
            } else {
                model.updateCase(view.getActivity());
            }
            // Posted as soon as the request has been started, without waiting for its result.
            EventBus.getDefault().post("profileChanged");
        } catch (Exception e) {
            view.showToast(e.getMessage());
        }
    }

    /**
     * 删除按钮点击
     */
    @Override
    public void onDelete() {
        model.deleteCase(view.getActivity());
        // As in onSave, the event is posted when the delete request starts.
        EventBus.getDefault().post("profileChanged");
    }

    /**
     * 按键消息处理
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean isEventConsumed = true;
        // A pending request for this activity is cancelled and the key is consumed, so the first
        // back press stays on the screen; for instance, back during a save only cancels the save.
        if (isRequesting()) {
            cancelRequests();
        } else {
            if (isContentChanged()) {
                view.showExitConfirm();
            } else {
                // Only with no request running and no edits does the key reach the view's default
                // handling.
                isEventConsumed = view.handleKeyDown(keyCode,event);
            }
        }
        return isEventConsumed;
    }

    /**
     * 输入校验
     */
    private void validateInput() throws Exception {
        // The title is checked first, so with both fields empty the title message is shown.
        if (TextUtils.isEmpty(view.getTitleInput())) {
            throw new Exception("请输入成功案例标题");
        }
        if (TextUtils.isEmpty(view.getContentInput())) {
            throw new Exception("请输入成功案例详情");
        }
    }

    /**
     * 判断内容是否已经更改
     */
    public boolean isContentChanged() {
        String title = view.getTitleInput();
        String content = view.getContentInput();
        // Each field is compared on its own: original title "A" with content "", against inputs
        // "A" and "x", gives false || true, so the form counts as changed.
        return !model.getOriginCaseTitle().equals(title)
                || !model.getOriginCaseContent().equals(content);
    }

    @Override
    public void onTaskStart() {
        view.showLoading();
        AppUtils.hideKeyboard(view.getActivity());
    }

    @Override
    public void onTaskResult(HttpResult result, Exception e) {
        view.hideLoading();
        // Success needs both no exception and a success result; otherwise onError picks the
        // message.
        if (isResultSuccess(result, e)) {
            if (model.isDeleteTask()) {
                view.showToast("删除成功");
            } else {
                view.showToast("保存成功");
            }
            view.finish();
        } else {
            onError(e);
        }
    }

    @Override
    public void onTaskCancel() {
        view.hideLoading();
    }
    public void onError(Exception e) {
        // A ServerException shows the server's message; any other exception, including null when
        // the result alone failed, shows the network error string.
        if (isServerError(e)) {
            view.showToast(e.getMessage());
        } else if (isNetworkError(e)){
            view.showToast(view.getActivity().getString(R.string.network_error));
        }else {
            view.showToast("保存失败");
        }
    }
    public boolean isRequesting() {
        // ApiRequest looks up requests by this screen's activity.
        return ApiRequest.isActivityHasRequesting(view.getActivity());
    }
    @Override
    public void cancelRequests() {
        ApiRequest.cancelActivityAllRequests(view.getActivity());
    }

    @Override
    public CreateSuccessCaseTask.Param buildCreateParam() {
        CreateSuccessCaseTask.Param param = new CreateSuccessCaseTask.Param();
        param.name = view.getTitleInput();
        param.description = view.getContentInput();
        return param;
    }

    @Override
    public UpdateSuccessCaseTask.Param buildUpdateParam() {
        UpdateSuccessCaseTask.Param param = new UpdateSuccessCaseTask.Param();
        param.id = model.getOriginID();
        param.name = view.getTitleInput();
        param.description = view.getContentInput();
        return param;
    }

    private boolean isResultSuccess(HttpResult result, Exception e) {
        return e == null && result.isSuccess();
    }

    private boolean isServerError(Exception e) {
        return e instanceof ServerException;
    }

    private boolean isNetworkError(Exception e) {
        return !(e instanceof ServerException);
    }
}
